/*
 * Robolectric tests of ChoseTechnicianActivity at a fixed Guangzhou position: city 233 and
 * 23.12/113.30, set through system properties. Each expected list is fetched directly with
 * ApiClient.getTechListBySort using the same city, type, coordinates and sort, so the tests
 * compare technician ids instead of hard-coding them. They cover the sort tabs and the pager, the
 * service-type popup filter, opening a detail screen, distance display and the back view, a name
 * search made before any location, and recreation of both technician screens.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabWidget;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.Techincian;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChoseTechnicianActivityTest extends AppTestSupport {

	@Before
	public void locatedInGuangzhou() {
		// Set before any launch so the location lookup reports Guangzhou and requests use city
		// 233.
		System.setProperty("location.city", "广州市");
		System.setProperty("location.latitude", "23.12");
		System.setProperty("location.longitude", "113.30");
		app().city.setCityId("233");
	}

	@After
	public void clearLocation() {
		System.clearProperty("location.city");
	}

	private static List<String> ids(List<Techincian> technicians) {
		List<String> ids = new ArrayList<String>();
		for (Techincian t : technicians) {
			ids.add(t.getId());
		}
		return ids;
	}

	private static List<String> expected(String type, String sort) {
		// The third argument is the search text, as searchBeforeTheFixFindsByName shows; here it
		// is null, so only type and sort vary.
		return ids(ApiClient.getTechListBySort(null, "233", null, type, "23.12", "113.30", sort, null));
	}

	private static ChoseTechnicianActivity open() throws Exception {
		ChoseTechnicianActivity activity = launch(ChoseTechnicianActivity.class, null);
		// Waits for a non-empty list and a finished search task, so no late result replaces the
		// list during the test.
		waitFor(() -> activity.technicians.size() > 0 && activity.searchTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		return activity;
	}

	@Test
	public void sortTabsListTheCityTechniciansEachInItsOrder() throws Exception {
		ChoseTechnicianActivity activity = open();
		assertEquals(expected(null, null), ids(activity.technicians));

		((TabWidget) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
		// Tab 1 sorts with desc, as bothTechnicianListsKeepTheirTabsWhenRecreated also checks.
		waitFor(() -> ids(activity.technicians).equals(expected(null, "desc")));
		// If both orders were equal, the wait above would prove nothing about the tab.
		assertNotEquals(expected(null, null), expected(null, "desc"));

		((ViewPager) activity.findViewById(R.id.my_vp)).setCurrentItem(2);
		waitFor(() -> ids(activity.technicians).equals(expected(null, null)));
		assertEquals(View.VISIBLE, ((TabWidget) activity.findViewById(R.id.tabs)).getChildAt(2)
				.findViewById(R.id.tab_line).getVisibility());
	}

	@Test
	public void serviceTypePopupFiltersTheList() throws Exception {
		ChoseTechnicianActivity activity = open();
		activity.findViewById(R.id.right_area).performClick();
		// The popup may appear after the tap returns, so the test waits for it.
		waitFor(() -> activity.popupWindow.isShowing());
		LinearLayout types = (LinearLayout) activity.popupWindow.getContentView().findViewById(R.id.content_contain);
		List<Button> buttons = new ArrayList<Button>();
		// Only Button children are kept, so other views in content_contain are skipped; the first
		// button is 全部 and one follows per server service type.
		for (int i = 0; i < types.getChildCount(); i++) {
			if (types.getChildAt(i) instanceof Button) {
				buttons.add((Button) types.getChildAt(i));
			}
		}
		assertEquals("全部", buttons.get(0).getText().toString());
		assertEquals(ApiClient.getServiceTypeList(null, null).size() + 1, buttons.size());

		// Button 3 gives title 美甲 and filters with type "3", which the server data matches with
		// exactly one technician.
		buttons.get(3).performClick();
		assertEquals("美甲", ((android.widget.TextView) activity.findViewById(R.id.city_name)).getText().toString());
		waitFor(() -> ids(activity.technicians).equals(expected("3", null)));
		assertEquals(1, activity.technicians.size());

		activity.findViewById(R.id.right_area).performClick();
		waitFor(() -> activity.popupWindow.isShowing());
		// Child 0 of the same popup content clears the filter back to all types.
		types.getChildAt(0).performClick();
		waitFor(() -> ids(activity.technicians).equals(expected(null, null)));
	}

	@Test
	public void tappedTechnicianOpensDetail() throws Exception {
		ChoseTechnicianActivity activity = open();
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
		// finds the list on page 0.
		TechnicianListFragment first = (TechnicianListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_vp + ":0");
		((ListView) first.getView().findViewById(R.id.fragment_technician_lv)).performItemClick(null, 1, 1);

		Intent detail = nextStarted(activity);
		assertEquals(TechnicianDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(activity.technicians.get(1).getId(), ((Techincian) detail.getSerializableExtra("technician")).getId());
		assertEquals("TechnicianListFragment", detail.getStringExtra("from"));
	}

	@Test
	public void rowsShowMetresAndTheBackViewGoesBack() throws Exception {
		ChoseTechnicianActivity activity = open();
		TechnicianListFragment first = (TechnicianListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_vp + ":0");
		ListView list = (ListView) first.getView().findViewById(R.id.fragment_technician_lv);
		assertNearestInMetresAndBackViewCloses(activity, list);
	}

	@Test
	public void searchBeforeTheFixFindsByName() throws Exception {
		// create() alone skips start and resume, so the search runs before any location is known.
		ChoseTechnicianActivity activity = Robolectric.buildActivity(ChoseTechnicianActivity.class).create().get();
		type(activity, R.id.chose_service_technician_search_et, "李");
		activity.findViewById(R.id.chose_service_technician_search_btn).performClick();

		waitFor(() -> activity.searchTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		// The expected list uses city 233 and 李 with no type, coordinates or sort.
		assertEquals(ids(ApiClient.getTechListBySort(null, "233", "李", null, null, null, null, null)), ids(activity.technicians));
		assertEquals("", activity.searchInput.getText().toString());
	}

	@Test
	public void bothTechnicianListsKeepTheirTabsWhenRecreated() throws Exception {
		ActivityController<ChoseTechnicianActivity> all = Robolectric.buildActivity(ChoseTechnicianActivity.class).setup();
		// Kept so the final wait also covers the task started before recreation.
		android.os.AsyncTask<?, ?, ?> firstSearch = all.get().searchTask;
		// recreate() destroys and rebuilds the activity; the tab click afterwards must still reach
		// the new instance's sort field.
		all.recreate();
		((TabWidget) all.get().findViewById(R.id.tabs)).getChildAt(1).performClick();
		assertEquals("desc", all.get().sort);

		Service service = new Service();
		service.setId("11");
		service.setDayIndex("2");
		service.setTimeIndex("15");
		ActivityController<ChoseSerivceTechnicianActivity> free = Robolectric
				.buildActivity(ChoseSerivceTechnicianActivity.class, new Intent().putExtra("service", service)).setup();
		android.os.AsyncTask<?, ?, ?> firstLoad = free.get().loadTask;
		free.recreate();
		((TabWidget) free.get().findViewById(R.id.tabs)).getChildAt(1).performClick();
		// On this screen tab 1 sets keyword, not sort, to desc.
		assertEquals("desc", free.get().keyword);
		// every load ends inside this test, so that no result reaches the next one
		waitFor(() -> finished(firstSearch) && finished(all.get().searchTask) && finished(firstLoad)
				&& finished(free.get().loadTask));
	}
}
