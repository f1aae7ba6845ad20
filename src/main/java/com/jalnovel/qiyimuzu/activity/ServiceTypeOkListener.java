/*
 * OK button of the service-type popup. With a pending type it clears the activity's type, service
 * and technician, refreshes the summary, then commits the new type and shows its name. Otherwise
 * it shows a toast and keeps the popup open.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.Toast;

class ServiceTypeOkListener implements View.OnClickListener {
    final ServiceTypesTask owner;

    ServiceTypeOkListener(ServiceTypesTask o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        if (owner.owner.serviceType != null) {
            // Clearing all three first means refreshSummary runs with nothing selected; the type
            // is then set again just below.
            owner.owner.activity.serviceType = null;
            owner.owner.activity.service = null;
            owner.owner.activity.technician = null;
            owner.owner.refreshSummary();

            owner.owner.activity.serviceType = owner.owner.serviceType;
            owner.owner.serviceTypeText.setText(owner.owner.activity.serviceType.getName());

            owner.owner.activity.hidePopup();
        } else {
            Toast.makeText(owner.owner.activity.getApplicationContext(), "请选择服务类型!", Toast.LENGTH_SHORT).show();
        }
    }
}
