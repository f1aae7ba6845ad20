package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.i;

class WheelScrollStateListener implements i{

	final ServiceAddresActivity activity;
	
	WheelScrollStateListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(AbstractWheel wheel) {
		
		activity.popupShown = true;
	
	}

	@Override
	public void b(AbstractWheel wheel) {
		activity.popupShown = false;
		
	}

}
