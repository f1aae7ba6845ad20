/*
 * Loads the services for the activity's chosen service type in the background, then fills the
 * activity's popup window with one row per service showing name, period in minutes and price. Each
 * row's click listener stages its service on the fragment, and the OK and cancel listeners commit
 * or drop that staged choice. A null list shows a failure toast and an empty list a no-services
 * toast, and neither opens the popup. The progress dialog shown in onPreExecute is dismissed only
 * when the task was not cancelled.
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

class ServiceOptionsByTypeTask extends AsyncTask<String, String, ArrayList<Service>> {
	final OrderForMeFragment owner;


	ServiceOptionsByTypeTask(OrderForMeFragment outerInst) {
		owner = outerInst;
	}

	@Override
    protected ArrayList<Service> doInBackground(String... params) {
        return fetchServicesByType(params);
    }
    /**
     * Runs off the UI thread. activity.serviceType and the app user must be set before
     * execute, or this throws.
     */
    protected ArrayList<Service> fetchServicesByType(String... params){
        // Queries by the service type id, unlike ServiceOptionsTask, which queries by technician.
        return ApiClient.getServiceList(owner.activity, owner.activity.serviceType.getId(), owner.activity.app.user.getSessionId());
    }

	// can use UI thread here
	protected void onPreExecute() {
		owner.activity.showProgress("处理中...");
		super.onPreExecute();
	}

	protected void onPostExecute(ArrayList<Service> services) {
		showServicesByType(services);
	}

    protected void showServicesByType(ArrayList<Service> services) {
        // A cancelled task skips everything below, including dismissing the progress dialog.
        if (!isCancelled()) {
            owner.activity.dismissProgress();

            if (services != null && services.size() > 0) {

                // The same popup window is used by ServiceTypesTask and ServiceOptionsTask;
                // setContentView replaces whatever content they last set, so a fresh layout is
                // inflated on every run.
                PopupWindow popupOptions = owner.activity.getPopupWindow();
                View container = LayoutInflater.from(owner.activity).inflate(R.layout.pop_window_base, null);
                popupOptions.setContentView(container);
                LinearLayout content = (LinearLayout) container
                        .findViewById(R.id.content_contain);

                for (int i = 0; i < services.size(); i++) {
                    LinearLayout item = (LinearLayout) LayoutInflater.from(owner.activity).inflate(R.layout.pop_service_item, null);
                    TextView name = (TextView) item.findViewById(R.id.name);
                    TextView period = (TextView) item.findViewById(R.id.time);
                    TextView price = (TextView) item.findViewById(R.id.price);

                    Service option = services.get(i);
                    name.setText(option.getName());
                    period.setText(option.getPeriod() + "分钟");
                    price.setText("￥" + option.getPrice());

                    // Rows share the content layout so that a click can unselect its siblings.
                    item.setOnClickListener(new ServiceOptionByTypeClickListener(ServiceOptionsByTypeTask.this, option, content));

                    // Each row carries its own divider, and only the last row's is hidden; with
                    // three services, rows 0 and 1 show one and row 2 does not.
                    if (i == services.size() - 1) {
                        ImageView dimg = (ImageView) item.findViewById(R.id.div_line);
                        dimg.setVisibility(View.GONE);
                    }

                    content.addView(item);
				}

                Button okBtn = (Button) container.findViewById(R.id.pop_ok);
                // Both button listeners are given this task so they can reach the fragment through
                // its owner field.
                okBtn.setOnClickListener(new ServiceOptionByTypeOkListener(ServiceOptionsByTypeTask.this));

                Button cancleBtn = (Button) container.findViewById(R.id.pop_cancle);
                cancleBtn.setOnClickListener(new ServiceOptionByTypeCancelListener(ServiceOptionsByTypeTask.this));
                owner.activity.showPopup();

			} else {
                Toast.makeText(owner.activity.getApplicationContext(), services == null ? "失败" : "没有服务项目", Toast.LENGTH_SHORT).show();
			}

            super.onPostExecute(services);
		}
	}
}
