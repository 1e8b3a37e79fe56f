/*
 * Holds one message row as mutable strings plus a nested MessageContent; getType, getSender and
 * getContent are its only getters, and every other field can only be set.
 */
package com.pridalor.yyt.entity;

/**
 * One message of the user's message list. Its "msgcotent" part (title and image) is what a row
 * shows as the sender.
 */
public class Message2 {

	private String id;
	/** Row kind: "1" or "2". */
	private String type;
	private String msgTable;
	private String msgId;
	private String fromId;
	private String toUserId;
	private String isDelete;
	private String isRead;
	private String time;
	private String fromUsername;
	/** "msgcotent". */
	private MessageContent sender;
	/**
	 * No setter writes content, so getContent returns whatever the field holds, null for an object
	 * built and filled only through these setters.
	 */
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMsgTable(String msgTable) {
		this.msgTable = msgTable;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setFromUsername(String fromUsername) {
		this.fromUsername = fromUsername;
	}

	public MessageContent getSender() {
		return sender;
	}

	/**
	 * Stores the reference as given; getSender returns it, and a row reading the sender's name
	 * must handle null when no msgcotent part was set.
	 */
	public void setSender(MessageContent sender) {
		this.sender = sender;
	}

	public String getContent() {
		return content;
	}
}
