/*
 * Runs a phone sign-up form. The SMS button validates the number and starts a background code
 * request. The register button checks the number, the SMS code, both passwords and the agreement
 * box, in that order, before starting a registration task. Each kind of task is kept in a field,
 * and a new one starts only when none is running. A countdown runs on its own thread, and
 * onDestroy cancels running tasks and stops that thread.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

public class RegistrationActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	EditText phoneEdit;
	EditText smsCodeEdit;
	EditText pwdEdit;
	EditText pwdConfirmEdit;
	Button smsButton;
	/**
	 * Starts true to match the checkbox, which initContent sets checked; onCheckedChanged keeps
	 * the two in step afterwards.
	 */
	boolean agreed = true;
	String phone;
	String expectedCode;
	// The phone that expectedCode was sent to.
	String codePhone;
	String inputCode;
	String password;
	String confirmPassword;
	RegisterCodeTask smsTask;
	RegisterTask registerTask;
	boolean counting = false;
	Thread countdownThread;

	/**
	 * A second tap while a code request is still RUNNING is ignored. Once the request has finished
	 * or been cancelled, a fresh task object is made, since an AsyncTask can be executed only
	 * once.
	 */
	private void requestSmsCode(String phone) {
		if (smsTask == null
				|| smsTask.getStatus() != AsyncTask.Status.RUNNING) {
			smsTask = new RegisterCodeTask(this);
			smsTask.execute(phone);
		}
	}

	private void register(String phone, String password) {
		if (registerTask == null
				|| registerTask.getStatus() != AsyncTask.Status.RUNNING) {
			registerTask = new RegisterTask(this);
			registerTask.execute(phone, password);
		}
	}

	/**
	 * Marks counting true and runs a CountdownTask from the given start value on a new thread,
	 * keeping the thread so stopCountdown can interrupt it.
	 */
	void startCountdown(long initial) {
		counting = true;
		countdownThread = new Thread(new CountdownTask(this, initial));
		countdownThread.start();
	}

	/**
	 * Clears counting in every case. If a countdown thread exists, it is interrupted and the
	 * reference dropped, so a later startCountdown creates a fresh thread.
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
		setContentLayout(R.layout.activity_registration);
		phoneEdit = (EditText) findViewById(R.id.registration_phone_num);
		smsCodeEdit = (EditText) findViewById(R.id.registration_sms_code);
		pwdEdit = (EditText) findViewById(R.id.registration_pwd);
		pwdConfirmEdit = (EditText) findViewById(R.id.registration_pwd_confirm);
		smsButton = (Button) findViewById(R.id.registration_sms_code_btn);
		CheckBox agree = (CheckBox) findViewById(R.id.registration_protocol_cb);
		agree.setChecked(true);
		agree.setOnCheckedChangeListener(this);
		TextView protocol = (TextView) findViewById(R.id.registration_protocol);
		// Underlines the protocol text so it reads as a link; tapping it opens ProtocolActivity
		// through onClick.
		protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		Button register = (Button) findViewById(R.id.registration_register);
		smsButton.setOnClickListener(this);
		protocol.setOnClickListener(this);
		register.setOnClickListener(this);

	}

	@Override
	protected void initTitleBar(CustomTitleBar mTitlebar) {
		TextView ftv = (TextView) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_c_textview, null);
		ftv.setText("注册");
		mTitlebar.setCenterView(ftv);
		View lttv = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);
		mTitlebar.setLeftView(lttv);
		mTitlebar.setOnTitleListener(new RegistrationBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			agreed = true;
		} else {
			agreed = false;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registration_sms_code_btn:
			phone = phoneEdit.getText().toString();
			// Empty input and a wrongly shaped number get different messages. A number must be
			// exactly 11 characters and also match the shared pattern, so a 10-digit entry fails
			// at the length test before the pattern is tried.
			if (phone == null || phone.length() <= 0) {
				Toast.makeText(getApplicationContext(), "请填写手机号码",
						Toast.LENGTH_SHORT).show();
			} else {
				if (phone.length() == 11 && phone.matches(MyValue.phoneNo_regular_expression)) {
					requestSmsCode(phone);
				} else {
					Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.registration_protocol:

			Intent intent = new Intent(RegistrationActivity.this,
					ProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.registration_register:
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "请填写手机号",
						Toast.LENGTH_SHORT).show();
			} else {
				if (phone.length() == 11 && phone.matches(MyValue.phoneNo_regular_expression)) {
					inputCode = smsCodeEdit.getText().toString();

					// The typed code must equal expectedCode and the phone must equal codePhone,
					// the number the code went to, so switching numbers after requesting a code is
					// refused. Before any code is stored, expectedCode is null and equals returns
					// false, giving the wrong-code message.
					if (inputCode.equals(expectedCode) && phone.equals(codePhone)) {
						password = pwdEdit.getText().toString();
						confirmPassword = pwdConfirmEdit.getText().toString();
						// Checks run in a fixed order: password, confirmation, equality, then
						// agreement. The first failure shows its own message and stops, and
						// register is reached only when all of them pass.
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
									if (!agreed) {
										Toast.makeText(getApplicationContext(),
												"请同意用户协议", Toast.LENGTH_SHORT)
												.show();
									} else {
										register(phone, password);
									}
								}
							} else {
								Toast.makeText(
										getApplicationContext(),
										"您输入的确认密码不正确!请输入4~20位字母或数字.",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"您输入的密码不正确!请输入4~20位字母或数字.",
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
		// Only tasks still RUNNING are cancelled, with true allowing their worker thread to be
		// interrupted. The countdown is stopped before super.onDestroy runs.
		if (smsTask != null
				&& smsTask.getStatus() == AsyncTask.Status.RUNNING) {
			smsTask.cancel(true);
			smsTask = null;
		}
		if (registerTask != null
				&& registerTask.getStatus() == AsyncTask.Status.RUNNING) {
			registerTask.cancel(true);
			registerTask = null;
		}
		stopCountdown();
		super.onDestroy();
	}
}
