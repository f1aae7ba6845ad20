/*
 * Runs the finished-orders request for MyOrderActivity, with a progress dialog shown from
 * onPreExecute until the result arrives. The request uses the logged-in user's id and session id
 * from app.user, and the params passed to execute are not read. A non-empty result becomes
 * finishedOrders and orders, and the current adapter is refreshed. An empty or failed load only
 * shows a toast.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

/**
 * Loads orders with the flag set to true and publishes them as the activity's finished orders.
 */
class LoadFinishedOrdersTask extends AsyncTask<String, Void, ArrayList<?>> {
    final MyOrderActivity activity;
    
    LoadFinishedOrdersTask(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected ArrayList<?> doInBackground(String... params) {
        return loadFinishedOrders(params);
    }
    
    protected ArrayList<?> loadFinishedOrders(String... params) {
        return ApiClient.getTradeListByCs(this.activity
                .getApplicationContext(), this.activity.app.user.getId(), true, this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(ArrayList<?> result) {
        onFinishedOrdersLoaded(result);
    }
    
    protected void onFinishedOrdersLoaded(ArrayList<?> list) {
        // A cancelled task returns before dismissProgress, so the progress dialog stays open and
        // neither list changes.
        if (isCancelled())
            return;
        
        this.activity.dismissProgress();
        if (list != null) {
            // An empty result leaves finishedOrders unchanged, so while it is still null
            // refreshList calls loadFinishedOrders again.
            if (list.size() > 0) {
                activity.finishedOrders = list;
                this.activity.orders = activity.finishedOrders;
                // currentAdapter is set only once a list fragment has refreshed; before that there
                // is nothing to notify.
                if (this.activity.currentAdapter != null)
                    this.activity.currentAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "还没有预约", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result counts as a failed request. Both finishedOrders and orders keep their
            // old values.
            Toast.makeText(this.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(list);
    }
}
