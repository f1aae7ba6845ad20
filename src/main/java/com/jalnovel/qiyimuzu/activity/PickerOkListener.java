/*
 * Commits the wheel choice: writes "date time" into the begin-time text and into the activity's
 * service, and stores the matching day and hour positions. It refuses with a toast while no hour
 * is selected.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.util.Logger;

class PickerOkListener implements View.OnClickListener {
	final OrderForMeFragment fragment;
	PickerOkListener (OrderForMeFragment oFragment){
		fragment = oFragment;
	}
	@Override
	public void onClick(View v) {
		Logger.debug("OrderForMeFragment",  "wheel date>>"+fragment.selectedDate+"time>>>"+fragment.selectedTime);
		if(fragment.selectedTime != null){
			fragment.beginTimeText.setText(fragment.selectedDate+" "+fragment.selectedTime);
			// The service is non-null here because the popup is only opened after a service is
			// chosen.
			fragment.activity.service.setBeginTime(fragment.selectedDate+" "+fragment.selectedTime);
			for(int i = 0; i <fragment.days.length; i++){
				if(fragment.selectedDate.equals(fragment.days[i])){
					// dayIndex is one-based: "明天" at days[1] is stored as "2".
					fragment.activity.service.setDayIndex(String.valueOf(i+1));
				}
			}
			for(int j= 0; j <fragment.hours.length; j++){
				if (fragment.selectedTime.equals(fragment.hours[j])) {
					// timeIndex is zero-based: "14:00" at hours[14] is stored as "14".
					fragment.activity.service.setTimeIndex(String.valueOf(j));
				}
			}
			Logger.debug("OrderForMeFragment", "wheel date index>>"+fragment.activity.service.getDayIndex()+"time index >>>"+fragment.activity.service.getTimeIndex());
			fragment.activity.hidePopup();
		}else {
			Toast.makeText(fragment.activity, "时间还没有选择!", Toast.LENGTH_SHORT).show();
		}
	}
}
