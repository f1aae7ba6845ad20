/*
 * Each instance holds one ServiceType and the LinearLayout that contains every row. A click stores
 * that type on the task's owner and moves the selected state onto the clicked view. Because the
 * loop clears all children first, at most one row is highlighted after a click.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.ServiceType;

/**
 * Records the clicked type as the fragment's pending choice. The activity keeps its current type
 * until confirm.
 */
class ForSomeoneServiceTypeClickListener implements View.OnClickListener {
	
	final ServiceTypeListTask owner;
	private final ServiceType type;
	private final LinearLayout layout;
	
	ForSomeoneServiceTypeClickListener(ServiceTypeListTask task, ServiceType t, LinearLayout c) {
		owner = task;
		type = t;
		layout = c;
	}

	@Override
	public void onClick(View v) {
		owner.owner.serviceType = type;
        // The layout also holds divider views, and they are cleared too. Only the clicked item is
        // then selected.
        for (int j = 0; j < layout.getChildCount(); ++j) {
            layout.getChildAt(j).setSelected(false);
        }
        v.setSelected(true);
	}
}
