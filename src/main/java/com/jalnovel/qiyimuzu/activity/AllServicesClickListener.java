/*
 * Resets the technician filter to every service type when the popup's all-types button is tapped:
 * it closes the popup, labels the selector "全部", clears serviceType and reloads using the
 * activity's location and sort.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class AllServicesClickListener implements android.view.View.OnClickListener {

	final ServiceTypeLoadTask task;

	AllServicesClickListener(final ServiceTypeLoadTask activity) {
		task = activity;
	}

	@Override
	public void onClick(final View v) {
		task.activity.popupWindow.dismiss();
		task.activity.serviceTypeNameView.setText("全部");
		task.activity.serviceType = null;
		task.activity.loadTechnicians(null, task.activity.serviceType, String.valueOf(task.activity.location
				.getLatitude()), String.valueOf(task.activity.location.getLongitude()), task.activity.sort);
	}

}
