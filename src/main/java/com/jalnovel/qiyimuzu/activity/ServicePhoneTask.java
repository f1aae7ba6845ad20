/*
 * Fetches the service phone number off the UI thread using the current user's session id, with a
 * progress dialog shown meanwhile. On success the number is cached in the app's servicePhone
 * field, so later ServicePhoneListener clicks dial at once, and a call is started. A null reply
 * shows a toast instead.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

class ServicePhoneTask extends AsyncTask{
	final MainActivity activity;

	ServicePhoneTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any params passed in are ignored; only the app user's session id is sent.
	 */
	protected String requestServicePhone(String... params) {
		return ApiClient.getHomePagePhone(activity, activity.app.user.getSessionId());
	}

	protected void handleServicePhone(String servicePhone) {
		if (!isCancelled()) {
			activity.dismissProgress();
			if (servicePhone != null) {
				activity.app.servicePhone = servicePhone;
				Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.app.servicePhone));
				activity.startActivity(phoneIntent);
			} else {
				Toast.makeText(activity.getApplicationContext(), "获取不到服务电话号码", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(servicePhone);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestServicePhone();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleServicePhone((String)result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
