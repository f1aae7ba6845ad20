/*
 * Maps clicks on the order activity's tab views to selectTab by the clicked view's id.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MyOrderTabClickListener implements OnClickListener {
    final MyOrderActivity activity;
    
    MyOrderTabClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The view ids themselves must be 0 to 3, and each id selects the tab with the same index;
        // any other id is ignored.
        switch (v.getId()) {
            case 0:
                this.activity.selectTab(0);
                break;
            case 1:
                this.activity.selectTab(1);
                break;
            case 2:
                this.activity.selectTab(2);
                break;
            case 3:
                this.activity.selectTab(3);
                break;
        }
    }
    
}
