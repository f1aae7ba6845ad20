package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

/**
 * Confirms the activity's order on the server; on success it returns RESULT_OK and closes the
 * detail screen.
 */
class ConfirmOrderTask extends AsyncTask<String, Void, Boolean> {
    final MyOrderDetailActivity activity;
    
    ConfirmOrderTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return confirmOrder(params);
    }
    
    protected Boolean confirmOrder(String... params) {
        return ApiClient.cancelTradeItem(activity
                .getApplicationContext(), this.activity.order.getId(), this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onOrderConfirmed(result);
    }
    
    protected void onOrderConfirmed(Boolean success) {
        if (isCancelled())
            return;
        
        this.activity.dismissProgress();
        // The result is unboxed here, so confirmOrder must not return null. On false the screen
        // stays open with no message.
        if (success) {
            // When the screen was opened from the unfinished tab, RESULT_OK makes the list
            // fragment clear and reload the unfinished orders.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            Toast.makeText(activity.getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(success);
    }
}
