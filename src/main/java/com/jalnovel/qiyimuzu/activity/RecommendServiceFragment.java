/*
 * Shows recommended services in a list and opens a detail screen on tap. onAttach keeps the host
 * RecommendActivity, and onCreateView wires a ServiceListAdapter to the list and starts a
 * LoadServicesTask, which later swaps in the fetched list and refreshes the adapter.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Service;

import java.util.ArrayList;

/**
 * 推荐服务fragment
 * 
 */
public class RecommendServiceFragment extends Fragment implements
		AdapterView.OnItemClickListener
{
	ArrayList services;
	ServiceListAdapter adapter;
	RecommendActivity activity;
	LoadServicesTask loadTask;
	public RecommendServiceFragment(){
		// Starts empty so the adapter reports zero rows until the load finishes.
		services = new ArrayList();
	}
	@Override
	public void onAttach(Activity a)
	{
		this.activity = (RecommendActivity) a;
		super.onAttach(a);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_recommend_service, null);
		ListView lv = (ListView) v.findViewById(R.id.recommend_service_lv);
		adapter = new ServiceListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		loadServices();
		return v;
	}

	private void loadServices()
	{
		// A new load starts only when none is running, so recreating the view while a request is
		// in flight sends no second request.
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			loadTask = new LoadServicesTask(this);
			loadTask.execute();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The position indexes fragment.services directly, matching ServiceListAdapter, which
		// returns the position as the item id.
		Service s = (Service) services.get(position);
		Intent it = new Intent(activity, ServiceDetailActivity.class);
		it.putExtra("service", s);
		activity.startActivity(it);
	}

}
