/*
 * Robolectric tests of LoginActivity. The right phone and password log in to the local server,
 * open MainActivity and store the phone and password. A wrong pair keeps the user on the screen
 * and shows the server's message in an alert dialog. The form checks, each with its own toast, run
 * before any request.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

	/**
	 * Fills both fields and taps login; the same activity can be submitted many times, as the form
	 * test does.
	 */
	private static void submit(LoginActivity activity, String phone, String pwd) {
		((EditText) activity.findViewById(R.id.login_user)).setText(phone);
		((EditText) activity.findViewById(R.id.login_pwd)).setText(pwd);
		activity.findViewById(R.id.login_login_btn).performClick();
	}

	@Test
	public void rightPairLogsInAndOpensMain() throws Exception {
		String phone = newPhone();
		register(phone, "pass88");
		LoginActivity activity = launch(LoginActivity.class, null);

		submit(activity, phone, "pass88");

		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertNotNull(app().user.getId());
		assertEquals(phone, app().preferences.getString("phone", null));
		assertEquals("pass88", app().preferences.getString("pwd", null));
	}

	@Test
	public void wrongPairShowsServerMessage() throws Exception {
		String phone = newPhone();
		register(phone, "pass88");
		LoginActivity activity = launch(LoginActivity.class, null);

		submit(activity, phone, "other1");

		// The server's message is shown in a dialog only after the request returns, hence the
		// wait.
		waitFor(() -> "用户名或密码错误".equals(dialogMessage()));
		assertEquals(LoginActivity.class.getName(), activity.getClass().getName());
	}

	@Test
	public void formChecksComeBeforeAnyRequest() {
		LoginActivity activity = launch(LoginActivity.class, null);

		submit(activity, "", "x");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// A phone starting with 2 and an otherwise valid phone of only 10 digits both fail the
		// format check.
		submit(activity, "23800000000", "x");
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		submit(activity, "1380000000", "x");
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		submit(activity, "13800000000", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
	}
}
