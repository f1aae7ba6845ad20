package com.jalnovel.qiyimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.AppTestSupport;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.Techincian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class TechnicianDetailActivityTest extends AppTestSupport {

	/** The best rated technician of the recommend list, opened as that list opens it. */
	private static TechnicianDetailActivity openFromRecommend() throws Exception {
		RecommendActivity recommend = launch(RecommendActivity.class, null);
		((android.widget.TabWidget) recommend.findViewById(R.id.tabs)).getChildAt(1).performClick();
		RecommendTechnicianFragment fragment = (RecommendTechnicianFragment) RecommendActivityTest.page(recommend, 1);
		waitFor(() -> fragment.technicians.size() > 0);
		((ListView) fragment.getView().findViewById(R.id.recommend_technician_lv)).performItemClick(null, 0, 0);
		TechnicianDetailActivity activity = launch(TechnicianDetailActivity.class, nextStarted(recommend));
		waitFor(() -> activity.list.size() > 0 && activity.service != null);
		return activity;
	}

	@Test
	public void showsHeadServicesAndPagesOfComments() throws Exception {
		TechnicianDetailActivity activity = openFromRecommend();

		assertEquals("李师傅", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		assertEquals("已接320单  好评率:98%", ((TextView) activity.findViewById(R.id.order_count)).getText().toString());
		assertEquals(3, activity.technician.getWorkPhotos().size());
		assertEquals("经典足疗60分钟：", activity.projectNameView.getText().toString());
		assertEquals(10, activity.list.size());

		HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.listView.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, activity.listView).performClick();
		waitFor(() -> activity.list.size() == 12);
		activity.onLoadMore();
		waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, activity.list.size());
		View footer = adapter.getView(adapter.getCount() - 1, null, activity.listView);
		TextView footerText = (TextView) footer.findViewById(R.id.footer_textView);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("没有更多数据了.", footerText.getText().toString());
		// An idle stop at the bottom asks for nothing more.
		activity.listView.onScroll(activity.listView, 0, adapter.getCount(), adapter.getCount());
		activity.listView.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("没有更多数据了.", footerText.getText().toString());
	}

	@Test
	public void tappedWorkPhotoOpensZoomPagerThatATapCloses() throws Exception {
		TechnicianDetailActivity activity = openFromRecommend();
		activity.findViewById(R.id.technician_detail_image2).performClick();
		ZoomImagePageActivity zoom = launch(ZoomImagePageActivity.class, nextStarted(activity));

		assertEquals(1, zoom.viewPager.getCurrentItem());
		assertEquals("2/3", zoom.pageCounter.getText().toString());
		PhotoView photo = (PhotoView) zoom.viewPager.getChildAt(0).findViewById(R.id.zoom_view);
		long now = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(zoom.isFinishing());
	}

	@Test
	public void freeSlotLeadsToOrderingWhileTakenSlotsAreRefused() throws Exception {
		TechnicianDetailActivity activity = openFromRecommend();
		storeOrder(register(newPhone(), "abcd12"), "11", activity.technician.getId(), "2", "10", "0");

		activity.findViewById(R.id.book_btn).performClick();
		waitFor(() -> activity.popupWindow.isShowing());
		activity.timeViews.get(0).performClick();
		assertEquals("当前时间已过期，请选择黑色的时间点", ShadowToast.getTextOfLatestToast());
		activity.afterView.performClick();
		assertEquals("明天", activity.dateView.getText().toString());
		activity.timeViews.get(10).performClick();
		assertEquals("当前时间已有预约，请选择黑色的时间点", ShadowToast.getTextOfLatestToast());

		activity.timeViews.get(9).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.pop_ok).performClick();
		Intent order = nextStarted(activity);
		assertEquals(OrderServiceActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("TechnicianDetailActivity", order.getStringExtra("from"));
		assertEquals(activity.technician.getId(), ((Techincian) order.getSerializableExtra("technician")).getId());
		Service chosen = (Service) order.getSerializableExtra("service");
		assertEquals("明天 9:00", chosen.getBeginTime());
		assertEquals("2", chosen.getDayIndex());
		assertEquals("9", chosen.getTimeIndex());
	}
}
