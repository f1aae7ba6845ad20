/*
 * Runs on the UI thread after a countdown ends to re-enable the SMS code button and restore its
 * label.
 */
package com.jalnovel.qiyimuzu.activity;

/**
 * 恢复获取验证码按钮
 */
class CodeButtonResetter implements Runnable
{
	final CountdownTask task;
	CodeButtonResetter(CountdownTask task)
	{
		this.task=task;
	}

	public void run()
	{
		task.activity.smsButton.setEnabled(true);
		task.activity.smsButton.setText("获取验证码");
	}
}
