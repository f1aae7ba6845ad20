/*
 * Maps a click on a tab view to selectTab on the order activity, using the clicked view's id as
 * the tab index.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final OrderServiceActivity owner;
	
	TabClickListener(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only ids 0 to 3 are handled, so those ids must be set on the tab views. A click on any
		// other id does nothing.
		switch (v.getId()) {
        case 0:
            owner.selectTab(0);
            break;
        case 1:
            owner.selectTab(1);
            break;
        case 2:
            owner.selectTab(2);
            break;
        case 3:
            owner.selectTab(3);
            break;
        }
	}
}
