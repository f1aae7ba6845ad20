/*
 * Fetches the recommended service list for the logged-in session off the UI thread and pushes it
 * into the owning fragment's list. A progress dialog is shown before the request and dismissed on
 * completion. A non-empty result replaces the fragment's list, while an empty list or null leaves
 * it as it is and shows a toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

/**
 * 载入推荐服务异步任务
 *
 */
class LoadServicesTask extends AsyncTask<String, Integer, ArrayList>
{
	LoadServicesTask(RecommendServiceFragment fragment){
		this.fragment=fragment;
	}
	final RecommendServiceFragment fragment;

	@Override
	protected ArrayList doInBackground(String... params)
	{
		return fetchServices(params);
	}
	
	protected ArrayList fetchServices(String... params){
		return ApiClient.getServiceList(fragment.activity, null, fragment.activity.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(ArrayList result)
	{
		showServices(result);
	}

	protected void showServices(ArrayList services)
	{
		if (this.isCancelled())
			return;

		fragment.activity.dismissProgress();
		if (services != null)
		{
			if (services.size() > 0)
			{
				fragment.services.clear();
				// The adapter reads fragment.services on every call, so swapping the reference and
				// notifying is enough to redraw; the old list is emptied first.
				fragment.services = services;
				fragment.adapter.notifyDataSetChanged();
			} else
			{
				Toast.makeText(fragment.activity.getApplicationContext(),
						"还没有推荐服务", Toast.LENGTH_SHORT).show();
			}
		} else
		{
			Toast.makeText(fragment.activity.getApplicationContext(), "失败",
					Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(services);
	}

	@Override
	protected void onPreExecute()
	{
		fragment.activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
