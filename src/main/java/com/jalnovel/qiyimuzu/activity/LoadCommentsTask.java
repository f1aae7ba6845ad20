/*
 * Fetches one page of a technician's comments off the main thread and appends it to
 * TechnicianDetailActivity's list. onPreExecute shows a progress dialog, doInBackground calls
 * ApiClient.getTechEvalList with the activity's pageIndex, technician id and session id, and
 * onPostExecute passes the result to showComments, which updates the list, the adapter and the
 * list's loading state.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.TechnicianComment;

import java.util.ArrayList;

class LoadCommentsTask extends
		AsyncTask<String, Void, ArrayList<TechnicianComment>> {

	final TechnicianDetailActivity activity;

	LoadCommentsTask(TechnicianDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The params are ignored; the page, technician and session all come from the activity's
	 * current state.
	 */
	protected ArrayList<TechnicianComment> loadComments(String... params) {

		return ApiClient.getTechEvalList(
				activity.getApplicationContext(),
				String.valueOf(activity.pageIndex), activity.technician.getId(),
				activity.app.user.getSessionId());
	}

	protected void showComments(final ArrayList<TechnicianComment> result) {

		// A cancelled task leaves the activity's views untouched, including the progress dialog.
		if (!isCancelled()) {
			activity.dismissProgress();

			if (result != null) {

				// pageIndex advances only after a non-empty page, so a null (failed) result leaves
				// it unchanged and the next load asks for the same page again.
				if (result.size() > 0) {
					activity.list.addAll(result);
					activity.adapter.notifyDataSetChanged();
					activity.listView.finishLoading(3);
					activity.pageIndex++;
				} else {
					// An empty page reports 2 to finishLoading and shows a "no more data" toast,
					// while a page with items and a null result both report 3.
					activity.listView.finishLoading(2);
					Toast.makeText(activity.getApplicationContext(), "没有更多数据了", 0).show();
				}
			} else {

				activity.listView.finishLoading(3);
			}
			super.onPostExecute(result);
		}

	}

	@Override
	protected ArrayList<TechnicianComment> doInBackground(String... params) {

		return loadComments(params);
	}

	@Override
	protected void onPostExecute(ArrayList<TechnicianComment> result) {

		showComments(result);
	}

	@Override
	protected void onPreExecute() {

		activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
