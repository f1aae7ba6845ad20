/*
 * Supplies the order pager's two pages: OrderForMeFragment at position 0 and
 * OrderForSomeoneFragment at position 1. Both are created once in the constructor and returned on
 * every getItem.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	ArrayList<Fragment> pages;
	final OrderServiceActivity owner;
	
	public OrderPagerAdapter(OrderServiceActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.pages = new ArrayList<Fragment>();
		this.owner = activity;
		this.pages.add(new OrderForMeFragment());
		this.pages.add(new OrderForSomeoneFragment());
	}
	
	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		// The count comes from tabTitles, not from pages, so tabTitles must have at most two
		// entries.
		return owner.tabTitles.length;
	}

}
