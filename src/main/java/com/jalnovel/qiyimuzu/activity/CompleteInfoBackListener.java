/*
 * Holds the CompleteUserInfoActivity so a left click can call its finishActivity, which runs the
 * default back handling and skips any onBackPressed override.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook: the back button on the left goes back, and the right side does nothing.
 */
class CompleteInfoBackListener implements TitleBarListener {

	final CompleteUserInfoActivity activity;

	CompleteInfoBackListener(final CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick(final View view) {

	}

	@Override
	public void onLeftClick(final View view) {
		activity.finishActivity();
	}

}
