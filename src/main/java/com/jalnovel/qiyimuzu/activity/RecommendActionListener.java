/*
 * Title bar handler for the recommendation screen: the left button calls the activity's
 * finishActivity, and the right button is ignored.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * 推荐服务与推荐技师界面的action bar事件监听器
 * 
 */
class RecommendActionListener implements TitleBarListener
{
	final RecommendActivity activity;
	RecommendActionListener(RecommendActivity activity)
	{
		this.activity=activity;
	}

	public void onLeftClick(View v)
	{
		activity.finishActivity();
	}

	public void onRightClick(View v)
	{
	}
}
