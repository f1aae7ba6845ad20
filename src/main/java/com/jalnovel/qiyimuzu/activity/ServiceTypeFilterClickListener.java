/*
 * Created once per service type in the filter popup. A click closes the popup, shows the type
 * name, stores its id on the activity, and reloads the technician list.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.entity.ServiceType;

class ServiceTypeFilterClickListener implements android.view.View.OnClickListener {

	final ServiceTypeLoadTask task;

	private final ServiceType serviceType;

	ServiceTypeFilterClickListener(final ServiceTypeLoadTask task, final ServiceType type) {
		this.task = task;
		this.serviceType = type;
	}

	@Override
	public void onClick(final View v) {
		task.activity.popupWindow.dismiss();
		// long names are shortened to their first and last two characters
		if (serviceType.getName().length() > 4) {
			// For example, "按摩推拿服务" (six characters) shows as "按摩...服务".
			task.activity.serviceTypeNameView.setText(serviceType.getName().subSequence(0, 2) + "..."
					+ serviceType.getName().subSequence(serviceType.getName().length() - 2, serviceType.getName().length()));
		} else {
			task.activity.serviceTypeNameView.setText(serviceType.getName());
		}
		// Stored so that later reloads keep this filter. The reload reuses the current location
		// and sort.
		task.activity.serviceType = serviceType.getId();
		// The activity's location must already be set. The first argument is null, and the
		// remaining arguments are the type id, latitude, longitude and sort.
		task.activity.loadTechnicians(null, task.activity.serviceType, String.valueOf(task.activity.location
				.getLatitude()), String.valueOf(task.activity.location.getLongitude()), task.activity.sort);
	}

}
