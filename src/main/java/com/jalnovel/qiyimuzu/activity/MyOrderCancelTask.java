/*
 * Sends the cancel request for the order of MyOrderDetailActivity, using the order's id and the
 * user's session id, under a progress dialog opened in onPreExecute. The params passed to execute
 * are not read. The activity's order must be set before execute, because doInBackground reads it.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * Cancels the activity's order on the server; on success it returns RESULT_OK and closes the
 * detail screen.
 */
class MyOrderCancelTask extends AsyncTask<String, Void, Boolean> {
    final MyOrderDetailActivity activity;
    
    MyOrderCancelTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return cancelOrder(params);
    }
    
    protected Boolean cancelOrder(String... params) {
        return ApiClient.cancelTradeItem(activity
                .getApplicationContext(), this.activity.order.getId(), this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onOrderCancelled(result);
    }
    
    protected void onOrderCancelled(Boolean success) {
        // A cancelled task leaves the dialog open and the screen in place.
        if (isCancelled())
            return;
        
        // The dialog closes before the result is checked, so it also goes away when the request
        // returns false.
        this.activity.dismissProgress();
        // The result is unboxed here, so cancelOrder must not return null. On false the screen
        // stays open with no message.
        if (success) {
            // When the screen was opened from the unfinished tab, RESULT_OK makes the list
            // fragment clear and reload the unfinished orders.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // The application context lets the toast show even though the activity has just been
            // finished.
            Toast.makeText(activity.getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(success);
    }
}
