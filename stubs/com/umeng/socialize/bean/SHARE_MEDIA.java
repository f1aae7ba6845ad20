/*
 * Stand-in for the share service (sign-in and share are not rebuilt): the share targets.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, SINA, SMS
}
