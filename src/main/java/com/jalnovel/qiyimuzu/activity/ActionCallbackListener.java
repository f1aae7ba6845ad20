package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class ActionCallbackListener implements TitleBarListener{
	
	final  TechnicianDetailActivity activity ;
	ActionCallbackListener( TechnicianDetailActivity activity ){
		this.activity = activity;
	}
	/**
	 * The title bar's confirm opens time-slot selection; its cancel does nothing.
	 */
	@Override
	public void onConfirm(View v)
	{
		activity.chooseTimeSlot();
	}
	@Override
	public void onCancel(View v)
	{
		
	}
}
