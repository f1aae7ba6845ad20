/*
 * A tap on the list footer sets footer state 1 and then asks the RefreshListView to load more.
 */
package com.jalnovel.qiyimuzu.ui;

import android.view.View;

/**
 * 点击页脚加载更多
 */
class FooterClickListener implements View.OnClickListener {

	final RefreshListView listView;

	FooterClickListener(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.setFooterState(1);
		listView.triggerLoadMore();
	}
}
