/*
 * Runnable that ends a countdown by re-enabling the activity's smsButton and restoring its request
 * label.
 */
package com.jalnovel.qiyimuzu.activity;

class ResendEnableRunnable implements Runnable{

	final ResetPwdCountdownTask countdown;
	
	ResendEnableRunnable(final ResetPwdCountdownTask countdown){
		this.countdown = countdown;
	}
	@Override
	public void run() {
		countdown.activity.smsButton.setEnabled(true);
		countdown.activity.smsButton.setText("获取验证码");
	}

}
