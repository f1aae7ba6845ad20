/*
 * Fetches introduction content off the UI thread and loads it into the activity's web view.
 * doInBackground passes the current user's session id to fetchAboutUsContent, and onPostExecute
 * casts the result and hands it to onContentLoaded. The content is spliced into the activity's
 * HTML buffer just before its closing body tag. The progress indicator shown in onPreExecute is
 * dismissed once a result arrives for a task that was not cancelled.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask; it takes no parameters.
 */
class AboutUsTask extends AsyncTask{
	final AboutUsActivity activity;
	AboutUsTask(AboutUsActivity oActivity) {
		activity = oActivity;
	}
	protected JSONObject fetchAboutUsContent(String... params) {
		return ApiClient.getIntroduceList(activity.getApplicationContext(), activity.app.user.getSessionId());
	}
	protected void onContentLoaded(JSONObject result) {
		if(isCancelled())
			return;
		activity.dismissProgress();
		if (result != null) {
			try{
				// The buffer must contain "</body>": otherwise indexOf gives -1 and insert throws
				// StringIndexOutOfBoundsException, which the JSONException handler does not catch.
				int index = activity.htmlBuffer.indexOf("</body>");
				activity.htmlBuffer.insert(index,result.getString("content"));
				//加载webViewContent
				activity.webView.loadDataWithBaseURL("", activity.htmlBuffer.toString(), "text/html", "UTF-8", "");

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity.getApplicationContext(),
						"失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"失败", Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return fetchAboutUsContent();
	}

	@Override
	protected void onPostExecute(Object result) {
		onContentLoaded((JSONObject)result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

}
