/*
 * Holds a service type's id, name and status. The technician filter shows the name and passes the
 * id as the filter value.
 */
package com.jalnovel.qiyimuzu.entity;

import java.io.Serializable;

/**
 * 服务类型
 */
public class ServiceType implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Sent as the service-type filter when technicians are reloaded.
	 */
	private String id;
	private String name;
	private String status;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
