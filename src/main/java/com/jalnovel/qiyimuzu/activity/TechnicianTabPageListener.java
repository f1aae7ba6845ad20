package com.jalnovel.qiyimuzu.activity;

class TechnicianTabPageListener implements android.support.v4.view.bn {

	final ChoseTechnicianActivity activity;

	TechnicianTabPageListener(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(final int position) {

	}

	@Override
	public void a(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public void a(final int position) {
		// Keeps the tab styling in step with the pager by passing the position to updateTabStyles.
		// The other two callbacks do nothing.
		activity.updateTabStyles(position);
	}

}
