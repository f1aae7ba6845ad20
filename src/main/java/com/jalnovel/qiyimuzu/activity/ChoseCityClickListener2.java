package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title-bar hook for ChoseCityActivity: confirm goes to onConfirmClicked, and cancel does nothing.
 */
class ChoseCityClickListener2 implements TitleBarListener {

	final ChoseCityActivity activity;

	ChoseCityClickListener2(final ChoseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final View view) {
	}

	@Override
	public void onConfirm(final View view) {
		activity.onConfirmClicked();
	}

}
