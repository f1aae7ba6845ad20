/*
 * Sends the user's comment on the current order to the server in the background with the user's
 * id, order id and session id, then reports the result by toast. A successful submit marks the
 * order in the activity as evaluated, which the detail screen's back button later returns to the
 * order list.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

class SubmitCommentTask extends AsyncTask<String, Void, Boolean> {
    final MyOrderDetailActivity activity;
    
    SubmitCommentTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress("处理中...");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return submitComment(params);
    }
    
    protected Boolean submitComment(String... params) {
        // The first parameter must be the comment text; execute has to be called with at least one
        // string, or params[0] throws.
        return ApiClient.evaluateTrade(activity
                .getApplicationContext(), this.activity.app.user.getId(), this.activity.order.getId(), params[0], this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCommentSubmitted(result);
    }
    
    protected void onCommentSubmitted(Boolean success) {
        if (isCancelled())
            return;
        
        this.activity.dismissProgress();
        if (success) {
            // Setting the flag on the activity's order is what MyOrderDetailActionListener sends
            // back in the result.
            activity.order.setIseval(true);
            Toast.makeText(activity.getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(success);
    }
}
