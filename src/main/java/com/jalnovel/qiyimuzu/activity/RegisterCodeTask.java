/*
 * Requests a phone check code with type 1. If the server returns one, it is stored as expectedCode
 * along with the phone it was sent to, and a 60-second countdown starts. Null shows a failure
 * toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

class RegisterCodeTask extends AsyncTask<String, Void, String> {

	final RegistrationActivity activity;
	String phone;
	
	RegisterCodeTask(final RegistrationActivity activity){
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) {
		// The phone is kept here so onPostExecute can pair the code with its number.
		phone = params[0];
		return ApiClient.getPhoneCheckCode(activity, params[0], 1);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		if(!isCancelled()){
			if(result!=null){
				activity.startCountdown(60L);
				activity.expectedCode = result;
				activity.codePhone = phone;
			}else{
				Toast.makeText(activity.getApplicationContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
	}
}
