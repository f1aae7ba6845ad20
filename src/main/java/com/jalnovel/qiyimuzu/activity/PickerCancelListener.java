/*
 * Closes the time popup without touching the service, so any earlier begin time stays as it was.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
	final OrderForMeFragment fragment;
	PickerCancelListener (OrderForMeFragment oFragment){
		fragment = oFragment;
	}
	@Override
	public void onClick(View v) {
		fragment.activity.hidePopup();
	}
}
