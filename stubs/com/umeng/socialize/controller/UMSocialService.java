/*
 * Stand-in for the share service (sign-in and share are not rebuilt). No account can be signed
 * in here, so every share starts and then fails with -101 (not authorised).
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class UMSocialService {

	public static final int NOT_AUTHORISED = -101;

	private String content;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, NOT_AUTHORISED, new SocializeEntity(content));
	}
}
