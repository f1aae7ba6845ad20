/*
 * Confirm button of the service type popup, which copies the fragment's pending type into the
 * activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

class ServiceTypeConfirmListener implements View.OnClickListener {

	final ServiceTypeListTask owner;
	
	ServiceTypeConfirmListener(ServiceTypeListTask task) {
		owner = task;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.owner.serviceType != null) {
			// The activity's type, service and technician are all cleared and updateViews runs
			// while they are null. Only then is the new type stored and its name shown, so
			// confirming a type drops any service or technician chosen before.
			owner.owner.activity.serviceType = null;
			owner.owner.activity.service = null;
			owner.owner.activity.technician = null;
	        owner.owner.updateViews();
	        owner.owner.activity.serviceType = owner.owner.serviceType;
	        owner.owner.serviceTypeView.setText(owner.owner.activity.serviceType.getName());
			owner.owner.activity.hidePopup();
		}
        else {
        	// With no type picked, a toast asks for one and the popup stays open.
        	Toast.makeText(owner.owner.activity.getApplicationContext(), "请选择服务类型!", Toast.LENGTH_SHORT).show();
        }
	}
}
