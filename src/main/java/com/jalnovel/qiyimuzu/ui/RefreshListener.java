/*
 * Callback the list calls when a pull-to-refresh should start.
 */
package com.jalnovel.qiyimuzu.ui;

/**
 * RefreshListView下拉刷新
 */
public interface RefreshListener {

	void onRefresh();
}
