package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

/**
 * Keeps the fragment's wheelScrolling flag: onScrollingStarted sets it and onScrollingFinished clears it.
 */
class WheelScrollListener2 implements OnWheelScrollListener {
	final OrderForSomeoneFragment fragment;
	WheelScrollListener2(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void onScrollingStarted(AbstractWheel wheel) {
		fragment.wheelScrolling = true;
	}

	public void onScrollingFinished(AbstractWheel wheel) {
		fragment.wheelScrolling = false;
	}
}
