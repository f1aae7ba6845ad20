package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook: confirm submits through onSubmitClicked, and cancel does nothing.
 */
class CompleteInfoDialogListener implements TitleBarListener {

	final CompleteUserInfoActivity activity;

	CompleteInfoDialogListener(final CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final View view) {

	}

	@Override
	public void onConfirm(final View view) {
		activity.onSubmitClicked();
	}

}
