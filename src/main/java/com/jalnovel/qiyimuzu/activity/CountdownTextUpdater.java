/*
 * Runs on the UI thread on each countdown tick to disable the SMS code button and show the seconds
 * left from its task.
 */
package com.jalnovel.qiyimuzu.activity;

/**
 * 更新计时器文本
 */
class CountdownTextUpdater implements Runnable
{
	final CountdownTask task;
	CountdownTextUpdater(CountdownTask task)
	{
		this.task=task;
	}
	public void run()
	{
		task.activity.smsButton.setEnabled(false);
		task.activity.smsButton.setText("重获（" + task.secondsLeft + "秒）");
	}
}
