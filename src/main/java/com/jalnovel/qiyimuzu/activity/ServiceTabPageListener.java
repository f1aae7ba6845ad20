/*
 * Keeps the activity's tab styling in step with the pager. Each newly selected page index goes to
 * updateTabStyles, while the scroll progress and scroll state callbacks do nothing.
 */
package com.jalnovel.qiyimuzu.activity;

class ServiceTabPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ChoseSerivceTechnicianActivity activity;

	ServiceTabPageListener(final ChoseSerivceTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {

	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		activity.updateTabStyles(position);
	}

}
