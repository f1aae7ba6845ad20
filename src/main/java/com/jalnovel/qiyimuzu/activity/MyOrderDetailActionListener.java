/*
 * Handles the title bar of the order detail screen: the left button returns the possibly updated
 * order to the caller as an OK result before closing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

class MyOrderDetailActionListener implements TitleBarListener {
    final MyOrderDetailActivity activity;
    MyOrderDetailActionListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLeftClick(View view) {
        Intent data = new Intent();
        // MyOrderListFragment.onActivityResult reads this "order" extra to mark a finished order
        // as evaluated.
        data.putExtra("order", this.activity.order);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finishActivity();
        
    }

    @Override
    public void onRightClick(View view) {
        
    }
    
}
