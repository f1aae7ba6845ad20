/*
 * Supplies the two recommendation pages to the pager. It creates a service fragment at index 0 and
 * a technician fragment at index 1 once, in the constructor, and returns those same instances from
 * every getItem call.
 */
package com.jalnovel.qiyimuzu.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 推荐服务与推荐技师界面页面适配器
 * 
 */
class RecommendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

	ArrayList fragments;
	final RecommendActivity activity;
	public RecommendPagerAdapter(RecommendActivity activity,android.support.v4.app.FragmentManager fm)
	{
		super(fm);
		this.activity=activity;
		fragments = new ArrayList();
		fragments.add(new RecommendServiceFragment());
		fragments.add(new RecommendTechnicianFragment());
	}

	public int getCount()
	{
		return activity.tabTitles.length;
	}

	public Fragment getItem(int position)
	{
		return (Fragment) fragments.get(position);
	}

}
