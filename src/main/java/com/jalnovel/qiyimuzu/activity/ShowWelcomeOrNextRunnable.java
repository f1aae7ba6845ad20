/*
 * Wraps the activity call so it can be queued as a Runnable. The activity is read through the task
 * when the runnable runs, not when it is built.
 */
package com.jalnovel.qiyimuzu.activity;

/**
 * Calls showWelcomeOrNext on the SplashTimerTask's activity when run. It holds no other state.
 */
class ShowWelcomeOrNextRunnable implements Runnable {
	
	final SplashTimerTask host;
	
	ShowWelcomeOrNextRunnable(SplashTimerTask task) {
		host = task;
	}

	@Override
	public void run() {
		this.host.activity.showWelcomeOrNext();
	}
}
