package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends AppTestSupport {

	private static void fill(RegistrationActivity activity, String phone, String code, String pwd, String confirm) {
		type(activity, R.id.registration_phone_num, phone);
		type(activity, R.id.registration_sms_code, code);
		type(activity, R.id.registration_pwd, pwd);
		type(activity, R.id.registration_pwd_confirm, confirm);
	}

	@Test
	public void registersWithSmsCodeAndHandsPhoneAndPasswordBackToLogin() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null);
		login.findViewById(R.id.login_registration).performClick();
		Intent toRegistration = shadowOf(login).getNextStartedActivityForResult().intent;
		// Also listed among the started activities, where it would stand in for the next one.
		shadowOf(login).clearNextStartedActivities();
		ActivityController<RegistrationActivity> controller = Robolectric
				.buildActivity(RegistrationActivity.class, toRegistration).setup();
		RegistrationActivity activity = controller.get();
		String phone = newPhone();

		type(activity, R.id.registration_phone_num, phone);
		activity.smsButton.performClick();
		waitFor(() -> activity.expectedCode != null && !activity.smsButton.isEnabled());
		assertTrue(activity.smsButton.getText().toString().matches("重获（\\d+秒）"));

		String other = newPhone();
		fill(activity, other, activity.expectedCode, "abcd12", "abcd12");
		activity.findViewById(R.id.registration_register).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertNull(ApiClient.loginToFoot(null, other, "abcd12", null, null));

		fill(activity, phone, activity.expectedCode, "abcd12", "abcd12");
		activity.findViewById(R.id.registration_register).performClick();
		Intent next = nextStarted(activity);
		assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, next.getStringExtra("phone"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(ApiClient.loginToFoot(null, phone, "abcd12", null, null));

		shadowOf(login).receiveResult(toRegistration, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
		assertEquals(phone, ((TextView) login.findViewById(R.id.login_user)).getText().toString());
		assertEquals("abcd12", ((TextView) login.findViewById(R.id.login_pwd)).getText().toString());
		controller.destroy();
	}

	@Test
	public void phoneAlreadyRegisteredShowsServerMessage() throws Exception {
		String phone = newPhone();
		register(phone, "abcd12");
		RegistrationActivity activity = launch(RegistrationActivity.class, null);
		activity.expectedCode = "123456";
		activity.codePhone = phone;

		fill(activity, phone, "123456", "abcd12", "abcd12");
		activity.findViewById(R.id.registration_register).performClick();

		waitFor(() -> "该手机号已注册".equals(dialogMessage()));
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formChecksGiveTheirToasts() {
		RegistrationActivity activity = launch(RegistrationActivity.class, null);
		activity.smsButton.performClick();
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.registration_phone_num, "1234");
		activity.smsButton.performClick();
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());

		activity.expectedCode = "111111";
		activity.codePhone = "13900000000";
		String[][] cases = {
				{ "000000", "abcd12", "abcd12", "验证码不正确" },
				{ "111111", "ab", "ab", "您输入的密码不正确!请输入4~20位字母或数字." },
				{ "111111", "abcd12", "ab_12", "您输入的确认密码不正确!请输入4~20位字母或数字." },
				{ "111111", "abcd12", "abcd13", "两次密码不匹配" } };
		for (String[] c : cases) {
			fill(activity, "13900000000", c[0], c[1], c[2]);
			activity.findViewById(R.id.registration_register).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		activity.findViewById(R.id.registration_protocol_cb).performClick();
		assertFalse(activity.agreed);
		fill(activity, "13900000000", "111111", "abcd12", "abcd12");
		activity.findViewById(R.id.registration_register).performClick();
		assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agreementLinkShowsServerText() throws Exception {
		RegistrationActivity activity = launch(RegistrationActivity.class, null);
		activity.findViewById(R.id.registration_protocol).performClick();
		ProtocolActivity protocol = launch(ProtocolActivity.class, nextStarted(activity));

		waitFor(() -> protocol.contentView.getText().length() > 0);
		assertEquals(ApiClient.getRegisterAgreement(null), protocol.contentView.getText().toString());
	}
}
