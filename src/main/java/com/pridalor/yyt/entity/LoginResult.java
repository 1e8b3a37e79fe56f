package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * The reply to a WeChat sign-in, carried on through binding a phone: the account id and key,
 * whether a phone is bound, and the phone and SMS code the user enters.
 */
public class LoginResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String state;
	/** Account id ("uid"). */
	private String openId;
	private String key;
	/** "yes" when a phone is bound ("bind"). */
	private String phoneExists;
	private String mobile;
	private String code;
	private String phone;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOpenId() {
		return openId;
	}

	public void setUid(String uid) {
		this.openId = uid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPhoneExists() {
		return phoneExists;
	}

	public void setBind(String bind) {
		this.phoneExists = bind;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
