/*
 * Per-row click listener that ends the chooser with that row's technician. It puts the technician
 * into a result intent under "technician" and finishes the activity, reached through
 * adapter.fragment, with RESULT_OK.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovel.qiyimuzu.entity.Techincian;

class TechnicianSelectListener implements View.OnClickListener {

	final ServiceTechnicianListAdapter adapter;

	private final Techincian technician;

	TechnicianSelectListener(final ServiceTechnicianListAdapter adapter,
			final Techincian technician) {
		this.adapter = adapter;
		this.technician = technician;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("technician", technician);
		adapter.fragment.activity.setResult(Activity.RESULT_OK,
				data);
		adapter.fragment.activity.finish();
		
	}

}
