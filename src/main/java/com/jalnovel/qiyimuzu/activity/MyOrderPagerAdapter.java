package com.jalnovel.qiyimuzu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Provides the two order tab fragments, unfinished at position 0 and finished at position 1, to
 * the order pager, with the page count taken from the activity's tab titles.
 */
class MyOrderPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> orders = new ArrayList<Fragment>();
    final MyOrderActivity activity;
    
    public MyOrderPagerAdapter(MyOrderActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // Both fragments are built up front with their tab numbers, so getItem returns the same
        // instance for a position each time it is asked.
        this.orders.add(new MyOrderListFragment(0));
        this.orders.add(new MyOrderListFragment(1));
    }
    
    @Override
    public Fragment getItem(int position) {
        return this.orders.get(position);
    }

    @Override
    public int getCount() {
        // getItem only has fragments for positions 0 and 1, so this count must not exceed two.
        return activity.tabTitles.length;
    }
    
}
