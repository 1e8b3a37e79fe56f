package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * A delivery address. Each property is one field; the names it is read or written under are listed
 * beside it (JSON key in brackets).
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userId;
	/** "sheng". */
	private String province;
	/** "shi". */
	private String city;
	/** "xian". */
	private String district;
	/** Street and house ("jiedao"). */
	private String street;
	/** "youbian". */
	private String zipCode;
	/** Receiver's name ("shouhuoren"). */
	private String receiver;
	/** Receiver's phone ("mobile"). */
	private String mobile;
	/** Landline ("tell"). */
	private String phone;
	/** "Y" for the default address ("default"). */
	private String defaultFlag;
	private String time;
	private String qq;

	public void setId(String id) {
		this.id = id;
	}

	public String getAddressId() {
		return id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getName() {
		return receiver;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return mobile;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDefault(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
