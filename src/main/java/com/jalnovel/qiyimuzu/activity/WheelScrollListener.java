package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Keeps fragment.wheelScrolling true between the a and b callbacks of the date wheel.
 */
class WheelScrollListener implements antistatic.spinnerwheel.i {
	final OrderForMeFragment fragment;
	WheelScrollListener (OrderForMeFragment oFragment){
		fragment = oFragment;
	}
	@Override
	public void a(AbstractWheel wheel) {
		fragment.wheelScrolling = true;
	}

	@Override
	public void b(AbstractWheel wheel) {
		fragment.wheelScrolling = false;
	} 
	
}
