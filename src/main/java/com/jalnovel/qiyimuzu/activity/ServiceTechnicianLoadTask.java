/*
 * Loads technicians available in a chosen time slot and puts the result in the activity's
 * technician list. Off the UI thread it passes the four caller params, plus the activity's service
 * id, day index, time index and session id, to getTechListInTime.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

class ServiceTechnicianLoadTask extends AsyncTask<String, Void, ArrayList> {

	final ChoseSerivceTechnicianActivity activity;

	ServiceTechnicianLoadTask(final ChoseSerivceTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected ArrayList doInBackground(final String... params) {
		return loadTechnicians(params);
	}

	protected ArrayList loadTechnicians(final String... params) {
		// params must hold at least four values; fewer throws ArrayIndexOutOfBoundsException on
		// the background thread.
		return ApiClient.getTechListInTime(activity, params[0], params[1], params[2], params[3], activity.service.getId(),
				activity.service.getDayIndex(), activity.service.getTimeIndex(), activity.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(final ArrayList result) {
		onTechniciansLoaded(result);
	}

	protected void onTechniciansLoaded(final ArrayList result) {
		if (!isCancelled()) {
			activity.dismissProgress();
			if (result != null) {
				// The old list is cleared before the size check, so an empty result leaves the
				// screen empty with a toast rather than keeping the earlier technicians.
				activity.technicians.clear();
				if (result.size() > 0) {
					activity.technicians = result;
				} else {
					Toast.makeText(activity.getApplicationContext(), "没有找到相关技师!", Toast.LENGTH_SHORT).show();
				}
				if (activity.technicianAdapter != null) {
					activity.technicianAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();

			}
			super.onPostExecute(result);
		}
	}

}
