/*
 * Drives the order list screen against the test server, with a fresh user who has one current and
 * one past order stored before each test. openFromMain clicks through the main screen and returns
 * once the current-order load has filled its list. list finds a tab's fragment by the pager's
 * switcher tag, and openDetail starts the detail screen for that tab's first row. The tests cover
 * switching tabs, recreating the screen, cancelling a current order and making the single comment
 * allowed on a past one, and they check both the screens and the server.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends AppTestSupport {

	/**
	 * Static, so it keeps counting across the new instance JUnit makes for each test. It picks the
	 * past order's technician and varies the current order's fifth argument. The array has three
	 * entries, so a fourth test in this class would index past its end.
	 */
	private static int run;
	/** Each test books other slots: the server keeps its orders for the whole class. */
	private String pastTechnician;

	@Before
	public void userWithACurrentAndAPastOrder() {
		app().user.setId(register(newPhone(), "abcd12"));
		pastTechnician = new String[] { "101", "103", "201" }[run];
		// The post-increment reads run before adding one, so the first test passes 10, the second
		// 11 and the third 12.
		storeOrder(app().user.getId(), "11", "101", "2", String.valueOf(10 + run++), "0");
		storeOrder(app().user.getId(), "21", pastTechnician, "1", "0", "0");
	}

	private static MyOrderActivity openFromMain() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.main_my_order).performClick();
		MyOrderActivity activity = launch(MyOrderActivity.class, nextStarted(main));
		// unfinishedOrders stays null until the first load returns, so waiting on it keeps the
		// tests from reading an adapter that is still empty.
		waitFor(() -> activity.unfinishedOrders != null);
		return activity;
	}

	/**
	 * FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so tab 0
	 * gives the current orders and tab 1 the past ones.
	 */
	private static ListView list(MyOrderActivity activity, int tab) {
		MyOrderListFragment fragment = (MyOrderListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_vp + ":" + tab);
		return (ListView) fragment.getView().findViewById(R.id.my_order_lv);
	}

	private static MyOrderDetailActivity openDetail(MyOrderActivity activity, int tab) {
		list(activity, tab).performItemClick(null, 0, 0);
		// The list starts the detail for a result, and Robolectric only records that intent, so
		// the test launches the detail itself.
		return launch(MyOrderDetailActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
	}

	@Test
	public void tabsListCurrentAndPastOrders() throws Exception {
		MyOrderActivity activity = openFromMain();
		assertEquals(1, list(activity, 0).getAdapter().getCount());
		// orders holds the rows of whichever tab loaded last, so after the switch below it holds
		// the past order.
		assertEquals("经典足疗", ((Order) activity.orders.get(0)).getService().getName());

		((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
		waitFor(() -> activity.finishedOrders != null);
		assertEquals(1, list(activity, 1).getAdapter().getCount());
		assertEquals("全身推拿", ((Order) activity.orders.get(0)).getService().getName());

		// A separate screen is built and recreated to show that the past tab still loads after
		// recreation. Its first load task is kept so the test can wait for that task as well.
		ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
		android.os.AsyncTask<?, ?, ?> firstLoad = controller.get().unfinishedTask;
		controller.recreate();
		MyOrderActivity recreated = controller.get();
		((ViewGroup) recreated.findViewById(R.id.tabs)).getChildAt(1).performClick();
		waitFor(() -> recreated.finishedOrders != null);
		assertEquals("全身推拿", ((Order) recreated.orders.get(0)).getService().getName());
		// Both loads must end before the test returns, so no background work is left running into
		// the next test.
		waitFor(() -> finished(firstLoad) && finished(recreated.unfinishedTask));
	}

	@Test
	public void currentOrderDetailCancelsItOnTheServer() throws Exception {
		MyOrderActivity activity = openFromMain();
		list(activity, 0).performItemClick(null, 0, 0);
		Intent toDetail = shadowOf(activity).getNextStartedActivityForResult().intent;
		MyOrderDetailActivity detail = launch(MyOrderDetailActivity.class, toDetail);

		assertEquals("足疗", ((TextView) detail.findViewById(R.id.service_type)).getText().toString());
		assertEquals("经典足疗60分钟", ((TextView) detail.findViewById(R.id.service_project)).getText().toString());
		assertEquals("李师傅", ((TextView) detail.findViewById(R.id.service_technician)).getText().toString());
		assertEquals("天河区体育西路1号", ((TextView) detail.findViewById(R.id.service_address)).getText().toString());

		detail.findViewById(R.id.cancle_order_btn).performClick();
		waitFor(detail::isFinishing);
		// Queried with false, the server's order list for this user is empty, so the cancel
		// reached the server and did not only change the screen.
		assertTrue(ApiClient.getTradeListByCs(null, app().user.getId(), false, null).isEmpty());
		// Robolectric does not route the detail's result back by itself. Delivering RESULT_OK here
		// is what makes the list reload its current orders.
		shadowOf(activity).receiveResult(toDetail, Activity.RESULT_OK, null);
		waitFor(() -> activity.unfinishedOrders != null && activity.unfinishedOrders.isEmpty());
		assertEquals(0, list(activity, 0).getAdapter().getCount());
	}

	@Test
	public void pastOrderTakesOneCommentShownOnTheTechnician() throws Exception {
		MyOrderActivity activity = openFromMain();
		((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
		waitFor(() -> activity.finishedOrders != null);
		MyOrderDetailActivity detail = openDetail(activity, 1);

		detail.findViewById(R.id.comment_order_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Accepting with the comment box empty only shows a toast and leaves the dialog open, so
		// the same dialog takes the second try.
		dialog.findViewById(R.id.accept).performClick();
		assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.comment_content)).setText("手法专业，很满意");
		dialog.findViewById(R.id.accept).performClick();

		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("手法专业，很满意", ApiClient.getTechEvalList(null, "1", pastTechnician, null).get(0).getContent());
		// A second evaluation through the API is refused, and the button below then reports the
		// order as already rated.
		assertTrue(!ApiClient.evaluateTrade(null, app().user.getId(), detail.order.getId(), "again", null));
		detail.findViewById(R.id.comment_order_btn).performClick();
		assertEquals("订单已评价过.", ShadowToast.getTextOfLatestToast());
	}
}
