/*
 * Asks the server for the newest app version off the UI thread and compares its version_code with
 * the installed one from the personal center activity. onPreExecute shows a progress dialog and
 * doInBackground calls ApiClient. onPostExecute dismisses the dialog, then either saves the newer
 * version to preferences, relabels the update view and opens the update dialog, or toasts that the
 * app is current or that the check failed.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.constant.MyValue;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面检查更新异步任务
 * 
 */

class CheckUpdateTask extends AsyncTask<String, Integer, JSONObject>
{
	final PersonalCenterActivity activity;
	
	CheckUpdateTask(PersonalCenterActivity activity)
	{
		this.activity=activity;
	}

	@Override
	protected JSONObject doInBackground(String... params)
	{
		return fetchVersionInfo(params);
	}

	/**
	 * 获取最新版本信息
	 */
	protected JSONObject fetchVersionInfo(String... params)
	{
		return ApiClient.getBestNewVersion(activity.getApplicationContext());
	}

	@Override
	protected void onPostExecute(JSONObject result)
	{
		handleVersionInfo(result);
	}

	/**
	 * 检查取到的版本信息
	 * 
	 * @param lastVersion
	 *            最新的版本信息
	 */
	protected void handleVersionInfo(JSONObject lastVersion)
	{
		// A cancelled task returns here before dismissing the progress dialog, so the dialog is
		// left as it is.
		if (this.isCancelled())
			return;

		activity.dismissProgress();
		if (lastVersion != null)
		{
			int curVer = activity.packageInfo.versionCode;
			int lastVer;
			// A missing key stops processing at that point with the failure toast; for example,
			// without version_path the prefs and label are already updated but no dialog appears.
			try
			{
				lastVer = lastVersion.getInt("version_code");
				Logger.log("check update", "curVer:" + curVer
						+ "lastVer:" + lastVer);
				// Only a strictly higher server code counts as an update: with curVer 12, a
				// lastVer of 13 prompts, while 12 or 11 gives the up-to-date toast.
				if (lastVer > curVer)
				{// 如果最新版本大于当前版本，则提示更新
					SharedPreferences.Editor editor = activity.app.preferences.edit();
					editor.putString(MyValue.versionName,
							lastVersion.getString("version_name"));
					editor.putInt(MyValue.versionCode, lastVer);
					// commit writes synchronously, so the stored name and code are on disk before
					// the dialog appears.
					editor.commit();
					activity.updateView.setText("新版本: "
							+ lastVersion.getString("version_name"));
					// 显示对话框告知版本更新
					activity.showUpdateDialog(
							lastVersion.getString("version_name"),
							lastVersion.getString("version_path"),
							lastVersion.getString("last_update_date"),
							lastVersion.getString("version_desc"));
				} else
				{
					Toast.makeText(activity.getApplicationContext(), "已经是最新版本",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				Toast.makeText(activity.getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
			}
		} else
		{
			Toast.makeText(activity.getApplicationContext(), "失败",
					Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(lastVersion);
	}

	@Override
	protected void onPreExecute()
	{
		activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
