/*
 * Handles the confirm button of the service chooser. It reads the pending choice held by
 * owner.owner, copies it to the activity, and updates the project and cost labels and the order
 * cost. When points and a rate are available, it also recomputes the points deduction before
 * hiding the popup.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Commits the pending service: copies it to the activity, sets the order cost from its price, and
 * recomputes the points deduction.
 */
class ServiceByTypeConfirmListener implements View.OnClickListener {

	/**
	 * All state is reached through owner.owner: the pending service, the labels, the point switch
	 * and the activity.
	 */
	final ServiceListTask owner;
	
	ServiceByTypeConfirmListener(ServiceListTask task) {
		owner = task;
	}
	
	@Override
	public void onClick(View v) {
		// Without a pending choice, the popup stays open and only a toast is shown.
		if (owner.owner.service != null) {
			owner.owner.activity.service = owner.owner.service;
            // For example, name "A" with period "60" shows "A60分钟".
            owner.owner.projectView.setText(owner.owner.activity.service.getName() + owner.owner.activity.service.getPeriod() + "分钟");
            // The cost is parsed back into a double below, so the price must be numeric.
            owner.owner.activity.order.setCost(owner.owner.activity.service.getPrice());
            // The label shows the raw price string after a yuan sign.
            owner.owner.costView.setText("￥" + owner.owner.activity.service.getPrice());
            
            // 显示可用积分
            if (owner.owner.activity.points > 0) {
            	owner.owner.pointSwitch.setEnabled(true);
            	// 更新抵扣金额
            	if (owner.owner.activity.pointRate > 0) {
            		double cost = Double.valueOf(owner.owner.activity.order.getCost());
            		// If pointFee is below the cost, all available points are spent. For
            		// example, 300 points at rate 10 deduct 30.
            		if (owner.owner.activity.pointFee < cost) {
            			owner.owner.activity.pointsToUse = owner.owner.activity.points;
            			owner.owner.activity.deduction = owner.owner.activity.pointsToUse / owner.owner.activity.pointRate;
            		} 
            		else {
            			// Otherwise the points cover the whole cost, truncated to whole points.
            			// For example, cost 10.5 at rate 3 gives 31.5, so 31 points.
            			owner.owner.activity.pointsToUse = (int)(cost * owner.owner.activity.pointRate);
            			owner.owner.activity.deduction = owner.owner.activity.pointsToUse / owner.owner.activity.pointRate;
            		}
            		// The tip shows the points used and the resulting deduction, both computed
            		// above.
            		owner.owner.pointTipView.setText("可用" + owner.owner.activity.pointsToUse + "积分抵用" + owner.owner.activity.deduction + "元");
            	}
            	
            }
			// The popup closes only after a successful commit.
			owner.owner.activity.hidePopup();
		}
        else {
        	Toast.makeText(owner.owner.activity.getApplicationContext(), "请选择服务项目", Toast.LENGTH_SHORT).show();
        }
	}
}
