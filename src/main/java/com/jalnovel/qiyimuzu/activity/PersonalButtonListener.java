/*
 * Title bar listener for the personal center: a left click opens the share popup through
 * showSharePopup, and the right button does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class PersonalButtonListener implements TitleBarListener {

	final PersonalCenterActivity owner;
	
	PersonalButtonListener(PersonalCenterActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		owner.showSharePopup();
	}

	@Override
	public void onRightClick(View v) {
	}

}
