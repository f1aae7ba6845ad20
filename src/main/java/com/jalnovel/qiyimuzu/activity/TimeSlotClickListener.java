/*
 * Handles every click in TechnicianDetailActivity's booking popup: cancel, confirm, the
 * before/after day arrows and the time-slot views. The arrows move selectedDay within 0 to 2,
 * relabel dateView from dayLabels and recolour the slots from scheduleArray, so LoadScheduleTask
 * must have filled scheduleArray first. Picking a free slot records selectedDate and writes begin
 * time, day and time indices into activity.service; confirm then opens OrderServiceActivity with
 * request code 10001, refusing while no date is chosen.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

class TimeSlotClickListener implements View.OnClickListener
	{
		final TechnicianDetailActivity activity;
		TimeSlotClickListener(TechnicianDetailActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public  void onClick(View v)
		{
			switch(v.getId())
			{
				case R.id.pop_cancle:{
					activity.hidePopup();
					break;
				}
				case R.id.pop_ok:
				{
					// selectedDate is set only in the slot branch below, after a free slot is
					// picked while a service exists.
					if(activity.selectedDate==null) 
					{
						Toast.makeText(activity.getApplicationContext(), "还没选择服务时间",Toast.LENGTH_SHORT).show();
					}
					else
					{
						activity.hidePopup();
						Intent i = new Intent(activity,OrderServiceActivity.class);
						i.putExtra("from","TechnicianDetailActivity");
						i.putExtra("technician",activity.technician);
						i.putExtra("service",activity.service);
						activity.startActivityForResult(i, 10001);
					}
					break;
				}
				
				
				case R.id.before:
				{
					// Keeps selectedDay at 0 or above; moving back always leaves a later day, so
					// the "after" arrow is shown again.
					if(activity.selectedDay>0)
					{
						activity.afterView.setVisibility(View.VISIBLE);
						activity.selectedDay--;
						activity.dateView.setText(activity.dayLabels[activity.selectedDay] );
						try
						{
							JSONArray dayArray = activity.scheduleArray.getJSONArray(activity.selectedDay);
							for(int i=0;i<activity.timeViews.size();i++)
							{
								TextView textView=activity.timeViews.get(i);
								// selectedTimeIndex holds the day of the chosen slot and
								// previousTimeIndex the slot, so the highlight only comes back on
								// that day: pick slot 3 on day 1, go to day 2 and every slot is
								// cleared, return to day 1 and view 3 is selected again.
								if(activity.selectedDay == activity.selectedTimeIndex && i == activity.previousTimeIndex){
									textView.setSelected(true);
								}
								else{
									textView.setSelected(false);
								}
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
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
					}
					// Checked outside the guard, so the arrow also hides when clicked while
					// already on day 0.
					if(activity.selectedDay==0 )
					{
						v.setVisibility(View.INVISIBLE);
					}
					break;
				}
				case R.id.after:
				{
					// The upper bound 2 allows three days, 0 to 2, so dayLabels and scheduleArray
					// need at least three entries.
					if(activity.selectedDay<2)
					{
						activity.beforeView.setVisibility(View.VISIBLE);
						activity.selectedDay++;
						activity.dateView.setText(activity.dayLabels[activity.selectedDay] );
						try
						{
							JSONArray dayArray = activity.scheduleArray.getJSONArray(activity.selectedDay);
							for(int i=0;i<activity.timeViews.size();i++)
							{
								TextView textView=activity.timeViews.get(i);
								if(activity.selectedDay == activity.selectedTimeIndex && i == activity.previousTimeIndex){
									textView.setSelected(true);
								}
								else{
									textView.setSelected(false);
								}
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
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
					}
					if(activity.selectedDay==2 )
					{
						v.setVisibility(View.INVISIBLE);
					}
					break;
				}
				default:
				{
				
					// Any id not matched above counts as a time slot; its Integer tag is its index
					// in timeViews, its column in the day's schedule and the hour written into
					// selectedDate.
					int time = (Integer) v.getTag();
					try
					{
						JSONArray dayArray = activity.scheduleArray.getJSONArray(activity.selectedDay);
						
						// Booked (1) and expired (2) slots are rejected before the selection
						// changes; a JSONException is only logged and the slot is then selected as
						// if free.
						if(dayArray.getInt(time)==1)
						{
							Toast.makeText(activity.getApplicationContext(), "当前时间已有预约，请选择黑色的时间点", 0).show();
							return;
						}
						else if(dayArray.getInt(time)==2)
						{
							Toast.makeText(activity.getApplicationContext(), "当前时间已过期，请选择黑色的时间点", 0).show();
							return;
						}
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
					// Clearing every view first leaves exactly one slot highlighted.
					for(TextView tv : activity.timeViews )
					{
						tv.setSelected(false);
					}
					
					Logger.debug("TechnicianDetailActivity","time ="+time);
					activity.timeViews.get(time).setSelected(true);
					
					// Without a service the slot stays highlighted but nothing is recorded, so
					// confirm still sees the earlier selectedDate, or null.
					if(activity.service == null){
						activity.showToast("还没选择服务", 0);
						return;
					}
					// With dateView showing D and tag 3, selectedDate becomes "D 3:00"; the day
					// index is stored 1-based (selectedDay 0 gives "1") and the time index as is.
					activity.selectedDate = activity.dateView.getText().toString()+" "+time+":00";
					activity.service.setBeginTime(activity.selectedDate);
					activity.service.setDayIndex(String.valueOf(activity.selectedDay+1));
					activity.service.setTimeIndex(String.valueOf(time));
					
					// Despite its name, selectedTimeIndex stores the day, read back by the arrow
					// branches.
					activity.selectedTimeIndex = activity.selectedDay;
					activity.previousTimeIndex = time;
				}
			}
		}
	
	}
