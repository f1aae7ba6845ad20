/*
 * Loads technicians for the app's current city, sorted by the caller's criteria. Off the UI thread
 * it passes the city id, five caller params and the session id to getTechListBySort, and a
 * non-empty result replaces the activity's technician list.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

class TechnicianListLoadTask extends AsyncTask<String, Void, ArrayList> {

	final ChoseTechnicianActivity activity;

	TechnicianListLoadTask(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected ArrayList doInBackground(final String... params) {
		return loadTechnicianList(params);
	}

	protected ArrayList loadTechnicianList(final String... params) {
		// params must carry at least five values, read in order as the five arguments after the
		// city id.
		return ApiClient.getTechListBySort(activity, activity.app.city.getCityId(), params[0], params[1], params[2], params[3], params[4], activity.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(final ArrayList result) {
		onTechnicianListLoaded(result);
	}

	protected void onTechnicianListLoaded(final ArrayList result) {
		if (!isCancelled()) {
			activity.dismissProgress();
			if (result != null) {
				// An empty result keeps the technicians already on screen and only shows a toast.
				if (result.size() > 0) {
					activity.technicians.clear();
					activity.technicians = result;
					if (activity.technicianAdapter != null) {
						activity.technicianAdapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(), "没有找到相关技师", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "网络状态不佳", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}

}
