/*
 * Serializable data holder for one order, with plain getters and setters and no logic. Most values
 * are kept as strings. The service and technician start as empty objects, so their getters return
 * non-null until a setter replaces them, while the address stays null until set. Serializing an
 * Order also writes its Service, Techincian and Address, so those types must be serializable as
 * well.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

public class Order implements Serializable{

	/**
	 * 订单实体
	 */
	private static final long serialVersionUID = 1L;
    private String id;//订单id
    private String customNickName;
    private String customPhoneNum;
    private Service  service = new Service ();
    private String orderNo;//订单编号
    private String orderTime;//订单时间
    private String cost;//订单费用
    private String name;//服务名称
    private Address address;//订单地址
    private String point2Pay;//所需积分
    private Techincian techincian  = new Techincian ();
    private boolean iseval; //是否评价
    
	public Address getAddress() {
		return address;
	}
	public String getCost() {
		return cost;
	}
	public String getCustomNickName() {
		return customNickName;
	}
	public String getCustomPhoneNum() {
		return customPhoneNum;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderTime() {
		return orderTime;
	}
	
	public String getPoint2Pay() {
		return point2Pay;
	}
	
	public Service  getService() {
		return service;
	}
	
	public Techincian getTechincian() {
		return techincian;
	}
	public boolean isIseval() {
		return iseval;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setCustomNickName(String customNickName) {
		this.customNickName = customNickName;
	}
	public void setCustomPhoneNum(String customPhoneNum) {
		this.customPhoneNum = customPhoneNum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIseval(boolean iseval) {
		this.iseval = iseval;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
	public void setPoint2Pay(String point2Pay) {
		this.point2Pay = point2Pay;
	}
	
	/**
	 * Accepts null, which replaces the default empty Service; callers of getService must then
	 * handle null.
	 */
	public void setService(Service  service) {
		this.service  = service;
	}
	
	public void setTechincian(Techincian techincian) {
		this.techincian = techincian;
	}
	
		
}
