/*
 * Commits the wheel picks by writing "day time" to beginTimeView and to the service's begin time,
 * then storing matching indexes on the service.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.util.Logger;

class WheelOkListener implements View.OnClickListener {
	final OrderForSomeoneFragment fragment;
	WheelOkListener(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void onClick(View v) {

		Logger.debug(
				"OrderForSomeoneFragment",
				"wheel date>>" + fragment.selectedDay + "time>>>" + fragment.selectedTime);

		fragment.beginTimeView.setText(fragment.selectedDay + " "
				+ fragment.selectedTime);
		// activity.service is non-null here, because the time row returns before opening this
		// popup when no service is set.
		fragment.activity.service.setBeginTime(fragment.selectedDay + " "
				+ fragment.selectedTime);
		// dayIndex is one-based, so "明天" gives "2". timeIndex is the position in hourLabels, which
		// equals the hour, so "14:00" gives "14".
		for (int i = 0; i < fragment.dayLabels.length; i++) {
			if (fragment.selectedDay.equals(fragment.dayLabels[i])) {
				fragment.activity.service.setDayIndex(String.valueOf(i+1));
			}
		}
		for (int i = 0; i < fragment.hourLabels.length; i++) {
			if (fragment.selectedTime.equals(fragment.hourLabels[i])) {
				fragment.activity.service.setTimeIndex(String.valueOf(i));
			}
		}
		fragment.activity.hidePopup();
	}
}
