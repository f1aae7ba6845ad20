package com.jalnovel.qiyimuzu.activity;

class ServiceTabPageListener implements android.support.v4.view.bn {

	final ChoseSerivceTechnicianActivity activity;

	ServiceTabPageListener(final ChoseSerivceTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(final int state) {

	}

	@Override
	public void a(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	/**
	 * Keeps the tab styling in step with the pager by passing the position to updateTabStyles. The
	 * other two callbacks do nothing.
	 */
	@Override
	public void a(final int position) {
		activity.updateTabStyles(position);
	}

}
