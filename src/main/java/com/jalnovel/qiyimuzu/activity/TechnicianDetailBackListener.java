/*
 * Handles the title bar of the technician detail screen: the left view finishes the activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class TechnicianDetailBackListener implements TitleBarListener{
	
	/**
	 * Held so that finishActivity can be called on the detail screen.
	 */
	final  TechnicianDetailActivity activity ;
	TechnicianDetailBackListener( TechnicianDetailActivity activity ){
		this.activity = activity;
	}
	/**
	 * The title bar's back button goes back; the right side does nothing.
	 */
	@Override
	public void onLeftClick(View v)
	{
		activity.finishActivity();
	}
	@Override
	public void onRightClick(View v)
	{
		
	}
}
