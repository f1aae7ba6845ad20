/*
 * Lets the user pick a service address from a list of saved addresses, which a background task
 * loads at start-up. Tapping an address returns it to the caller as the result extra "addr". In
 * delete mode, taken from the launching intent, a long press asks for confirmation instead.
 * Tapping the area row starts a background area fetch. A bottom popup holds two wheels, province
 * and city area, with ok and cancel buttons handled by separate listener objects. Each background
 * task has its own field, and a new one starts only when none of that kind is running.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.City;
import com.jalnovel.qiyimuzu.entity.User;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

import java.util.ArrayList;

public class ServiceAddresActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	final String TAG = getClass().getSimpleName();
	AbstractWheel provinceWheel;
	AbstractWheel cityWheel;
	String selectedProvince;
	String selectedCity;
	TextView cityAreaText; 
	EditText detailEdit;
	ArrayWheelAdapter provinceAdapter;
	ArrayWheelAdapter cityAdapter;
	ArrayList<City> areaItems;
	boolean canDelete = false;
	String userInput = "";
	/**
	 * Raw list that onAddressPicked indexes by position and casts to Address.
	 */
	ArrayList addresses = new ArrayList();
	AddressListAdapter addressAdapter;
	WindowManager.LayoutParams windowParams;
	PopupWindow popupWindow;
	LoadCityListTask fetchAreasTask;
	LoadAddressListTask loadAddressesTask;
	SaveAddressTask submitAddressTask;
	DeleteAddressTask deleteTask;
	boolean wheelScrolling = false;
	Address selectedAddress = new Address();
	/**
	 * Fixed wheel contents: the province wheel has one entry and the city wheel two, and
	 * initContent sets both wheels to item 0.
	 */
	String[] provinces = { "广州"};
	String[] cities = { "天河区", "海珠区"};

	/**
	 * As with the other launchers, a call while the same kind of task is RUNNING is dropped. A new
	 * task object is created each time, since an AsyncTask runs only once.
	 */
	void submitAddress(Address address) {
		if (submitAddressTask == null
				|| submitAddressTask.getStatus() != AsyncTask.Status.RUNNING) {
			submitAddressTask = new SaveAddressTask(this);
			submitAddressTask.execute(address);
		}
	}

	void loadAddresses(User user) {
		if (loadAddressesTask == null
				|| loadAddressesTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadAddressesTask = new LoadAddressListTask(this);
			loadAddressesTask.execute(user);
		}
	}

	/**
	 * Starts a DeleteAddressTask with the given id, again only when no such task is RUNNING.
	 */
	private void setDefaultAddress(String addressId) {
		if (deleteTask == null
				|| deleteTask.getStatus() != AsyncTask.Status.RUNNING) {
			deleteTask = new DeleteAddressTask(this);
			deleteTask.execute(addressId);
		}
	}

	private void fetchAreas() {
		if (fetchAreasTask == null
				|| fetchAreasTask.getStatus() != AsyncTask.Status.RUNNING) {
			fetchAreasTask = new LoadCityListTask(this);
			fetchAreasTask.execute();
		}
	}
	
	
	@Override
	protected void initContent(RelativeLayout parentView) {
		setContentLayout(R.layout.activity_service_addres);

		RelativeLayout choseArea = (RelativeLayout) findViewById(R.id.service_address_chose_area);
		choseArea.setOnClickListener(this);
		cityAreaText = (TextView)findViewById(R.id.service_city_area);
		detailEdit = (EditText)findViewById(R.id.service_address_address_detail);
		ListView addressHistory = (ListView) findViewById(R.id.service_address_used_address_lv);
		addressAdapter = new AddressListAdapter(this);
		addressHistory.setAdapter(addressAdapter);
		// In delete mode a long press removes an address, otherwise a tap returns it
		if (canDelete) {
			addressHistory.setOnItemLongClickListener(this);
		}else {
			addressHistory.setOnItemClickListener(this);
		}	
		loadAddresses(app.user);

		// Kept so showPopup can dim the whole window by changing its alpha.
		windowParams = getWindow().getAttributes();

		View popupSelector = LayoutInflater.from(this).inflate(
				R.layout.pop_wheel_selector_view, null);
		// Full width and content height, so the wheels span the bottom of the screen. It is
		// focusable so it receives key input while shown.
		popupWindow = new PopupWindow(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupSelector);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.anim_pop_bottom);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		provinceWheel = (AbstractWheel) popupSelector
				.findViewById(R.id.wheel_selecter_1);
		provinceWheel.setVisibleItems(3);
		provinceAdapter = new ArrayWheelAdapter(this, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceAdapter.setTextSize(18);
		provinceWheel.setCurrentItem(0);

		cityWheel = (AbstractWheel) popupSelector
				.findViewById(R.id.wheel_selecter_2);
		cityWheel.setVisibleItems(3);
		cityAdapter = new ArrayWheelAdapter(this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityAdapter.setTextSize(18);
		cityWheel.setCurrentItem(0);
		
		// Each wheel reports selection changes to its own listener, and only the province wheel
		// also reports when scrolling starts and ends.
		provinceWheel
				.addChangingListener(new CityWheelChangeListener(this));
		provinceWheel.addScrollingListener(new WheelScrollStateListener(this));
		cityWheel.addChangingListener(new AreaWheelChangeListener(this));

		Button ok = (Button) popupSelector.findViewById(R.id.pop_ok);
		ok.setOnClickListener(new ConfirmAddressClickListener(this));
		Button cancel = (Button) popupSelector.findViewById(R.id.pop_cancel);
		cancel.setOnClickListener(new AddressWheelCancelListener(this));

	}

	@Override
	protected void initTitleBar(CustomTitleBar mTitlebar) {

		TextView ftv = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		ftv.setText("服务地址");
		mTitlebar.setCenterView(ftv);
		View lttv = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);
		mTitlebar.setLeftView(lttv);
		TextView rttv = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_rl_textview, null);
		rttv.setText("确定");
		mTitlebar.setRightView(rttv);
		mTitlebar.setOnTitleListener(new ServiceAddressSaveListener(this));

	}

	@Override
	public void onAddressPicked(int position) {
		if (position >= 0) {
			Address address = (Address) addresses.get(position);
			setDefaultAddress(address.getId());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so canDelete is already set by the time initContent chooses
		// the list listener. The extra key is used as it stands and defaults to false.
		canDelete = getIntent().getBooleanExtra("canDelte", false);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Dims the activity window to 70% opacity behind the popup, then shows the popup along the
	 * bottom of the parent view.
	 */
	public void showPopup() {
		windowParams.alpha = 0.7f;
		getWindow().setAttributes(windowParams);
		popupWindow.showAtLocation(getParentView(),
				Gravity.BOTTOM, 0, 0);
	}

	public void hidePopup() {

		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {

		fetchAreas();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		// The address comes from the adapter by position and is put into the result intent before
		// finish, so the caller receives it with RESULT_OK.
		Address address = (Address)addressAdapter.getItem(position);
		Intent intent =new Intent().putExtra("addr",address);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning true marks the long press as handled.
		confirmDelete("确定删除这条地址吗?", position);
		return true;
	}

}
