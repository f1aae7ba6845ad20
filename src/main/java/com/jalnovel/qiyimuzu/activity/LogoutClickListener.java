/*
 * Logout confirmation handler: it blanks every stored login field in preferences, replaces the
 * in-memory user with an empty User, then leaves the personal center through onBackPressed.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalnovel.qiyimuzu.entity.User;

/**
 * 个人信息——注销按钮监听器
 * 
 */
class LogoutClickListener implements DialogInterface.OnClickListener
{
	final PersonalCenterActivity activity;
	
	LogoutClickListener(PersonalCenterActivity activity)
	{
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// 清空用户登录信息，本地存储和内存都要清空
		SharedPreferences.Editor editor = activity.app.preferences.edit();
		// Putting null for a key removes that key from SharedPreferences on commit.
		editor.putString("id", null);
		editor.putString("phone", null);
		editor.putString("name", null);
		editor.putString("nickname", null);
		editor.putString("pwd", null);
		editor.putString("headshow", null);
		editor.putString("point", null);
		editor.putString("session", null);
		editor.commit();
		activity.app.user = new User();
		activity.onBackPressed();
	}
}
