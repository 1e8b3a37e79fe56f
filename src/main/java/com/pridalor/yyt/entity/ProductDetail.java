package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * One share order (a winner's post with photos). Each property is one field; the names it is read
 * or written under are listed beside it (JSON key in brackets).
 */
public class ProductDetail {

	/** Share id ("sd_id"). */
	private String id;
	private String shopId;
	private String shopName;
	private String userId;
	/** Post time ("sd_time", "timeBefore"). */
	private String createTime;
	/** Post text ("sd_content"). */
	private String imageUrl;
	private String title;
	/** Like count ("sd_zhan", "sd_zan"). */
	private String status;
	/** Comment count ("sd_ping"). */
	private String updateTime;
	private String province;
	/** Whether the user liked it ("state": "no" = not liked). */
	private String address;
	/** Distance ("distance"). */
	private String city;
	private String[] images;
	private ArrayList<String> tags;
	private UserProfile user;
	private Product category;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShareId() {
		return id;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getContent() {
		return imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPhone() {
		return updateTime;
	}

	public void setProvince(String province) {
		this.province = province;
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

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public UserProfile getUser() {
		return user;
	}

	public void setUser(UserProfile user) {
		this.user = user;
	}

	public Product getCategory() {
		return category;
	}

	public void setCategory(Product category) {
		this.category = category;
	}
}
