/*
 * Lets the user choose the service city, either from a list or from a Baidu location fix.
 * initContent starts a LocationClient that asks for an address in bd09ll coordinates, binds a
 * CityListAdapter to the list and launches a CityLoadTask that fills cities. Picking a row, or
 * tapping the located-city label when the fix matches a loaded city, stores the city in app.city,
 * sets RESULT_OK and finishes. onReceiveLocation updates the label and locatedCity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.City;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

import java.util.ArrayList;

public class ChoseCityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener {
	CityListAdapter cityAdapter;
	ListView cityList;
	/**
	 * Untyped list of City objects filled by CityLoadTask; entries are cast to City wherever they
	 * are read.
	 */
	ArrayList cities = new ArrayList();
	CityLoadTask cityLoadTask;
	TextView lockedCityView;
	City locatedCity = null; // 定位到的城市
	
	// Baidu Location
	LocationClient locationClient;
	
	private void loadCities() {
		if (cityLoadTask == null
				|| cityLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
			cityLoadTask = new CityLoadTask(this);
			cityLoadTask.execute();
		}
	}

	@Override
	protected void initContent(RelativeLayout parent) {
		setContentLayout(R.layout.activity_chose_city);

		lockedCityView = (TextView) findViewById(R.id.cc_lock_city);
		lockedCityView.setOnClickListener(this);
		lockedCityView.setText("正在定位...");

		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		// The address is requested so that each fix carries a city name, which both the label and
		// the match in onClick rely on.
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
		
		// requestLocation asks for a fix right after start; the result arrives through
		// onReceiveLocation.
		locationClient.start();
		locationClient.requestLocation();

		cityList = (ListView) findViewById(R.id.cc_city_lv);
		cityAdapter = new CityListAdapter(this);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(this);

		loadCities();
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView titleView = (TextView) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.title_c_textview, null);
		titleView.setText("切换城市");
		titleBar.setCenterView(titleView);
		titleBar.setLeftView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new ChoseCityBackListener(this));
	}
	
	@Override
	public void onClick(View view) {
		// Before a fix with a city arrives, the tap only shows a toast.
		if (locatedCity == null || locatedCity.getName() == null) {
			Toast.makeText(getApplicationContext(), "没有定位到城市!",
					Toast.LENGTH_SHORT).show();
		} else {
			if (cities.size() > 0) {
				boolean isOpen = false;
				// Matching is by substring and the first hit wins: a located name "广州市" matches a
				// list entry named "广州". The list entry then replaces locatedCity, so app.city
				// gets the list's id and status rather than the bare name.
				for (int i = 0; i < cities.size(); i++) {
					if (locatedCity.getName().contains(
							((City) cities.get(i)).getName())) {
						locatedCity = (City) cities.get(i);
						isOpen = true;
						break;
					}
				}

				// When no loaded city matches, the activity stays open and no result is set.
				if (!isOpen) {
					showToast("定位城市暂未开通服务",
							Toast.LENGTH_SHORT);
					return;
				}

				app.city = locatedCity;

				setResult(RESULT_OK);
				finish();
			} else {
				// If the city list is still empty, the located city cannot be checked, so nothing
				// is selected.
				Toast.makeText(getApplicationContext(), "未获取到开通城市列表!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The listener is stopped and unregistered so that no fix reaches this activity after it
		// is destroyed.
		locationClient.stop();
		locationClient.unRegisterLocationListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The clicked position indexes cities directly, so the list rows must stay in the same
		// order as this list.
		app.city = ((City) cities.get(position));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Each fix replaces locatedCity with a City that holds only a name; the name may be null,
		// which onClick checks for.
		lockedCityView.setText(location.getCity());
		locatedCity = new City();
		locatedCity.setName(location.getCity());
	}
}
