/*
 * Maps a tab button click to selectTab, using the clicked view's id as the tab index; ids 0 to 3
 * are handled and any other id is ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

/**
 * 推荐服务与技师界面的标签按钮点击事件监听器
 * 
 */
class RecommendTabClickListener implements View.OnClickListener
{
	final RecommendActivity activity;
	RecommendTabClickListener(RecommendActivity activity){
		this.activity=activity;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case 0:
			activity.selectTab(0);
			break;
		case 1:
			activity.selectTab(1);
			break;
		case 2:
			activity.selectTab(2);
			break;
		case 3:
			activity.selectTab(3);
			break;
		}
	}
}
