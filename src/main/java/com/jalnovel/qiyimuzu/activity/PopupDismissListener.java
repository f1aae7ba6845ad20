/*
 * Undoes the window dimming when the popup closes by setting alpha back to 1 on the activity's
 * shared windowParams and reapplying them.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

	final ServiceAddresActivity activity;
	
	PopupDismissListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
        activity.windowParams.alpha = 1f;
        activity.getWindow().setAttributes(activity.windowParams);
	}

}
