/*
 * Keeps the order screen's tab styling in step with its pager. Each page selection passes the new
 * position to updateTabStyles, and scroll callbacks are ignored.
 */
package com.jalnovel.qiyimuzu.activity;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final OrderServiceActivity owner;
	
	PageChangeListener(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		owner.updateTabStyles(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
