/*
 * Holds the fragment so the two scroll callbacks can write its wheelScrolling field. The wheel
 * argument is not checked, so one instance can serve several wheels, and the flag then follows
 * whichever wheel started or stopped last.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

/**
 * Keeps the fragment's wheelScrolling flag: onScrollingStarted sets it and onScrollingFinished clears it.
 */
class ForSomeoneWheelScrollListener implements OnWheelScrollListener {
	final OrderForSomeoneFragment fragment;
	ForSomeoneWheelScrollListener(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void onScrollingStarted(AbstractWheel wheel) {
		fragment.wheelScrolling = true;
	}

	public void onScrollingFinished(AbstractWheel wheel) {
		fragment.wheelScrolling = false;
	}
}
