/*
 * Holds an area as an id and a name. It is serializable, so it can be kept inside City's area
 * list.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 区域
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
