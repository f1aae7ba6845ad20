/*
 * Fetches one page of the user's point history in the background and appends it to the list shown
 * by the point activity. The activity's page counter picks the page to request and only grows
 * after a non-empty page, so a failed or empty response asks for the same page again on the next
 * load.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

class LoadPointHistoryTask extends AsyncTask<String, Void, ArrayList<?>> {
    final MyPointActivity activity;
    
    LoadPointHistoryTask(MyPointActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected ArrayList<?> doInBackground(String... params) {
        return loadHistoryPage(params);
    }
    
    protected ArrayList<?> loadHistoryPage(String... params) {
        // The page number is sent as text, for example page 2 becomes "2", together with the
        // user's id and session id.
        return ApiClient.getScoreTradeList(this.activity, String.valueOf(this.activity.page), this.activity.app.user.getId(), this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(ArrayList<?> result) {
        onHistoryPageLoaded(result);
    }
    
    protected void onHistoryPageLoaded(ArrayList<?> list) {
        if (isCancelled())
            return;
        
        this.activity.dismissProgress();
        // Ends the load so that the next scroll to the bottom asks for the next page; the footer stays hidden.
        this.activity.listView.finishLoading(3);
        if (list != null) {
            if (list.size() > 0) {
                // Appending rather than replacing keeps earlier pages in the list, and the adapter
                // is told afterwards so it sees the new rows.
                this.activity.points.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.page = this.activity.page + 1;
            } else {
                // An empty page leaves the list and page counter unchanged and only shows a toast.
                Toast.makeText(this.activity.getApplicationContext(), "还没有消费记录", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(list);
    }
}
