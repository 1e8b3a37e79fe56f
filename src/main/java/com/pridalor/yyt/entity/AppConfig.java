package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * The category a classify screen shows: its name, category code, sort order, header image and
 * page size.
 */
public class AppConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/** Category id. */
	private String code;
	/** Sort order segment of the goods list URL. */
	private String picUrl;
	/** Header image resource. */
	private int backgroundRes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setClassifyName(String classifyName) {
		this.name = classifyName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setClassifyId(String classifyId) {
		this.code = classifyId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getBackgroundRes() {
		return backgroundRes;
	}

	public void setIconRes(int iconRes) {
		this.backgroundRes = iconRes;
	}

	/** The drawer sends the page size where the screen reads the order segment. */
	public void setPageSize(String pageSize) {
		this.picUrl = pageSize;
	}

	/** The category switch sends the header image here. */
	public void setCount(int count) {
		this.backgroundRes = count;
	}
}
