/*
 * Fetches the list of service types in the background with the user's session, then shows them in
 * the activity's popup window as text rows separated by divider images. The row matching the
 * activity's committed type is pre-highlighted. Row clicks stage a type on the fragment, OK
 * commits it through ServiceTypeOkListener, and cancel drops it. A null list shows a failure
 * toast, an empty list a no-types toast, and neither opens the popup.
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

class ServiceTypesTask extends AsyncTask<String, String, ArrayList<ServiceType>> {
	final OrderForMeFragment owner;


	ServiceTypesTask(OrderForMeFragment outerInst) {
		owner = outerInst;
	}

	@Override
	protected ArrayList<ServiceType> doInBackground(String... params) {
        return fetchServiceTypes(params);
    }
    protected ArrayList<ServiceType> fetchServiceTypes(String... params){
        // Only the session id is sent, so app.user must be set before execute.
        return ApiClient.getServiceTypeList(owner.activity, owner.activity.app.user.getSessionId());
    }

	// can use UI thread here
	protected void onPreExecute() {
		owner.activity.showProgress("处理中...");
		super.onPreExecute();
	}

	protected void onPostExecute(ArrayList<ServiceType> serviceTypes) {
        showServiceTypes(serviceTypes);
	}

    protected void showServiceTypes(ArrayList<ServiceType> serviceTypes) {
        // A cancelled task skips all UI work, including dismissing the progress dialog.
        if(!isCancelled()) {
			owner.activity.dismissProgress();

			if (serviceTypes != null && serviceTypes.size() > 0) {
				PopupWindow popupType = owner.activity.getPopupWindow();
				View container = LayoutInflater.from(owner.activity).inflate(R.layout.pop_window_base, null);
				// This popup window is also used by the service-option tasks, so its content is
				// replaced with a freshly inflated base layout.
				popupType.setContentView(container);
				LinearLayout content = (LinearLayout) container.findViewById(R.id.content_contain);

				for (int i = 0; i < serviceTypes.size(); i++) {
					TextView item = (TextView) LayoutInflater.from(owner.activity).inflate(R.layout.pop_service_type_item, null);

                    ServiceType serviceType = serviceTypes.get(i);
					item.setText(serviceType.getName());
					item.setOnClickListener(new ServiceTypeClickListener(ServiceTypesTask.this, serviceType, content));

					// The highlight compares ids and is visual only; the fragment's pending type
					// changes only when a row is clicked.
					if (owner.activity.serviceType != null && owner.activity.serviceType.getId().equals(serviceType.getId()))
						item.setSelected(true);

                    content.addView(item);

					// no divider after the last item
					if (i == serviceTypes.size() - 1) break;
					// With three types the children run row, divider, row, divider, row: n types
					// give n-1 dividers because the break above skips the last.
					ImageView divLine = new ImageView(owner.activity);
					divLine.setImageResource(R.drawable.divide_line);
					divLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    content.addView(divLine);

				}

				Button okBtn = (Button) container.findViewById(R.id.pop_ok);
				// The listeners receive this task and reach the fragment through its owner field.
				okBtn.setOnClickListener(new ServiceTypeOkListener(ServiceTypesTask.this));

				Button cancleBtn = (Button) container.findViewById(R.id.pop_cancle);
				cancleBtn.setOnClickListener(new ServiceTypeCancelListener(ServiceTypesTask.this));
				owner.activity.showPopup();

			} else {
				Toast.makeText(owner.activity.getApplicationContext(), serviceTypes == null ? "失败" : "未有服务类型!", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(serviceTypes);
		}
	}
}
