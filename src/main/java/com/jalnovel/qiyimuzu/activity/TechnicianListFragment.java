/*
 * One tab of ChoseTechnicianActivity's technician list, whose position picks the sort order. When
 * the tab becomes visible, refreshList makes this fragment's adapter the activity's
 * technicianAdapter, sets activity.sort and calls activity.locate to reload. If the tab turns
 * visible before its view exists, viewReady is set false and the refresh waits until onCreateView.
 * Tapping a row opens TechnicianDetailActivity for that technician.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.util.Logger;

public class TechnicianListFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	final String tag = "TechnicianListFragment";
	
	ChoseTechnicianActivity activity;
	ChoseTechnicianListAdapter adapter;
	int position = 0;
	/**
	 * Starts true so a tab that is created but never made visible does not refresh in
	 * onCreateView.
	 */
	boolean viewReady = true;

	/** Used when the fragment manager restores the tab; its position comes back from the arguments. */
	public TechnicianListFragment() {
	}

	public TechnicianListFragment(int position) {
		super();
		this.position = position;
		// Storing position in the arguments as well as the field lets onAttach read it on both
		// construction paths.
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}
	
	private void refreshList(){
		
			// Assigned before locate, so the activity already holds this tab's adapter when it
			// reloads.
			activity.technicianAdapter = adapter ;
			// Positions 0 and 2 clear sort and 1 sets "desc"; any other position refreshes
			// nothing.
			if(position == 0){
				activity.sort = null;
				activity.locate();
			}
			else if(position == 1){
				activity.sort = "desc";
				activity.locate();
			}
			else if(position == 2){
				activity.sort = null;
				activity.locate();
			}
			
	
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = (ChoseTechnicianActivity) activity;
		// Requires arguments containing "position"; the value replaces whatever the field held.
		this.position = getArguments().getInt("position");
		
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_technician_list, null);
		ListView listView = (ListView) view.findViewById(R.id.fragment_technician_lv);
		
		adapter = new ChoseTechnicianListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		
		// False only when setUserVisibleHint ran before the view existed, so the skipped refresh
		// happens now.
		if(!viewReady){
			
			refreshList();
		}
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes activity.technicians, a list shared by all tabs, so it must
		// match what this tab's adapter shows.
		Techincian t = activity.technicians.get(position);
		Intent i = new Intent(activity,TechnicianDetailActivity. class);
		i.putExtra("technician", t);
		i.putExtra("from","TechnicianListFragment");
		activity.startActivity(i);
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		
		Logger.debug(tag,position+"           setUserVisibleHint~~~");
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser)
		{
			  // This hint can arrive before onCreateView, when getView is still null.
			  if(getView() != null)
			  {
				  viewReady = true;
				  refreshList();
			  }
			  else {
				  viewReady = false;
			}
			  
		}
		
	}

	

}
