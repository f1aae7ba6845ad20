/*
 * Walks a logged-in user through the service order form from the main screen, picking each field
 * the way a person would and then submitting. Picks go through the activity's popup window or
 * through chooser screens started for a result, whose replies the test delivers itself. After each
 * submit the tests compare the form's texts with what the server stored: cost, points, the other
 * person's details and the state after payment or cancel. setUp and reset set and restore the
 * static state the activity reads, namely system properties and PayTask's result status.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.alipay.sdk.app.PayTask;
import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.Order;
import com.jalnovel.qiyimuzu.entity.Service;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderServiceActivityTest extends AppTestSupport {

	@Before
	public void loggedInUserInGuangzhou() {
		String phone = newPhone();
		app().user.setId(register(phone, "abcd12"));
		app().user.setPhone(phone);
		app().user.setNickName("小美");
		app().city.setCityId("233");
		System.setProperty("location.city", "广州市");
	}

	@After
	public void reset() {
		System.clearProperty("location.city");
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
		// PayTask's status is static. It is put back to the value under which payment ends in the
		// cancel dialog, which is the path every test but the paid one expects.
		PayTask.setResultStatus("6001");
	}

	private static OrderServiceActivity openFromMain() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.main_order_service).performClick();
		// The main screen records where the order screen was opened from. Later tests open the
		// screen with TechnicianDetailActivity given as the source instead.
		Intent intent = nextStarted(main);
		assertEquals("MainActivity", intent.getStringExtra("from"));
		return launch(OrderServiceActivity.class, intent);
	}

	/**
	 * Pages are found by FragmentPagerAdapter's switcher tag: position 0 is the form for the user
	 * and position 1 the form for someone else.
	 */
	private static Fragment page(OrderServiceActivity activity, int position) {
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_vp + ":" + position);
	}

	private static View popup(OrderServiceActivity activity) throws Exception {
		// Waits for the popup to show before reading its content, so callers can use it straight
		// after the click that opens it.
		waitFor(() -> activity.getPopupWindow().isShowing());
		return activity.getPopupWindow().getContentView();
	}

	/** Picks the first entry of a popup list and confirms it. */
	private static void pickFirst(OrderServiceActivity activity) throws Exception {
		ViewGroup items = (ViewGroup) popup(activity).findViewById(R.id.content_contain);
		items.getChildAt(0).performClick();
		// The row click alone is not the end of the step; pop_ok confirms the choice, as a user
		// would.
		popup(activity).findViewById(R.id.pop_ok).performClick();
	}

	/** Type, item, tomorrow at the hour, a technician free then and an address, as a person picks them. */
	private static void chooseEverything(OrderServiceActivity activity, View form, int hour) throws Exception {
		// The type is picked before the item, the same order a user follows on the form.
		form.findViewById(R.id.service_type).performClick();
		pickFirst(activity);
		form.findViewById(R.id.service_project).performClick();
		pickFirst(activity);
		// Index 1 on the day wheel and index hour on the hour wheel produce, for hour 9, the text
		// 明天 9:00 that is checked below.
		form.findViewById(R.id.service_time).performClick();
		((AbstractWheel) popup(activity).findViewById(R.id.wheel_selecter_1)).scrollTo(1);
		((AbstractWheel) popup(activity).findViewById(R.id.wheel_selecter_2)).scrollTo(hour);
		popup(activity).findViewById(R.id.pop_ok).performClick();
		assertEquals("明天 " + hour + ":00", ((TextView) form.findViewById(R.id.service_begin_time_tv)).getText().toString());

		form.findViewById(R.id.service_technician).performClick();
		// The technician chooser is started for a result. The test launches it from the recorded
		// intent and feeds its result intent back with receiveResult.
		Intent toTechnicians = shadowOf(activity).getNextStartedActivityForResult().intent;
		ChoseSerivceTechnicianActivity chooser = launch(ChoseSerivceTechnicianActivity.class, toTechnicians);
		waitFor(() -> chooser.technicians.size() > 0);
		ListView list = (ListView) chooser.findViewById(R.id.fragment_technician_lv);
		// getView builds row 0 outside any layout pass, so its book button can be clicked without
		// scrolling the list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.book_btn).performClick();
		shadowOf(activity).receiveResult(toTechnicians, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

		form.findViewById(R.id.service_address).performClick();
		Intent toAddresses = shadowOf(activity).getNextStartedActivityForResult().intent;
		// No address screen runs here. An Address under the addr extra is returned directly as
		// that screen's result.
		Address address = new Address();
		address.setAddr("天河区体育西路1号");
		shadowOf(activity).receiveResult(toAddresses, Activity.RESULT_OK, new Intent().putExtra("addr", address));
	}

	private static ArrayList<Order> currentOrders() {
		return ApiClient.getTradeListByCs(null, app().user.getId(), false, null);
	}

	@Test
	public void orderForMeWithPointsUnpaidThenCancelled() throws Exception {
		OrderServiceActivity activity = openFromMain();
		OrderForMeFragment form = (OrderForMeFragment) page(activity, 0);
		// The new user starts with 1000 points here. The wait lets the point load finish before
		// any choices are made.
		waitFor(() -> activity.points == 1000);
		chooseEverything(activity, form.getView(), 9);
		// Before points, the cost shows with the currency sign. After the switch it reads 88.00
		// without the sign, which is 10.00 less.
		assertEquals("￥98.00", form.costText.getText().toString());
		assertFalse(form.technicianText.getText().toString().isEmpty());

		form.pointSwitch.performClick();
		assertEquals("88.00", form.costText.getText().toString());
		form.getView().findViewById(R.id.finish_order_btn).performClick();

		// With the default payment status, payment stops and this dialog appears. By then the
		// order is already stored, unpaid, at 88.00, and the score is 0, so all 1000 points are
		// held by the order.
		waitFor(() -> "中途取消订单支付".equals(dialogMessage()));
		Order stored = currentOrders().get(0);
		assertEquals("88.00", stored.getCost());
		assertEquals("经典足疗", stored.getService().getName());
		assertEquals("0", ApiClient.getUserScoreAndToFee(null, app().user.getId(), null).getString("score"));

		// The negative button cancels. The screen finishes with RESULT_CANCELED, the order is
		// removed and the score returns to 1000.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(currentOrders().isEmpty());
		assertEquals("1000", ApiClient.getUserScoreAndToFee(null, app().user.getId(), null).getString("score"));
	}

	@Test
	public void userWithNoPointsOrdersForMeAndForSomeoneElse() throws Exception {
		// An earlier order that takes 1000 points leaves the user at 0. Both the loop and the last
		// launch wait for that value.
		storeOrder(app().user.getId(), "11", "102", "2", "12", "1000");
		for (int tab = 0; tab < 2; tab++) {
			OrderServiceActivity activity = openFromMain();
			((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
			View form = page(activity, tab).getView();
			waitFor(() -> activity.points == 0);
			if (tab == 1) {
				type(activity, R.id.service_for_someone_name, "张阿姨");
				type(activity, R.id.service_for_someone_phone, "13912345678");
			}
			// Each tab books a different hour, 10 on the first and 11 on the second.
			chooseEverything(activity, form, 10 + tab);
			// With no points to spend, the point control is disabled on both forms.
			assertFalse(form.findViewById(R.id.used_point_sb).isEnabled());
			form.findViewById(R.id.finish_order_btn).performClick();

			waitFor(() -> "中途取消订单支付".equals(dialogMessage()));
			// One stored order plus one per submitted form gives 2 orders after the first tab and
			// 3 after the second.
			assertEquals(tab + 2, currentOrders().size());
			// Dismissing the dialog leaves the order unpaid, and the next pass opens a new screen
			// from the main one.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}

		Service booked = new Service();
		booked.setName("经典足疗");
		booked.setPrice("98.00");
		// Opened from the technician detail with a preset service, the screen still loads 0
		// points, and the switch stays disabled.
		OrderServiceActivity fromDetail = launch(OrderServiceActivity.class,
				new Intent().putExtra("from", "TechnicianDetailActivity").putExtra("service", booked));
		waitFor(() -> fromDetail.points == 0);
		assertFalse(((OrderForMeFragment) page(fromDetail, 0)).pointSwitch.isEnabled());
	}

	@Test
	public void missingChoiceIsToldAndNothingIsSent() throws Exception {
		OrderServiceActivity activity = openFromMain();
		OrderForMeFragment form = (OrderForMeFragment) page(activity, 0);
		form.getView().findViewById(R.id.finish_order_btn).performClick();
		assertEquals("请先选择服务类型", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Only once the dialog is gone does the test check that the screen stayed open and that no
		// order reached the server.
		waitFor(() -> dialogMessage() == null);
		assertFalse(activity.isFinishing());
		assertTrue(currentOrders().isEmpty());
	}

	@Test
	public void pointsNeverTakeTheCostBelowZero() throws Exception {
		OrderServiceActivity activity = openFromMain();
		OrderForMeFragment form = (OrderForMeFragment) page(activity, 0);
		// The service and deduction are set directly, so no server load is involved. A deduction
		// of 50 against a price of 30.00 would give -20.00, and the cost is held at 0.00 instead.
		activity.service = new Service();
		activity.service.setPrice("30.00");
		activity.deduction = 50;
		form.pointSwitch.setChecked(true);
		assertEquals("0.00", activity.order.getCost());
		// Unchecking the switch restores the full 30.00 and sets the points to pay back to 0.
		form.pointSwitch.setChecked(false);
		assertEquals("30.00", activity.order.getCost());
		assertEquals("0", activity.order.getPoint2Pay());
	}

	@Test
	public void paidOrderForSomeoneElseClosesWithOk() throws Exception {
		// This status makes payment succeed. reset puts the default back after the test.
		PayTask.setResultStatus("9000");
		OrderServiceActivity activity = openFromMain();
		((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
		OrderForSomeoneFragment form = (OrderForSomeoneFragment) page(activity, 1);
		View view = form.getView();
		// On the form for someone else, the name and phone are checked first. The first empty
		// submit names the missing name, and the second the missing phone.
		view.findViewById(R.id.finish_order_btn).performClick();
		assertEquals("请先填写服务人姓名", dialogMessage());
		type(activity, R.id.service_for_someone_name, "张阿姨");
		view.findViewById(R.id.finish_order_btn).performClick();
		assertEquals("请先填写电话号码", dialogMessage());
		type(activity, R.id.service_for_someone_phone, "13912345678");

		chooseEverything(activity, view, 9);
		view.findViewById(R.id.finish_order_btn).performClick();

		waitFor(() -> "订单支付成功！".equals(dialogMessage()));
		Order stored = currentOrders().get(0);
		// The stored order carries the other person's name and phone rather than the user's.
		assertEquals("张阿姨", stored.getCustomNickName());
		assertEquals("13912345678", stored.getCustomPhoneNum());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void fromATimeSlotTheTechnicianAndTimeAreChosen() throws Exception {
		// The service comes from the server and is given a begin time and day and time indexes by
		// hand. Together with the first recommended technician for city 233, it forms the extras.
		Service service = ApiClient.getSupportServiceList(null, "101", null).get(0);
		service.setBeginTime("明天 9:00");
		service.setDayIndex("2");
		service.setTimeIndex("9");
		Intent intent = new Intent().putExtra("from", "TechnicianDetailActivity")
				.putExtra("technician", ApiClient.getTechRecommendList(null, "233", null, null, null, null, null).get(0))
				.putExtra("service", service);
		OrderServiceActivity activity = launch(OrderServiceActivity.class, intent);
		OrderForMeFragment form = (OrderForMeFragment) page(activity, 0);

		// The form shows the passed technician and time as given and takes the type from the
		// service. Both rows that could change them are disabled.
		assertEquals("李师傅", form.technicianText.getText().toString());
		assertEquals("明天 9:00", form.beginTimeText.getText().toString());
		assertEquals("足疗", form.serviceTypeText.getText().toString());
		assertFalse(form.getView().findViewById(R.id.service_time).isEnabled());
		assertFalse(form.getView().findViewById(R.id.service_technician).isEnabled());
	}

	@Test
	public void technicianChoiceShowsMetresAndTheBackViewGoesBack() throws Exception {
		// A device position is given through properties, which reset clears again afterwards.
		System.setProperty("location.latitude", "23.12");
		System.setProperty("location.longitude", "113.30");
		Service service = new Service();
		service.setId("11");
		service.setDayIndex("2");
		service.setTimeIndex("9");
		// The chooser is launched on its own, with a service that carries only an id and the day
		// and time indexes.
		ChoseSerivceTechnicianActivity chooser = launch(ChoseSerivceTechnicianActivity.class,
				new Intent().putExtra("service", service));
		waitFor(() -> chooser.technicians.size() > 0);
		ListView list = (ListView) chooser.findViewById(R.id.fragment_technician_lv);
		assertNearestInMetresAndBackViewCloses(chooser, list);
	}
}
