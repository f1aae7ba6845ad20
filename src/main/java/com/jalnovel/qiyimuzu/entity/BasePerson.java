/*
 * Holds the fields shared by users and technicians: id, name, phone, password, avatar (head-show)
 * and session id. All of them are plain strings behind getters and setters, and the class is
 * serializable so it can be passed between screens.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 用户和技师共有的信息
 */
public class BasePerson implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String phone;
	/**
	 * Stored as given, as a string, with no processing in this class.
	 */
	private String pwd;
	/**
	 * Used as an image address; the technician adapter passes it to the image loader.
	 */
	private String headShow;
	/**
	 * Kept alongside the profile so it travels wherever the person object goes.
	 */
	private String sessionId;

	public String getHeadShow() {
		return headShow;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPwd() {
		return pwd;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setHeadShow(String headShow) {
		this.headShow = headShow;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
