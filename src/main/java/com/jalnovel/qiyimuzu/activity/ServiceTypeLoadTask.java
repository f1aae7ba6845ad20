/*
 * Fetches the service types with the user's session id and, on the UI thread, rebuilds the
 * activity's popup as a filter menu, then shows it below popupView. The menu starts with an
 * all-types button wired to AllServicesClickListener. One button per type follows, each wired to
 * ServiceTypeFilterClickListener, with stretched divider images between them. An empty or null
 * result shows a toast and leaves the popup hidden.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.ServiceType;
import com.jalnovel.qiyimuzu.util.DensityUtil;

import java.util.ArrayList;

class ServiceTypeLoadTask extends AsyncTask<String, Void, ArrayList> {

	final ChoseTechnicianActivity activity;

	ServiceTypeLoadTask(final ChoseTechnicianActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}

	@Override
	protected ArrayList doInBackground(final String... params) {
		return loadServiceTypes(params);
	}

	protected ArrayList loadServiceTypes(final String... params) {
		return ApiClient.getServiceTypeList(activity, activity.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(final ArrayList result) {
		onServiceTypesLoaded(result);
	}

	protected void onServiceTypesLoaded(final ArrayList result) {
		// Nothing, including dismissProgress, runs once the task is cancelled.
		if (!isCancelled()) {
			activity.dismissProgress();
			if (result != null) {
				if (result.size() > 0) {
					LinearLayout contentContain = (LinearLayout) activity.popupWindow.getContentView().findViewById(
							R.id.content_contain);
					// Clearing first makes repeated loads rebuild the menu instead of appending a
					// second copy.
					contentContain.removeAllViews();
					Button button = (Button) LayoutInflater.from(activity).inflate(R.layout.chose_servie_type_item,
							null);
					button.setText("全部");
					// Horizontal padding of 5 dp is converted to pixels for the device density;
					// vertical padding is zero.
					button.setPadding(DensityUtil.dpToPx(activity.getApplicationContext(), 5.0F), 0,
							DensityUtil.dpToPx(activity.getApplicationContext(), 5.0F), 0);
					// The all-types button takes this task so its listener can reach the activity
					// through task.activity.
					button.setOnClickListener(new AllServicesClickListener(this));
					contentContain.addView(button);
					ImageView imageView = new ImageView(activity);
					imageView.setImageResource(R.drawable.line_h);
					imageView.setScaleType(ScaleType.FIT_XY);
					imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					contentContain.addView(imageView);
					// Dividers go between entries only. For three types the container ends up with
					// seven children: all-types, divider, type one, divider, type two, divider,
					// type three.
					for (int i = 0; i < result.size(); i++) {
						ServiceType serviceType = (ServiceType) result.get(i);
						button = (Button) LayoutInflater.from(activity).inflate(R.layout.chose_servie_type_item, null);
						button.setText(serviceType.getName());
						button.setPadding(DensityUtil.dpToPx(activity.getApplicationContext(), 5.0F), 0,
								DensityUtil.dpToPx(activity.getApplicationContext(), 5.0F), 0);
						button.setOnClickListener(new ServiceTypeFilterClickListener(this, serviceType));
						contentContain.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						// no divider after the last entry
						if (i == result.size() - 1) {
							break;
						}
						imageView = new ImageView(activity);
						imageView.setImageResource(R.drawable.line_h);
						imageView.setScaleType(ScaleType.FIT_XY);
						imageView
								.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						contentContain.addView(imageView);
					}
					// The popup is shown only after a non-empty list has been laid out.
					activity.popupWindow.showAsDropDown(activity.popupView);
				} else {
					Toast.makeText(activity.getApplicationContext(), "未有服务类型!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}

}
