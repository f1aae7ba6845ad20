/*
 * Title bar handler for the service protocol screen: the left button closes the activity through
 * finishActivity, and the right button does nothing.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * 服务协议查看界面标题栏监听器
 * 
 */
class ProtocolClickListener implements TitleBarListener
{
	final ProtocolActivity activity;

	ProtocolClickListener(ProtocolActivity activity)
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
