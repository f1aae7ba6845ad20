/*
 * Robolectric walkthrough of the app's start. It launches BeginActivity, waits for the welcome
 * pager, taps the last welcome page and follows the started Intent into MainActivity, then waits
 * for the banner dots. On the way it prints each screen's visible texts. The server started per
 * class, the looper-driven waitFor and the text collection all come from AppTestSupport.
 */
package com.jalnovel.qiyimuzu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovel.qiyimuzu.activity.BeginActivity;
import com.jalnovel.qiyimuzu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host: `mvn -q test -Dtest=AppStart` runs BeginActivity with the real
 * QYMZApplication against the stand-in server and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

	@Test
	public void start() throws Exception {
		BeginActivity begin = launch(BeginActivity.class, null);
		ViewPager welcome = (ViewPager) begin.findViewById(R.id.welcome_pager);
		waitFor(() -> welcome.getVisibility() == View.VISIBLE);
		print(begin, "welcome pages: " + welcome.getAdapter().getCount());

		// The last welcome page goes on to the main screen.
		tapLastWelcomePage(welcome);
		// The tap only records the Intent; Robolectric does not start the activity, so the test
		// launches MainActivity itself with that Intent.
		Intent next = shadowOf(begin).getNextStartedActivity();
		MainActivity main = launch(MainActivity.class, next);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.Auto_Scroll_dots);
		// Dots are built when a banner adapter is constructed, so a non-zero count shows the
		// banners have been set up.
		waitFor(() -> dots.getChildCount() > 0);
		print(main, "banners: " + dots.getChildCount());
	}

	private static void print(Activity activity, String extra) {
		System.out.println("=== " + activity.getClass().getSimpleName() + " (" + extra + ")");
		for (String text : visibleTexts(activity.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
