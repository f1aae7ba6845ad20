/*
 * Drives a password reset by phone in the same shape as sign-up. One button validates the number
 * and starts a code request. The other checks the number, the SMS code and both passwords, then
 * starts the reset task; there is no agreement check here. Each task field holds at most one
 * running task, a countdown runs on its own thread, and onDestroy cancels running tasks and stops
 * that thread.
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

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneEdit;
	EditText smsCodeEdit;
	EditText pwdEdit;
	EditText pwdConfirmEdit;
	Button smsButton;
	String phone;
	String expectedCode;
	// The phone that expectedCode was sent to.
	String codePhone;
	String inputCode;
	String password;
	String confirmPassword;
	ResetCodeTask smsTask;
	ResetPwdTask resetTask;
	boolean counting = false;
	Thread countdownThread;

	/**
	 * Ignored while a previous code request is RUNNING. A finished task is replaced by a new
	 * object because each AsyncTask runs only once.
	 */
	private void requestSmsCode(String phone) {
		if (smsTask == null
				|| smsTask.getStatus() != AsyncTask.Status.RUNNING) {
			smsTask = new ResetCodeTask(this);
			smsTask.execute(phone);
		}
	}

	/**
	 * Same guard as the code request: a second tap during a running reset does nothing.
	 */
	private void resetPassword(String phone, String password) {
		if (resetTask == null
				|| resetTask.getStatus() != AsyncTask.Status.RUNNING) {
			resetTask = new ResetPwdTask(this);
			resetTask.execute(phone, password);
		}
	}

	/**
	 * Starts a ResetPwdCountdownTask from the given value on a new thread and keeps the thread so
	 * stopCountdown can interrupt it.
	 */
	void startCountdown(long initial) {

		countdownThread = new Thread(new ResetPwdCountdownTask(this, initial));
		countdownThread.start();
	}

	/**
	 * Clears counting, and if a thread exists interrupts it and drops the reference, so the next
	 * startCountdown builds a new thread.
	 */
	private void stopCountdown() {

		counting = false;
		if (countdownThread != null) {
			countdownThread.interrupt();
			if (countdownThread.isAlive()) {
				countdownThread.interrupt();
			}
			countdownThread = null;
		}
	}


	@Override
	protected void initContent(RelativeLayout parentView) {
		setContentLayout(R.layout.activity_reset_pwd);
		phoneEdit = (EditText) findViewById(R.id.reset_pwd_phone);
		smsCodeEdit = (EditText) findViewById(R.id.reset_pwd_sms_code);
		pwdEdit = (EditText) findViewById(R.id.reset_pwd_pwd);
		pwdConfirmEdit = (EditText) findViewById(R.id.reset_pwd_pwd_confirm);
		smsButton = (Button) findViewById(R.id.reset_pwd_sms_code_btn);
		Button changePwd = (Button) findViewById(R.id.reset_pwd_change_pwd);
		smsButton.setOnClickListener(this);
		changePwd.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar(CustomTitleBar mTitlebar) {
		TextView ftv = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		ftv.setText("重设密码");
		mTitlebar.setCenterView(ftv);
		View lttv = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);
		mTitlebar.setLeftView(lttv);
		mTitlebar.setOnTitleListener(new ResetPwdBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_pwd_sms_code_btn:
			phone = phoneEdit.getText().toString();
			// A phone is accepted only if it is non-empty, exactly 11 characters long and matching
			// the shared pattern. Each failure has its own message.
			if (!TextUtils.isEmpty(phone)) {
				if (phone.length() == 11 && phone.matches(MyValue.phoneNo_regular_expression)) {
					requestSmsCode(phone);
				} else {
					Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "请填写手机号码",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.reset_pwd_change_pwd:
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "请填写手机号",
						Toast.LENGTH_SHORT).show();
			} else {
				if (phone.length() == 11 && phone.matches(MyValue.phoneNo_regular_expression)) {
					inputCode = smsCodeEdit.getText().toString();

					// Both must hold: the typed code equals expectedCode, and the phone equals
					// codePhone, the number the code was sent to. A null expectedCode makes equals
					// false, so no reset starts before a code has been stored.
					if (inputCode.equals(expectedCode) && phone.equals(codePhone)) {
						password = pwdEdit.getText().toString();
						confirmPassword = pwdConfirmEdit.getText().toString();
						// The checks go password, then confirmation, then equality. The first one
						// that fails shows its message, and resetPassword runs only when all of
						// them pass.
						if (!TextUtils.isEmpty(password)
								&& password.matches(MyValue.password_regular_expression)) {
							if (!TextUtils.isEmpty(password)
									&& confirmPassword
											.matches(MyValue.password_regular_expression)) {
								if (!password.equals(confirmPassword)) {
									Toast.makeText(getApplicationContext(),
											"两次密码不匹配", Toast.LENGTH_SHORT)
											.show();
								} else {
									resetPassword(phone, password);
								}
							} else {
								Toast.makeText(
										getApplicationContext(),
										"您输入的确认密码不正确!请输入4~20位字母或数字.",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(
									getApplicationContext(),
									"您输入的密码不正确!请输入4~20位字母或数字."
											,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "验证码不正确",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels only tasks still RUNNING, with interruption allowed, then stops the countdown
		// before handing off to super.onDestroy.
		if (resetTask != null
				&& resetTask.getStatus() == AsyncTask.Status.RUNNING) {
			resetTask.cancel(true);
			resetTask = null;
		}
		if (smsTask != null
				&& smsTask.getStatus() == AsyncTask.Status.RUNNING) {
			smsTask.cancel(true);
			smsTask = null;
		}
		stopCountdown();
		super.onDestroy();
	}
}
