/*
 * Collects a nickname, phone number and optional invite code from a user who already has an id,
 * and hands them to a background submit task. onClick checks the form, turns an empty invite code
 * into null, and passes the values with app.user's id to submitUserInfo. submitUserInfo starts at
 * most one running task at a time.
 */
package com.jalnovel.qiyimuzu.activity;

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

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class CompleteUserInfoActivity extends BaseActivity implements android.view.View.OnClickListener {

	EditText nicknameInput;
	EditText phoneInput;
	EditText inviteCodeInput;
	/**
	 * Holds the latest submit task, so a repeat tap can check whether one is still RUNNING.
	 */
	UserInfoSubmitTask submitTask;

	/**
	 * 提交用户信息
	 */
	private void submitUserInfo(String userId, String username, String phone,
			String refereeId) {
		// A new task is built for each submission because an AsyncTask instance can be executed
		// only once. While the previous one is RUNNING the call is dropped, so a double tap sends
		// one request.
		if (submitTask == null
				|| submitTask.getStatus() != AsyncTask.Status.RUNNING) {
			submitTask = new UserInfoSubmitTask(this);
			// The argument order is userId, username, phone, refereeId, and the task receives them
			// as a String array in that order.
			submitTask.execute(new String[] { userId, username, phone,
					refereeId });
		}
	}

	@Override
	protected void initContent(RelativeLayout container) {

		setContentLayout(R.layout.activity_complete_user_info);

		nicknameInput = (EditText) findViewById(R.id.nickname);

		phoneInput = (EditText) findViewById(R.id.phone_num);
		// The phone field is prefilled from app.user, so a user must already be set before
		// this screen is built.
		phoneInput.setText(app.user
				.getPhone());

		inviteCodeInput = (EditText) findViewById(R.id.invite_code);

		Button sudmitBtn = (Button) findViewById(R.id.submit_btn);
		sudmitBtn.setOnClickListener(this);

	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {
		// center
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		titleTv.setText("填写资料");
		actionBar.setCenterView(titleTv);

		// left
		View leftView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		actionBar.setLeftView(leftView);

		// left button listener
		actionBar.setOnTitleListener(new CompleteInfoBackListener(this));
	}

	@Override
	public void onClick(View v) {

		String username = nicknameInput.getText().toString();
		// Nickname and phone are both required: if either is empty a toast is shown and nothing is
		// sent.
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(getApplicationContext(), "昵称不能为空!",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String phone = phoneInput.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), "电话号码不能为空!",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String inviteCode = inviteCodeInput.getText().toString();
		// An empty invite code is passed as null rather than "", so the task gets no referee
		// value.
		if (TextUtils.isEmpty(inviteCode)) {
			inviteCode = null;
		}

		submitUserInfo(app.user.getId(), username, phone,
				inviteCode);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
