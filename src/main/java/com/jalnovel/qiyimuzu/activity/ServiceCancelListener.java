/*
 * Cancel button of the service list popup: it clears the fragment's serviceType and hides the
 * popup through the activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceCancelListener implements View.OnClickListener {

	final ServiceListTask owner;
	
	ServiceCancelListener(ServiceListTask task) {
		owner = task;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.serviceType = null;
		owner.owner.activity.hidePopup();
	}
}
