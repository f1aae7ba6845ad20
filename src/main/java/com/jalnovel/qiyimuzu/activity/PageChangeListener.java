package com.jalnovel.qiyimuzu.activity;

/**
 * Passes the page position to updateTabStyles. The other two callbacks do nothing.
 */
class PageChangeListener implements android.support.v4.view.bn {

	final OrderServiceActivity owner;
	
	PageChangeListener(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	public void a(int position) {
		owner.updateTabStyles(position);
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
