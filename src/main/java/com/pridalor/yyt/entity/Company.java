package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * The delivery company of an order: its name, tracking code and freight.
 */
public class Company implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String code;
	private String money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
