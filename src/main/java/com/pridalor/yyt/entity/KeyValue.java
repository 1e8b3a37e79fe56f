package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * One line of a delivery trace: its time as key and its text as value.
 */
public class KeyValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
