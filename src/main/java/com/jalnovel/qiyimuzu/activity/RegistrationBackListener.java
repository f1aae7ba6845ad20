/*
 * Handles title-bar clicks for the registration screen, and the only action it takes is finishing
 * the activity from the left button.
 */
package com.jalnovel.qiyimuzu.activity;

import android.view.View;

import com.jalnovel.qiyimuzu.ui.TitleBarListener;

/**
 * 注册界面标题栏监听器
 * 
 */
class RegistrationBackListener implements TitleBarListener
{
	/**
	 * Held so that finishActivity can be called on the screen that built this listener.
	 */
	final RegistrationActivity activity;

	RegistrationBackListener(RegistrationActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The left title-bar button leaves registration; the right button does nothing.
	 */
	public void onLeftClick(View v)
	{
		activity.finishActivity();
	}

	public void onRightClick(View v)
	{
	}
}
