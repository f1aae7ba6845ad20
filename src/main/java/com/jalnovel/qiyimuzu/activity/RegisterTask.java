/*
 * Registers a member off the UI thread with the params passed to execute, showing a progress
 * dialog meanwhile. On a non-null user id it fills the shared user with the activity's phone and
 * password, sets the result and opens CompleteUserInfoActivity before finishing the registration
 * screen. A null id only shows a failure toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * 注册异步任务
 * 
 */
class RegisterTask extends AsyncTask<String, Integer, String>
{
	final RegistrationActivity activity;
	RegisterTask(RegistrationActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(String... params)
	{
		return registerInBackground(params);
	}

	/**
	 * 用户注册
	 * 
	 * @return 用户ID
	 */
	protected String registerInBackground(String... params)
	{
		// execute must be given at least two values, or indexing params throws.
		return ApiClient.registerFootMember(activity,
				params[0], params[1]);
	}

	@Override
	protected void onPostExecute(String result)
	{
		showRegisterResult(result);
	}

	/**
	 * 显示注册结果
	 * 
	 * @param id
	 *            用户ID
	 * 
	 */
	protected void showRegisterResult(String id)
	{
		if (this.isCancelled())
			return;

		activity.dismissProgress();
		if (id != null)
		{
			Toast.makeText(activity.getApplicationContext(), "成功注册", Toast.LENGTH_SHORT)
					.show();;
			Intent it = new Intent(activity, CompleteUserInfoActivity.class);
			activity.app.user.setPhone(activity.phone);
			activity.app.user.setPwd(activity.password);
			activity.app.user.setId(id);
			it.putExtra("phone", activity.phone);
			it.putExtra("pwd", activity.password);
			// The same intent serves as the result for the caller and as the launch intent, so
			// both carry the phone and pwd extras.
			activity.setResult(Activity.RESULT_OK, it);
			activity.startActivity(it);
			activity.finish();
		} else
		{
			Toast.makeText(activity.getApplicationContext(), "注册失败", Toast.LENGTH_SHORT)
					.show();
		}
		super.onPostExecute(id);
	}

	@Override
	protected void onPreExecute()
	{
		activity.showProgress("注册中...");
		super.onPreExecute();
	}
}
