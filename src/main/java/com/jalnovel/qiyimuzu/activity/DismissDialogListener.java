/*
 * Closes the dialog it was given when the view it listens to is clicked, without touching the
 * order or the activity.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {
    private final Dialog dialog;
    final MyOrderDetailActivity activity;
    
    DismissDialogListener(MyOrderDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    
}
