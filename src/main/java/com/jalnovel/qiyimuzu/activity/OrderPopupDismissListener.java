/*
 * Restores full window opacity when the order screen's popup closes. It sets the shared
 * windowParams alpha back to 1.0 and reapplies the params to the window.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.PopupWindow;

class OrderPopupDismissListener implements PopupWindow.OnDismissListener {

	final OrderServiceActivity owner;
	
	OrderPopupDismissListener(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onDismiss() {
		owner.windowParams.alpha = 1.0f;
        owner.getWindow().setAttributes(owner.windowParams);
	}

}
