package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook for LoginActivity: confirm goes to onLoginClicked, and cancel does nothing.
 */
class LoginDialogListener2 implements TitleBarListener {

	final LoginActivity activity;

	LoginDialogListener2(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final View v) {
	}

	@Override
	public void onConfirm(final View v) {
		activity.onLoginClicked();
	}

}
