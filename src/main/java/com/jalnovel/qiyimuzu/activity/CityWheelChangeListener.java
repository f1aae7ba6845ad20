/*
 * When its wheel moves, takes the City at the new index from areaItems and stores its name as
 * selectedProvince. It then rebuilds cities and cityAdapter from that City's area list. Finally it
 * resets cityWheel to index 0, with selectedCity matching that first entry.
 */
package com.jalnovel.qiyimuzu.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.jalnovel.qiyimuzu.util.Logger;

class CityWheelChangeListener implements OnWheelChangedListener{

	 final ServiceAddresActivity activity;
	CityWheelChangeListener(final ServiceAddresActivity activity){
		this.activity = activity;
	}
	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

		Logger.debug(activity.TAG, " city Wheel newValue" + newValue);
		activity.selectedProvince = activity.areaItems.get(newValue).getName();
		if (activity.areaItems.get(newValue).getAreaList().size() > 0) {
			activity.cities = new String[activity.areaItems.get(newValue).getAreaList().size()];
			for (int i = 0; i < activity.areaItems
					.get(newValue).getAreaList().size(); i++) {
				activity.cities[i] = activity.areaItems
						.get(newValue).getAreaList().get(i).getName();
			}
		} else {
			// A City with no areas gets a single blank entry, so the wheel has an item and
			// cities[0] below is valid.
			activity.cities = new String[] { " " };
		}
		activity.cityAdapter = new ArrayWheelAdapter(activity,
				activity.cities);
		activity.cityWheel.setViewAdapter(activity.cityAdapter);
		activity.cityAdapter.setTextSize(18);
		// Resetting to 0 and setting selectedCity directly keeps the pair consistent even if no
		// later change event fires.
		activity.cityWheel.setCurrentItem(0);
		
		activity.selectedCity = activity.cities[0];
	
	}

}
