package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * OK button of the popup built by ServiceOptionsTask. A pending service is committed to the
 * activity, its name, period and price are shown, the order's cost is set from the price and the
 * usable points are computed, then the popup closes. Without a pending service a toast asks for a
 * choice and the popup stays.
 */
class ServiceOptionOkListener implements View.OnClickListener {
    final ServiceOptionsTask owner;

    ServiceOptionOkListener(ServiceOptionsTask o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        if (owner.owner.service != null) {
            owner.owner.activity.service = owner.owner.service;
            owner.owner.serviceProjectText.setText(owner.owner.activity.service.getName() + owner.owner.activity.service.getPeriod() + "分钟");

            owner.owner.activity.order.setCost(owner.owner.activity.service.getPrice());
            owner.owner.costText.setText("￥" + owner.owner.activity.order.getCost());

            // The switch is only enabled here, never disabled; with no points or a rate of zero or
            // below, the earlier point values and tip text remain.
            if (owner.owner.activity.points > 0) {
                owner.owner.pointSwitch.setEnabled(true);
                if (owner.owner.activity.pointRate > 0) {
                    double cost = Double.valueOf(owner.owner.activity.order.getCost());

                    // Example with pointRate 10 and cost 50: pointFee 30 spends all points (say
                    // 300, worth 300/10 = 30), while pointFee 80 spends 500 points for a deduction
                    // of 50, so the deduction never exceeds the cost.
                    if (owner.owner.activity.pointFee < cost) {
                        owner.owner.activity.pointsToUse = owner.owner.activity.points;
                        owner.owner.activity.deduction = owner.owner.activity.pointsToUse / owner.owner.activity.pointRate;
                    } else {
                        owner.owner.activity.pointsToUse = (int)(cost * owner.owner.activity.pointRate);
                        owner.owner.activity.deduction = owner.owner.activity.pointsToUse / owner.owner.activity.pointRate;
                    }

                    owner.owner.pointTipText.setText("可用" + owner.owner.activity.pointsToUse + "积分抵用" + owner.owner.activity.deduction + "元");
                }
            }

            owner.owner.activity.hidePopup();
        } else {
            Toast.makeText(owner.owner.activity.getApplicationContext(), "请选择服务项目!", Toast.LENGTH_SHORT).show();
        }
    }
}
