/*
 * Rebuilds the hour wheel each time the date wheel moves, so that for today only hours after the
 * current one can be picked. It writes the chosen day and a default hour into the fragment's
 * selectedDate and selectedTime, which PickerOkListener reads when the user confirms.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;

import com.jalnovel.qiyimuzu.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateWheelListener implements antistatic.spinnerwheel.OnWheelChangedListener {
	final OrderForMeFragment fragment;
	private final AbstractWheel timeWheel;
	DateWheelListener (OrderForMeFragment oFragment, AbstractWheel timeWheel){
		fragment = oFragment;
		this.timeWheel = timeWheel;
	}
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		Logger.debug("OrderForMeFragment", " dateWheel newValue"+newValue);
		int currentHour;
		if(newValue == 0){//如果是今天，防止选择以往时间
			fragment.selectedDate = fragment.days[newValue];
			currentHour = Integer.valueOf(new SimpleDateFormat("HH", Locale.CHINA).format(new Date()));
			// Today offers only the hours after the current one. At 21:xx the array holds 23-21=2
			// entries, hours[22] and hours[23]. At 23:xx it is empty, and selectedTime becomes
			// null, which PickerOkListener refuses.
			String localHours[] = new String[23-currentHour];
			for(int i= 0; i < localHours.length; i++){
				localHours[i] = fragment.hours[i+currentHour+1];
			}
			if(localHours.length > 0)
				fragment.selectedTime = localHours[0];
			else {
				fragment.selectedTime = null;
			}
			antistatic.spinnerwheel.adapters.ArrayWheelAdapter adapter = new antistatic.spinnerwheel.adapters.ArrayWheelAdapter(fragment.activity, localHours);
			timeWheel.setViewAdapter(adapter);
			adapter.setTextSize(18);
			// Each branch installs a new adapter and moves the wheel back to its first item, so
			// the shown hour matches the default just stored in selectedTime.
			timeWheel.setCurrentItem(0);
			return;
		}
		fragment.selectedDate = fragment.days[newValue];
		// Tomorrow and the day after offer all 24 hours, starting at hours[0].
		fragment.selectedTime = fragment.hours[0];//默认选中0点
		antistatic.spinnerwheel.adapters.ArrayWheelAdapter adapter = new antistatic.spinnerwheel.adapters.ArrayWheelAdapter(fragment.activity, fragment.hours);
		timeWheel.setViewAdapter(adapter);
		adapter.setTextSize(18);
		timeWheel.setCurrentItem(0);
		
	}
	
}
