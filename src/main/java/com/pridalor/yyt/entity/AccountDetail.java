package com.pridalor.yyt.entity;

/**
 * One balance record: the kind of payment as title, its time as date and the amount as content.
 */
public class AccountDetail {

	/** "pay_type". */
	private String title;
	/** "time". */
	private String date;
	/** "money". */
	private String content;

	public String getTitle() {
		return title;
	}

	public void setPayType(String payType) {
		this.title = payType;
	}

	public String getDate() {
		return date;
	}

	public void setTime(String time) {
		this.date = time;
	}

	public String getContent() {
		return content;
	}

	public void setMoney(String money) {
		this.content = money;
	}
}
