/*
 * Loads the home-page banner picture list in the background with the user's session id and then
 * fills the main activity's auto-scrolling banner pager. The progress indicator shown before the
 * request is dismissed when the result arrives, unless the task was cancelled.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;

import java.util.ArrayList;

class LoadBannersTask extends AsyncTask<String, Void, ArrayList<?>> {
    final MainActivity activity;
    
    LoadBannersTask(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgress("处理中...");
        super.onPreExecute();
    }

    @Override
    protected ArrayList<?> doInBackground(String... params) {
        // Runs on the worker thread, so it only calls the API and touches no views.
        return loadBanners(params);
    }
    
    protected ArrayList<?> loadBanners(String... params) {
        return ApiClient.getHomePagePicList(this.activity
                .getApplicationContext(), this.activity.app.user.getSessionId());
    }
    
    @Override
    protected void onPostExecute(ArrayList<?> result) {
        onBannersLoaded(result);
    }
    
    protected void onBannersLoaded(ArrayList<?> list) {
        // A cancelled task returns here before dismissing the progress indicator or touching the
        // pager.
        if (isCancelled())
            return;
        
        activity.dismissProgress();
        if (list != null) {
            if (list.size() > 0) {
                // The list is stored on the activity before the adapter is built, so the adapter
                // and the activity share the same list.
                this.activity.list = list;
                
                MainBannerAdapter adapter = new MainBannerAdapter(this.activity, this.activity.bannerPager, this.activity.list);
                
                this.activity.bannerPager.setAdapter(adapter);
                //设置当前第一页
                this.activity.bannerPager.setCurrentItem(0);
                //开始自动滚动
                this.activity.bannerPager.startScroll(4000);
                
            }else {
                Toast.makeText(this.activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
        }
        
        super.onPostExecute(list);
    }
}
