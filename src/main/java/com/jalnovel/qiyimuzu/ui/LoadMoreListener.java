/*
 * Callback the list calls when more rows should be loaded.
 */
package com.jalnovel.qiyimuzu.ui;

/**
 * RefreshListView滚动到底部或点击页脚时加载更多
 */
public interface LoadMoreListener {

	void onLoadMore();
}
