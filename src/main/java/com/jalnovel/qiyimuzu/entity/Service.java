/*
 * Holds a bookable service: its id, name, type, photo, period, price, text fields, and timing
 * strings. Every value except the type is a string. The choosers display name, period and price.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 服务项目
 */
public class Service implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Nested ServiceType, serialized together with the service.
	 */
	private ServiceType type;
	private String mainPhoto;
	/**
	 * Shown in minutes by the choosers, for example "60" becomes "60分钟".
	 */
	private String period;
	/**
	 * Must hold a numeric string, because the order cost set from it is later parsed with
	 * Double.valueOf.
	 */
	private String price;
	private String detail;
	private String status;
	private String summary;
	private String timeIndex;
	private String beginTime;
	private String dayIndex;

	public String getBeginTime() {
		return beginTime;
	}

	public String getDetail() {
		return detail;
	}

	public String getId() {
		return id;
	}

	public String getMainPhoto() {
		return mainPhoto;
	}

	public String getName() {
		return name;
	}

	public String getPeriod() {
		return period;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public String getSummary() {
		return summary;
	}

	public String getTimeIndex() {
		return timeIndex;
	}

	public ServiceType getType() {
		return type;
	}

	public String getDayIndex() {
		return dayIndex;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMainPhoto(String mainPhoto) {
		this.mainPhoto = mainPhoto;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTimeIndex(String timeIndex) {
		this.timeIndex = timeIndex;
	}

	public void setType(ServiceType type) {
		this.type = type;
	}

	public void setDayIndex(String dayIndex) {
		this.dayIndex = dayIndex;
	}
}
