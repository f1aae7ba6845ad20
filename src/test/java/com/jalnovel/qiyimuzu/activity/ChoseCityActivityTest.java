/*
 * Robolectric tests of ChoseCityActivity against the local server's two-city list. Choosing a row
 * returns RESULT_OK to MainActivity, which shows the city and stores its id, name and status in
 * preferences. The located-city view is fed by the location.city system property: it finishes the
 * screen for an open city, shows a toast for a city that is not open, and shows a toast when no
 * city was located. The property is cleared after each test, so a test that sets none gets no
 * located city.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoseCityActivityTest extends AppTestSupport {

	@After
	public void clearLocation() {
		System.clearProperty("location.city");
	}

	private static ChoseCityActivity openWithCities(Intent intent) throws Exception {
		ChoseCityActivity activity = launch(ChoseCityActivity.class, intent);
		// Every test waits for both rows, so the list is loaded before any tap.
		waitFor(() -> activity.cityList.getAdapter().getCount() == 2);
		return activity;
	}

	@Test
	public void chosenCityGoesBackToMainAndIntoPreferences() throws Exception {
		app().city.setName("广州市");
		MainActivity main = launch(MainActivity.class, null);
		((android.view.View) main.findViewById(R.id.city_name).getParent()).performClick();
		// MainActivity starts the city screen for a result, so that Intent is kept and reused when
		// the result is handed back.
		Intent toCities = shadowOf(main).getNextStartedActivityForResult().intent;
		ChoseCityActivity activity = openWithCities(toCities);

		// Row 0 gets the bg_gray background. Row 1 is built by reusing row 0's view and must be
		// transparent, so the adapter has to reset the background on a recycled view.
		android.view.View row = activity.cityAdapter.getView(0, null, activity.cityList);
		assertEquals(activity.getResources().getColor(R.color.bg_gray), ((ColorDrawable) row.findViewById(R.id.city_name).getBackground()).getColor());
		row = activity.cityAdapter.getView(1, row, activity.cityList);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.findViewById(R.id.city_name).getBackground()).getColor());

		// Position 1 picks the second row, which the checks below show is 深圳市 with id 234.
		activity.cityList.performItemClick(null, 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Robolectric does not pass results between activities by itself, so the result is
		// delivered by hand. Its data is null, so MainActivity gets the chosen city from shared
		// state rather than from the Intent.
		shadowOf(main).receiveResult(toCities, Activity.RESULT_OK, null);
		assertEquals("深圳市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
		assertEquals("234", app().preferences.getString("city_id", null));
		assertEquals("深圳市", app().preferences.getString("city_name", null));
		assertEquals("1", app().preferences.getString("city_status", null));
	}

	@Test
	public void locatedOpenCityIsChosenByATap() throws Exception {
		// Set before launch so the activity's location lookup reports this city.
		System.setProperty("location.city", "广州市");
		ChoseCityActivity activity = openWithCities(null);
		// The located text arrives later than the city list, so the tap waits for it.
		waitFor(() -> "广州市".equals(activity.lockedCityView.getText().toString()));

		activity.lockedCityView.performClick();

		assertTrue(activity.isFinishing());
		// The tap stores the located city's id in app().city before finishing.
		assertEquals("233", app().city.getCityId());
	}

	@Test
	public void locatedCityNotOpenGivesToast() throws Exception {
		System.setProperty("location.city", "武汉市");
		ChoseCityActivity activity = openWithCities(null);
		waitFor(() -> "武汉市".equals(activity.lockedCityView.getText().toString()));

		activity.lockedCityView.performClick();

		assertEquals("定位城市暂未开通服务", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void tapAfterAFailedFixGivesToast() throws Exception {
		ChoseCityActivity activity = openWithCities(null);
		// With no property set, locatedCity still becomes non-null once the location attempt has
		// ended, and that is the point at which the tap is tested.
		waitFor(() -> activity.locatedCity != null);

		activity.lockedCityView.performClick();

		assertEquals("没有定位到城市!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
