/*
 * On click, marks the first launch as done: it clears the in-memory MyConfig.isFirst flag, stores
 * is_first as false in the app's preferences, then asks the welcome activity to continue through
 * showWelcomeOrNext.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.entity.MyConfig;

class FirstLaunchClickListener implements View.OnClickListener{
	final WelcomePagerAdapter owner ;
	FirstLaunchClickListener(WelcomePagerAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		MyConfig.isFirst = false;
		SharedPreferences.Editor e = owner.activity.app.preferences.edit();
		e.putBoolean(MyValue.is_first, false);
		// commit writes synchronously, so the flag is saved before showWelcomeOrNext runs.
		e.commit();
		
		owner.activity.showWelcomeOrNext();
	}
}
