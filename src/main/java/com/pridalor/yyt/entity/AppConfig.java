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
	/** Sort order segment of the goods list URL; the drawer sends its page size here. */
	private String picUrl;
	/** Header image resource. */
	private int backgroundRes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
}
