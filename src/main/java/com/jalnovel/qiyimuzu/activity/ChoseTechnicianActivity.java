/*
 * Lists technicians under three sort tabs, with a keyword search box and a service-type selector
 * in the title bar. A ViewPager and a TabWidget are kept in step by TechnicianTabClickListener and
 * TechnicianTabPageListener. The title bar's right view starts as 全部, and a focusable PopupWindow
 * built from pop_service_chose is prepared there for ChoseTechnicianTitleListener. All list loads
 * go through loadTechnicians with keyword, serviceType, latitude, longitude and sort. locate gets
 * a fix first and onReceiveLocation then loads. Searches send the cached coordinates, or nulls
 * before any fix. loadServiceTypes runs a ServiceTypeLoadTask under the same one-at-a-time guard.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

import java.util.ArrayList;

public class ChoseTechnicianActivity extends BaseActivity implements
		View.OnClickListener, BDLocationListener {
	String logTag = "ChoseTechnicianActivity";
	private ViewPager pager;
	private PagerAdapter pagerAdapter;
	private TabWidget tabs;
	PopupWindow popupWindow;
	View popupView;
	String[] tabTitles = { "距离", "等级", "价格" };
	private View.OnClickListener tabClickListener = new TechnicianTabClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new TechnicianTabPageListener(this);
	public ChoseTechnicianListAdapter technicianAdapter;
	/**
	 * Starts as null, in step with the label's initial text 全部, and is passed unchanged to every
	 * technician load.
	 */
	public String serviceType = null;
	public ArrayList<Techincian> technicians = new ArrayList<Techincian>();
	EditText searchInput;
	TextView serviceTypeNameView;
	ServiceTypeLoadTask serviceTypeTask;
	/**
	 * Search taps and location-driven loads share this task, so a search made while a location
	 * load is RUNNING is dropped.
	 */
	TechnicianListLoadTask searchTask;
	/**
	 * Passed to every load as it stands; no code in this class assigns it.
	 */
	String sort = null;
	
	LocationClient locationClient;
	BDLocation location;

	void selectTab(int position) {
		updateTabStyles(position);
		pager.setCurrentItem(position);
	}

	/* 选中的Tab变色并显示下划线 */
	void updateTabStyles(int selected) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (i == selected) {
				View selectedChild = tabs.getChildAt(i);
				((TextView) selectedChild.findViewById(R.id.tab_text))
						.setTextColor(getResources().getColor(R.color.main_pink));
				((ImageView) selectedChild.findViewById(R.id.tab_line))
						.setVisibility(View.VISIBLE);
			} else {
				View nonSelectedChild = tabs.getChildAt(i);
				((TextView) nonSelectedChild.findViewById(R.id.tab_text))
						.setTextColor(Color.BLACK);
				((ImageView) nonSelectedChild.findViewById(R.id.tab_line))
						.setVisibility(View.GONE);
			}
		}
	}

	final void loadServiceTypes() {
		// A second service-type request is ignored while one is RUNNING, and a fresh task is
		// created because an AsyncTask runs only once.
		if (serviceTypeTask == null || serviceTypeTask.getStatus()!=AsyncTask.Status.RUNNING) {
			serviceTypeTask = new ServiceTypeLoadTask(this);
			serviceTypeTask.execute();
		}
	}
	
	@Override
	protected void initContent(RelativeLayout parent) {
		setContentLayout(R.layout.activity_chose_technician);

		searchInput = (EditText) findViewById(R.id.chose_service_technician_search_et);
		((Button) findViewById(R.id.chose_service_technician_search_btn))
				.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.my_vp);
		pagerAdapter = new TechnicianTabPagerAdapter(this,
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs = (TabWidget) findViewById(R.id.tabs);

		View[] childs = new View[tabTitles.length];

		for (int i = 0; i < tabTitles.length; i++) {
			childs[i] = LayoutInflater.from(this).inflate(R.layout.tab_layout,
					null);
			((TextView) childs[i].findViewById(R.id.tab_text))
					.setText(tabTitles[i]);
			// The id is set to the tab's index, so the tab click listener can read a tab's
			// position from view.getId().
			childs[i].setId(i);
			tabs.addView(childs[i]);
			childs[i].setOnClickListener(tabClickListener);
		}

		pager.setOnPageChangeListener(pageChangeListener);
		selectTab(0);
		
		// The client is registered but not started here; locate starts it on first use.
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView titleView = (TextView) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.title_c_textview, null);
		titleView.setText("选择人员");
		titleBar.setCenterView(titleView);
		titleBar.setLeftView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null));

		View cityView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_city, null);
		serviceTypeNameView = (TextView) cityView.findViewById(R.id.city_name);
		serviceTypeNameView.setText("全部");
		titleBar.setRightView(cityView);

		View popupContent = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pop_service_chose, null);
		// The window is focusable, so it takes key and touch input while shown. The transparent
		// background drawable lets touches outside it dismiss it without adding any visible frame.
		popupWindow = new PopupWindow(popupContent, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));

		titleBar.setOnTitleListener(new ChoseTechnicianTitleListener(this));
	}
	
	public void loadTechnicians(String keyword, String serviceType, String locLat, String locLng, String sort) {
		// A call made while searchTask is RUNNING is ignored, not queued.
		if (searchTask == null || searchTask.getStatus() != AsyncTask.Status.RUNNING) {
			searchTask = new TechnicianListLoadTask(this);
			searchTask.execute(keyword, serviceType, locLat, locLng, sort);
		}
	}

	public void locate() {
		// Only while no fix is cached does this show progress and ask for a location; once a fix
		// is cached, the stored one is reused.
		if (location == null) { 
			showProgress("正在定位...");
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
			locationClient.requestLocation();
		} else {
			// Location-driven loads pass a null keyword, so they list technicians without a search
			// term.
			loadTechnicians(null, serviceType, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), sort); 
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chose_service_technician_search_btn:
			String keyword = searchInput.getText().toString();
			// An empty or null box only shows a toast, and no request is made.
			if (TextUtils.isEmpty(keyword)) {
				showToast("还没输入搜索内容!", Toast.LENGTH_SHORT);
			} else {
				// Before the first fix the search goes out without coordinates.
				loadTechnicians(keyword, serviceType, location == null ? null : String.valueOf(location.getLatitude()),
						location == null ? null : String.valueOf(location.getLongitude()), sort);
				// The box is cleared even when the load was skipped because another was RUNNING.
				searchInput.setText("");
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// stop is called only if the client was started, since locate may never have run.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient.unRegisterLocationListener(this);
		super.onDestroy();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// The fix is cached so later locate calls and searches can use its coordinates.
		this.location = location;
		loadTechnicians(null, serviceType, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), sort);
	}
}
