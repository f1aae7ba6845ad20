/*
 * Cancel button of the popup built by ServiceOptionsByTypeTask: it drops the fragment's pending
 * service and closes the popup, leaving the activity's committed service unchanged.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceOptionByTypeCancelListener implements View.OnClickListener {
    final ServiceOptionsByTypeTask owner;

    ServiceOptionByTypeCancelListener(ServiceOptionsByTypeTask o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        owner.owner.service = null;
        owner.owner.activity.hidePopup();
    }
}
