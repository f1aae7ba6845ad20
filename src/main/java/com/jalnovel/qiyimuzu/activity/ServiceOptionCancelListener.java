/*
 * Cancel button of the popup built by ServiceOptionsTask: it clears the fragment's pending service
 * and hides the popup, while the activity's chosen service stays as it was.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceOptionCancelListener implements View.OnClickListener {
    final ServiceOptionsTask owner;

    ServiceOptionCancelListener(ServiceOptionsTask o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        owner.owner.service = null;
        owner.owner.activity.hidePopup();
    }
}
