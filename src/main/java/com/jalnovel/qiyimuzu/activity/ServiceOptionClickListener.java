/*
 * Row click in the popup built by ServiceOptionsTask: it stages this row's service on the
 * fragment; nothing reaches the activity until OK is pressed.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnovel.qiyimuzu.entity.Service;

class ServiceOptionClickListener implements View.OnClickListener {
    final ServiceOptionsTask owner;
    private final Service service;
    private final LinearLayout layout;

    ServiceOptionClickListener(ServiceOptionsTask o, Service option, LinearLayout content) {
        owner = o;
        service = option;
        layout = content;
    }

    @Override
    public void onClick(View view) {
        owner.owner.service = service;

        // Unselecting all rows before selecting the clicked one keeps a single highlight, as long
        // as the clicked view sits in layout.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            c.setSelected(false);
        }

        view.setSelected(true);
    }
}
