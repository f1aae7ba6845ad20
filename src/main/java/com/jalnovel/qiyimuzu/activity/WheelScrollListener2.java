package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.i;

/**
 * Keeps the fragment's wheelScrolling flag: a sets it and b clears it.
 */
class WheelScrollListener2 implements i {
	final OrderForSomeoneFragment fragment;
	WheelScrollListener2(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void a(AbstractWheel wheel) {
		fragment.wheelScrolling = true;
	}

	public void b(AbstractWheel wheel) {
		fragment.wheelScrolling = false;
	}
}
