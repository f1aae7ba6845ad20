package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook: confirm runs activity.locate() again, and cancel does nothing.
 */
class ServiceDialogListener implements TitleBarListener {

	final ChoseSerivceTechnicianActivity activity;

	ServiceDialogListener(final ChoseSerivceTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final View view) {

	}

	@Override
	public void onConfirm(final View view) {
		activity.locate();
	}

}
