/*
 * Holds a service address as plain strings: an id, the address text, a city and an area. It is
 * serializable, so it can travel in Intents or bundles.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 服务地址
 */
public class Address implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String addr;
	private String city;
	private String area;

	public String getAddr() {
		return addr;
	}

	public String getId() {
		return id;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
