/*
 * Lists recommended technicians and opens their detail screen on tap. onAttach stores the host
 * RecommendActivity, and onCreateView binds a TechnicianListAdapter and starts an unfiltered
 * LoadTechniciansTask. That task later replaces the technician list and notifies the adapter.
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
import com.jalnovel.qiyimuzu.entity.Techincian;

import java.util.ArrayList;

public class RecommendTechnicianFragment extends Fragment implements
		AdapterView.OnItemClickListener
{
	ArrayList technicians;
	TechnicianListAdapter adapter;
	LoadTechniciansTask loadTask;
	RecommendActivity activity;

	public RecommendTechnicianFragment()
	{
		technicians = new ArrayList();
	}

	@Override
	public void onAttach(Activity a)
	{
		this.activity = (RecommendActivity) a;
		super.onAttach(a);
	}

	/**
	 * Passed as the "from" extra of the detail intent, naming this fragment as the caller.
	 */
	final String fromTag = "RecommendTechnicianFragment";

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater
				.inflate(R.layout.fragment_recommend_technician, null);
		ListView lv = (ListView) v.findViewById(R.id.recommend_technician_lv);
		adapter = new TechnicianListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// All four filters are null, so the first load asks for recommendations without class,
		// service name or location.
		loadTechnicians(null, null, null, null);
		return v;
	}

	private void loadTechnicians(String classname, String servicename,
			String latitude, String longitude)
	{
		// The request is skipped while an earlier load is RUNNING; a finished or pending task is
		// replaced by a new one.
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			loadTask = new LoadTechniciansTask(this);
			loadTask.execute(classname, servicename, latitude, longitude);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Positions map straight into technicians because the adapter draws from the same list.
		Techincian t = (Techincian) technicians.get(position);
		Intent it = new Intent(activity, TechnicianDetailActivity.class);
		it.putExtra("technician", t);
		it.putExtra("from", fromTag);
		activity.startActivity(it);
	}
}
