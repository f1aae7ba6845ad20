/*
 * Closes the ServiceAddresActivity popup through hidePopup when clicked, and does nothing else.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class AddressWheelCancelListener implements View.OnClickListener{

	final ServiceAddresActivity activity;
	
	AddressWheelCancelListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hidePopup();
	}

}
