package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceCancelListener2 implements View.OnClickListener{
	final LoadServicesTask2 task ;
	ServiceCancelListener2(LoadServicesTask2 task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v)
	{
		// Only hides the popup; a tapped service stays selected on the activity.
		task.activity.hidePopup();
	} 
	
}
