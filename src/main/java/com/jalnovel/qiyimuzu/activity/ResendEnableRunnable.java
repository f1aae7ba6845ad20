package com.jalnovel.qiyimuzu.activity;

class ResendEnableRunnable implements Runnable{

	final CountdownTask2 countdown;
	
	ResendEnableRunnable(final CountdownTask2 countdown){
		this.countdown = countdown;
	}
	@Override
	public void run() {
		countdown.activity.smsButton.setEnabled(true);
		countdown.activity.smsButton.setText("获取验证码");
	}

}
