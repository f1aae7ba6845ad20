package com.jalnovel.qiyimuzu.activity;

/**
 * Calls goToMain on the SplashTimerTask's activity when run. It holds no other state.
 */
class RefreshRunnable implements Runnable {
	
	final SplashTimerTask host;
	
	RefreshRunnable(SplashTimerTask task) {
		host = task;
	}

	@Override
	public void run() {
		this.host.activity.showWelcomeOrNext();
	}
}
