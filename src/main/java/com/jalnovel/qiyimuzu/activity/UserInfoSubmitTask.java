/*
 * Submits the four profile values through updateUserInfo in the background, then on the UI thread
 * closes the activity and shows a success toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * Sends four caller params through ApiClient.updateUserInfo and closes CompleteUserInfoActivity
 * afterwards.
 */
class UserInfoSubmitTask extends AsyncTask<String, Void, Boolean> {

	final CompleteUserInfoActivity activity;

	UserInfoSubmitTask(final CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(final String... params) {
		return submitUserInfo(params);
	}

	protected Boolean submitUserInfo(final String... params) {
		// true is returned whatever updateUserInfo returns, so the success branch runs whenever
		// the call completes without throwing.
		ApiClient.updateUserInfo(activity, params[0], params[1], params[2], params[3]);
		return true;
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		onUserInfoSubmitted(result);
	}

	protected void onUserInfoSubmitted(final Boolean result) {
		if (!isCancelled()) {
			activity.dismissProgress();
			if (result) {
				// The toast uses the application context, so it can still be shown after finish()
				// closes the activity.
				activity.finish();
				Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}

}
