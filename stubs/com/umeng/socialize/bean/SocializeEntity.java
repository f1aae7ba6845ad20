/*
 * Stand-in for the share service (sign-in and share are not rebuilt): what was shared.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

	private final String content;

	public SocializeEntity(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
