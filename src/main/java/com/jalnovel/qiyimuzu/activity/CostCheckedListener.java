/*
 * Recomputes the order's cost and points-to-pay whenever the points switch flips. Off charges the
 * full service price and no points, while on charges the price minus the activity's deduction and
 * spends its pointsToUse. Both branches write to the shared order and then copy the cost into
 * costView.
 */
package com.jalnovel.qiyimuzu.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class CostCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final OrderForSomeoneFragment fragment;
	CostCheckedListener(OrderForSomeoneFragment f){
		fragment = f;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// With no service chosen there is no price to work from, so the listener shows a toast and
		// leaves the order untouched.
		if (fragment.activity.service==null){
			Toast.makeText(
					fragment.activity.getApplicationContext(), "还没选择服务项目",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!isChecked){
			// Off: the price string is parsed and reformatted, so "98" becomes "98.00", and
			// point2Pay is reset to "0".
			float svcPrice= Float.valueOf(fragment.activity.service.getPrice());
			fragment.activity.order.setCost(fragment.priceFormat.format(svcPrice));
			
			fragment.activity.order.setPoint2Pay("0");
			fragment.costView.setText(fragment.activity.order.getCost());
		}else{
			float svcPrice= Float.valueOf(fragment.activity.service.getPrice());
			// On: the price minus the money the points cover, floored at zero. For example, price
			// 98.00 with deduction 10 gives "88.00", and with deduction 120 gives "0.00".
			double costl= svcPrice-fragment.activity.deduction;
			if (costl<=0){
				fragment.activity.order.setCost("0.00");
			}else{
				fragment.activity.order.setCost(fragment.priceFormat.format(costl));
			}
			fragment.activity.order.setPoint2Pay(String.valueOf(fragment.activity.pointsToUse));
			fragment.costView.setText(fragment.activity.order.getCost());
		}
	}
}
