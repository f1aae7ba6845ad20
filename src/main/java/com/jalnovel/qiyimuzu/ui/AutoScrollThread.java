/*
 * Daemon loop that asks the pager to turn the page. The page change itself runs on the handler's
 * thread.
 */
package com.jalnovel.qiyimuzu.ui;

import android.os.Handler;

/**
 * 每隔interval毫秒请求翻页，暂停时跳过，stopScroll中断后结束
 */
class AutoScrollThread extends Thread {

	private final AutoScrollViewPager pager;

	AutoScrollThread(AutoScrollViewPager pager) {
		this.pager = pager;
		// As a daemon, a thread still sleeping never keeps the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			while (pager.isScrolling) {
				Thread.sleep(pager.interval);
				// Read once into a local, so the null check and the send use the same handler.
				Handler handler = pager.handler;
				if (!pager.isPaused && handler != null) {
					handler.sendEmptyMessage(ScrollHandler.MSG_NEXT);
				}
			}
		} catch (InterruptedException e) {
			// stopScroll
		}
	}
}
