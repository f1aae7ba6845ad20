/*
 * Holds the LoginActivity so a left click can call its finishActivity, which runs the default back
 * handling and skips any onBackPressed override.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook for LoginActivity: the back button on the left goes back, and the right side does nothing.
 */
class LoginBackListener implements TitleBarListener {

	final LoginActivity activity;

	LoginBackListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick(final View v) {
	}

	@Override
	public void onLeftClick(final View v) {
		activity.finishActivity();
	}

}
