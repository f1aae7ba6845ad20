package com.jalnovel.qiyimuzu.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the tab styling in step with swipes; only page selection is handled.
 */
class MyOrderPageChangeListener implements OnPageChangeListener {
    final MyOrderActivity activity;
    
    MyOrderPageChangeListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 is the index of the newly selected page.
        this.activity.updateTabStyle(arg0);
    }
}
