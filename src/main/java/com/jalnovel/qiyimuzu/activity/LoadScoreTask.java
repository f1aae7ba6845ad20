/*
 * Fetches the user's point total in the background and writes it into the point activity's text
 * view. Unlike the history task it shows no progress indicator.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class LoadScoreTask extends AsyncTask<String, Void, JSONObject> {
    final MyPointActivity activity;
    
    LoadScoreTask(MyPointActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return loadScore(params);
    }
    
    protected JSONObject loadScore(String... params) {
        return ApiClient.getUserScoreAndToFee(this.activity, this.activity.app.user.getId(), this.activity.app.user.getSessionId());
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        onScoreLoaded(result);
    }
    
    protected void onScoreLoaded(JSONObject json) {
        if (isCancelled())
            return;
        
        if (json != null) {
            try {
                // The score is read as an int and turned into text, for example 120 becomes "120";
                // a missing or non-integer "score" throws JSONException, which is only printed, so
                // the view keeps its old text.
                this.activity.pointView.setText(json.getInt("score") + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null result means the request failed; only a toast is shown and the view is left
            // as it was.
            Toast.makeText(this.activity.getApplicationContext(), "获取积分失败", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(json);
    }
}
