/*
 * Shows a progress indicator on the activity, fetches the agreement text through ApiClient on a
 * worker thread, and then either places the text in the activity's contentView or shows a toast.
 * It reads activity fields directly, so the activity must have bound contentView before execute.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * Loads the registration agreement off the main thread and shows it on the activity.
 */
class ProtocolLoadTask extends AsyncTask<Void, Void, String> {

	final ProtocolActivity activity;

	ProtocolLoadTask(ProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("加载中...");
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getRegisterAgreement(activity);
	}

	@Override
	protected void onPostExecute(String agreement) {
		// After cancellation, no view is touched.
		if (isCancelled())
			return;
		activity.dismissProgress();
		// Only null counts as failure; an empty string is shown as is.
		if (agreement != null) {
			activity.contentView.setText(agreement);
		} else {
			Toast.makeText(activity.getApplicationContext(), "获取注册协议失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
