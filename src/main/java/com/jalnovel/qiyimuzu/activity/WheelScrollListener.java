package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;

/**
 * Keeps fragment.wheelScrolling true between the start and the end of the date wheel's scrolling.
 */
class WheelScrollListener implements antistatic.spinnerwheel.OnWheelScrollListener {
	final OrderForMeFragment fragment;
	WheelScrollListener (OrderForMeFragment oFragment){
		fragment = oFragment;
	}
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
		fragment.wheelScrolling = true;
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		fragment.wheelScrolling = false;
	} 
	
}
