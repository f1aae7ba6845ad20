/*
 * Exercises the personal centre and the screens reached from it, each against the test server with
 * a user who is logged in through the API and stored in preferences. openFromMain reaches the
 * centre through the main screen. Each test then performs the user's action, waits for the async
 * result and checks the screen, the preferences and the server together. The remaining tests cover
 * paged point history, driven through RefreshListView's scroll callbacks, and an about screen
 * whose load is held back until after the screen is destroyed.
 */
package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends AppTestSupport {

	private String phone;

	@Before
	public void loggedIn() {
		phone = newPhone();
		register(phone, "abcd12");
		// Logging in through the API gives the id the server assigned. That id and the login
		// details go into preferences with commit, so they are written before anything reads them.
		JSONObject profile = ApiClient.loginToFoot(null, phone, "abcd12", null, null);
		app().user.setId(profile.optString("user_id"));
		app().user.setPhone(phone);
		app().user.setNickName("小美");
		app().preferences.edit().putString("id", app().user.getId()).putString("name", phone)
				.putString("pwd", "abcd12").commit();
	}

	private static PersonalCenterActivity openFromMain() throws Exception {
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.main_personal_center).performClick();
		return launch(PersonalCenterActivity.class, nextStarted(main));
	}

	@Test
	public void nicknameChangeGoesToServerAndPreferences() throws Exception {
		PersonalCenterActivity activity = openFromMain();
		// The centre shows the nickname and phone that were set on the user at login.
		assertEquals("小美", activity.nameView.getText().toString());
		assertEquals(phone, activity.phoneView.getText().toString());

		activity.findViewById(R.id.personal_nickname_rl).performClick();
		// Confirming an empty input only shows a toast, and the same dialog is then used for the
		// real entry.
		activity.inputDialog.findViewById(R.id.input_confirm).performClick();
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.inputDialog.findViewById(R.id.input_edit)).setText("美美");
		activity.inputDialog.findViewById(R.id.input_confirm).performClick();

		// The name view changes only after the server call returns, so the wait comes before the
		// checks on preferences and on the server's user_nick.
		waitFor(() -> "美美".equals(activity.nameView.getText().toString()));
		assertEquals("美美", app().preferences.getString("nickname", null));
		assertEquals("美美", ApiClient.loginToFoot(null, phone, "abcd12", null, null).getString("user_nick"));
	}

	@Test
	public void updateCheckOffersNewerVersionOrSaysUpToDate() throws Exception {
		PersonalCenterActivity activity = openFromMain();
		activity.findViewById(R.id.personal_update).performClick();

		// The server offers version 1.1. The row shows it, the version name is saved in
		// preferences, and a dialog offers the download.
		waitFor(() -> activity.updateView.getText().toString().equals("新版本: 1.1"));
		assertEquals("1.1", app().preferences.getString("versionName", null));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button opens a browser view intent whose address ends in the apk download
		// path.
		Intent browser = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/download/qymz.apk"));

		// Raising the installed versionCode to 2 makes the same check answer that the app is
		// already current.
		activity.packageInfo.versionCode = 2;
		activity.findViewById(R.id.personal_update).performClick();
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareReportsThroughShareListener() throws Exception {
		PersonalCenterActivity activity = openFromMain();
		activity.findViewById(R.id.left_area).performClick();
		assertTrue(activity.sharePopup.isShowing());

		activity.sharePopup.getContentView().findViewById(R.id.share_weixin).performClick();
		// Two toasts are shown in all, and the latest is the failure with code -101 reported
		// through the share listener.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheStoredLogin() throws Exception {
		PersonalCenterActivity activity = openFromMain();
		activity.findViewById(R.id.personal_logout).performClick();
		// Confirming the dialog finishes the centre and removes the stored id and password. As a
		// result, the main screen then answers the personal centre button with a login prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);

		assertNull(app().preferences.getString("id", null));
		assertNull(app().preferences.getString("pwd", null));
		MainActivity main = launch(MainActivity.class, null);
		main.findViewById(R.id.main_personal_center).performClick();
		assertEquals("您未登录，请先登录", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void myPointsShowScoreAndEveryHistoryPage() throws Exception {
		// Ten orders paid partly with points and cancelled: twenty history rows beside the gift.
		for (int i = 0; i < 10; i++) {
			// The trade_id from the stored order's JSON is the key the cancel call needs.
			JSONObject trade = storeOrder(app().user.getId(), "11", "102", "2", "12", "100");
			ApiClient.cancelTradeItem(null, trade.getString("trade_id"), null);
		}
		PersonalCenterActivity centre = openFromMain();
		centre.findViewById(R.id.personal_point).performClick();
		MyPointActivity activity = launch(MyPointActivity.class, nextStarted(centre));

		// After the cancels the score is back at 1000, and the first page holds 10 rows.
		waitFor(() -> activity.points.size() == 10 && "1000".equals(activity.pointView.getText().toString()));
		RefreshListView list = (RefreshListView) activity.findViewById(R.id.my_point_history_lv);
		scrollToBottom(list);
		// Pages of 10, 10 and 1 give 21 rows: the 20 from the orders plus one more.
		waitFor(() -> activity.points.size() == 20);
		scrollToBottom(list);
		waitFor(() -> activity.points.size() == 21);
		scrollToBottom(list);
		// A fourth scroll finds nothing more and shows a toast instead of adding rows, so the
		// count stays at 21.
		waitFor(() -> "还没有消费记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(21, activity.points.size());
	}

	/**
	 * Calls the list's scroll callbacks directly: first visible row 0 with every row visible and
	 * counted, then the idle state. Each call of this pair brings the next page in the test above.
	 */
	private static void scrollToBottom(RefreshListView list) {
		int rows = list.getAdapter().getCount();
		list.onScroll(list, 0, rows, rows);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void addressesRowOpensTheListWhereALongPressDeletes() throws Exception {
		// The long press at position 0 deletes 天河区体育西路1号, which leaves 海珠区江南大道2号 as the only
		// address on the server.
		ApiClient.updateUserAddress(null, app().user.getId(), "天河区体育西路1号", null);
		ApiClient.updateUserAddress(null, app().user.getId(), "海珠区江南大道2号", null);
		PersonalCenterActivity centre = openFromMain();
		centre.findViewById(R.id.personal_address).performClick();
		ServiceAddresActivity activity = launch(ServiceAddresActivity.class, nextStarted(centre));
		waitFor(() -> activity.addressAdapter.getCount() == 2);

		ListView list = (ListView) activity.findViewById(R.id.service_address_used_address_lv);
		// The long-click listener is called directly with a null view, since only the position is
		// used.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("确定删除这条地址吗?", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		waitFor(() -> activity.addressAdapter.getCount() == 1);
		ArrayList<Address> left = ApiClient.getUserAddressList(null, app().user.getId(), null);
		assertEquals(1, left.size());
		assertEquals("海珠区江南大道2号", left.get(0).getAddr());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Deleting the last address empties the adapter, and a toast then reports that the user
		// has no saved addresses.
		waitFor(() -> activity.addressAdapter.getCount() == 0);
		assertEquals("用户还没有常用地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsTheServerIntroduction() throws Exception {
		PersonalCenterActivity centre = openFromMain();
		centre.findViewById(R.id.personal_about).performClick();
		AboutUsActivity activity = launch(AboutUsActivity.class, nextStarted(centre));

		// The introduction is fetched straight from the API and compared with the data the screen
		// loaded into its web view.
		String intro = ApiClient.getIntroduceList(null, null).getString("content");
		WebView web = activity.webView;
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(intro));
	}

	@Test
	public void leavingAboutUsWhileItLoadsDropsTheResult() throws Exception {
		List<Runnable> pending = new ArrayList<Runnable>();
		// Background tasks are collected into pending instead of being run, so the screen can be
		// destroyed while its load is still waiting.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
		AboutUsActivity activity = controller.get();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Destroying the screen hides the loading dialog. Running the held tasks afterwards
		// finishes the load, yet nothing is loaded into the web view.
		controller.destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		pending.forEach(Runnable::run);
		waitFor(() -> activity.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertNull(shadowOf(activity.webView).getLastLoadDataWithBaseURL());
	}
}
