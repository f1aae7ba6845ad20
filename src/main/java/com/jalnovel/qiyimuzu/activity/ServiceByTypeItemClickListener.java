/*
 * Creates one listener per service row. A click stores that row's service on owner.owner and marks
 * only that row as selected inside the shared parent layout.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.Service;

/**
 * Records the clicked service as the fragment's pending choice. It reaches the activity only on
 * confirm.
 */
class ServiceByTypeItemClickListener implements View.OnClickListener {
	
	final ServiceListTask owner;
	/**
	 * Fixed at construction, so each row always reports its own service.
	 */
	private final Service service;
	/**
	 * The parent of all the rows, so the listener can clear every sibling.
	 */
	private final LinearLayout layout;
	
	ServiceByTypeItemClickListener(ServiceListTask task, Service s, LinearLayout linearLayout) {
		owner = task;
		service = s;
		layout = linearLayout;
	}

	@Override
	public void onClick(View v) {
		// This overwrites any earlier pending choice; the confirm listener reads the same field.
		owner.owner.service = service;
        // All siblings are cleared before the clicked view is selected, so exactly one item shows
        // as selected.
        for (int j = 0; j < layout.getChildCount(); ++j) {
        	layout.getChildAt(j).setSelected(false);
        }
        v.setSelected(true);
	}
}
