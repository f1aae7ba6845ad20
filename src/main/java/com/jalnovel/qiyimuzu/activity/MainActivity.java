/*
 * Home screen with a banner pager, five navigation tiles and a title bar showing the current city
 * and a service phone button. Banners load through a guarded background task while the content is
 * built. Four tiles need a logged-in user, judged by app.user having a non-null id, and otherwise
 * show a login prompt; the recommend tile opens without that check. A city chosen on another
 * screen comes back through onActivityResult with request code 1 and is saved to shared
 * preferences.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.AutoScrollViewPager;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.util.HttpClientHolder;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	final String TAG = "MainActivity";

	/**
	 * Value 1, the same request code that onActivityResult handles for the city choice.
	 */
	final int requestCode = 1;

	TextView cityNameView;

	AutoScrollViewPager bannerPager;

	LoadBannersTask bannerTask;

	ArrayList list = new ArrayList();

	ServicePhoneTask servicePhoneTask;

	/**
	 * 显示登录对话框
	 */
	private void showLoginDialog() {
		// The single positive button is handled by a LoginDialogListener built with this activity,
		// and no negative button is set.
		AlertDialog.Builder loginDialog = new AlertDialog.Builder(this);
		loginDialog.setTitle("提示");
		loginDialog.setMessage("您未登录，请先登录");
		loginDialog.setPositiveButton("确定", new LoginDialogListener(this));
		loginDialog.create().show();
	}

	/**
	 * 加载 banner
	 */
	private void loadBanner() {
		// A new task is built each time because an AsyncTask runs only once. A call while the
		// previous banner load is RUNNING does nothing.
		if (bannerTask == null
				|| bannerTask.getStatus() != AsyncTask.Status.RUNNING) {
			bannerTask = new LoadBannersTask(this);
			bannerTask.execute();
		}
	}

	/**
	 * Package-private, so other classes in this package can call it.
	 */
	final void loadServicePhone() {
		// Same guard as the banner: a second call while a phone task is RUNNING does nothing.
		if (servicePhoneTask == null
				|| servicePhoneTask.getStatus() != AsyncTask.Status.RUNNING) {
			servicePhoneTask = new ServicePhoneTask(this);
			servicePhoneTask.execute();
		}
	}

	@Override
	protected void initContent(RelativeLayout container) {

		// 引入布局
		setContentLayout(R.layout.activity_main);

		// 绑定组件

		LinearLayout personalCenter = (LinearLayout) findViewById(R.id.main_personal_center);
		LinearLayout orderServiceLayout = (LinearLayout) findViewById(R.id.main_order_service);
		LinearLayout choseTechnicianLayout = (LinearLayout) findViewById(R.id.main_chose_technician);
		LinearLayout couponLayout = (LinearLayout) findViewById(R.id.main_recommend);
		LinearLayout orderHistoryLayout = (LinearLayout) findViewById(R.id.main_my_order);

		// 监听器
		personalCenter.setOnClickListener(this);
		orderServiceLayout.setOnClickListener(this);
		choseTechnicianLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		orderHistoryLayout.setOnClickListener(this);

		// 获取广告图片数据
		bannerPager = (AutoScrollViewPager) findViewById(R.id.mian_scroll_vp);
		loadBanner();
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {

		View centerTextView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_city, null);
		actionBar.setCenterView(centerTextView);
		cityNameView = (TextView) centerTextView.findViewById(R.id.city_name);
		// app.city must already be set when the title bar is built, or getName fails.
		cityNameView.setText(app.city.getName());
		// A click anywhere in the centre view, not only on the city name, goes to
		// ChoseCityClickListener.
		centerTextView.setOnClickListener(new ChoseCityClickListener(this));

		// set left logo
		View logoLayout = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_logo, null);
		actionBar.setLeftView(logoLayout);

		// set right phone
		View rightPhone = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_phone, null);
		actionBar.setRightView(rightPhone);

		actionBar.setOnTitleListener(new ServicePhoneListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case 1: {
				// On RESULT_OK for request 1, app.city already holds the new choice. The
				// title is refreshed, and the id, name and status are written to preferences so
				// the choice outlives this screen. commit writes synchronously.
				cityNameView.setText(app.city.getName());

				// 修改城市
				SharedPreferences.Editor editor = app.preferences.edit();
				editor.putString("city_id", app.city
						.getCityId());
				editor.putString("city_name", app.city
						.getName());
				editor.putString("city_status", app.city
						.getStatus());
				editor.commit();
				break;
			}
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.main_personal_center: {
			// A null user id is the only logged-out check; in that case the login prompt is shown
			// and no screen is started.
			if (app.user.getId() == null) {
				// 跳转至登录
				showLoginDialog();
				return;
			}
			intent.setClass(this, PersonalCenterActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.main_order_service: {
			if (app.user.getId() == null) {
				// 跳转至登录
				showLoginDialog();
				return;
			}
			intent.setClass(this, OrderServiceActivity.class);
			// The extra from=MainActivity is passed to the order screen along with the start
			// request.
			intent.putExtra("from", "MainActivity");
			startActivity(intent);
			break;
		}
		case R.id.main_chose_technician: {
			if (app.user.getId() == null) {
				// 跳转至登录
				showLoginDialog();
				return;
			}
			intent.setClass(this, ChoseTechnicianActivity.class);
			startActivity(intent);
			break;
		}
		// Recommend is the one tile that opens without checking whether the user is logged in.
		case R.id.main_recommend: {
			intent.setClass(this, RecommendActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.main_my_order: {
			if (app.user.getId() == null) {
				// 跳转至登录
				showLoginDialog();
				return;
			}
			intent.setClass(this, MyOrderActivity.class);
			startActivity(intent);
			break;
		}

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
		// bannerPager.destroy and HttpClientHolder.release both run before super.onDestroy, while
		// this activity's fields are still set.
		bannerPager.destroy();

		HttpClientHolder.release();

		super.onDestroy();

	}
}
