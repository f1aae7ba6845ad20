/*
 * Serializable data holder for a technician, adding several string fields, a photo list and three
 * 24-slot string arrays to BasePerson. The getters hand out the stored arrays and list themselves,
 * so a caller that writes into them changes this object directly. The setters swap in whatever
 * array is given, including one of another length or null.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Techincian extends BasePerson implements Serializable{

	/**
	 * 技师实体类
	 */
	private static final long serialVersionUID = 1L;
	private String cost;
	private String distance;//距离
	private String goodRatio;//好评率
	private String level;//等级
	private String orderCount;//接单数
	/**
	 * Null until setWorkPhotos is called.
	 */
	private ArrayList<String> workPhotos;//工作照片
	/**
	 * Each array starts with 24 null entries, so readers must check slots for null before use.
	 */
	private String [] todayTimeList = new String[24];//用来放置时间的
	private String [] nextdateTimeList = new String[24];//用来放置时间的
	private String [] lastTimeList = new String[24];//用来放置时间的
	
	
	public String getCost() {
		return cost;
	}
	public String getDistance() {
		return distance;
	}
	
	public String getGoodRatio() {
		return goodRatio;
	}
	public String[] getLastTimeList() {
		return lastTimeList;
	}
	public String getLevel() {
		return level;
	}
	public String[] getNextdateTimeList() {
		return nextdateTimeList;
	}
	public String getOrderCount() {
		return orderCount;
	}
	public String[] getTodayTimeList() {
		return todayTimeList;
	}
	
	public ArrayList<String> getWorkPhotos() {
		return workPhotos;
	}
	
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public void setGoodRatio(String goodRatio) {
		this.goodRatio = goodRatio;
	}
	public void setLastTimeList(String[] lastTimeList) {
		this.lastTimeList = lastTimeList;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setNextdateTimeList(String[] nextdateTimeList) {
		this.nextdateTimeList = nextdateTimeList;
	}
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}
	public void setTodayTimeList(String[] todayTimeList) {
		this.todayTimeList = todayTimeList;
	}
	
	public void setWorkPhotos(ArrayList<String> workPhotos) {
		this.workPhotos = workPhotos;
	}
	
	
		
	
}
