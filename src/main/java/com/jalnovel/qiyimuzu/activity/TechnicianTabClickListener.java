/*
 * Turns a tap on a view whose id is 0, 1, 2 or 3 into selectTab with that same index on the
 * activity; other ids fall through unhandled.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class TechnicianTabClickListener implements View.OnClickListener {

	final ChoseTechnicianActivity activity;

	TechnicianTabClickListener(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case 0:
			activity.selectTab(0);
			break;
		case 1:
			activity.selectTab(1);
			break;
		case 2:
			activity.selectTab(2);
			break;
		case 3:
			activity.selectTab(3);
			break;
		}
	}

}
