/*
 * Shared base for the Robolectric tests. For each class it starts the local server with a proxy
 * and checks that the fixed server address is routed to this machine. Its helpers run the main
 * looper until a condition holds, create users and orders through the app's own ApiClient, launch
 * activities, and read what the screen shows. The static fields are shared by every test in a
 * class.
 */
package com.jalnovel.qiyimuzu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.Order;
import com.jalnovel.qiyimuzu.entity.Service;

import foot.FootServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the stand-in server for a test class and runs the main looper until the app's
 * background work shows on screen.
 */
public abstract class AppTestSupport {

	/**
	 * Started once per test class in startServer and stopped in stopServer.
	 */
	protected static FootServer server;
	/**
	 * Only incremented, by newPhone, and never reset here, so each call gives a new number.
	 */
	private static int phoneCounter;

	@BeforeClass
	public static void startServer() throws Exception {
		server = FootServer.startWithProxy();
		// The fixed server address must reach this machine only.
		InetSocketAddress proxy = (InetSocketAddress) ProxySelector.getDefault()
				.select(URI.create("http://203.0.113.10:7080/")).get(0).address();
		// A non-loopback proxy fails this @BeforeClass, so none of the class's tests run and no
		// request leaves the machine.
		if (!InetAddress.getByName(proxy.getHostString()).isLoopbackAddress()) {
			fail("the server address is not pointed at this machine");
		}
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 10 s: each round runs the queued main-looper work, checks the condition,
		// then sleeps 10 ms so background threads can post results.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Results posted to the main looper by AsyncTasks and handlers run only when it is
			// idled here; without this the condition could never turn true.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		// A condition that stays false ends the test here; one that throws ends it with that
		// exception.
		fail("timed out");
	}

	/** Whether a task has delivered its result, or was never started. */
	protected static boolean finished(android.os.AsyncTask<?, ?, ?> task) {
		return task == null || task.getStatus() == android.os.AsyncTask.Status.FINISHED;
	}

	/** A phone number not used by any other test. */
	protected static String newPhone() {
		// %08d pads the counter to eight digits, so the first call gives 13900000001 and every
		// number has 11 digits.
		return String.format("139%08d", ++phoneCounter);
	}

	/** Registers a user on the stand-in server through the app's own client. */
	protected static String register(String phone, String pwd) {
		// The first argument is null; callers treat a non-null return as a successful
		// registration.
		return ApiClient.registerFootMember(null, phone, pwd);
	}

	/**
	 * Stores an order on the stand-in server through the app's own client: service 11 or
	 * another, day index 1 (today) to 3, an hour, the points paid with them.
	 */
	protected static JSONObject storeOrder(String buyerId, String serviceId, String techId, String day,
			String hour, String points) {
		Order order = new Order();
		Service service = new Service();
		service.setId(serviceId);
		service.setDayIndex(day);
		service.setTimeIndex(hour);
		order.setService(service);
		order.getTechincian().setId(techId);
		Address address = new Address();
		address.setAddr("天河区体育西路1号");
		order.setAddress(address);
		order.setPoint2Pay(points);
		// The cost is the same 98.00 whatever the service.
		order.setCost("98.00");
		JSONObject trade = ApiClient.submitSelfServiceTrade(null, order, buyerId, null);
		// A null trade fails the calling test here, before any use of it.
		assertNotNull(trade);
		return trade;
	}

	/** Taps the welcome page that goes on to the main screen. */
	public static void tapLastWelcomePage(ViewPager pager) {
		// Moves to the last page first so its view is among the pager's children; only children
		// whose welcome_pager_iv has a click listener are tapped.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i).findViewById(R.id.welcome_pager_iv);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
	}

	/**
	 * Located at 23.12, 113.30: the first row of a technician list is 王技师, about 3.3 km away and
	 * shown in metres, and the title's back view closes the screen.
	 */
	protected static void assertNearestInMetresAndBackViewCloses(Activity activity, ListView list) {
		// Builds row 0 straight from the adapter, so the check is on adapter output, not on a
		// laid-out row.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("王技师", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// The pattern takes four digits starting with 3 and a trailing m, i.e. 3000m to 3999m.
		assertTrue(((TextView) row.findViewById(R.id.distance)).getText().toString().matches("3\\d{3}m"));

		activity.findViewById(R.id.left_area).performClick();
		// performClick runs synchronously, so finish() has already been called when isFinishing is
		// read.
		assertTrue(activity.isFinishing());
	}

	protected static QYMZApplication app() {
		return (QYMZApplication) RuntimeEnvironment.getApplication();
	}

	protected static Intent nextStarted(Activity activity) throws Exception {
		// A one-element array lets the lambda keep the Intent, because a lambda can only capture
		// effectively final locals.
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the Intent it returns, so the value from the call that
		// saw it non-null must be kept.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the activity's start-up
		// work has begun when this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Sets the text directly, without key events or focus changes.
	 */
	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The message of the alert dialog on screen, or null. */
	protected static String dialogMessage() {
		// Only the most recently created alert dialog is checked, and a dismissed one gives null.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null
				: String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews are skipped; Buttons and EditTexts count too, since they are TextView
		// subclasses.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// Children are visited depth-first in index order, after their parent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
