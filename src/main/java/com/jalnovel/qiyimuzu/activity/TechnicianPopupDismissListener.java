/*
 * Attached to the detail screen's popup, it undoes the dimming by setting the window alpha back to
 * 1 whenever the popup closes.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.PopupWindow;

/**
	 * 当PopupWindow消失时，恢复activity的透明度
	 *
	 */
	class TechnicianPopupDismissListener implements PopupWindow.OnDismissListener{
		final TechnicianDetailActivity activity ;
		TechnicianPopupDismissListener(TechnicianDetailActivity activity){
			this.activity = activity;
		}
		@Override
		public void onDismiss() {
			// Full opacity is restored on every dismiss, whichever control closed the popup.
			activity.windowParams.alpha = 1.0f;
			// Changing the params object alone has no effect; setAttributes applies it to the
			// window.
			activity.getWindow().setAttributes(activity.windowParams);
			
		}
	
	}
