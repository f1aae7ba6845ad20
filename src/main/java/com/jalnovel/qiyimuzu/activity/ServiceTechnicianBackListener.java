/*
 * Handles the title bar of the technician chooser: the left view finishes the activity and the
 * right one is ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook: the back view goes back, and the right side does nothing.
 */
class ServiceTechnicianBackListener implements TitleBarListener {

	/**
	 * Held so that finishActivity can be called on the chooser screen.
	 */
	final ChoseSerivceTechnicianActivity activity;

	ServiceTechnicianBackListener(final ChoseSerivceTechnicianActivity activity) {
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
