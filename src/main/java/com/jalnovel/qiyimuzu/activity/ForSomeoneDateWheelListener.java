/*
 * Couples the day wheel of OrderForSomeoneFragment to its hour wheel. Each day change writes the
 * fragment's selectedDay and selectedTime and installs a new hour adapter. Because both branches
 * index hourLabels up to position 23, hourLabels must hold at least 24 entries, and dayLabels must
 * cover every day position.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.jalnovel.qiyimuzu.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rebuilds the hour wheel passed in at construction whenever the day changes.
 */
class ForSomeoneDateWheelListener implements OnWheelChangedListener {
	final OrderForSomeoneFragment fragment;
	private final AbstractWheel timeWheel;
	ForSomeoneDateWheelListener(OrderForSomeoneFragment f,AbstractWheel timeWheel){
		fragment = f;
		this.timeWheel = timeWheel;
	}
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug("OrderForSomeoneFragment", " dateWheel newValue" + newValue);

		// Today offers only hours after the current one, and the list may be empty. Other days
		// offer all 24 hours. Either way the hour selection resets to the first entry.
		if (newValue==0){
			fragment.selectedDay = fragment.dayLabels[newValue];
			// "HH" gives the current hour in 24-hour form, from 0 to 23, in the device's time
			// zone.
			SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.CHINA); 
			String curHour=sdf.format(new Date());
			int curIntHour=Integer.valueOf(curHour);			
			// Worked example: at 14:xx curIntHour is 14, so the array holds 9 labels,
			// hourLabels[15] through hourLabels[23]. At 23:xx the length is 0 and selectedTime
			// becomes null.
			String[] timeLabels=new String[23-curIntHour];
			for (int i=0;i<timeLabels.length;i++){
				timeLabels[i]=fragment.hourLabels[i+curIntHour+1];
			}	
			if (timeLabels.length>0){
				fragment.selectedTime = timeLabels[0];
			}else{
				fragment.selectedTime = null;
			}
			ArrayWheelAdapter timeAdapter = new ArrayWheelAdapter(
					fragment.activity, timeLabels);
			timeWheel.setViewAdapter(timeAdapter);
			timeAdapter.setTextSize(18);
			timeWheel.setCurrentItem(0);
		}else{
			fragment.selectedDay = fragment.dayLabels[newValue];
			fragment.selectedTime = fragment.hourLabels[0];
			ArrayWheelAdapter timeAdapter = new ArrayWheelAdapter(
					fragment.activity, fragment.hourLabels);
			timeWheel.setViewAdapter(timeAdapter);
			timeAdapter.setTextSize(18);
			timeWheel.setCurrentItem(0);
		}
	}
}
