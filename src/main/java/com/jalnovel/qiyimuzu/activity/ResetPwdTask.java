/*
 * Sends the password reset with params[0] and params[1] in the background while a progress dialog
 * shows. On success it returns the activity's phone and password fields as extras with RESULT_OK
 * and leaves through onBackPressed, so the caller receives both values. On failure the screen
 * stays open and shows a toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

class ResetPwdTask extends AsyncTask<String, Void, Boolean> {

	final ResetPwdActivity activity;
	
	ResetPwdTask(final ResetPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return ApiClient.resetLoginPwd(activity, params[0],params[1]);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("修改中...");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if(!isCancelled()){
			activity.dismissProgress();
			if(result){
				Toast toast = Toast.makeText(activity.getApplicationContext(), "成功修改", Toast.LENGTH_SHORT);
				toast.show();
				Intent data = new Intent();
				data.putExtra("phone", activity.phone);
				data.putExtra("pwd", activity.password);
				// The result is set before leaving, so the caller receives these extras.
				activity.setResult(Activity.RESULT_OK, data);
				activity.onBackPressed();
			}else{
				Toast toast = Toast.makeText(activity.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT);
				toast.show();
			}
			super.onPostExecute(result);
		}
		
	}

}
