/*
 * One tab of the technician chooser. Each instance's position picks a sort keyword, points the
 * activity's technicianAdapter at the tab's own list adapter and asks the activity to locate.
 * setUserVisibleHint drives loading; if the tab becomes visible before its view exists, dataReady
 * is cleared and onCreateView runs the load instead. Tapping a row opens the technician's details
 * for a result, and a RESULT_OK from that screen is passed straight out of the activity.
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

public class ServiceTechnicianListFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	ChoseSerivceTechnicianActivity activity;
	ServiceTechnicianListAdapter adapter;
	final String TAG = "ServiceTechnicianListFragment";

	int position = 0;

	/**
	 * True unless a visible hint arrived before onCreateView; false makes onCreateView perform the
	 * pending load.
	 */
	boolean dataReady = true;

	/** Used when the fragment manager restores the tab; its position comes back from the arguments. */
	public ServiceTechnicianListFragment() {
	}

	public ServiceTechnicianListFragment(int position) {
		this.position = position;
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * Tabs 0 and 2 set the keyword to null and tab 1 sets it to "desc"; any other position leaves
	 * the activity untouched.
	 */
	private void applySortOrder() {

		// technicianAdapter is one field on the activity, so every load repoints it to this tab's
		// adapter.
		activity.technicianAdapter = adapter;

		if (this.position == 0) {
			activity.keyword = null;
			activity.locate();
		} else if (this.position == 1) {
			activity.keyword = "desc";
			activity.locate();

		} else if (this.position == 2) {
			activity.keyword = null;
			activity.locate();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1002) {
			// 转发结果
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = (ChoseSerivceTechnicianActivity) activity;
		// The position is read back from the arguments, so a tab the system recreates keeps its
		// sort order.
		this.position = getArguments().getInt("position");
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_technician_list, null);

		ListView lv = (ListView) result
				.findViewById(R.id.fragment_technician_lv);
		adapter = new ServiceTechnicianListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		if (dataReady == false) {
			this.applySortOrder();
		}

		return result;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		Techincian item = (Techincian) activity.technicians.get(position);
		Intent data = new Intent(activity, TechnicianDetailActivity.class);
		data.putExtra("technician", item);
		data.putExtra("from", "ServiceTechnicianListFragment");

		// Started from the fragment, so the result comes back to onActivityResult here with
		// request code 1002.
		startActivityForResult(data,
				1002);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		Logger.debug(TAG, this.position + " setUserVisibleHint~~~");

		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser == true) {
			// Example: if tab 1 is marked visible before it is inflated, getView() is null and
			// dataReady becomes false, so onCreateView later applies the "desc" order.
			if (getView() != null) {
				dataReady = true;
				applySortOrder();
			} else {
				dataReady = false;
			}
		}

	}

}
