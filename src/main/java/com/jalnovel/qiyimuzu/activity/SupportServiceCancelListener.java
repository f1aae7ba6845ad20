/*
 * Handles the cancel button of the support-service popup. It only hides the popup and does not
 * reset the service chosen there.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class SupportServiceCancelListener implements View.OnClickListener{
	final LoadSupportServicesTask task ;
	SupportServiceCancelListener(LoadSupportServicesTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v)
	{
		// Only hides the popup; a tapped service stays selected on the activity.
		task.activity.hidePopup();
	} 
	
}
