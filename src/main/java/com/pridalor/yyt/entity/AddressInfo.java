package com.pridalor.yyt.entity;

/**
 * One announced period in the past-draws list. The parser keeps its own slot names: image URL in
 * name, winning code in mobile, period in address, draw time in city, winner in zipCode, buy count
 * in remark, period id in email and the winner's uid in province.
 */
public class AddressInfo {

	private String name;
	private String mobile;
	private String address;
	private String city;
	private String zipCode;
	private String remark;
	private String email;
	private String province;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
