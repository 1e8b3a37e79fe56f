package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * A city of the area list, with its districts.
 */
public class City {

	private String name;
	private ArrayList<District> districts;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<District> getDistricts() {
		return districts;
	}

	public void setDistricts(ArrayList<District> districts) {
		this.districts = districts;
	}
}
