/*
 * Holds one points history entry: an id, the behaviour that caused it, the change and the date.
 * All of these are plain strings.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 积分记录
 */
public class JiFenHistory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String behave;
	/**
	 * Kept as a string, so callers must parse it if they need a number.
	 */
	private String change;
	private String date;

	public String getBehave() {
		return behave;
	}

	public String getChange() {
		return change;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public void setBehave(String behave) {
		this.behave = behave;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(String id) {
		this.id = id;
	}
}
