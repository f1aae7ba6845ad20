/*
 * Runs the unfinished-orders request for MyOrderActivity under a progress dialog, using app.user's
 * id and session id. The params passed to execute are not read. Unlike LoadFinishedOrdersTask, an
 * empty result still replaces unfinishedOrders and orders and refreshes the current adapter, so
 * old rows do not stay on screen.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

/**
 * Loads orders with the flag set to false and publishes them as the activity's unfinished orders.
 */
class LoadUnfinishedOrdersTask extends AsyncTask<String, Void, ArrayList<?>> {
    final MyOrderActivity activity;
    
    LoadUnfinishedOrdersTask(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected ArrayList<?> doInBackground(String... params) {
        return loadUnfinishedOrders(params);
    }
    
    protected ArrayList<?> loadUnfinishedOrders(String... params) {
        return ApiClient.getTradeListByCs(this.activity
                .getApplicationContext(), this.activity.app.user.getId(), false, this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(ArrayList<?> result) {
        onUnfinishedOrdersLoaded(result);
    }
    
    protected void onUnfinishedOrdersLoaded(ArrayList<?> list) {
        // A cancelled task returns before dismissProgress, so the dialog stays open and no list is
        // touched.
        if (isCancelled())
            return;
        
        this.activity.dismissProgress();
        if (list != null) {
            if (list.size() > 0) {
                // unfinishedOrders and orders now refer to the same ArrayList, so a change made
                // through one is seen through the other.
                activity.unfinishedOrders = list;
                this.activity.orders = activity.unfinishedOrders;
                // currentAdapter is null until a list fragment has refreshed, so the notify is
                // skipped then. The list is still kept in unfinishedOrders.
                if (this.activity.currentAdapter != null)
                    this.activity.currentAdapter.notifyDataSetChanged();
            } else {
                // An empty result is still stored, so the list clears on screen and refreshList
                // will not request it again.
                activity.unfinishedOrders = list;
                this.activity.orders = activity.unfinishedOrders;
                if (this.activity.currentAdapter != null)
                    this.activity.currentAdapter.notifyDataSetChanged();
                Toast.makeText(this.activity.getApplicationContext(), "还没有预约", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On failure unfinishedOrders keeps its old value, and if that is null the next
            // refresh retries.
            Toast.makeText(this.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(list);
    }
}
