/*
 * Checks the recommendation screen: a pager with a services page and a technicians page, tied to a
 * tab row. assertSelectedTab checks the tab colours, the underlines and the pager position all
 * together, both after a tap on a tab and after the pager moves on its own. Each page's list is
 * filled from the server. A tapped service opens its detail screen, whose web view is checked for
 * the service's detail text.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest extends AppTestSupport {

	static Fragment page(RecommendActivity activity, int position) {
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_vp + ":" + position);
	}

	/**
	 * A tab counts as selected when its text colour is not black and its underline is visible.
	 * Every other tab must be black with the line hidden, and the pager must show the same
	 * position.
	 */
	private static void assertSelectedTab(RecommendActivity activity, int selected) {
		TabWidget tabs = (TabWidget) activity.findViewById(R.id.tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			int color = ((TextView) tab.findViewById(R.id.tab_text)).getCurrentTextColor();
			assertEquals(i == selected, color != Color.BLACK);
			assertEquals(i == selected, tab.findViewById(R.id.tab_line).getVisibility() == View.VISIBLE);
		}
		assertEquals(selected, ((ViewPager) activity.findViewById(R.id.my_vp)).getCurrentItem());
	}

	@Test
	public void listsServicesAndTechniciansInTabsThatFollowTapsAndSwipes() throws Exception {
		RecommendActivity activity = launch(RecommendActivity.class, null);
		RecommendServiceFragment services = (RecommendServiceFragment) page(activity, 0);
		// The services page loads five entries from the server.
		waitFor(() -> services.services.size() == 5);
		assertSelectedTab(activity, 0);

		((TabWidget) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
		assertSelectedTab(activity, 1);
		RecommendTechnicianFragment technicians = (RecommendTechnicianFragment) page(activity, 1);
		waitFor(() -> technicians.technicians.size() > 0);
		// The technician list holds as many entries as the API's recommendation list with every
		// filter null.
		assertEquals(ApiClient.getTechRecommendList(null, null, null, null, null, null, null).size(),
				technicians.technicians.size());

		((ViewPager) activity.findViewById(R.id.my_vp)).setCurrentItem(0);
		// Setting the pager item directly, as a swipe does, moves the tab highlight back to 0.
		assertSelectedTab(activity, 0);
	}

	@Test
	public void tappedServiceOpensItsDetail() throws Exception {
		RecommendActivity activity = launch(RecommendActivity.class, null);
		RecommendServiceFragment services = (RecommendServiceFragment) page(activity, 0);
		waitFor(() -> services.services.size() == 5);

		ListView list = (ListView) services.getView().findViewById(R.id.recommend_service_lv);
		// The row position and id are both 2, and the detail is launched from the intent the list
		// started.
		list.performItemClick(null, 2, 2);
		ServiceDetailActivity detail = launch(ServiceDetailActivity.class, nextStarted(activity));

		Service shown = (Service) services.services.get(2);
		assertEquals(shown.getName(), detail.service.getName());
		// The detail's HTML is shown in a WebView, which is the container's first child, and the
		// data it loaded includes the service's detail text.
		WebView web = (WebView) detail.htmlContainer.getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(shown.getDetail()));
	}
}
