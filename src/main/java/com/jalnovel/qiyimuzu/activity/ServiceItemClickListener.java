/*
 * Handles a tap on one row of the technician-services popup by storing that row's service as the
 * fragment's pending pick. It then clears the selected state of every row in the container and
 * selects only the tapped one.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.Service;

class ServiceItemClickListener implements View.OnClickListener {
	final TechnicianServicesTask task;
	private final Service service;
	private final LinearLayout container;

	ServiceItemClickListener(TechnicianServicesTask t, Service s,
			LinearLayout c) {
		task = t;
		service = s;
		container = c;
	}

	public void onClick(View v) {
		task.fragment.service = service;
		for (int i = 0; i < container
				.getChildCount(); i++) {
			container.getChildAt(i)
					.setSelected(false);
		}
		v.setSelected(true);
	}
}
