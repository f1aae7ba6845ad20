/*
 * Records the hour the time wheel lands on as the fragment's selectedTime. The text is read from
 * whichever adapter is currently attached, so it stays correct for today's shortened list and for
 * the full 24-hour list.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;

import com.jalnovel.qiyimuzu.util.Logger;

class TimeWheelListener implements antistatic.spinnerwheel.OnWheelChangedListener {
	final OrderForMeFragment fragment;
	TimeWheelListener (OrderForMeFragment oFragment){
		fragment = oFragment;
	}
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug("OrderForMeFragment",  "timeWheel newValue"+newValue);
		antistatic.spinnerwheel.adapters.ArrayWheelAdapter adapter = (antistatic.spinnerwheel.adapters.ArrayWheelAdapter)wheel.getViewAdapter();
		fragment.selectedTime =  (String) adapter.getItemText(newValue);
	}
	
}
