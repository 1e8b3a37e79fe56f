package com.pridalor.yyt.entity;

/**
 * The title and image of a message, shown as its sender's name and avatar.
 */
public class MessageContent {

	private String title;
	private String img;

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAvatar() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
