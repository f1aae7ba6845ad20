/*
 * Fetches the service types for the current session and lets the user pick one in the activity's
 * shared popup. onPreExecute shows progress. If the task is not cancelled, onPostExecute dismisses
 * it and then either shows a toast or rebuilds the popup. The popup has one text row per type. A
 * row click goes to ForSomeoneServiceTypeClickListener. The confirm button's
 * ServiceTypeConfirmListener copies the fragment's chosen type to the activity, where
 * ServiceListTask later reads it.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.ServiceType;

import java.util.ArrayList;

class ServiceTypeListTask extends AsyncTask<String, Integer, ArrayList<ServiceType>> {

	final OrderForSomeoneFragment owner;
	
	ServiceTypeListTask(OrderForSomeoneFragment fragment) {
		owner = fragment;
	}
	
	@Override
	protected ArrayList<ServiceType> doInBackground(String... params) {
		return ApiClient.getServiceTypeList(owner.activity, owner.activity.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(ArrayList<ServiceType> serviceTypes) {
		if (!isCancelled()) {
			owner.activity.dismissProgress();
            // A null list gives a generic failure toast and an empty list gives a no-types toast.
            // In both cases no popup opens.
            if (serviceTypes != null) {
            	
            	if (serviceTypes.size() > 0) {
            		// 显示服务类型
            		PopupWindow popupWindow = owner.activity.getPopupWindow();
            		View popupBase = LayoutInflater.from(owner.activity).inflate(R.layout.pop_window_base, null);
            		// Replacing the content view on each run drops the rows of the previous popup.
            		popupWindow.setContentView(popupBase);
            		LinearLayout linearLayout = (LinearLayout)popupBase.findViewById(R.id.content_contain);
            		
            		for (int i = 0; i < serviceTypes.size(); ++i) {
            			TextView levelView = (TextView) LayoutInflater.from(owner.activity).inflate(R.layout.pop_service_type_item, null);
            			ServiceType serviceType = serviceTypes.get(i);
            			levelView.setText(serviceType.getName());
            			// The row listener is given this task, its type and the container holding
            			// every row.
            			levelView.setOnClickListener(new ForSomeoneServiceTypeClickListener(this, serviceType, linearLayout));
            			linearLayout.addView(levelView);
            			
            			// add divide line
            			ImageView divider = new ImageView(owner.activity);
            			divider.setImageResource(R.drawable.divide_line);
            			divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        	            linearLayout.addView(divider);
            		}
            		
            		final Button confirmButtom = (Button)popupBase.findViewById(R.id.pop_ok);
            		// Confirm reads the fragment's serviceType, which must be set before
            		// confirming.
            		confirmButtom.setOnClickListener(new ServiceTypeConfirmListener(this));
            		final Button cancelButtom = (Button)popupBase.findViewById(R.id.pop_cancle);
            		// Cancel is handled by ForSomeoneServiceTypeCancelListener, which is also
            		// given this task.
            		cancelButtom.setOnClickListener(new ForSomeoneServiceTypeCancelListener(this));
            		
            		owner.activity.showPopup();
                }
                else {
                    Toast.makeText(owner.activity.getApplicationContext(), "未有服务类型!", Toast.LENGTH_SHORT).show();
                }
            }
            else {
            	Toast.makeText(owner.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
            }
            
            super.onPostExecute(serviceTypes);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.activity.showProgress("处理中...");
	}

}
