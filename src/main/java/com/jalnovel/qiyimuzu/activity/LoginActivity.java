/*
 * Login screen that checks a phone number and password and starts a background login task with the
 * application's stored location. The registration and password-reset screens are opened for a
 * result, and when either returns RESULT_OK its phone and pwd extras are copied into the form.
 * loginTask is the shared state: startLogin creates one only when none is running, resetLoginState
 * clears it, and onDestroy cancels one that is still running.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.util.Logger;

/**
 * 登录
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText userInput;
	EditText passwordInput;
	/**
	 * The current login task, or null once it has been reset or cancelled; it is checked before
	 * each new attempt.
	 */
	LoginTask loginTask;
	/**
	 * Hold the last values read by the login button, and keep them even when a later check fails.
	 */
	String phone;
	String password;

	/**
	 * 开始登录
	 */
	private void startLogin(String phoneNumber, String password,
			String latitude, String longitude) {
		// A finished AsyncTask cannot be executed again, so each attempt builds a new task. While
		// one is RUNNING, further taps are ignored.
		if (loginTask == null
				|| loginTask.getStatus() != android.os.AsyncTask.Status.RUNNING) {
			loginTask = new LoginTask(this);
			loginTask.execute(new String[] { phoneNumber, password, latitude,
					longitude });
		}
	}

	/** 登录结束，允许再次登录 */
	final void resetLoginState() {
		// Clearing the reference lets the next startLogin build a new task straight away.
		loginTask = null;
	}

	@Override
	protected void initContent(RelativeLayout container) {

		setContentLayout(R.layout.activity_login);

		userInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_pwd);
		Button loginBtn = (Button) findViewById(R.id.login_login_btn);
		TextView forgotPwdTv = (TextView) findViewById(R.id.login_forgot_pwd);
		TextView registerTv = (TextView) findViewById(R.id.login_registration);

		// 注册监听器
		loginBtn.setOnClickListener(this);
		forgotPwdTv.setOnClickListener(this);
		registerTv.setOnClickListener(this);

	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {
		// center
		TextView centerTextView = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		centerTextView.setText("登录");
		actionBar.setCenterView(centerTextView);

		// set left
		View leftView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		actionBar.setLeftView(leftView);

		// 返回按钮
		actionBar.setOnTitleListener(new LoginBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, or with any other request code, leave the form unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 1000 is the registration screen started below, and 1001 is the reset screen.
			// Both fill the form the same way, so the user can log in straight away.
			case 1000: {
				String phone = data.getStringExtra("phone");
				String pwd = data.getStringExtra("pwd");
				userInput.setText(phone);
				passwordInput.setText(pwd);
				break;
			}
			case 1001: {
				String phone = data.getStringExtra("phone");
				String pwd = data.getStringExtra("pwd");
				userInput.setText(phone);
				passwordInput.setText(pwd);
				break;
			}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_login_btn: {

			phone = userInput.getText().toString();

			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "请输入手机号",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The phone must be exactly 11 characters and also match
			// MyValue.phoneNo_regular_expression. A 10-digit entry fails the length check before
			// the pattern is tried.
			if (phone.length() != 11 || (!phone.matches(MyValue.phoneNo_regular_expression))) {
				Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
						Toast.LENGTH_SHORT).show();
				return;
			}

			password = passwordInput.getText().toString();

			if (TextUtils.isEmpty(password)) {
				Toast.makeText(getApplicationContext(), "密码不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The location comes from the application, not from the form.
			startLogin(phone, password, app.latitude, app.longitude);

			break;
		}
		case R.id.login_forgot_pwd: {
			// 跳转至重置页面
			intent = new Intent(this, ResetPwdActivity.class);
			startActivityForResult(intent, 1001);
			break;
		}
		case R.id.login_registration: {
			intent = new Intent(this, RegistrationActivity.class);
			startActivityForResult(intent, 1000);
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

		Logger.log("loginActivity", "onDestroy~~");

		if (loginTask != null
				&& loginTask.getStatus() == AsyncTask.Status.RUNNING) {
			// cancel(true) may interrupt the running work, and the reference is cleared so the
			// cancelled task is not reused.
			loginTask.cancel(true);
			loginTask = null;
		}
		// The cancelled task no longer dismisses its progress dialog.
		dismissProgress();

		super.onDestroy();
	}
}
