/*
 * Carries a coupon good or coupon order as plain strings. Several getters are second names for one
 * field, so a setter and its matching getter need not share a name. num is written by setNum or
 * setCounts, getPrice returns the freight rather than the original price, and getAmount and
 * getTotalPrice both return money. Fields that have only a setter are stored but never read back
 * through this class.
 */
package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * A coupon good the user holds, or a coupon order. Each property is one field; the names it is read
 * or written under are listed beside it (JSON key in brackets).
 */
public class DiscountInfo implements Serializable {

	/**
	 * Fixed at 1 so serialized copies still load after compatible field changes. Change it only
	 * when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/** Order id. */
	private String id;
	/** Coupon good id ("sid"). */
	private String sid;
	/** "key", the coupon key in share links. */
	private String key;
	private String title;
	/** Image URL ("thumb"). */
	private String thumb;
	/** Original price ("yunjiage"). */
	private String price;
	/** Coupon price ("newyunjiage"). */
	private String newPrice;
	/** Rebate ("cash"). */
	private String cash;
	/** Quantity: coupons held ("counts") or ordered ("num"). */
	private String num;
	/** Coupons first given ("origincount"). */
	private String originCount;
	/** Order amount ("money"). */
	private String money;
	/** Freight ("company_money"). */
	private String companyMoney;
	/** Order state: ready, handler, wait, receive. */
	private String status;
	/** Delivery state text ("trade_status"). */
	private String tradeStatus;
	/** Order number ("code"). */
	private String code;
	/** "trade_time". */
	private String tradeTime;
	/**
	 * Read back through getAddress.
	 */
	private Address addressInfo;
	/**
	 * No method in this class assigns receiverName or receiverAddress.
	 */
	private String receiverName;
	private String receiverAddress;
	private String uid;
	private String payType;
	private String cashUid;
	private String company;
	private String companyCode;
	private String cateId;
	private String brandId;
	private String keywords;
	private String description;
	private String content;
	private String pos;
	private String renqi;
	private String time;
	private String exchange;
	private String offshelves;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Returns the same field as getSid.
	 */
	public String getGoodsId() {
		return sid;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns key, even though the getter and setter names differ.
	 */
	public String getCkey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the same value as getTitle.
	 */
	public String getName() {
		return title;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * getImageUrl returns thumb.
	 */
	public String getImageUrl() {
		return thumb;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOriginalPrice() {
		return price;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	/**
	 * getBuyPrice returns the coupon price, newPrice.
	 */
	public String getBuyPrice() {
		return newPrice;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	/**
	 * getRebate returns cash.
	 */
	public String getRebate() {
		return cash;
	}

	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * Writes the same num as setNum, and whichever runs last decides getQuantity. For example,
	 * setNum("2") followed by setCounts("5") gives "5".
	 */
	public void setCounts(String counts) {
		this.num = counts;
	}

	public String getQuantity() {
		return num;
	}

	public void setOriginCount(String originCount) {
		this.originCount = originCount;
	}

	/**
	 * Returns originCount, the count of coupons first given, not num.
	 */
	public String getCount() {
		return originCount;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAmount() {
		return money;
	}

	/**
	 * Returns the same field as getAmount.
	 */
	public String getTotalPrice() {
		return money;
	}

	public void setCompanyMoney(String companyMoney) {
		this.companyMoney = companyMoney;
	}

	/**
	 * Returns the freight (companyMoney). The original price is read with getOriginalPrice.
	 */
	public String getPrice() {
		return companyMoney;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	/**
	 * Returns tradeStatus, the delivery state text, not status.
	 */
	public String getStatusText() {
		return tradeStatus;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOrderNo() {
		return code;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getOrderTime() {
		return tradeTime;
	}

	public Address getAddress() {
		return addressInfo;
	}

	public void setAddressInfo(Address addressInfo) {
		this.addressInfo = addressInfo;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	/**
	 * From here to the end there are only setters. These values are kept, but no getter in this
	 * class reads them.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setCashUid(String cashUid) {
		this.cashUid = cashUid;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public void setRenqi(String renqi) {
		this.renqi = renqi;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public void setOffshelves(String offshelves) {
		this.offshelves = offshelves;
	}
}
