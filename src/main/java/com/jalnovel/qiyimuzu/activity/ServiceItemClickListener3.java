package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.Service;

/**
 * technician detail 按钮选择服务项目
 *
 */
class ServiceItemClickListener3 implements View.OnClickListener{
	
	final LoadServicesTask2 task ;
	private final Service service ;
	private final LinearLayout layout ;
	
 ServiceItemClickListener3(LoadServicesTask2 task,Service service,LinearLayout layout){
		this.task = task;
		this.service = service;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v)
	{
		// The choice is stored on the activity at once; confirm only updates the labels, and
		// cancel does not undo it.
		task.activity.service = service;
		for(int i=0;i<layout.getChildCount();i++){
			layout.getChildAt(i).setSelected(false);
		}
		v.setSelected(true);
		
	}
}
