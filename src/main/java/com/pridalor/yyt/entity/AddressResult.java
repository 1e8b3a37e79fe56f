package com.pridalor.yyt.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The progress of a won prize's delivery: the user's addresses, the product, the delivery company
 * and the state of the order.
 */
public class AddressResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<Address> addresses;
	private Product product;
	private Company company;
	/** Holds only the receive time ("receive_time"), which the screen reads. */
	private Logistics logistics = new Logistics();
	/** Order state ("state"). */
	private String status;

	public ArrayList<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(ArrayList<Address> addresses) {
		this.addresses = addresses;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public Logistics getLogistics() {
		return logistics;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
