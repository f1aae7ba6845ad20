/*
 * Sends a profile change for the personal center off the UI thread, passing four params straight
 * to ApiClient.updateUserInfo. Afterwards it updates either the nickname or the phone in the view,
 * in the shared user and in preferences, choosing by which activity field is non-null.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * 个人信息界面修改昵称异步任务
 * 
 */
class UpdateProfileTask extends AsyncTask<String, Integer, Boolean>
{
	final PersonalCenterActivity activity;
	UpdateProfileTask(PersonalCenterActivity activity)
	{
		this.activity=activity;
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return submitProfile(params);
	}

	/**
	 * 修改用户信息
	 * 
	 * @param params
	 *            提交的四个参数
	 * @return 总是返回true
	 */
	protected Boolean submitProfile(String... params)
	{
		// 修改用户昵称，同时也负责修改手机号码
		ApiClient.updateUserInfo(activity, params[0], params[1], params[2],
				params[3]);
		// The returned value reflects only that updateUserInfo returned without throwing.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showProfileResult(result);
	}

	/**
	 * 显示修改用户信息结果
	 * 
	 * @param success
	 *            是否修改成功
	 */
	protected void showProfileResult(Boolean success)
	{
		if (this.isCancelled())
			return;
		activity.dismissProgress();
		if (success)
		{
			// nickName is checked first: when both it and phoneNumber are set, only the nickname
			// is saved and shown.
			SharedPreferences.Editor editor = activity.app.preferences.edit();
			// 只需要判断是否为空就可以根据需要更新用户信息
			if (activity.nickName != null)
			{// 修改昵称
				activity.nameView.setText(activity.nickName);
				activity.app.user.setNickName(activity.nickName);
				editor.putString("nickname", activity.app.user.getNickName());
			} else if (activity.phoneNumber != null)
			{
				activity.phoneView.setText(activity.phoneNumber);
				activity.app.user.setPhone(activity.phoneNumber);
				editor.putString("phone", activity.app.user.getPhone());
			}
			// commit runs even when neither field is set, storing nothing new, and the success
			// toast still follows.
			editor.commit();
			Toast.makeText(activity.getApplicationContext(), "成功",
					Toast.LENGTH_SHORT).show();
		} else
		{
			Toast.makeText(activity.getApplicationContext(), "失败",
					Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(success);
	}

	@Override
	protected void onPreExecute()
	{
		activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
