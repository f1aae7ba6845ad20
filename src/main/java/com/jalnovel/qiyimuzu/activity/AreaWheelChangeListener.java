/*
 * Keeps activity.selectedCity in step with the wheel it listens to: on each change, the text at
 * the new index of the current cityAdapter becomes the selection, which
 * ConfirmAddressClickListener later writes into the address.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.jalnovel.qiyimuzu.util.Logger;

class AreaWheelChangeListener implements OnWheelChangedListener{

	final ServiceAddresActivity activity; 
	AreaWheelChangeListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug(activity.TAG, "area Wheel newValue" + newValue);
		activity.selectedCity = activity.cityAdapter.getItemText(newValue).toString();

		
	}

}
