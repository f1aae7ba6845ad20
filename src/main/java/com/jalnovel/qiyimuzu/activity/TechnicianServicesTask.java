/*
 * Fetches the services the activity's technician supports for the session user on a background
 * thread, then builds them into a popup list. onPreExecute shows progress, doInBackground
 * delegates to fetchServices, and onPostExecute hands the result to showServices, which dismisses
 * progress before building rows. Each row records its service on the fragment when tapped, while
 * the OK and cancel buttons get listeners that hold this task. An empty list shows a "no projects"
 * toast and a null result shows a failure toast.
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

class TechnicianServicesTask extends AsyncTask {
	final OrderForSomeoneFragment fragment;
	TechnicianServicesTask(OrderForSomeoneFragment f){
		fragment = f;
	}
	protected ArrayList fetchServices(String... params) {
		// Requires activity.technician to be set, which holds on the technician-detail path that
		// starts this task.
		return ApiClient.getSupportServiceList(fragment.activity, fragment.activity.technician.getId(),
				 fragment.activity.app.user.getSessionId());
	}

	protected void showServices(ArrayList result) {
		// A cancelled task returns here without dismissing the progress dialog.
		if (isCancelled()){
			return;
		}
		fragment.activity.dismissProgress();
		if (result != null) {
			if (result.size() > 0) {
				PopupWindow popupWindow = fragment.activity.getPopupWindow();
				LayoutInflater inflater = LayoutInflater.from(fragment.activity);
				View view = inflater.inflate(R.layout.pop_window_base, null);
				popupWindow.setContentView(view);
				LinearLayout container = (LinearLayout) view
						.findViewById(R.id.content_contain);
				for (int i = 0; i < result.size(); i++) {
					inflater = LayoutInflater.from(fragment.activity);
					LinearLayout title = (LinearLayout) inflater.inflate(
							R.layout.pop_service_item, null);
					TextView name = (TextView) title.findViewById(R.id.name);
					TextView time = (TextView) title.findViewById(R.id.time);
					TextView price = (TextView) title.findViewById(R.id.price);
					Service svc = (Service) result.get(i);
					name.setText(svc.getName());
					time.setText(svc.getPeriod() + "分钟");
					price.setText("￥" + svc.getPrice());
					title.setOnClickListener(new ServiceItemClickListener(this,
							svc, container));
					// The last row hides its divider line so the list does not end with a
					// separator.
					if (i == result.size() - 1) {
						ImageView imgV = (ImageView) title
								.findViewById(R.id.div_line);
						imgV.setVisibility(View.GONE);
					}
					container.addView(title);
				}
				Button btnsure = (Button) view.findViewById(R.id.pop_ok);
				btnsure.setOnClickListener(new ServiceConfirmListener(this));
				Button btncancle = (Button) view.findViewById(R.id.pop_cancle);
				btncancle.setOnClickListener(new ServiceResetListener(this));
				fragment.activity.showPopup();
			} else {
				Toast.makeText(fragment.activity.getApplicationContext(), "没有服务项目",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(fragment.activity.getApplicationContext(), "失败",
					Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	@Override
    protected Object doInBackground(Object... params) {
		// The cast works because the fragment always calls execute with a String array.
		return fetchServices((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result){
		showServices((ArrayList) result);
	}

	@Override
	protected void onPreExecute() {
		fragment.activity.showProgress("处理中...");
		super.onPreExecute();
	}

}
