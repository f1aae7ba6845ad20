/*
 * Closes the shared popup without changing selectedDay, selectedTime or the service begin time.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class WheelCancelListener implements View.OnClickListener {
	final OrderForSomeoneFragment fragment;
	WheelCancelListener(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void onClick(View v) {
		fragment.activity.hidePopup();
	}
}
