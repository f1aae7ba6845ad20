/*
 * Holds a city's id, name and status, together with the list of its areas. It is serializable, so
 * a whole city can be passed with its areas.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市及其区域
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cityId;
	private String name;
	private String status;
	/**
	 * Stays null until setAreaList is called, and the list is returned as stored.
	 */
	private ArrayList<Area> areaList;

	public ArrayList<Area> getAreaList() {
		return areaList;
	}

	public String getCityId() {
		return cityId;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public void setAreaList(ArrayList<Area> areaList) {
		this.areaList = areaList;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
