/*
 * Runs a login request off the UI thread for LoginActivity. onPreExecute shows a progress dialog,
 * doInBackground passes four strings to ApiClient.loginToFoot, and onPostExecute hands the JSON
 * reply to handleLoginResult on the UI thread. A non-null reply fills the shared app user, saves
 * the main fields to the app's SharedPreferences and restarts MainActivity as a fresh task. A null
 * reply only resets the activity's login state. The activity's password field is read when the
 * reply arrives, not when the task starts.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask{
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs at least four strings, in the order loginToFoot takes them; fewer throws
	 * ArrayIndexOutOfBoundsException on the worker thread.
	 */
	protected JSONObject requestLogin(String... params) {
		return ApiClient.loginToFoot(activity, params[0], params[1], params[2], params[3]);
	}

	/**
	 * Does nothing once the task is cancelled, so the progress dialog and login state are left as
	 * they are.
	 */
	protected void handleLoginResult(JSONObject result) {
		if (!isCancelled()) {
			activity.dismissProgress();
			if (null != result) {
				try {
					activity.app.user.setId(result.getString("user_id"));
					activity.app.user.setName(result.getString("user_login_name"));
					activity.app.user.setPhone(result.getString("user_phone"));
					activity.app.user.setPwd(activity.password);
					activity.app.user.setNickName(result.getString("user_nick"));
					activity.app.user.setSessionId(result.getString("sessionid"));
					activity.app.user.setInviteCode(result.getString("invite_code"));
					String points = result.getString("score");
					// An empty score is stored as "0" and any other score string is kept
					// unchanged, e.g. "" gives "0" and "35" gives "35".
					activity.app.user.setPoints("" + (points.length() == 0 ? 0 : result.getString("score")));
					// An empty photo string becomes null, so no head image is recorded for the
					// user.
					activity.app.user.setHeadShow(result.getString("photo").length() == 0 ? null : result.getString("photo"));
					SharedPreferences.Editor editor = activity.app.preferences.edit();
					editor.putString("id", activity.app.user.getId());
					editor.putString("phone", activity.app.user.getPhone());
					editor.putString("name", activity.app.user.getName());
					// Only a non-null password is written, so a password saved by an earlier login
					// stays in preferences when this one has none.
					if(null != activity.password){
						editor.putString("pwd", activity.password);
					}
					editor.putString("headshow", activity.app.user.getHeadShow());
					editor.putString("point", activity.app.user.getPoints());
					editor.putString("session", activity.app.user.getSessionId());
					editor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a JSONException, so a reply missing a key still leads to
				// MainActivity with only the fields set before the missing key, and with nothing
				// committed to preferences.
				activity.resetLoginState();
				Intent intent = new Intent(activity, MainActivity.class);
				// NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing
				// back in MainActivity does not return to the login screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.resetLoginState();
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast succeeds only when execute was given a real String[]; an Object[] holding
		// strings fails here with ClassCastException.
		return requestLogin((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((JSONObject)result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("正在登录...");
		super.onPreExecute();
	}
}
