package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.a.c;
import antistatic.spinnerwheel.g;

import com.jalnovel.qiyimuzu.util.Logger;

/**
 * Keeps selectedTime in step with the label shown at the new position of the hour wheel.
 */
class TimeWheelListener2 implements g {
	final OrderForSomeoneFragment fragment;
	TimeWheelListener2(OrderForSomeoneFragment f){
		fragment = f;
	}
	@SuppressWarnings("unchecked")
	public void a(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug("OrderForSomeoneFragment", "timeWheel newValue" + newValue);

		c timeAdapter = (c) wheel
				.getViewAdapter();
		fragment.selectedTime = (String) timeAdapter.b(newValue);
	}
}
