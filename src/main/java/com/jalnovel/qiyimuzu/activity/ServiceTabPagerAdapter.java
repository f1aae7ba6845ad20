/*
 * Supplies the pager's pages: three list fragments, created once in the constructor with arguments
 * 0, 1 and 2 and returned by position. The page count is taken from the length of the activity's
 * tabTitles.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

class ServiceTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final ChoseSerivceTechnicianActivity activity;

	ArrayList fragments = new ArrayList();

	public ServiceTabPagerAdapter(final ChoseSerivceTechnicianActivity activity, final android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragments.add(new ServiceTechnicianListFragment(0));
		fragments.add(new ServiceTechnicianListFragment(1));
		fragments.add(new ServiceTechnicianListFragment(2));
	}

	@Override
	public Fragment getItem(final int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.tabTitles.length;
	}
}
