/*
 * Restores full window opacity when the personal center's popup closes. It sets the shared
 * windowParams alpha back to 1.0 and reapplies the params to the window.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.PopupWindow;

class PersonalPopupDismissListener implements PopupWindow.OnDismissListener {

	final PersonalCenterActivity owner;
	
	PersonalPopupDismissListener(PersonalCenterActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onDismiss() {
		owner.windowParams.alpha = 1.0f;
        owner.getWindow().setAttributes(owner.windowParams);
	}

}
