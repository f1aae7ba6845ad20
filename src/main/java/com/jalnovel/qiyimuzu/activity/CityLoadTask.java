/*
 * Fetches the open-city list off the UI thread using the user's session id. Back on the UI thread
 * it swaps the list into the activity's cities and refreshes the adapter, or shows a toast for an
 * empty or null result.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

class CityLoadTask extends AsyncTask<String, Void, ArrayList> {

	final ChoseCityActivity activity;

	CityLoadTask(final ChoseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected ArrayList doInBackground(final String... params) {
		return loadCities(params);
	}

	protected ArrayList loadCities(final String... params) {
		final String sessionId = activity.app.user.getSessionId();
		return ApiClient.getOpenCityList(activity.getApplicationContext(), sessionId);
	}

	@Override
	protected void onPostExecute(final ArrayList result) {
		onCitiesLoaded(result);
	}

	protected void onCitiesLoaded(final ArrayList result) {
		// Nothing here runs for a cancelled task, including dismissProgress.
		if (!isCancelled()) {
			activity.dismissProgress();
			if (result != null) {
				// An empty list leaves the previous cities in place; only a null result is
				// reported as a network problem.
				if (result.size() > 0) {
					activity.cities = result;
					activity.cityAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity.getApplicationContext(), "0 个开通城市?", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}

}
