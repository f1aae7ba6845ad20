/*
 * Loads the open cities and fills the two-level wheel picker before showing its popup. Each City
 * becomes one entry in provinces on provinceWheel, and the first City's area list fills cities on
 * cityWheel. selectedProvince and selectedCity are primed to index 0 of each, so confirming
 * without scrolling still gives a valid pair. CityWheelChangeListener repeats the second half of
 * this whenever the first wheel moves. A null result is treated as a network failure and an empty
 * list as no open cities; neither shows the popup.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.City;

import java.util.ArrayList;

class LoadCityListTask extends AsyncTask<String, Void, ArrayList<City>> {

	final ServiceAddresActivity activity;

	LoadCityListTask(final ServiceAddresActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<City> doInBackground(String... params) {
		return ApiClient.getOpenCityList(activity.getApplicationContext(),
				activity.app.user.getSessionId());
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList<City> result) {
		if(!isCancelled()){
			activity.dismissProgress();
			if (result != null) {
				if (result.size() > 0) {
					// areaItems is stored before the wheels are set up, since the wheel listeners
					// look up entries in it by index.
					activity.areaItems = result;
					
					activity.provinces = new String[result.size()];
					for (int i = 0; i < result.size(); i++) {
						activity.provinces[i] = result.get(i).getName();
					}
					
					activity.provinceAdapter = new ArrayWheelAdapter(
							activity,
							activity.provinces);
					activity.provinceWheel.setViewAdapter(activity.provinceAdapter);
					activity.provinceAdapter.setTextSize(18);
					activity.provinceWheel.setCurrentItem(0);
					activity.selectedProvince = activity.areaItems.get(0).getName();
					
					if (activity.areaItems.get(0).getAreaList().size() > 0) {
						activity.cities = new String[activity.areaItems.get(0).getAreaList().size()];
						for (int i = 0; i < activity.areaItems
								.get(0).getAreaList().size(); i++) {
							activity.cities[i] = activity.areaItems
									.get(0).getAreaList().get(i).getName();
						}
					} else {
						// The same single-blank fallback the wheel listener uses, keeping
						// cities[0] valid for the assignment below.
						activity.cities = new String[] { " " };
					}
					
					activity.cityAdapter = new ArrayWheelAdapter(activity,
							activity.cities);
					activity.cityWheel.setViewAdapter(activity.cityAdapter);
					activity.cityAdapter.setTextSize(18);
					activity.cityWheel.setCurrentItem(0);
					activity.selectedCity = activity.cities[0];
					
                    // The popup opens only after both wheels hold data and both selections are
                    // set.
                    activity.showPopup();
				} else {
					Toast toast = Toast.makeText(
							activity.getApplicationContext(), "还没有开通城市?",
							Toast.LENGTH_SHORT);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(activity.getApplicationContext(),
						"网络不给力", Toast.LENGTH_SHORT);
				toast.show();
			}

			super.onPostExecute(result);
		}
		
	}

}
