/*
 * Row click in the service-type popup: it stages the row's type on the fragment for
 * ServiceTypeOkListener to commit.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.ServiceType;

class ServiceTypeClickListener implements View.OnClickListener {
    final ServiceTypesTask owner;
    private final ServiceType serviceType;
    private final LinearLayout layout;

    ServiceTypeClickListener(ServiceTypesTask o, ServiceType type, LinearLayout content) {
        owner = o;
        serviceType = type;
        layout = content;
    }

    @Override
    public void onClick(View view) {
        owner.owner.serviceType = serviceType;

        // The content layout also holds divider image views, so this loop unselects those too;
        // only the clicked row ends up selected.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            c.setSelected(false);
        }

        view.setSelected(true);
    }
}
