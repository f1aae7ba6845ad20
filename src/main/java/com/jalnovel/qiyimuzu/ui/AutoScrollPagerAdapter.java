/*
 * PagerAdapter base that shows one page per list item. Its constructor has the AutoScrollViewPager
 * build one indicator dot per item, so the list's size at construction fixes the dot count.
 * Subclasses create and remove the page Views.
 */
package com.jalnovel.qiyimuzu.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * AutoScrollViewPager的适配器：每个数据一页，并按数据个数生成小点
 */
public abstract class AutoScrollPagerAdapter extends PagerAdapter {

	private final List<?> list;

	public AutoScrollPagerAdapter(AutoScrollViewPager vp, List<?> list) {
		this.list = list;
		vp.initDots(list.size());
	}

	public abstract View instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, View view);

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Routes the framework's Object overload to the View overload; the cast holds because
		// instantiateItem returns Views.
		destroyItem(container, position, (View) object);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public List<?> getList() {
		return list;
	}

	public int getRealCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page View itself is the key object, so identity comparison is enough.
		return view == object;
	}
}
