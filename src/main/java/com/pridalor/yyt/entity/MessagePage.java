/*
 * Holds one page of messages; pageTotal and currentPage stay strings and can only be set here,
 * while getMessages returns the same list object setMessages stored.
 */
package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * One page of the user's messages.
 */
public class MessagePage {

	private String state;
	private String pageTotal;
	private String currentPage;
	private ArrayList<Message2> messages;

	public void setState(String state) {
		this.state = state;
	}

	public void setPageTotal(String pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public ArrayList<Message2> getMessages() {
		return messages;
	}

	public void setMessages(ArrayList<Message2> messages) {
		this.messages = messages;
	}
}
