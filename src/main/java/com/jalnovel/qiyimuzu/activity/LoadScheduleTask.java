/*
 * Loads a technician's work-time schedule for the id in params[0] and then opens the booking
 * popup. The result is a JSONArray of days, each an array of status codes, one per time slot;
 * showSchedule stores it in activity.scheduleArray, where TimeSlotClickListener later reads it,
 * colours each time view for the selected day and shows the popup. A null result shows a failure
 * toast and no popup.
 */
package com.jalnovel.qiyimuzu.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;

class LoadScheduleTask extends AsyncTask<String, Void, JSONArray> {
	
	final TechnicianDetailActivity activity ;
	LoadScheduleTask(TechnicianDetailActivity activity){
		this.activity = activity;
	}
	protected JSONArray loadSchedule(String... params) {
		return ApiClient.getTechWorkTime(activity.getApplicationContext(), params[0], activity.app.user.getSessionId());
	}

	protected void showSchedule(final JSONArray result) {
		
		if(!isCancelled()){
			activity.dismissProgress();
		
			if(result !=null)
			{
				activity.scheduleArray = result;
				try
				{
					JSONArray dayArray = activity.scheduleArray.getJSONArray(activity.selectedDay);
					// Reads one status per time view, so the day array needs at least
					// timeViews.size() entries; a shorter one throws JSONException, caught below,
					// leaving the remaining views with their old colours.
					for(int i=0;i<activity.timeViews.size();i++)
					{	
						TextView textView=activity.timeViews.get(i);
						// Codes 1 and 2, which TimeSlotClickListener rejects as already booked and
						// expired, are grayed; any other code is black and can be picked.
						if(dayArray.getInt(i)==1)
						{
							textView.setTextColor(activity.getResources().getColor(R.color.text_gray));
						}
						else if(dayArray.getInt(i)==2){
							textView.setTextColor(activity.getResources().getColor(R.color.text_gray));
						}
						else{
							textView.setTextColor(Color.BLACK);
						}
					}
					// On the first day the "before" arrow is hidden, since TimeSlotClickListener
					// never moves below day 0.
					if(activity.selectedDay==0)
					{
						activity.beforeView.setVisibility(View.INVISIBLE);
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				// The popup opens even when parsing failed, as long as a schedule arrived.
				activity.showPopup();
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "失败", 0).show();
			}
			super.onPostExecute(result);
		}
	
	}
	
	
	@Override
	protected JSONArray doInBackground(String... params) {
		
		return loadSchedule(params);
	}
	@Override
	protected void onPostExecute(JSONArray result) {
		
		showSchedule(result);
	}

	@Override
	protected void onPreExecute() {
		
		activity.showProgress("处理中...");
		super.onPreExecute();
	}
	
}
