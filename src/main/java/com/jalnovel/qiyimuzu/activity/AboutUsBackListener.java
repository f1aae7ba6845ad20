/*
 * Title-bar listener for the about-us screen: a left click closes it through finishActivity, and
 * right clicks do nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class AboutUsBackListener implements TitleBarListener{
	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finishActivity();
	}

	@Override
	public void onRightClick(View v) {
	}

}
