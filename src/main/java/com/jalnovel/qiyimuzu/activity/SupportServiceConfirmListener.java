/*
 * Handles the confirm button of the support-service popup. It writes the chosen service's name,
 * period and price into the activity's labels and then hides the popup.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class SupportServiceConfirmListener implements View.OnClickListener{
	
	final LoadSupportServicesTask task ;
	
	SupportServiceConfirmListener(LoadSupportServicesTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v)
	{
		// Needs activity.service set; e.g. name "A", period 60 gives "A60分钟：".
		task.activity.projectNameView.setText(task.activity.service.getName()+task.activity.service.getPeriod()+"分钟：");
		// The raw price string is shown after a yuan sign.
		task.activity.projectPriceView.setText("￥"+task.activity.service.getPrice());
		task.activity.hidePopup();
	}
}
