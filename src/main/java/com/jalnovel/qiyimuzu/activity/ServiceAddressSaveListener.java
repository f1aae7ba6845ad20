/*
 * Title-bar listener for the address screen: the left button closes it, and the right button
 * validates the form and submits it.
 */
package com.jalnovel.qiyimuzu.activity;

import android.text.TextUtils;
import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class ServiceAddressSaveListener implements TitleBarListener{

	final ServiceAddresActivity activity;
	
	ServiceAddressSaveListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		this.activity.finishActivity();
	}

	@Override
	public void onRightClick(View v) {
		
		// Both values are set by ConfirmAddressClickListener; if either is missing, the user is
		// asked to pick a region first.
		if(activity.selectedAddress.getCity() == null || activity.selectedAddress.getArea() == null){
			this.activity.showToast("请选择地区", -1);
			return;
		}
		
		activity.userInput = activity.detailEdit.getText().toString();
		if(TextUtils.isEmpty(activity.userInput)){
			this.activity.showToast("请填写详细地址", -1);
			return;
		}
		
		// The area is followed by the typed detail with no separator; for example, area "A" and
		// input "12 Road" give "A12 Road".
		activity.selectedAddress.setAddr(activity.selectedAddress.getArea()+activity.userInput);
		this.activity.submitAddress(activity.selectedAddress);
	}

}
