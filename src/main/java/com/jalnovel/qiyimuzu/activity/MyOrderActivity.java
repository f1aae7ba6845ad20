/*
 * Shows the user's bookings in a two-page ViewPager with a matching row of custom tabs, "未到期预约"
 * and "过期预约". Tab clicks and page swipes go through separate listener objects that receive this
 * activity, and selectTab and updateTabStyle keep the tab highlight and the pager page in step.
 * The order lists and their adapter are public fields. loadUnfinishedOrders and loadFinishedOrders
 * are public, and each starts a guarded background task.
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

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

	// *******************************************private value
	// ******************************************//
	private ViewPager pager;
	private TabWidget tabs;

	/**
	 * Created during field initialization, before initContent creates the pager, and attached only
	 * after the tabs exist.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new MyOrderPageChangeListener(this);
	private PagerAdapter pagerAdapter;

	// *******************************************public value
	// ******************************************//
	public ArrayList orders = new ArrayList();
	MyOrderListAdapter currentAdapter;

	public ArrayList unfinishedOrders;
	public ArrayList finishedOrders;

	public MyOrderListAdapter orderListAdapter;

	// *******************************************private method
	// ******************************************//

	/**
	 * 点击tab切换至指定指定页
	 * 
	 * @param index
	 */
	void selectTab(int index) {
		updateTabStyle(index);
		pager.setCurrentItem(index);
	}

	/**
	 * tab点击后 tab样式变化
	 * 
	 * @param tabIndex
	 */
	void updateTabStyle(int tabIndex) {

		// Walks every tab. The one at tabIndex gets main_pink text and a visible down arrow, and
		// all others get black text with the arrow GONE. For example, tabIndex 1 with two tabs
		// leaves tab 0 black and tab 1 pink. An index outside the tab range gives every tab the
		// normal style.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (i == tabIndex) {
				View focusView = tabs.getChildAt(i);
				TextView tabTitle = (TextView) focusView
						.findViewById(R.id.tab_text);
				tabTitle.setTextColor(getResources().getColor(
						R.color.main_pink));
				ImageView tabImage = (ImageView) focusView
						.findViewById(R.id.tab_down_image);
				tabImage.setVisibility(View.VISIBLE);
			} else {
				View normalView = tabs.getChildAt(i);
				TextView tabTitle = (TextView) normalView
						.findViewById(R.id.tab_text);
				tabTitle.setTextColor(Color.BLACK);
				ImageView tabImage = (ImageView) normalView
						.findViewById(R.id.tab_down_image);
				tabImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * tab标签点击事件
	 */
	private View.OnClickListener tabClickListener = new MyOrderTabClickListener(
			this);

	// *******************************************public method
	// ******************************************//

	String[] tabTitles = { "未到期预约", "过期预约" };

	@Override
	protected void initContent(RelativeLayout container) {

		setContentLayout(R.layout.activity_my_order);

		pager = (ViewPager) findViewById(R.id.my_vp);

		pagerAdapter = new MyOrderPagerAdapter(this, getSupportFragmentManager());

		pager.setAdapter(pagerAdapter);

		tabs = (TabWidget) findViewById(R.id.tabs);

		View[] tabChilds = new View[tabTitles.length];

		for (int i = 0; i < tabTitles.length; i++) {

			tabChilds[i] = LayoutInflater.from(this).inflate(
					R.layout.tab_layout, null);
			TextView tabTitle = (TextView) tabChilds[i]
					.findViewById(R.id.tab_text);
			tabTitle.setText(tabTitles[i]);
			// Each tab view's id is set to its index, 0 or 1, so the one shared click listener can
			// tell the tabs apart by id.
			tabChilds[i].setId(i);
			tabs.addView(tabChilds[i]);
			tabChilds[i].setOnClickListener(tabClickListener);
		}

		// Attached after the tabs are added and before selectTab(0) sets the first page and its
		// highlight.
		pager.setOnPageChangeListener(pageChangeListener);

		// 默认加载第一页
		selectTab(0);
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {

		// set center
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		titleTv.setText("我的预约");

		actionBar.setCenterView(titleTv);

		// set left
		View leftBtnView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);
		actionBar.setLeftView(leftBtnView);

		actionBar.setOnTitleListener(new MyOrderActionListener(this));

	}

	/**
	 * 未到期的预约
	 */
	LoadUnfinishedOrdersTask unfinishedTask;

	public void loadUnfinishedOrders() {
		// A new task is made for each load because an AsyncTask executes only once. Calls made
		// while one is RUNNING are ignored.
		if (unfinishedTask == null
				|| unfinishedTask.getStatus() != AsyncTask.Status.RUNNING) {
			unfinishedTask = new LoadUnfinishedOrdersTask(this);
			unfinishedTask.execute();
		}
	}

	/**
	 * 已经过期的预约
	 */
	LoadFinishedOrdersTask finishedTask;

	public void loadFinishedOrders() {
		// This task has its own field, separate from unfinishedTask, so both lists can load at the
		// same time.
		if (finishedTask == null
				|| finishedTask.getStatus() != AsyncTask.Status.RUNNING) {
			finishedTask = new LoadFinishedOrdersTask(this);
			finishedTask.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
