/*
 * Creates one listener per support-service row. A click stores that service on the activity at
 * once and marks only the clicked row as selected.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.Service;

/**
 * technician detail 按钮选择服务项目
 *
 */
class SupportServiceItemClickListener implements View.OnClickListener{
	
	final LoadSupportServicesTask task ;
	private final Service service ;
	private final LinearLayout layout ;
	
 SupportServiceItemClickListener(LoadSupportServicesTask task,Service service,LinearLayout layout){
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
		// Every sibling is cleared first, so exactly one row looks selected.
		for(int i=0;i<layout.getChildCount();i++){
			layout.getChildAt(i).setSelected(false);
		}
		v.setSelected(true);
		
	}
}
