/*
 * Title-bar listener for ChoseTechnicianActivity. The left button goes back through
 * finishActivity. The right button stores itself as the activity's popupView and then calls
 * loadServiceTypes.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class ChoseTechnicianTitleListener implements TitleBarListener {

	final ChoseTechnicianActivity activity;

	ChoseTechnicianTitleListener(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick(final View view) {
		// Must be set before loading, because ServiceTypeLoadTask anchors the drop-down to
		// popupView.
		activity.popupView = view;
		activity.loadServiceTypes();
	}

	@Override
	public void onLeftClick(final View view) {
		activity.finishActivity();
	}

}
