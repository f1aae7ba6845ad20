package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Applies the tentative pick to the activity, resets the cost to the service price and works out
 * how many points may be used.
 */
class ServiceConfirmListener implements View.OnClickListener {
	final TechnicianServicesTask task;
	ServiceConfirmListener(TechnicianServicesTask t){
		task = t;
	}
	public void onClick(View v) {
		if (task.fragment.service != null) {
			task.fragment.activity.service = task.fragment.service;
			task.fragment.projectView.setText(task.fragment.activity.service
					.getName()
					+ task.fragment.activity.service.getPeriod()
					+ "分钟");
			task.fragment.activity.order.setCost(task.fragment.activity.service.getPrice());
			task.fragment.costView.setText("￥" + task.fragment.activity.order.getCost());
			if (task.fragment.activity.points > 0) {
				task.fragment.pointSwitch.setEnabled(true);
				if (task.fragment.activity.pointRate > 0) {
					double costd = Double
							.valueOf(task.fragment.activity.order.getCost());
					// Points not covering the cost are all used. With 3000 points at rate 100 and
					// pointFee 30 below a cost of 50.00, all 3000 points cover 30. Otherwise
					// only enough points for the cost are used: a cost of 20.00 at rate 100 uses
					// 2000 points for 20.
					if (task.fragment.activity.pointFee < costd) {
						task.fragment.activity.pointsToUse = task.fragment.activity.points;
						task.fragment.activity.deduction = task.fragment.activity.pointsToUse
								/ task.fragment.activity.pointRate;
					} else {
						// The cast truncates a fractional point count.
						task.fragment.activity.pointsToUse = (int) (costd
								* task.fragment.activity.pointRate);
						task.fragment.activity.deduction = (task.fragment.activity.pointsToUse)
								/ task.fragment.activity.pointRate;
					}
					task.fragment.pointTipView.setText("可用"
							+ task.fragment.activity.pointsToUse + "积分抵用"
							+ task.fragment.activity.deduction + "元");
				}
			}
			task.fragment.activity.hidePopup();
		} else {
			Toast.makeText(task.fragment.activity.getApplicationContext(),
					"请选择服务项目!", Toast.LENGTH_SHORT).show();
		}
	}
}
