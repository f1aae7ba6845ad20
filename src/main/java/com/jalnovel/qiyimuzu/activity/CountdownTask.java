/*
 * Background loop for the SMS code button: each second it posts a label update and decrements
 * secondsLeft, so 60 shows 60 down to 1. It stops early if counting is cleared, and it resets the
 * button only when counting is still set.
 */
package com.jalnovel.qiyimuzu.activity;

/**
 * 计时任务
 * 
 */
class CountdownTask implements Runnable
{
	long secondsLeft;
	
	final RegistrationActivity activity;

	CountdownTask(RegistrationActivity activity, long seconds)
	{
		this.activity=activity;
		this.secondsLeft = seconds;
	}

	public void run()
	{
		while (secondsLeft > 0 && activity.counting)
		{
			activity.runOnUiThread(new CountdownTextUpdater(this));
			secondsLeft -= 1;
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
				break;
			}
		}
		if (activity.counting)
		{
			// 计时结束后将按钮文本恢复
			activity.runOnUiThread(new CodeButtonResetter(this));
			activity.counting = false;
		}
	}
}
