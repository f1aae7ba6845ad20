/*
 * Tracks whether a wheel is mid-scroll: activity.wheelScrolling is set true when scrolling starts
 * and false when it ends. Every wheel this listener is attached to shares that one flag.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class WheelScrollStateListener implements OnWheelScrollListener{

	final ServiceAddresActivity activity;
	
	WheelScrollStateListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
		
		activity.wheelScrolling = true;
	
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		activity.wheelScrolling = false;
		
	}

}
