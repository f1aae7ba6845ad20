/*
 * Reaches the pending type and the activity through the owner of the ServiceTypeListTask it was
 * built with. It clears the pending type before the popup closes.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

/**
 * Cancel drops only the pending type. The activity's confirmed type is kept.
 */
class ForSomeoneServiceTypeCancelListener implements View.OnClickListener {

	final ServiceTypeListTask owner;
	
	ForSomeoneServiceTypeCancelListener(ServiceTypeListTask task) {
		owner = task;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.serviceType = null;
		owner.owner.activity.hidePopup();
	}
}
