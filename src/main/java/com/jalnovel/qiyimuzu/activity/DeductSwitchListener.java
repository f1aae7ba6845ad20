/*
 * Recomputes the order's cost and the points it spends when the points switch is toggled. It uses
 * the deduction and pointsToUse that PointsLoadTask stored on the activity, then shows the new
 * cost in the fragment's cost text.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class DeductSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final OrderForMeFragment fragment;

	DeductSwitchListener(OrderForMeFragment oFragment) {
		fragment = oFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton oButton, boolean isDeduct) {
		if (fragment.activity.service == null) {
			Toast.makeText(fragment.activity.getApplicationContext(),
					"还没选择服务项目", Toast.LENGTH_SHORT).show();
		} else {// 抵用刷新价格
			if (isDeduct) {
				float origin = (float) Float
						.valueOf(fragment.activity.service.getPrice());
				// The deduction is subtracted from the service price and floored at zero: a price
				// of 50.00 with a deduction of 8 gives 42.00, and a deduction of 60 gives 0.00.
				double d = origin
						- fragment.activity.deduction;
				if (d <= 0)
					fragment.activity.order.setCost("0.00");
				else {
					fragment.activity.order.setCost(fragment.priceFormat
							.format(d));
				}
				fragment.activity.order
						.setPoint2Pay(String
								.valueOf(fragment.activity.pointsToUse));
				fragment.costText.setText(fragment.activity.order.getCost());
			} else {// 不抵用兑换
				float origin = (float) Float
						.valueOf(fragment.activity.service.getPrice());
				// Unchecking restores the full price, formatted to two decimals, and sets the
				// points to pay back to "0".
				fragment.activity.order.setCost(fragment.priceFormat
						.format(origin));
				fragment.activity.order.setPoint2Pay("0");
				fragment.costText.setText(fragment.activity.order.getCost());
			}
		}

	}

}
