/*
 * SAX handler that builds a province, city and district tree from an area XML file. startElement
 * makes a fresh object for each province, city or district tag, and endElement attaches the
 * finished object to its parent. A district goes into the current city, a city into the current
 * province, and a province into the result list. This only works if districts are nested inside
 * cities and cities inside provinces. Read getProvinces after the parse has finished.
 */
package com.pridalor.yyt.services;

import com.pridalor.yyt.entity.City;
import com.pridalor.yyt.entity.District;
import com.pridalor.yyt.entity.Province;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析城市市区街道xml
 */
public class AreaXmlHandler extends DefaultHandler {

	private List<Province> provinces = new ArrayList<Province>();
	Province currentProvince = new Province();
	City currentCity = new City();
	District currentDistrict = new District();

	public List<Province> getProvinces() {
		return provinces;
	}

	@Override
	public void startDocument() {

	}

	@Override
	public void characters(char[] ch, int start, int length) {

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("province")) {
			currentProvince = new Province();
			// Attributes are read by position, so the name must be the first attribute. A district
			// also needs its code as the second attribute.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCities(new ArrayList<City>());
		} else if (qName.equals("city")) {
			currentCity = new City();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistricts(new ArrayList<District>());
		} else if (qName.equals("district")) {
			currentDistrict = new District();
			currentDistrict.setName(attributes.getValue(0));
			currentDistrict.setCode(attributes.getValue(1));
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("district")) {
			// endElement执行到district这一层，说明上面所有赋值已经结束，赋值后将district添加到city中
			currentCity.getDistricts().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCities().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}

	}

}
