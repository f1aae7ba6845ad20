/*
 * Drives the book-for-myself order form. Each row click either starts a background task that loads
 * choices, opens a picker activity for a technician or address, or shows a popup with date and
 * hour wheels. The selections live on the host OrderServiceActivity, and refreshSummary copies
 * them into the text views. Wheel, picker and switch listeners read and write this fragment's
 * package-private fields. Submitting checks type, project, start time, technician and address in
 * that order, then fills the activity's order and runs OrderSubmitTask.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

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

/**
 * @description 为自己预约
 * */
public class OrderForMeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onAttach; almost every method reads selections from it, so it must be attached before
	 * views are created or clicks arrive.
	 */
	OrderServiceActivity activity;
	TextView costText;
	TextView serviceTypeText;
	TextView serviceProjectText;
	TextView beginTimeText;
	TextView technicianText;
	TextView addressText;
	SwitchButton pointSwitch;
	TextView pointTipText;
	ServiceType serviceType;
	Service service;
	/**
	 * Each task field keeps the last task started, so its load helper can tell whether one is
	 * still RUNNING.
	 */
	ServiceTypesTask serviceTypeTask;
	ServiceOptionsByTypeTask serviceProjectTask;
	OrderSubmitTask orderSubmitTask;
	PointsLoadTask pointsTask;
	ServiceOptionsTask technicianServicesTask;
	final String logTag = "OrderForMeFragment";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
	 * picker answered.
	 */
	public final int REQUEST_TECHNICIAN = 1001;
	public final int REQUEST_ADDRESS = 1002;

	/**
	 * Two-decimal money format, also used by DeductSwitchListener and PointsLoadTask; 5 formats as
	 * "5.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * Becomes true only when setUserVisibleHint refreshed with a view present; onCreateView skips
	 * its own refresh in that case.
	 */
	boolean pageVisible = false;

    /**
     * Needs activity from onAttach and the text views from onCreateView. Missing selections blank
     * their rows, so layout placeholder text is never left showing.
     */
    final void refreshSummary(){
		Logger.debug(logTag, activity == null ? "activity null" : "no null");
		if(activity.serviceType != null)
			serviceTypeText.setText(activity.serviceType.getName());
		else
			serviceTypeText.setText("");//移除布局默认显示
		Logger.debug(logTag, activity.service == null ? "activity service null" : "no null");
		if(activity.service != null){
			Logger.debug(logTag, activity.service.getName() == null ? "activity service getname  null" : "no null");
			serviceProjectText.setText(activity.service.getName()+activity.service.getPeriod()+"分钟");

			costText.setText("￥"+activity.service.getPrice());
			if(activity.service.getBeginTime() != null){
				beginTimeText.setText(activity.service.getBeginTime());
			}else {
				beginTimeText.setText("");
			}
		}else {
			serviceProjectText.setText("");	//移除布局默认显示
			costText.setText("￥0.00");
			beginTimeText.setText("");	//移除布局默认显示
		}
		if(activity.technician != null)
			technicianText.setText(activity.technician.getName());
		else
			technicianText.setText("");	//移除布局默认显示
		// With no address the existing text is left as it was, unlike the other rows.
		if(activity.address != null)
			addressText.setText(activity.address.getAddr());
		// At -1 the tip text is left to PointsLoadTask, which fills it in when the load finishes.
		if(activity.points == -1){ //-1表示没加载过积分
			loadPoints();//重新加载积分
		}else if(activity.points > 0){
			pointTipText.setText("可用"+activity.points+"积分"+priceFormat.format(activity.pointFee)+"元");
			//刷新抵用状态
			if(activity.service != null){
				// With a service selected, the general points tip is replaced by the deduction
				// tip. The order is reset to full price with zero points, to match the unchecked
				// switch.
				pointTipText.setText("可用"+activity.pointsToUse+"积分抵用"+activity.deduction+"元");
				pointSwitch.setEnabled(true);
				pointSwitch.setChecked(false);//默认不使用
				activity.order.setPoint2Pay("0");
				activity.order.setCost(activity.service.getPrice());
			}
		}else {
			pointTipText.setText("无积分可用");
		}
	}
	
	/**
	 * Starts a new task only when none exists or the last one is no longer RUNNING, so repeated
	 * clicks during a load are ignored. A fresh instance is needed because an AsyncTask can
	 * execute only once.
	 */
	private void loadServiceTypes() {
		if (serviceTypeTask == null
				|| serviceTypeTask.getStatus() != AsyncTask.Status.RUNNING) {
			serviceTypeTask = new ServiceTypesTask(this);
			serviceTypeTask.execute(new String[0]);
		}
	}

	/**
	 * Same single-running-task rule as loadServiceTypes, for the project list of the chosen type.
	 */
	private void loadServiceProjects() {
		if (serviceProjectTask == null
				|| serviceProjectTask.getStatus() != AsyncTask.Status.RUNNING) {
			serviceProjectTask = new ServiceOptionsByTypeTask(this);
			serviceProjectTask.execute(new String[0]);
		}
	}

	/**
	 * Same single-running-task rule: a second tap on finish while a submission is RUNNING starts
	 * nothing.
	 */
	private void submitOrder() {
		if (orderSubmitTask == null
				|| orderSubmitTask.getStatus() != AsyncTask.Status.RUNNING) {
			orderSubmitTask = new OrderSubmitTask(this);
			orderSubmitTask.execute(new String[0]);
		}
	}
	/**
	 * Same single-running-task rule; refreshSummary calls this while points are still -1.
	 */
	private void loadPoints(){
		if (pointsTask == null
				|| pointsTask.getStatus() != AsyncTask.Status.RUNNING) {
			pointsTask = new PointsLoadTask(this);
			pointsTask.execute(new String[0]);
		}
		
	}
	
	/**
	 * Used instead of loadServiceProjects when the form was opened from the technician detail
	 * screen.
	 */
	private void loadTechnicianServices() {
		if (technicianServicesTask == null
				|| technicianServicesTask.getStatus() != AsyncTask.Status.RUNNING) {
			technicianServicesTask = new ServiceOptionsTask(this);
			technicianServicesTask.execute(new String[0]);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK, data must carry a Serializable "technician" or "addr" extra, depending on
		// the request code. The value is stored on the activity, so refreshSummary keeps showing
		// it.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_TECHNICIAN) {
				Techincian technician = (Techincian) data
						.getSerializableExtra("technician");
				activity.technician = technician;
				technicianText.setText(technician.getName());
			} else if (requestCode == REQUEST_ADDRESS) {
				Address address = (Address) data
						.getSerializableExtra("addr");
				activity.address = address;
				addressText.setText(address.getAddr());
			}
		}
	}

	@Override
	public void onAttach(Activity oActivity) {
		super.onAttach(oActivity);
		// The host must be an OrderServiceActivity, or this cast throws ClassCastException.
		activity = (OrderServiceActivity) oActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_type:
			loadServiceTypes();
			break;
		case R.id.service_project:
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型", Toast.LENGTH_SHORT);
			} else {
				// activity.from must be non-null here, and likewise in onCreateView.
				if (activity.from.equals("TechnicianDetailActivity")) {
					loadTechnicianServices();
				}else {
					loadServiceProjects();
				}
			}
			break;
		case R.id.service_technician:
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型", Toast.LENGTH_SHORT);
			} else if (activity.service == null) {
				activity.showTipDialog("请先选择服务项目", Toast.LENGTH_SHORT);
			} else {
				// The technician picker needs a start time, and it receives the service with its
				// type attached as the "service" extra.
				if (activity.service.getBeginTime() == null) {
					activity.showTipDialog("请先选择服务开始时间", Toast.LENGTH_SHORT);
				} else {
					activity.service.setType(activity.serviceType);
					Intent it = new Intent(activity,
							ChoseSerivceTechnicianActivity.class);
					it.putExtra("service", activity.service);
					startActivityForResult(it, REQUEST_TECHNICIAN);
				}
			}
			break;
		case R.id.service_address:
			Intent it = new Intent(activity, ServiceAddresActivity.class);
			startActivityForResult(it, REQUEST_ADDRESS);
			break;
		case R.id.finish_order_btn:
			if (activity.serviceType == null) {
				activity.showTipDialog("请先选择服务类型", Toast.LENGTH_SHORT);
			} else if (activity.service == null) {
				activity.showTipDialog("请先选择服务项目", Toast.LENGTH_SHORT);
			} else if (activity.service.getBeginTime() == null) {
				activity.showTipDialog("请先选择服务开始时间", Toast.LENGTH_SHORT);
			} else if (activity.technician == null) {
				activity.showTipDialog("请先选择技师", Toast.LENGTH_SHORT);
			} else if (activity.address == null) {
				activity.showTipDialog("请先选择地址", Toast.LENGTH_SHORT);
			} else {
				// app.user must be non-null; its nickname and phone go on the order.
				activity.order.setCustomNickName(activity.app.user.getNickName()); //获取昵称和电话
				activity.order.setCustomPhoneNum(activity.app.user.getPhone());
				activity.service.setType(activity.serviceType);
				activity.order.setService(activity.service);
				activity.order.setTechincian(activity.technician);
				activity.order.setAddress(activity.address);
				submitOrder();
			}
			break;
		case R.id.service_time:
			// This runs even when no service is selected and the popup is not shown.
			activity.technician = null;//选择时间时清空已选技师
			refreshSummary();
			
			if(activity.service == null)
				activity.showTipDialog("请先选择服务项目", Toast.LENGTH_SHORT);
			else {
				PopupWindow popup = activity.getPopupWindow();
				LayoutInflater inflater = LayoutInflater.from(activity);
				View pickerView = inflater.inflate(R.layout.pop_wheel_selector_view, null);
				popup.setContentView(pickerView);
				
				final AbstractWheel dateWheel = (AbstractWheel) pickerView.findViewById(R.id.wheel_selecter_1);
				dateWheel.setVisibleItems(3);
				antistatic.spinnerwheel.adapters.ArrayWheelAdapter mWheelAdapter = new antistatic.spinnerwheel.adapters.ArrayWheelAdapter(activity, days);
			    dateWheel.setViewAdapter(mWheelAdapter);
			    mWheelAdapter.setTextSize(18);
			    // The date wheel starts on today, and selectedDate is seeded to match, so pressing
			    // OK without scrolling still has a date.
			    dateWheel.setCurrentItem(0);
			    selectedDate = days[0]; 
			    final AbstractWheel timeWheel = (AbstractWheel) pickerView.findViewById(R.id.wheel_selecter_2);
				timeWheel.setVisibleItems(3);
				//不能预约比当前时间少的时间，所以至少留一个小时的缓冲，(最多23-当前小时这么多)
				int currentHour= Integer.valueOf(new SimpleDateFormat("HH", Locale.CHINA).format(new Date()));
				// Same filter as DateWheelListener: at 09:xx this gives 23-9=14 entries, "10:00"
				// through "23:00".
				String localHours[] = new String[23-currentHour];
				for(int i= 0; i < localHours.length; i++){
					localHours[i] = hours[i+currentHour+1];
				}
				antistatic.spinnerwheel.adapters.ArrayWheelAdapter mTimeAdapter = new antistatic.spinnerwheel.adapters.ArrayWheelAdapter(activity,localHours);
				timeWheel.setViewAdapter(mTimeAdapter);
				mTimeAdapter.setTextSize(18);
				timeWheel.setCurrentItem(0);
				if(localHours.length > 0){
					selectedTime = localHours[0];
				}else {
					// Past 23:00 today has no hours, and the null makes PickerOkListener refuse
					// until another day is chosen.
					selectedTime = null;
				}
				// Each listener holds this fragment and writes selectedDate, selectedTime or
				// wheelScrolling on it; the popup content is rebuilt on every click.
				dateWheel.addChangingListener(new DateWheelListener(this, timeWheel));
				dateWheel.addScrollingListener(new WheelScrollListener(this));
				timeWheel.addChangingListener(new TimeWheelListener(this));
				Button okBtn = (Button)pickerView.findViewById(R.id.pop_ok);
				
				okBtn.setOnClickListener(new PickerOkListener(this));
				Button cancelBtn = (Button)pickerView.findViewById(R.id.pop_cancel);
				cancelBtn.setOnClickListener(new PickerCancelListener(this));
				
				activity.showPopup();
			} 
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_for_me, null);
		RelativeLayout serviceTypeLayout = (RelativeLayout) view
				.findViewById(R.id.service_type);
		ImageView sImg = (ImageView)view.findViewById(R.id.zzzlabel1);
		RelativeLayout serviceProjectLayout = (RelativeLayout) view
				.findViewById(R.id.service_project);
		RelativeLayout serviceTimeLayout = (RelativeLayout) view
				.findViewById(R.id.service_time);
		ImageView sImg2 = (ImageView)view.findViewById(R.id.zzzlabel3);
		RelativeLayout serviceTechnicianLayout = (RelativeLayout) view
				.findViewById(R.id.service_technician);
		ImageView sImg3 = (ImageView)view.findViewById(R.id.zzzlabel4);
		
		RelativeLayout serviceAddressLayout = (RelativeLayout) view
				.findViewById(R.id.service_address);
		
		serviceTypeText = (TextView) view
				.findViewById(R.id.service_type_tv);
		serviceProjectText = (TextView) view
				.findViewById(R.id.service_project_tv);
		beginTimeText = (TextView) view
				.findViewById(R.id.service_begin_time_tv);
		technicianText = (TextView) view
				.findViewById(R.id.service_technician_tv);
		addressText = (TextView) view
				.findViewById(R.id.service_address_tv);
		pointSwitch = (SwitchButton)view.findViewById(R.id.used_point_sb);
		// Kept disabled until points and a service are both known; refreshSummary or
		// PointsLoadTask then enables it.
		pointSwitch.setEnabled(false);
		pointTipText = (TextView)view.findViewById(R.id.point_tip_tv);
		
		//从技师详情页跳转过来
		if(activity.from.equals("TechnicianDetailActivity")){//来自技师详情页
			//已指定服务项目时，不可改变服务类型和服务时间
			if (activity.service != null) {
				serviceTypeLayout.setEnabled(false);
				sImg.setVisibility(View.INVISIBLE);
				serviceTimeLayout.setEnabled(false);
				sImg2.setVisibility(View.INVISIBLE);
			}
			if(activity.technician != null){
				serviceTechnicianLayout.setEnabled(false);
				sImg3.setVisibility(View.INVISIBLE);
			}
		} 
		costText = (TextView) view.findViewById(R.id.order_cost);
		// Placeholder only; refreshSummary overwrites it with the service price or "￥0.00".
		costText.setText("¥0.00");
		Button finishOrderBtn = (Button) view
				.findViewById(R.id.finish_order_btn);
		serviceTypeLayout.setOnClickListener(this);
		serviceProjectLayout.setOnClickListener(this);
		serviceTimeLayout.setOnClickListener(this);
		serviceTechnicianLayout.setOnClickListener(this);
		serviceAddressLayout.setOnClickListener(this);
		finishOrderBtn.setOnClickListener(this);
		pointSwitch.setOnCheckedChangeListener(new DeductSwitchListener(this));
		
		if(!pageVisible)//未在setUserVisibleHint中刷新过时在此刷新
			refreshSummary();
		return view;
	}
	boolean wheelScrolling = false;
	/**
	 * A day's position plus one becomes the service's dayIndex, and an hour's position becomes its
	 * timeIndex, both in PickerOkListener.
	 */
	final String[] days = { "今天", "明天", "后天" };
	final String[] hours = { "0:00", "1:00", "2:00", "3:00", "4:00", "5:00",
			"6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00", "13:00",
			"14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00",
			"21:00", "22:00", "23:00" };
	/**
	 * Written by the wheel listeners and the popup setup, and read by PickerOkListener; a null
	 * time means no hour can be chosen.
	 */
	String selectedDate;
	String selectedTime;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.debug(logTag, "setUserVisibleHint~~~");
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
		   // Before onCreateView there is no view yet, so the refresh is left to onCreateView,
		   // which sees pageVisible false.
		   if(getView()!= null){
			   pageVisible = true;
			   refreshSummary();//显示刷新
		   }else {
			   pageVisible = false;
		   }
		   
		}
	}
}
