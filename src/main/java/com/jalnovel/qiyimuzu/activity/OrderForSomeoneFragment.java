/*
 * Form fragment for booking a service for another person, with fields for name, phone, type,
 * project, start time, technician, address and a points switch. All chosen state lives on the host
 * OrderServiceActivity, which updateViews reads and which click handlers, background tasks, popup
 * listeners and activity results write back to. Row clicks start list tasks, open a day/hour wheel
 * popup, or launch picker activities whose results return through onActivityResult. The finish
 * button checks every field before filling the order and starting CreateOrderTask.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.ServiceType;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.util.Logger;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderForSomeoneFragment extends Fragment implements View.OnClickListener {

	final String TAG = "OrderForSomeoneFragment";
	/**
	 * Set in onAttach by casting, so the fragment must be hosted by an OrderServiceActivity, and
	 * the cast fails otherwise.
	 */
	OrderServiceActivity activity;
	ServiceTypeListTask serviceTypesTask;
	ServiceListTask serviceProjectsTask;
	TechnicianServicesTask technicianServicesTask;
	CreateOrderTask submitOrderTask;
	
	TextView serviceTypeView, projectView, beginTimeView, technicianView,
		addressView,  costView, pointTipView;
	SwitchButton pointSwitch;
	EditText nameEdit, phoneEdit;
	
	/**
	 * Both request codes are matched in onActivityResult to tell a technician result from an
	 * address result.
	 */
	public final int TECHNICIAN_REQUEST = 1001;
	public final int ADDRESS_REQUEST = 1002;
	
	ServiceType serviceType;
	/**
	 * Pending pick from the technician-services popup, set by ServiceItemClickListener and only
	 * copied to activity.service when that popup is confirmed.
	 */
	Service service;
	
	boolean wheelScrolling = false;
	/**
	 * Both are seeded when the time popup opens and read by WheelOkListener when the user
	 * confirms.
	 */
	String selectedDay, selectedTime;
	/**
	 * A label's position plus one becomes the service's dayIndex, so "今天" gives "1".
	 */
	final String[] dayLabels = { "今天", "明天", "后天" };
	/**
	 * Index equals the hour, which lets WheelOkListener turn a label straight into timeIndex and
	 * lets today's list be cut from it.
	 */
	final String[] hourLabels = { "0:00", "1:00", "2:00", "3:00", "4:00",
			"5:00", "6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00",
			"13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00",
			"20:00", "21:00", "22:00", "23:00" };

	
	/**
	 * Two fixed decimals, so 88 formats as "88.00" and 0.5 as "0.50".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = (OrderServiceActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_for_someone, null);

		nameEdit = (EditText) view.findViewById(R.id.service_for_someone_name);
		phoneEdit = (EditText) view.findViewById(R.id.service_for_someone_phone);
		
		RelativeLayout RelTypeLayout = (RelativeLayout) view.findViewById(R.id.service_type);
		RelativeLayout RelProjectLayout = (RelativeLayout) view.findViewById(R.id.service_project);
		RelativeLayout RelTimeLayout = (RelativeLayout) view.findViewById(R.id.service_time);
		RelativeLayout RelTechincianLayout = (RelativeLayout) view.findViewById(R.id.service_technician);
		RelativeLayout RelAddressLayout= (RelativeLayout) view.findViewById(R.id.service_address);
		
		pointTipView = (TextView) view.findViewById(R.id.point_tip_tv);
		ImageView zzzlabel1 = (ImageView) view.findViewById(R.id.zzzlabel1);
		ImageView zzzlabel4 = (ImageView) view.findViewById(R.id.zzzlabel4);
		ImageView zzzlabel3 = (ImageView) view.findViewById(R.id.zzzlabel3);
		serviceTypeView = (TextView) view.findViewById(R.id.service_type_tv);
		projectView = (TextView) view.findViewById(R.id.service_project_tv);
		beginTimeView = (TextView) view.findViewById(R.id.service_begin_time_tv);
		technicianView = (TextView) view.findViewById(R.id.service_technician_tv);
		addressView = (TextView) view.findViewById(R.id.service_address_tv);
		pointSwitch = (SwitchButton) view.findViewById(R.id.used_point_sb);
		// The switch stays disabled until a service is set and points are available, which
		// updateViews or the service confirm button decides.
		pointSwitch.setEnabled(false);
		// When opened from a technician's detail screen with a service already given, the type and
		// time rows are locked and their arrow icons hidden. The technician row is locked only if
		// a technician was passed, and the project row stays clickable.
		if (activity.from.equals("TechnicianDetailActivity")) {
			//设置不可以改变
			if (activity.service != null){
				RelTypeLayout.setEnabled(false);
				zzzlabel1.setVisibility(ImageView.INVISIBLE);
				RelTimeLayout.setEnabled(false);
				zzzlabel3.setVisibility(ImageView.INVISIBLE);
			}
			if (activity.technician != null){
				RelTechincianLayout.setEnabled(false);
				zzzlabel4.setVisibility(ImageView.INVISIBLE);
			}
		}
		costView = (TextView) view.findViewById(R.id.order_cost);
		costView.setText("\u00a50.00");
		Button finishOrderBtn = (Button) view.findViewById(R.id.finish_order_btn);

		RelTypeLayout.setOnClickListener(this);
		RelProjectLayout.setOnClickListener(this);
		RelTimeLayout.setOnClickListener(this);
		RelTechincianLayout.setOnClickListener(this);
		RelAddressLayout.setOnClickListener(this);
		finishOrderBtn.setOnClickListener(this);
		pointSwitch.setOnCheckedChangeListener(new CostCheckedListener(this));
		// Refresh here unless setUserVisibleHint has already marked the fragment visible, which
		// only happens once a view exists.
		if (!visibleToUser){
			updateViews();
		}
		return view;
	}
	/**
	 * Copies the activity's selections into the views, blanking the text fields that have no
	 * value, though the address text is left as it was when no address is set.
	 */
	final void updateViews() {
		Logger.debug(TAG,
				activity == null ? "activity null" : "no null");
		if (activity.serviceType != null) {
			serviceTypeView.setText(activity.serviceType.getName());
		} else {
			serviceTypeView.setText("");
		}
		Logger.debug(
				TAG,
				activity.service == null ? "activity service null" : "no null");
		if (activity.service != null) {
			Logger.debug(
					TAG,
					activity.service.getName() == null ? "activity service getname  null"
							: "no null");
			projectView.setText(activity.service.getName()
					+ activity.service.getPeriod() + "分钟");
			// Shows the raw price string, unlike CostCheckedListener, which formats it.
			costView.setText("￥" +  activity.service.getPrice());
			if (activity.service.getBeginTime() != null) {
				beginTimeView.setText(activity.service.getBeginTime());
			} else {
				beginTimeView.setText("");
			}
		} else {
			projectView.setText("");
			costView.setText("￥0.00");
			beginTimeView.setText("");
		}
		if (activity.technician != null) {
			technicianView.setText(activity.technician.getName());
		} else {
			technicianView.setText("");
		}

		if (activity.address != null) {
			addressView.setText(activity.address.getAddr());
		}

		Logger.debug(TAG,
				activity.points + "积分" + activity.deduction + "元");
		// A points value of -1 and a value of 0 both show "no points". Only a positive balance can
		// enable the switch, and only once a service exists.
		if (activity.points == -1) {
			pointTipView.setText("无积分可用");
		} else if (activity.points > 0) {
			pointTipView.setText("可用" + activity.points + "积分"
					+ priceFormat.format(activity.pointFee) + "元");
			// With a service, this overwrites the plain balance tip with the points to spend. It
			// then resets the switch to off and the order to full price with no points, so it
			// repeats on every refresh.
			if (activity.service != null){
				pointTipView.setText("可用" + activity.pointsToUse + "积分抵用"
						+ activity.deduction + "元");
				pointSwitch.setEnabled(true);
				pointSwitch.setChecked(false);
				activity.order.setPoint2Pay("0");
				activity.order.setCost(activity.service.getPrice());
			}
		} else {
			pointTipView.setText("无积分可用");
		}
	}


	/**
	 * Starts a new task unless one is running. A pending or finished task is replaced, because an
	 * AsyncTask can only execute once.
	 */
	private void loadServiceTypes() {
		if (serviceTypesTask == null
				|| serviceTypesTask.getStatus() != AsyncTask.Status.RUNNING) {
			serviceTypesTask = new ServiceTypeListTask(this);
			serviceTypesTask.execute(new String[0]);
		}
	}

	private void loadServiceProjects() {
		if (serviceProjectsTask == null
				|| serviceProjectsTask.getStatus() != AsyncTask.Status.RUNNING) {
			serviceProjectsTask = new ServiceListTask(this);
			serviceProjectsTask.execute(new String[0]);
		}
	}

	private void submitOrder() {
		if (submitOrderTask == null
				|| submitOrderTask.getStatus() != AsyncTask.Status.RUNNING) {
			submitOrderTask = new CreateOrderTask(this);
			submitOrderTask.execute(new String[0]);
		}
	}
	private void loadTechnicianServices(){
		if (technicianServicesTask == null
				|| technicianServicesTask.getStatus() != AsyncTask.Status.RUNNING){
			technicianServicesTask  = new TechnicianServicesTask(this);
			technicianServicesTask.execute(new String[0]);
		}
	}
	@Override
	public void onClick(View v) {
		Intent itt;
		switch (v.getId()) {
		case R.id.service_type:
			loadServiceTypes();
			break;
		case R.id.service_project:
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型",0);
				return;
			}
			// From the technician detail screen, the project list comes from the chosen
			// technician's supported services rather than the general list.
			if (activity.from.equals("TechnicianDetailActivity")){
				loadTechnicianServices();
			}else{
				loadServiceProjects();
			}
			break;
		case R.id.service_technician:
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型",0);
				return;
			}
			if (activity.service == null) {
				activity.showTipDialog("请先选择服务项目",0);
				return;
			}
			// Technician choice needs type, project and start time, because the service sent to
			// the picker carries the type and begin time with it.
			if (activity.service.getBeginTime() == null) {
				activity.showTipDialog("请先选择服务开始时间",0);
				return;
			}
			activity.service.setType(activity.serviceType);
			itt = new Intent(activity, ChoseSerivceTechnicianActivity.class);
			itt.putExtra("service", activity.service);
			startActivityForResult(itt, TECHNICIAN_REQUEST);
			break;
		case R.id.service_address:
			itt = new Intent(activity, ServiceAddresActivity.class);
			startActivityForResult(itt, ADDRESS_REQUEST);
			break;
		case R.id.finish_order_btn:
			// Checks run in this order: name, phone, type, project, time, technician, address. The
			// first missing field shows a tip and stops the submit.
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();

			if (TextUtils.isEmpty(name)) {
				activity.showTipDialog("请先填写服务人姓名",0);
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				activity.showTipDialog("请先填写电话号码",0);
				return;
			}
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型",0);
				return;
			}
			if (activity.service == null) {
				activity.showTipDialog("请先选择服务项目",0);
				return;
			}
			if (activity.service.getBeginTime() == null) {
				activity.showTipDialog("请先选择服务开始时间",0);
				return;
			}
			if (activity.technician == null) {
				activity.showTipDialog("请先选择技师",0);
				return;
			}
			if (activity.address == null) {
				activity.showTipDialog("请先选择地址",0);
				return;
			}
			// The order is filled completely before submitOrder starts the task.
			activity.order.setCustomNickName(name);
			activity.order.setCustomPhoneNum(phone);			
			activity.service.setType(activity.serviceType);
			activity.order.setService(activity.service);
			activity.order.setTechincian(activity.technician);
			activity.order.setAddress(activity.address);
			submitOrder();
			break;
		case R.id.service_time:
			// Picking a time first clears the technician and refreshes the views, so a technician
			// must be chosen again. This happens even when the tip below then aborts for lack of a
			// service.
			activity.technician = null;
			updateViews();
			if (activity.service==null){
				activity.showTipDialog("请先选择服务项目",0);
				return;
			}
			PopupWindow popupWindow = activity.getPopupWindow();

			LayoutInflater inflater = LayoutInflater.from(activity);
			View customerView = inflater.inflate(
					R.layout.pop_wheel_selector_view, null);
			popupWindow.setContentView(customerView);
			final AbstractWheel wheelDay = (AbstractWheel) customerView
					.findViewById(R.id.wheel_selecter_1);
			wheelDay.setVisibleItems(3);
			ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(
					activity, dayLabels);
			wheelDay.setViewAdapter(dayAdapter);
			dayAdapter.setTextSize(18);
			wheelDay.setCurrentItem(0);
			// The defaults match wheel position 0, so confirming without scrolling still has
			// values.
			selectedDay = dayLabels[0];
			
			final AbstractWheel  wheelTime = (AbstractWheel) customerView
					.findViewById(R.id.wheel_selecter_2);
			wheelTime.setVisibleItems(3);
			
			// for today only the hours after the current one are offered
			SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.CHINA); 
			String curHour=sdf.format(new Date());
			int curIntHour=Integer.valueOf(curHour);			
			// 23 minus the current hour labels, starting from the next hour. At 21 that gives 2
			// labels, hourLabels[22] and [23], "22:00" and "23:00". At 23 the list is empty and
			// selectedTime becomes null.
			String[] timeLabels=new String[23-curIntHour];
			for (int i=0;i<timeLabels.length;i++){
				timeLabels[i]=hourLabels[i+curIntHour+1];
			}				
			
			ArrayWheelAdapter timeAdapter = new ArrayWheelAdapter(
					activity, timeLabels);
			wheelTime.setViewAdapter(timeAdapter);
			timeAdapter.setTextSize(18);
			wheelTime.setCurrentItem(0);
			if (timeLabels.length>0){
				selectedTime = timeLabels[0];
			}else{
				selectedTime = null;
			}
			wheelDay.addChangingListener(new ForSomeoneDateWheelListener(this,wheelTime));
			wheelDay.addScrollingListener(new ForSomeoneWheelScrollListener(this));
			wheelTime.addChangingListener(new ForSomeoneTimeWheelListener(this));
			Button btnPopOk = (Button) customerView.findViewById(R.id.pop_ok);
			btnPopOk.setOnClickListener(new WheelOkListener(this ));
			Button btnPopCancel = (Button) customerView
					.findViewById(R.id.pop_cancel);
			btnPopCancel.setOnClickListener(new WheelCancelListener(this));
			activity.showPopup();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK changes anything. A cancelled picker keeps the previous technician or
		// address.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == TECHNICIAN_REQUEST) {
				// The pickers return their entity under the "technician" and "addr" extras.
				Techincian technician = (Techincian) data.getSerializableExtra("technician");
				activity.technician  = technician;
				technicianView.setText(technician.getName());


			} else if (requestCode == ADDRESS_REQUEST) {
				Address address = (Address) data.getSerializableExtra("addr");
				activity.address = address;
				addressView.setText(address.getAddr());
			}
		}
	}
	/**
	 * Whether a visible hint arrived while a view existed and already refreshed the views.
	 */
	boolean visibleToUser=false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.debug(TAG, "setUserVisibleHint~~~");
		super.setUserVisibleHint(isVisibleToUser);
		// Visible with a view: mark it and refresh now. Visible before the view exists: clear the
		// flag so onCreateView refreshes instead. A false hint leaves the flag unchanged.
		if (isVisibleToUser) {
			if (getView()!=null){
				visibleToUser=true;
				updateViews();
			}else{
				visibleToUser=false;
			}
		}
	}
}
