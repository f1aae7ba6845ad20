/*
 * Keeps the order activity's tab styling in step with the pager by passing each newly selected
 * page index to updateTabStyle; scroll events are ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class MyOrderPageChangeListener implements OnPageChangeListener {
    final MyOrderActivity activity;
    
    MyOrderPageChangeListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateTabStyle(position);
    }
}
