/*
 * Serves the pager three list fragments, built once with arguments 0, 1 and 2 and returned by
 * position. The page count comes from the length of the activity's tabTitles.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

class TechnicianTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final ChoseTechnicianActivity activity;

	ArrayList fragments = new ArrayList();

	public TechnicianTabPagerAdapter(final ChoseTechnicianActivity activity, final android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragments.add(new TechnicianListFragment(0));
		fragments.add(new TechnicianListFragment(1));
		fragments.add(new TechnicianListFragment(2));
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
