/*
 * Serializable user record adding a nickname, points and an invite code to BasePerson.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

public class User extends BasePerson implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String nickName;
	/**
	 * Defaults to the string "0", so getPoints returns "0" rather than null before any setPoints
	 * call.
	 */
	private String points = "0"; // 积分
	private String inviteCode; 
	
	
	public String getInviteCode() {
		return inviteCode;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPoints() {
		return points;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPoints(String points) {
		this.points = points;
	}



}
