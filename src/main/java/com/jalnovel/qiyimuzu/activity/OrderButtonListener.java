/*
 * Title bar listener for the order service screen: a left click calls onTitleButtonClicked on the
 * activity, and the right button does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class OrderButtonListener implements TitleBarListener {

	final OrderServiceActivity owner;
	
	OrderButtonListener(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		owner.onTitleButtonClicked();
	}

	@Override
	public void onRightClick(View v) {
	}

}
