/*
 * Holds one JD pay reply as mutable strings: the status, the expired cart products, and the
 * merchant and trade fields of the payment form. Setters store their arguments as given, so no
 * amount or time format is checked and fields not yet set stay null.
 */
package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * A payment reply for the JD pay channel: the reply state, the expired cart items, and the signed
 * payment form handed to the payment SDK.
 */
public class TradeOrder {

	/** "expire", "ok", "fail" or "jdpay". */
	private String status;
	/**
	 * Written by setCartList and returned by getExpiredItems as the same list object, null until
	 * set.
	 */
	private ArrayList<Product> expiredItems;
	private String currency;
	private String merchantNum;
	private String merchantRemark;
	private String notifyUrl;
	/**
	 * Amount kept as text exactly as set; no numeric parsing or rounding happens in this class.
	 */
	private String tradeAmount;
	private String tradeDescription;
	private String tradeName;
	private String tradeNum;
	private String tradeTime;
	private String token;
	/**
	 * merchantSign is the only form field with a setter and no getter, so it cannot be read back
	 * through this class.
	 */
	private String merchantSign;

	public String getStatus() {
		return status;
	}

	/**
	 * Stores into status despite its name; getStatus returns it, and nothing limits it to the four
	 * values listed above.
	 */
	public void setState(String state) {
		this.status = state;
	}

	public ArrayList<Product> getExpiredItems() {
		return expiredItems;
	}

	public void setCartList(ArrayList<Product> cartList) {
		this.expiredItems = cartList;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMerchantNum() {
		return merchantNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	public String getMerchantRemark() {
		return merchantRemark;
	}

	public void setMerchantRemark(String merchantRemark) {
		this.merchantRemark = merchantRemark;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getTradeDescription() {
		return tradeDescription;
	}

	public void setTradeDescription(String tradeDescription) {
		this.tradeDescription = tradeDescription;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setMerchantSign(String merchantSign) {
		this.merchantSign = merchantSign;
	}
}
