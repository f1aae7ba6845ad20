/*
 * Cancel button of the service-type popup: it clears the fragment's pending type and hides the
 * popup, and the activity's committed type stays unchanged.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

class ServiceTypeCancelListener implements View.OnClickListener {
    final ServiceTypesTask owner;

    ServiceTypeCancelListener(ServiceTypesTask o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        owner.owner.serviceType = null;
        owner.owner.activity.hidePopup();
    }
}
