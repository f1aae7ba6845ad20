/*
 * Robolectric tests of MainActivity. Banners from the local server fill the auto-scroll pager with
 * one dot per banner, the current city shows in the title, and the right area starts a CALL intent
 * to the service number. A visitor can open the recommend screen directly but is asked to log in
 * before my orders, and confirming that dialog opens LoginActivity.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

	@Test
	public void showsBannersCityAndDialsServicePhone() throws Exception {
		app().city.setName("广州市");
		MainActivity activity = launch(MainActivity.class, null);

		ViewPager banners = (ViewPager) activity.findViewById(R.id.Auto_Scroll_vp);
		// The banner adapter is waited for rather than assumed to exist at launch.
		waitFor(() -> banners.getAdapter() != null);
		assertEquals(3, banners.getAdapter().getCount());
		// AutoScrollPagerAdapter builds one dot per item, so dot and page counts match.
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.Auto_Scroll_dots)).getChildCount());
		assertEquals("广州市", ((TextView) activity.findViewById(R.id.city_name)).getText().toString());

		activity.findViewById(R.id.right_area).performClick();
		Intent call = nextStarted(activity);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}

	@Test
	public void visitorIsAskedToLogInExceptForRecommend() throws Exception {
		MainActivity activity = launch(MainActivity.class, null);

		activity.findViewById(R.id.main_recommend).performClick();
		assertEquals(RecommendActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		activity.findViewById(R.id.main_my_order).performClick();
		// The latest dialog is the login prompt raised by the my-order tap.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}
}
