/*
 * Covers two account screens against the test server: completing a new user's profile, and
 * resetting a password with an SMS code. Each test registers a fresh phone. After each action the
 * test logs in through the API to see what the server now holds. The reset tests show that the
 * code is tied to the phone it was sent to, and that a registered phone is required before
 * anything changes.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndPasswordTest extends AppTestSupport {

	@Test
	public void completingTheProfileStoresNicknameAndCloses() throws Exception {
		String phone = newPhone();
		app().user.setId(register(phone, "abcd12"));
		app().user.setPhone(phone);
		CompleteUserInfoActivity activity = launch(CompleteUserInfoActivity.class, null);
		// The screen shows the phone of the user set up above.
		assertEquals(phone, ((android.widget.TextView) activity.findViewById(R.id.phone_num)).getText().toString());

		type(activity, R.id.nickname, "小美");
		type(activity, R.id.invite_code, "QY1001");
		activity.findViewById(R.id.submit_btn).performClick();

		waitFor(activity::isFinishing);
		// Logging in again reads the nickname back from the server.
		JSONObject profile = ApiClient.loginToFoot(null, phone, "abcd12", null, null);
		assertEquals("小美", profile.getString("user_nick"));
	}

	@Test
	public void resetPasswordWithSmsCodeChangesTheNextLogin() throws Exception {
		String phone = newPhone();
		register(phone, "abcd12");
		ActivityController<ResetPwdActivity> controller = Robolectric.buildActivity(ResetPwdActivity.class).setup();
		ResetPwdActivity activity = controller.get();

		type(activity, R.id.reset_pwd_phone, phone);
		activity.smsButton.performClick();
		// expectedCode is filled in when the code request returns. The test types it in as though
		// it had been read from the SMS.
		waitFor(() -> activity.expectedCode != null);
		type(activity, R.id.reset_pwd_sms_code, activity.expectedCode);
		type(activity, R.id.reset_pwd_pwd, "newpw9");
		type(activity, R.id.reset_pwd_pwd_confirm, "newpw9");
		String other = newPhone();
		register(other, "abcd12");
		// Switching to another registered phone after the code was sent makes the submit fail with
		// a toast, and the other account still logs in with its old password.
		type(activity, R.id.reset_pwd_phone, other);
		activity.findViewById(R.id.reset_pwd_change_pwd).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertNotNull(ApiClient.loginToFoot(null, other, "abcd12", null, null));

		type(activity, R.id.reset_pwd_phone, phone);
		activity.findViewById(R.id.reset_pwd_change_pwd).performClick();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The new password is returned under pwd. Afterwards only the new password logs in, and
		// the old one gives null.
		assertEquals("newpw9", shadowOf(activity).getResultIntent().getStringExtra("pwd"));
		assertNotNull(ApiClient.loginToFoot(null, phone, "newpw9", null, null));
		assertNull(ApiClient.loginToFoot(null, phone, "abcd12", null, null));
		controller.destroy();
	}

	@Test
	public void resetForUnregisteredPhoneShowsServerMessage() throws Exception {
		ResetPwdActivity activity = launch(ResetPwdActivity.class, null);
		// Setting the expected code and its phone directly passes the code check without an SMS
		// request. The request then reaches the server, which answers that the phone is not
		// registered, and the screen stays open.
		activity.expectedCode = "222222";
		activity.codePhone = newPhone();
		type(activity, R.id.reset_pwd_phone, activity.codePhone);
		type(activity, R.id.reset_pwd_sms_code, "222222");
		type(activity, R.id.reset_pwd_pwd, "newpw9");
		type(activity, R.id.reset_pwd_pwd_confirm, "newpw9");
		activity.findViewById(R.id.reset_pwd_change_pwd).performClick();

		waitFor(() -> "该手机号未注册".equals(dialogMessage()));
		assertTrue(!activity.isFinishing());
	}
}
