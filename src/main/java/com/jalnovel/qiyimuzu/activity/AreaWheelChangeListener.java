package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.g;

import com.jalnovel.qiyimuzu.util.Logger;

class AreaWheelChangeListener implements g{

	final ServiceAddresActivity activity; 
	AreaWheelChangeListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug(activity.TAG, "area Wheel newValue" + newValue);
		activity.selectedCity = activity.cityAdapter.b(newValue).toString();

		
	}

}
