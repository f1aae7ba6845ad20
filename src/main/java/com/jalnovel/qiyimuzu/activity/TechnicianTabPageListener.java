/*
 * Forwards each page the pager settles on to the activity's updateTabStyles so the tab headers
 * follow swipes. The scroll offset and scroll state callbacks are left empty.
 */
package com.jalnovel.qiyimuzu.activity;

class TechnicianTabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ChoseTechnicianActivity activity;

	TechnicianTabPageListener(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int position) {

	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		activity.updateTabStyles(position);
	}

}
