package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * Title bar handler: the primary action submits the order, and the secondary action does nothing.
 */
class MyOrderActionListener implements TitleBarListener {
    final MyOrderActivity activity;
    
    MyOrderActionListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrimaryAction(View view) {
        this.activity.submitOrder();
    }

    @Override
    public void onSecondaryAction(View view) {

    }
    
}
