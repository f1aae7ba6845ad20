/*
 * BeginActivity starts this task with four login strings. The network call runs in doInBackground,
 * and all writes to app.user, the preferences and the screen change happen in onPostExecute on the
 * main thread. Whatever the outcome, BeginActivity is finished, so this task is that screen's last
 * step.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in off the main thread and stores the returned profile in app.user and in the preferences.
 * It then replaces BeginActivity with MainActivity, or with LoginActivity when the result is null.
 */
class AutoLoginTask extends AsyncTask<String, Void, JSONObject> {

	final BeginActivity activity;

	AutoLoginTask(final BeginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected JSONObject doInBackground(final String... params) {
		return requestLogin(params);
	}

	protected JSONObject requestLogin(final String... params) {
		// The four params go to ApiClient.loginToFoot in the order given. Fewer than four throws
		// ArrayIndexOutOfBoundsException on the worker thread.
		return ApiClient.loginToFoot(activity, params[0], params[1], params[2], params[3]);
	}

	@Override
	protected void onPostExecute(final JSONObject result) {
		onLoginResult(result);
	}

	protected void onLoginResult(final JSONObject result) {
		// If the task was cancelled, nothing is stored and no screen is opened, and BeginActivity
		// stays where it is.
		if (!isCancelled()) {
			if (result != null) {
				// getString throws JSONException when a key is missing. Fields set before that key
				// keep their new values, the preferences are not written, and MainActivity still
				// opens after the catch.
				try {
					activity.app.user.setId(result.getString("user_id"));
					activity.app.user.setName(result.getString("user_login_name"));
					activity.app.user.setPhone(result.getString("user_phone"));
					activity.app.user.setNickName(result.getString("user_nick"));
					activity.app.user.setSessionId(result.getString("sessionid"));
					activity.app.user.setInviteCode(result.getString("invite_code"));
					// An empty score is stored as "0" and an empty photo as null, so readers of
					// app.user never get an empty string for these two.
					activity.app.user.setPoints(result.getString("score").length() == 0 ? "0" : result
							.getString("score"));
					activity.app.user.setHeadShow(result.getString("photo").length() == 0 ? null : result
							.getString("photo"));
					// Only these seven fields are written to the preferences; invite_code is kept
					// in app.user only.
					SharedPreferences.Editor editor = activity.app.preferences.edit();
					editor.putString("id", activity.app.user.getId());
					editor.putString("phone", activity.app.user.getPhone());
					editor.putString("name", activity.app.user.getName());
					editor.putString("nickname", activity.app.user.getNickName());
					editor.putString("headshow", activity.app.user.getHeadShow());
					editor.putString("point", activity.app.user.getPoints());
					editor.putString("session", activity.app.user.getSessionId());
					// commit writes synchronously before MainActivity is started, so the next
					// screen can already read these keys.
					editor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
				// Uses the application context because the activity has just been finished.
				Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}
