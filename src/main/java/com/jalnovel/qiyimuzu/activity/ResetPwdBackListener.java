/*
 * Title-bar listener for ResetPwdActivity: the left button closes the screen through
 * finishActivity, and the right button does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class ResetPwdBackListener implements TitleBarListener{

	final ResetPwdActivity activity;
	
	
	ResetPwdBackListener(final ResetPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		this.activity.finishActivity();
	}

	@Override
	public void onRightClick(View v) {
		
	}

}
