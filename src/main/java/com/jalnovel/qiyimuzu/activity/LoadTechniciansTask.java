/*
 * Loads recommended technicians for the current city and session off the UI thread, passing the
 * fragment's four optional filters to ApiClient. Progress is shown before the request and
 * dismissed afterwards. A non-empty result replaces the fragment's technician list and refreshes
 * the adapter, while an empty list or null keeps the old list and shows a toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

/**
 * 加载推荐技师数据异步任务
 * 
 */
class LoadTechniciansTask extends AsyncTask<String, Integer, ArrayList>
{
	LoadTechniciansTask(RecommendTechnicianFragment fragment){
		this.fragment=fragment;
	}
	final RecommendTechnicianFragment fragment;

	@Override
	protected ArrayList doInBackground(String... params)
	{
		return fetchTechnicians(params);
	}

	protected ArrayList fetchTechnicians(String... params){
		// Requires app.city to be non-null; params must hold four entries, any of which may
		// be null.
		return ApiClient.getTechRecommendList(
				fragment.activity,
				fragment.activity.app.city.getCityId(),
				params[0],
				params[1],
				params[2],
				params[3],
				fragment.activity.app.user.getSessionId());
	}
	@Override
	protected void onPostExecute(ArrayList result)
	{
		showTechnicians(result);
	}

	protected void showTechnicians(ArrayList technicians)
	{
		// When cancelled, the method returns before dismissing the progress dialog or touching the
		// list.
		if (this.isCancelled())
			return;

		fragment.activity.dismissProgress();
		if (technicians != null)
		{
			if (technicians.size() > 0)
			{
				fragment.technicians.clear();
				fragment.technicians = technicians;
				fragment.adapter.notifyDataSetChanged();
			} else
			{
				Toast.makeText(fragment.activity.getApplicationContext(), "没有推荐技师",
						Toast.LENGTH_SHORT).show();
			}
		} else
		{
			// A null result is reported as a network problem, unlike an empty list, which means
			// there are no recommendations.
			Toast.makeText(fragment.activity.getApplicationContext(), "网络状态不佳",
					Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(technicians);
	}

	@Override
	protected void onPreExecute()
	{
		fragment.activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
