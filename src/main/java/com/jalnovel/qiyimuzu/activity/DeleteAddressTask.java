/*
 * Deletes one address on the server in the background, passing params[0] and the user's session
 * id. On success it reloads the list through activity.loadAddresses, so the adapter shows the
 * server's state. A progress dialog spans the call, and a result that arrives after cancel is
 * ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

class DeleteAddressTask extends AsyncTask<String, Void, Boolean> {

	final ServiceAddresActivity activity;

	DeleteAddressTask(final ServiceAddresActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return ApiClient.deleteAddress(activity.getApplicationContext(),
				params[0], activity.app.user.getSessionId());
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(!isCancelled()){
			activity.dismissProgress();
			if (result) {
				activity.loadAddresses(activity.app.user);
				Toast.makeText(activity.getApplicationContext(), "成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
	}

}
