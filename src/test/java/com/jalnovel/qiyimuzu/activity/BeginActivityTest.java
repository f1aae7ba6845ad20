/*
 * Robolectric tests of BeginActivity's start paths. On a first run it shows three welcome pages,
 * and tapping the last one writes is_first=false and opens MainActivity. On a later run, stored
 * name and pwd preferences log in to the local server, which fills phone, session and the user id
 * before MainActivity opens. A wrong stored password opens LoginActivity with a failure toast.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeginActivityTest extends AppTestSupport {

	@Test
	public void firstRunShowsWelcomePagesAndLastTapOpensMain() throws Exception {
		BeginActivity activity = launch(BeginActivity.class, null);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_pager);
		waitFor(() -> pager.getVisibility() == View.VISIBLE);
		assertEquals(3, pager.getAdapter().getCount());

		tapLastWelcomePage(pager);

		// The default here is true, so a missing key would also fail; the tap must have written
		// false.
		assertFalse(app().preferences.getBoolean("is_first", true));
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void laterRunLogsInWithStoredNameAndPassword() throws Exception {
		String phone = newPhone();
		// Registration must succeed first, or a login failure here could not be told apart from
		// the wrong-password case.
		assertNotNull(register(phone, "abc123"));
		// commit() finishes writing before the activity is launched.
		app().preferences.edit().putBoolean("is_first", false).putString("name", phone)
				.putString("pwd", "abc123").commit();

		BeginActivity activity = launch(BeginActivity.class, null);
		Intent next = nextStarted(activity);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, app().preferences.getString("phone", null));
		assertNotNull(app().preferences.getString("session", null));
		assertNotNull(app().user.getId());
	}

	@Test
	public void wrongStoredPasswordOpensLoginWithFailureToast() throws Exception {
		String phone = newPhone();
		// Registered with abc123, so the stored wrong1 is a real password mismatch rather than an
		// unknown user.
		register(phone, "abc123");
		app().preferences.edit().putBoolean("is_first", false).putString("name", phone)
				.putString("pwd", "wrong1").commit();

		BeginActivity activity = launch(BeginActivity.class, null);
		Intent next = nextStarted(activity);

		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The toast is read after the Intent is seen, so it is already shown when the login has
		// failed.
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}
}
