/*
 * Timer callback that moves to the BeginActivity UI thread to run a ShowWelcomeOrNextRunnable
 * built with this task.
 */
package com.jalnovel.qiyimuzu.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final BeginActivity activity;

	SplashTimerTask(BeginActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ShowWelcomeOrNextRunnable(this));
	}
}
