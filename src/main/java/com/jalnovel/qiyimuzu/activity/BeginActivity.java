/*
 * Runs the start screen. onCreate copies saved flags, the stored login and the current city from
 * app.preferences into MyConfig, app.user and app.city, then schedules a SplashTimerTask for 300
 * ms later. showWelcomeOrNext branches three ways: on first launch it shows the welcome ViewPager,
 * with a stored name and password it starts an AutoLoginTask, and otherwise it opens MainActivity
 * and finishes. onDestroy cancels the timer and recycles every bitmap collected in bitmaps.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.QYMZApplication;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.MyConfig;

import java.util.ArrayList;
import java.util.Timer;

public class BeginActivity extends Activity {
	Timer splashTimer;
	QYMZApplication app;
	AutoLoginTask loginTask;
	/**
	 * Every bitmap put here is recycled in onDestroy, so nothing may keep drawing one after the
	 * activity is gone.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ArrayList<Integer> welcomeImages;

	private void loadPreferences() {
		// Missing keys fall back to defaults: auto-login and first-run both default to true, and
		// the two push-registration flags default to false.
		MyConfig.AutoLogin = app.preferences.getBoolean(MyValue.auto_login, true);
		MyConfig.isFirst = app.preferences.getBoolean(MyValue.is_first, true);
		MyConfig.isRegVisitorJpush = app.preferences.getBoolean("is_reg_visitor_jpush",
				false);
		MyConfig.isRegUserJpush = app.preferences
				.getBoolean("is_reg_user_jpush", false);
		{
			app.user.setId(app.preferences.getString("id", null));
			app.user.setName(app.preferences.getString("name", null));
			app.user.setNickName(app.preferences.getString("nickname", null));
			app.user.setHeadShow(app.preferences.getString("headshow", null));
			app.user.setPhone(app.preferences.getString("phone", null));
			app.user.setPwd(app.preferences.getString("pwd", null));
			// Points default to "0" while the other user fields default to null, so a null name or
			// password means no stored login.
			app.user.setPoints(app.preferences.getString("point", "0"));
			app.user.setSessionId(app.preferences.getString("session", null));
		}
		{
			// With no saved city the defaults are id "233", name 广州市 and status "1".
			app.city.setCityId(app.preferences.getString("city_id", "233"));
			app.city.setName(app.preferences.getString("city_name", "广州市"));
			app.city.setStatus(app.preferences.getString("city_status", "1"));
		}
	}

	private void startLogin(String phone, String pwd, String locLat,
			String locLng) {
		// A second login request is ignored while one is still RUNNING.
		if (loginTask == null || loginTask.getStatus() != AsyncTask.Status.RUNNING) {
			loginTask = new AutoLoginTask(this);
			loginTask.execute(phone, pwd, locLat, locLng);
		}
	}

	final void showWelcomeOrNext() {
		if (MyConfig.isFirst) {
			ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
			pager.setVisibility(View.VISIBLE);
			pager.setAdapter(new WelcomePagerAdapter(this));
		} else {
			// Auto-login needs both name and password; the two location arguments are passed as
			// null.
			if (app.user.getName() != null && app.user.getPwd() != null) { // 自动登录
				startLogin(app.user.getName(), app.user.getPwd(), null, null);
			} else {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_begin);
		app = (QYMZApplication) getApplication();

		welcomeImages = new ArrayList<Integer>();
		welcomeImages.add(R.drawable.welcome_01);
		welcomeImages.add(R.drawable.welcome_02);
		welcomeImages.add(R.drawable.welcome_03);
		loadPreferences();

		splashTimer = new Timer();
		SplashTimerTask splashTask = new SplashTimerTask(this);
		// The delay is in milliseconds, and the task runs on the Timer's own background thread,
		// not the UI thread.
		splashTimer.schedule(splashTask, 300L);
	}

	@Override
	protected void onDestroy() {
		// cancel drops the splash task if it has not fired yet, so it cannot act on a destroyed
		// activity; purge clears the cancelled task from the queue.
		splashTimer.cancel();
		splashTimer.purge();
		splashTimer = null;
		
		for (int i = 0; i < bitmaps.size(); i++) {
			if (!bitmaps.get(i).isRecycled()) {
				bitmaps.get(i).recycle();
			}
		}
		super.onDestroy();
	}

}
