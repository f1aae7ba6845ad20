/*
 * Reads the label from whichever ArrayWheelAdapter the hour wheel holds at that moment. This keeps
 * it correct after ForSomeoneDateWheelListener swaps in the shorter list for today.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.jalnovel.qiyimuzu.util.Logger;

/**
 * Keeps selectedTime in step with the label shown at the new position of the hour wheel.
 */
class ForSomeoneTimeWheelListener implements OnWheelChangedListener {
	final OrderForSomeoneFragment fragment;
	ForSomeoneTimeWheelListener(OrderForSomeoneFragment f){
		fragment = f;
	}
	@SuppressWarnings("unchecked")
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug("OrderForSomeoneFragment", "timeWheel newValue" + newValue);

		// The cast relies on both branches of ForSomeoneDateWheelListener installing an
		// ArrayWheelAdapter.
		ArrayWheelAdapter timeAdapter = (ArrayWheelAdapter) wheel
				.getViewAdapter();
		fragment.selectedTime = (String) timeAdapter.getItemText(newValue);
	}
}
