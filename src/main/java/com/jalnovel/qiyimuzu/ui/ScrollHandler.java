/*
 * Handler on the main looper that applies the pager's carousel state: MSG_START marks scrolling
 * and starts the scroll thread, and MSG_NEXT advances one page.
 */
package com.jalnovel.qiyimuzu.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程执行轮播：消息1开始滚动线程，消息2翻到下一页
 */
class ScrollHandler extends Handler {

	static final int MSG_START = 1;
	static final int MSG_NEXT = 2;

	private final AutoScrollViewPager pager;

	ScrollHandler(AutoScrollViewPager pager) {
		super(Looper.getMainLooper());
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive before the pager has an adapter are dropped.
		if (pager.adapter == null) {
			return;
		}
		switch (msg.what) {
		case MSG_START:
			pager.isScrolling = true;
			pager.startScrollThread();
			break;
		case MSG_NEXT:
			// Wraps to the first page, e.g. with 3 pages and position 2, (2+1)%3 gives 0.
			pager.viewPager.setCurrentItem((pager.currentPosition + 1) % pager.adapter.getCount());
			break;
		default:
			break;
		}
	}
}
