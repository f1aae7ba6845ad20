/*
 * Loads the services under the activity's chosen service type and lists them in the activity's
 * shared popup. onPreExecute shows progress and doInBackground calls ApiClient.getServiceList with
 * the type id and session. If the task is not cancelled, onPostExecute dismisses the progress and
 * then either shows a toast or builds the popup. The popup gets one pop_service_item row per
 * service plus confirm and cancel buttons. Each button listener is given this task, which lets
 * ServiceCancelListener reach the fragment through owner.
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
import com.jalnovel.qiyimuzu.entity.Service;

import java.util.ArrayList;

class ServiceListTask extends AsyncTask<String, Integer, ArrayList<Service>> {

	final OrderForSomeoneFragment owner;
	
	ServiceListTask(OrderForSomeoneFragment fragment) {
		owner = fragment;
	}
	
	@Override
	protected ArrayList<Service> doInBackground(String... params) {
		// The activity's serviceType must be set before the task runs. ServiceTypeConfirmListener
		// sets it only after a type has been picked.
		return ApiClient.getServiceList(owner.activity, owner.activity.serviceType.getId(), owner.activity.app.user.getSessionId());
	}
	
	@Override
	protected void onPostExecute(ArrayList<Service> services) {
		if (!isCancelled()) {
			owner.activity.dismissProgress();
			
			// A null list gives a generic failure toast and an empty list gives a no-services
			// toast. In both cases no popup opens.
			if (services != null) {
				if (services.size() > 0) {
					// 显示服务项目
					PopupWindow popupWindow = owner.activity.getPopupWindow();
					// Replacing the popup's content on each run drops the rows of any earlier
					// list, so rows never pile up.
					View popupBase = LayoutInflater.from(owner.activity).inflate(R.layout.pop_window_base, null);
					popupWindow.setContentView(popupBase);
					LinearLayout linearLayout = (LinearLayout)popupBase.findViewById(R.id.content_contain);
					
					for (int i = 0; i < services.size(); ++i) {

						LinearLayout serviceTypeItem = (LinearLayout)LayoutInflater.from(owner.activity).inflate(R.layout.pop_service_item, null);
						TextView nameView = (TextView) serviceTypeItem.findViewById(R.id.name);
						TextView timeView = (TextView) serviceTypeItem.findViewById(R.id.time);
						TextView priceView = (TextView) serviceTypeItem.findViewById(R.id.price);
						Service service = services.get(i);
						String name = service.getName();
						nameView.setText(name);
						// Period is shown in minutes and price with a yuan sign. For example, a 60
						// and 98 service reads "60分钟" and "￥98".
						timeView.setText(service.getPeriod() + "分钟");
						priceView.setText("￥" + service.getPrice());
						// Each row's listener is given this task, its service and the container
						// holding all rows.
						serviceTypeItem.setOnClickListener(new ServiceByTypeItemClickListener(this, service, linearLayout));
						// Only the last row loses its divider. With three services, rows 0 and 1
						// keep it and row 2 (i == size - 1 == 2) hides it.
						if (i == services.size() - 1) {
							ImageView ratingDivider = (ImageView) serviceTypeItem.findViewById(R.id.div_line);
							ratingDivider.setVisibility(View.GONE);
						}
						linearLayout.addView(serviceTypeItem);
					}
					
					final Button confirmButtom = (Button)popupBase.findViewById(R.id.pop_ok);
					confirmButtom.setOnClickListener(new ServiceByTypeConfirmListener(this));
					final Button cancelButtom = (Button)popupBase.findViewById(R.id.pop_cancle);
					cancelButtom.setOnClickListener(new ServiceCancelListener(this));
					
					// The popup is shown only after every row and both button listeners are in
					// place.
					owner.activity.showPopup();
		        }
		        else {
		            Toast.makeText(owner.activity.getApplicationContext(), "没有服务项目", Toast.LENGTH_SHORT).show();
		        }
			}
			else {
				Toast.makeText(owner.activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			
			super.onPostExecute(services);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.activity.showProgress("处理中...");
	}
	
}
