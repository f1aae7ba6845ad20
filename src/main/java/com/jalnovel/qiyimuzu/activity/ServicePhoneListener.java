/*
 * Title-bar listener for MainActivity: the right button calls the service phone number cached on
 * the app. When none is cached yet, it asks MainActivity to load it and does not dial; left clicks
 * do nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class ServicePhoneListener implements TitleBarListener{
	final MainActivity activity;

	ServicePhoneListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		
	}

	@Override
	public void onRightClick(View v) {
		if (null == activity.app.servicePhone){
			activity.loadServicePhone();
			return;
		}
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.app.servicePhone));
		activity.startActivity(phoneIntent);
	}
}
