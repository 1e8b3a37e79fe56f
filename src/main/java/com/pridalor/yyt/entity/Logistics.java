/*
 * Holds one delivery trace lookup as mutable fields filled by setters whose names differ from the
 * fields: setMessage fills state and setState fills statusText, so getState and setState touch
 * different fields.
 */
package com.pridalor.yyt.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A delivery trace: the lookup result ("message", "ok" on success), the delivery state, and the
 * trace lines.
 */
public class Logistics implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Lookup result ("message"). */
	private String state;
	/** Delivery state ("state"). */
	private String statusText;
	/**
	 * Set by setData and returned by getTraces as the same list; null until setData runs.
	 */
	private ArrayList<KeyValue> traces;
	private String receiveTime;
	/**
	 * nu, isCheck and com have setters only, so this class cannot read them back.
	 */
	private String nu;
	private String isCheck;
	private String com;

	public String getState() {
		return state;
	}

	public void setMessage(String message) {
		this.state = message;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setState(String state) {
		this.statusText = state;
	}

	public ArrayList<KeyValue> getTraces() {
		return traces;
	}

	public void setData(ArrayList<KeyValue> data) {
		this.traces = data;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setNu(String nu) {
		this.nu = nu;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public void setCom(String com) {
		this.com = com;
	}
}
