/*
 * Adapter that lists the activity's cities and shades the row whose name matches the app's current
 * city. It reads activity.cities on every call, so a replaced list shows after
 * notifyDataSetChanged.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.City;
import com.jalnovel.qiyimuzu.util.Logger;

class CityListAdapter extends BaseAdapter {

	final ChoseCityActivity activity;

	CityListAdapter(final ChoseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.cities.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View cityView = convertView;
		if (cityView == null) {
			// Rows are inflated without a parent and reused through convertView, so each call must
			// reset both the text and the background.
			cityView = LayoutInflater.from(activity).inflate(R.layout.city_lv_item, null);
		}
		final TextView textView = (TextView) cityView.findViewById(R.id.city_name);
		final City city = (City) activity.cities.get(position);
		textView.setText(city.getName());
		Logger.log("city", city.getName() + "=?" + activity.app.city.getName());
		// Matching compares name text only, so any city with the same name as app.city is
		// highlighted even if its other fields differ.
		if (city.getName().equals(activity.app.city.getName())) {
			textView.setBackgroundColor(activity.getResources().getColor(R.color.bg_gray));
		} else {
			// A recycled row may still carry the highlight.
			textView.setBackgroundColor(Color.TRANSPARENT);
			Logger.log("city", city + "!=" + activity.app.city);
		}
		return cityView;
	}

}
