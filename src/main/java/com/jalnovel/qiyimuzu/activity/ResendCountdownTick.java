/*
 * Runnable that disables the countdown activity's smsButton and shows the seconds left in its
 * label; secondsLeft is read when it runs.
 */
package com.jalnovel.qiyimuzu.activity;

class ResendCountdownTick implements Runnable{

	final ResetPwdCountdownTask countdown;
	ResendCountdownTick(final ResetPwdCountdownTask countdown){
		this.countdown = countdown;
	}
	@Override
	public void run() {
		this.countdown.activity.smsButton.setEnabled(false);
		countdown.activity.smsButton.setText("重获（" + this.countdown.secondsLeft + "秒）");
	}

}
