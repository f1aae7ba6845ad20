/*
 * Handles the title bar of the order list screen: the left button closes the activity and the
 * right button does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class MyOrderActionListener implements TitleBarListener {
    final MyOrderActivity activity;
    
    MyOrderActionListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftClick(View view) {
        this.activity.finishActivity();
    }

    @Override
    public void onRightClick(View view) {

    }
    
}
