/*
 * Counts secondsLeft down on a background thread, once per second. Each tick posts
 * ResendCountdownTick to the UI thread, and when the loop ends it posts ResendEnableRunnable.
 */
package com.jalnovel.qiyimuzu.activity;

class ResetPwdCountdownTask implements Runnable {
	long secondsLeft;
	final ResetPwdActivity activity;

	ResetPwdCountdownTask(final ResetPwdActivity activity, final long seconds) {
		this.activity = activity;
		secondsLeft = seconds;
	}

	@Override
	public void run() {
		while (secondsLeft > 0) {
			// The tick is posted before the decrement, so a start of 60 shows 60 first and 1 last.
			activity.runOnUiThread(new ResendCountdownTick(this));
			secondsLeft--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt ends the countdown early, but the enabling runnable below still
				// runs.
				break;
			}
		}

		activity.runOnUiThread(new ResendEnableRunnable(this));
	}

}
