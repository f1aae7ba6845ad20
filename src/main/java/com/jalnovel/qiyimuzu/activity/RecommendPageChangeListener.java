package com.jalnovel.qiyimuzu.activity;

/**
 * 推荐服务与推荐技师界面的页面切换事件监听器
 * 
 */
class RecommendPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final RecommendActivity activity;
	RecommendPageChangeListener(RecommendActivity activity)
	{
		this.activity=activity;
	}

	/**
	 * This callback forwards the page index to updateTabStyles; the other two callbacks do nothing.
	 */
	public void onPageSelected(int position)
	{
		activity.updateTabStyles(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}
}
