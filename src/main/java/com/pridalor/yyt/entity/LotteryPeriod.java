package com.pridalor.yyt.entity;

import java.io.Serializable;

/**
 * One period of a product in the period picker: its id, its period number and its winner.
 */
public class LotteryPeriod implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String label;
	private String qUid;

	public void setId(String id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setQUid(String qUid) {
		this.qUid = qUid;
	}
}
