package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceConfirmListener3 implements View.OnClickListener{
	
	final LoadServicesTask2 task ;
	
	ServiceConfirmListener3(LoadServicesTask2 task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v)
	{
		// Needs activity.service set; e.g. name "A", period 60 gives "A60分钟：".
		task.activity.projectNameView.setText(task.activity.service.getName()+task.activity.service.getPeriod()+"分钟：");
		task.activity.projectPriceView.setText("￥"+task.activity.service.getPrice());
		task.activity.hidePopup();
	}
}
