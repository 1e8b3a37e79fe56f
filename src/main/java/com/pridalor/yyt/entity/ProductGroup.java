package com.pridalor.yyt.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One purchase in a period: the shares bought ("gonumber"), its time as name, and the codes it got
 * ("goucode") as tags.
 */
public class ProductGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String name;
	private ArrayList<String> tags;

	public String getCount() {
		return count;
	}

	public void setGoNumber(String goNumber) {
		this.count = goNumber;
	}

	public String getName() {
		return name;
	}

	public void setTime(String time) {
		this.name = time;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setCodes(ArrayList<String> codes) {
		this.tags = codes;
	}
}
