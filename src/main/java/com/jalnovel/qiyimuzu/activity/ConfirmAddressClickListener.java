/*
 * Commits the wheel choices: selectedProvince goes into the address's city and selectedCity into
 * its area, cityAreaText shows both joined by a space, and the popup is hidden.
 * ServiceAddressSaveListener checks for these two values before saving.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.util.Logger;

class ConfirmAddressClickListener implements View.OnClickListener{

	final ServiceAddresActivity activity;
	
	ConfirmAddressClickListener(final  ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Logger.debug(activity.TAG, "wheel " + "city>>" + activity.selectedProvince + "area>>>"
				+ activity.selectedCity);
		activity.selectedAddress.setCity(activity.selectedProvince);
		activity.selectedAddress.setArea(activity.selectedCity);
		activity.cityAreaText.setText(activity.selectedProvince+" "+activity.selectedCity);
		
		activity.hidePopup();
	}

}
