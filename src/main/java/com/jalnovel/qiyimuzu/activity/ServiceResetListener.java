/*
 * Reset button of the technician services popup: it clears the fragment's selected service and
 * hides the popup through the activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceResetListener implements View.OnClickListener {

	final TechnicianServicesTask owner;
	
	ServiceResetListener(TechnicianServicesTask task) {
		owner = task;
	}
	
	@Override
	public void onClick(View v) {
		owner.fragment.service = null;
		owner.fragment.activity.hidePopup();
	}
}
