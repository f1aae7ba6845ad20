/*
 * Loads the services a technician offers for TechnicianDetailActivity. When the activity's
 * isBookable flag is set, it only fills the project name and price from the first service.
 * Otherwise it rebuilds the activity's shared popup with one row per service and shows it. The
 * progress dialog opens in onPreExecute and closes when the result arrives. Row, confirm and
 * cancel clicks go to SupportServiceItemClickListener, SupportServiceConfirmListener and
 * SupportServiceCancelListener, each of which receives this task.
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

/**
 * 加载技师服务项目列表
 *
 */
class LoadSupportServicesTask extends AsyncTask<String, Void, ArrayList<Service>> {
	
	final TechnicianDetailActivity activity ;
	LoadSupportServicesTask(TechnicianDetailActivity activity){
		this.activity = activity;
	}
	/**
	 * Runs off the main thread; needs a technician and a logged-in user with a session id.
	 */
	protected ArrayList<Service> loadServices(String... params) {
		
		
	return ApiClient.getSupportServiceList(activity,activity.technician.getId(), activity.app.user.getSessionId());
	}

	protected void showServices(final ArrayList<Service> list) {
		
		// A cancelled task leaves the progress dialog and the views untouched.
		if(!isCancelled()){
			// The dialog is dismissed before any branch, including the early return in init mode,
			// so it never stays up after a load that was not cancelled.
			activity.dismissProgress();
			
			if(list !=null)
			{
				if(list.size()>0)
				{
					if(activity.isBookable){//只初始化服务项目和价格
						// The flag is cleared first so the next load shows the full list; the
						// first service becomes the default.
						activity.isBookable = false;
						activity.service = list.get(0);
						// Worked example: a service with period 60 and price 98 shows its name
						// followed by "60分钟：" and then "￥98".
						activity.projectNameView.setText(activity.service.getName()+activity.service.getPeriod()+"分钟：");
						activity.projectPriceView.setText("￥"+activity.service.getPrice());
						return;
					}
					
					// The shared popup gets new content on every load, so rows from earlier loads
					// are dropped.
					PopupWindow popupWindow = activity.popupWindow;
					
					View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_base, null);
					popupWindow.setContentView(contentView);
					LinearLayout container = (LinearLayout) contentView.findViewById(R.id.content_contain);
					for(int i=0;i<list.size();i++)
					{
						// Rows are inflated with a null parent, so each row root's layout params
						// are dropped before addView.
						LinearLayout itemView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.pop_service_item, null);
						TextView nameView = (TextView) itemView.findViewById(R.id.name);
						TextView timeView = (TextView) itemView.findViewById(R.id.time);
						TextView priceView = (TextView) itemView.findViewById(R.id.price);
						Service service = list.get(i);
						nameView.setText(service.getName());
						timeView.setText(service.getPeriod()+"分钟");
						priceView.setText("￥"+service.getPrice());
						
						// Each row's listener keeps its own service and the container, so it can
						// clear its siblings' highlight.
						itemView.setOnClickListener(new SupportServiceItemClickListener(this,service,container));
						
						// Only the last row hides its divider line.
						if(i == (list.size()-1)){
							ImageView div  = (ImageView) itemView.findViewById(R.id.div_line);
							div.setVisibility(View.GONE);
						}
						container.addView(itemView);
					}
					
					// pop_ok and pop_cancle belong to the newly inflated content view, so their
					// listeners are attached again on every load.
					Button ok = (Button) contentView.findViewById(R.id.pop_ok);
					ok.setOnClickListener(new  SupportServiceConfirmListener(this));
					Button cancle = (Button) contentView.findViewById(R.id.pop_cancle);
					cancle.setOnClickListener(new  SupportServiceCancelListener(this));
					
					activity.showPopup();
				}
				else{
					// Init mode also ends on an empty or failed load, so the next call opens the
					// popup.
					activity.isBookable = false;
					Toast.makeText(activity.getApplicationContext(), "没有服务", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				activity.isBookable = false;
				// The literal 0 here is the value of Toast.LENGTH_SHORT.
				Toast.makeText(activity.getApplicationContext(), "失败", 0).show();
			}
			
			super.onPostExecute(list);
		}
	
	}
	
	@Override
	protected ArrayList<Service> doInBackground(String... params) {
		
		return loadServices(params);
	}
	@Override
	protected void onPostExecute(ArrayList<Service> result) {
		
		showServices(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress("处理中...");
		super.onPreExecute();
	}
	
}
