/*
 * Lists technicians for the Service passed in the Intent's "service" extra, under three tabs
 * (distance, level, price). A ViewPager and a TabWidget are kept in step by
 * ServiceTabClickListener and ServiceTabPageListener. Loading needs coordinates. If no fix is
 * cached, locate asks Baidu for one, and its arrival in onReceiveLocation starts a
 * ServiceTechnicianLoadTask. Once a fix is held in location, locate starts the task at once with
 * app.city's id and the current keyword. A new load is skipped while one is RUNNING.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.util.Logger;

import java.util.ArrayList;

public class ChoseSerivceTechnicianActivity extends BaseActivity implements BDLocationListener {
	final String logTag = "ChoseSerivceTechnicianActivity";
	private ViewPager pager;
	private PagerAdapter pagerAdapter;
	private TabWidget tabs;
	/**
	 * The array order fixes each tab's index: the child view id and the pager page both equal the
	 * array position, 0 to 2.
	 */
	String[] tabTitles = { "距离", "等级", "价格" };
	private View.OnClickListener tabClickListener = new ServiceTabClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new ServiceTabPageListener(this);
	public ServiceTechnicianListAdapter technicianAdapter;
	ArrayList technicians = new ArrayList();
	Service service;
	ServiceTechnicianLoadTask loadTask;
	LocationClient locationClient;
	BDLocation location;
	String keyword = null;

	/**
	 * The styles and the page are set together so that the highlighted tab always matches the
	 * visible page.
	 */
	void selectTab(int position) {
		updateTabStyles(position);
		pager.setCurrentItem(position);
	}

	/* 选中的Tab变色并显示下划线 */
	void updateTabStyles(int selected) {
		// Every child is visited: the selected one gets main_pink text and a visible underline,
		// the rest get black text and a GONE underline. An index outside 0 to 2 therefore clears
		// every highlight.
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

	@Override
	protected void initContent(RelativeLayout parent) {
		setContentLayout(R.layout.activity_chose_serivce_technician);

		pager = (ViewPager) findViewById(R.id.my_vp);
		pagerAdapter = new ServiceTabPagerAdapter(this,
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs = (TabWidget) findViewById(R.id.tabs);

		View[] childs = new View[tabTitles.length];

		for (int i = 0; i < tabTitles.length; i++) {
			childs[i] = LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
			((TextView) childs[i].findViewById(R.id.tab_text)).setText(tabTitles[i]);
			// The id is set to the tab's index, so anything reading view.getId() on a tab gets its
			// position.
			childs[i].setId(i);
			tabs.addView(childs[i]);
			childs[i].setOnClickListener(tabClickListener);
		}

		pager.setOnPageChangeListener(pageChangeListener);
		selectTab(0);

		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		// The client is registered but not started here; locate starts it the first time it is
		// needed.
		locationClient.registerLocationListener(this);
	}

	@Override
	protected void initTitleBar(CustomTitleBar titleBar) {
		TextView titleView = (TextView) LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.title_c_textview, null);
		titleView.setText("选人员");
		titleBar.setCenterView(titleView);
		titleBar.setLeftView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new ServiceTechnicianBackListener(this));
	}

	/**
	 * Only one load runs at a time; a call made while loadTask is RUNNING is dropped, not queued.
	 */
	public void loadTechnicians(String cityId, String locLat, String locLng, String keyword) {
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new ServiceTechnicianLoadTask(this);
			loadTask.execute(cityId, locLat, locLng, keyword);
		}
	}
	
	public void locate() {
		// Only while no fix is cached does this show progress and ask for a location; once a fix
		// is cached, the most recent one in location is reused.
		if (location == null) { 
			showProgress("正在定位...");
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
			locationClient.requestLocation();
		} else {
			// Coordinates go to the task as strings from String.valueOf, so a latitude of 23.1 is
			// sent as "23.1".
			loadTechnicians(app.city.getCityId(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), keyword); 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra is read before super.onCreate, so service is already set for anything
		// BaseActivity does during creation.
		service = (Service) getIntent().getSerializableExtra("service");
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
		Logger.log(logTag, "onReceiveLocation~~~~~~~~~~~~~~~~~~~~~~~");
		this.location = location;
		// Every fix received starts a load, unless one is already RUNNING.
		loadTechnicians(app.city.getCityId(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), keyword);
	}
}
