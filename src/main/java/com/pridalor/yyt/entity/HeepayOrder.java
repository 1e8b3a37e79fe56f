/*
 * Holds one Heepay payment reply as plain mutable state: a status string, the list of expired cart
 * products, and the string fields of the payment form. Each setter only stores its argument, so
 * nothing is validated or defaulted and any field not yet set stays null.
 */
package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * A payment reply for the Heepay channel: the reply state, the expired cart items, and the payment
 * form whose token, agent and bill ids start the payment SDK.
 */
public class HeepayOrder {

	/** "expire", "ok", "fail" or "heepay". */
	private String status;
	/**
	 * Filled through setCartList, which keeps the passed list by reference, so later changes to
	 * that list show through getExpiredItems; null until set.
	 */
	private ArrayList<Product> expiredItems;
	/** "token_id". */
	private String tokenId;
	/** "agent_id". */
	private String agentId;
	/** "agent_bill_id". */
	private String billNo;
	/**
	 * These remaining form fields have setters but no getters in this class, so they can be filled
	 * but not read back through it.
	 */
	private String version;
	private String payType;
	private String payAmt;
	private String returnUrl;
	private String notifyUrl;
	private String userIp;
	private String agentBillTime;
	private String goodsName;
	private String goodsNum;
	private String remark;
	private String goodsNote;
	private String key;
	private String sign;
	private String payUrl;

	public String getStatus() {
		return status;
	}

	/**
	 * Named after the reply's state key but stores into status, which getStatus returns; no check
	 * limits it to the four values listed above.
	 */
	public void setState(String state) {
		this.status = state;
	}

	public ArrayList<Product> getExpiredItems() {
		return expiredItems;
	}

	/**
	 * Writes expiredItems, so getExpiredItems returns the same list object passed here.
	 */
	public void setCartList(ArrayList<Product> cartList) {
		this.expiredItems = cartList;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getBillNo() {
		return billNo;
	}

	/**
	 * Stores into billNo, read back through getBillNo, so the setter and getter names differ.
	 */
	public void setAgentBillId(String agentBillId) {
		this.billNo = agentBillId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public void setAgentBillTime(String agentBillTime) {
		this.agentBillTime = agentBillTime;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setGoodsNote(String goodsNote) {
		this.goodsNote = goodsNote;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
}
