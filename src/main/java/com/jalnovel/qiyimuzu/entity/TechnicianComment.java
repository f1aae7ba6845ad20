/*
 * Serializable holder for one technician review: a reviewer name, the text and a time, all plain
 * strings that are set and read through setters and getters with no checks.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 技师评价
 */
public class TechnicianComment implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String content;
	/**
	 * Kept as a String, so nothing here parses or orders times.
	 */
	private String time;

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
