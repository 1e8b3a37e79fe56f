package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * The logged-in user, and the row holder the parser fills for winners, buyers and commenters. The
 * parser keeps its own slot names (username in mobile, image URL in email, money in company, cash
 * in job, coupons in bio, password in birthday); each property below is one field, and every name
 * it is read or written under is listed beside it.
 */
public class UserProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	/** Login key, sent as the token segment of user URLs; an honor row's "classify". */
	private String key;
	/** Avatar URL ("img", "uphoto", "userico"). */
	private String email;
	/** Coupon count ("coupon"). */
	private String bio;
	/** User name ("username"). */
	private String mobile;
	/** Balance ("money"). */
	private String company;
	/** Cash ("cash"). */
	private String job;
	/** Phone number ("mobile"). */
	private String signature;
	/** Stored password. */
	private String birthday;
	/** Shares bought ("counts"). */
	private String vipLevel;
	/** "send": set only on the row shown as the header. */
	private String hobby;
	/** Shares bought in the period ("gonumber", "q_userbuycount"). */
	private String bankCard;
	/** "huode": the winning code. */
	private String lastLoginTime;
	private String lastSync;
	/** Buy time ("time", "timeBefore"). */
	private String refreshToken;
	private String address;
	private String city;
	private String district;
	private String street;
	private String zipCode;
	private String accessToken;
	private String bankName;
	private String coupon;
	private String gender;
	private String goNumber;
	private String idCard;
	private String level;
	private String moneyCount;
	private String nickName;
	private String obtainCount;
	private String score;
	private String showOrder;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAvatarUrl() {
		return email;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return mobile;
	}

	public String getNickname() {
		return mobile;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPassword() {
		return birthday;
	}

	public void setPassword(String password) {
		this.birthday = password;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getBuyCount() {
		return vipLevel;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getPosition() {
		return hobby;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getJoinCount() {
		return bankCard;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastSync() {
		return lastSync;
	}

	public void setLastSync(String lastSync) {
		this.lastSync = lastSync;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getLuckyInfo() {
		return refreshToken;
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

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGoNumber(String goNumber) {
		this.goNumber = goNumber;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMoneyCount(String moneyCount) {
		this.moneyCount = moneyCount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setObtainCount(String obtainCount) {
		this.obtainCount = obtainCount;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}
}
