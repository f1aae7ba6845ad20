/*
 * Hosts the two booking pages in a ViewPager, with a TabWidget strip whose clicks go to
 * TabClickListener and whose page changes go to PageChangeListener, plus one bottom popup that
 * getPopupWindow exposes. The service type, service, technician, address, points and order fields
 * live here so both pages share them. onCreate takes the technician, the service and its type from
 * the launching intent. Once the order has an id, the back button and the dialog's 取消订单 button run
 * CancelOrderTask.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Address;
import com.jalnovel.qiyimuzu.entity.Order;
import com.jalnovel.qiyimuzu.entity.Service;
import com.jalnovel.qiyimuzu.entity.ServiceType;
import com.jalnovel.qiyimuzu.entity.Techincian;
import com.jalnovel.qiyimuzu.pay.alipay.PaymentHelper;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

/**
 * 预约服务：为自己预约和为他人预约两个页面共用这里的选择、积分和订单
 */
public class OrderServiceActivity extends BaseActivity {

	private ViewPager pager;
	private TabWidget tabs;
	private PagerAdapter pagerAdapter;
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	private PopupWindow popupWindow;
	/**
	 * This is the window's own attributes object. showPopup writes alpha 0.7 into it to dim the
	 * screen behind the popup.
	 */
	WindowManager.LayoutParams windowParams;

	String[] tabTitles = { "为自己预约", "为他人预约" };
	/** 来自哪个页面：MainActivity 或 TechnicianDetailActivity */
	String from;
	Order order = new Order();
	ServiceType serviceType;
	Service service;
	Techincian technician;
	Address address;
	/** 可用积分，-1表示还没加载 */
	int points = -1;
	/** 全部积分可抵的金额 */
	double pointFee;
	/** 多少积分抵一元 */
	int pointRate;
	int pointsToUse;
	int deduction;
	PayResultHandler payHandler = new PayResultHandler(this);
	/**
	 * Kept so that cancel can tell whether a request is already running.
	 */
	CancelOrderTask cancelTask;

	void selectTab(int index) {
		updateTabStyles(index);
		pager.setCurrentItem(index);
	}

	void updateTabStyles(int selected) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			TextView tabTitle = (TextView) tab.findViewById(R.id.tab_text);
			ImageView tabLine = (ImageView) tab.findViewById(R.id.tab_line);
			if (i == selected) {
				tabTitle.setTextColor(getResources().getColor(R.color.main_pink));
				tabLine.setVisibility(View.VISIBLE);
			} else {
				tabTitle.setTextColor(Color.BLACK);
				tabLine.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initContent(RelativeLayout container) {
		setContentLayout(R.layout.activity_order_service);
		pager = (ViewPager) findViewById(R.id.my_vp);
		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs = (TabWidget) findViewById(R.id.tabs);
		for (int i = 0; i < tabTitles.length; i++) {
			View tab = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
			((TextView) tab.findViewById(R.id.tab_text)).setText(tabTitles[i]);
			// Each tab's id is set to its index, which matches its page in the pager.
			tab.setId(i);
			tabs.addView(tab);
			tab.setOnClickListener(tabClickListener);
		}
		pager.setOnPageChangeListener(pageChangeListener);
		// Runs after the tabs are added and the adapter is set, so updateTabStyles finds every tab
		// and page 0 is shown first.
		selectTab(0);

		windowParams = getWindow().getAttributes();
		// The popup fills the screen width and wraps its height. It is focusable so it takes the
		// back key, and the transparent background drawable lets a touch outside the popup dismiss
		// it.
		popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.anim_pop_bottom);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(new OrderPopupDismissListener(this));
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview, null);
		titleTv.setText("预约服务");
		actionBar.setCenterView(titleTv);
		actionBar.setLeftView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null));
		actionBar.setOnTitleListener(new OrderButtonListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, because the pages read them when they are built.
		from = getIntent().getStringExtra("from");
		// Each extra may be missing. When service is null, serviceType and the order's cost stay
		// unset.
		technician = (Techincian) getIntent().getSerializableExtra("technician");
		service = (Service) getIntent().getSerializableExtra("service");
		if (service != null) {
			serviceType = service.getType();
			order.setCost(service.getPrice());
		}
		super.onCreate(savedInstanceState);
	}

	PopupWindow getPopupWindow() {
		return popupWindow;
	}

	void showPopup() {
		windowParams.alpha = 0.7f;
		getWindow().setAttributes(windowParams);
		popupWindow.showAtLocation(getParentView(), Gravity.BOTTOM, 0, 0);
	}

	void hidePopup() {
		popupWindow.dismiss();
	}

	/**
	 * 提示对话框，确定后按action处理：1 完成预约，10 仅关闭，其他 重新支付订单。
	 * 已提交但未支付的订单还可以撤销。
	 */
	void showTipDialog(String message, int action) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage(message).setCancelable(false);
		// Worked example: action 10 with an order id still shows 重新支付 and 取消订单. Action 1, or an
		// order with no id yet, shows only 确定.
		if (action != 1 && order.getId() != null) {
			dialog.setPositiveButton("重新支付", new OrderDialogClickListener(this, action));
			dialog.setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					cancel();
				}
			});
		} else {
			dialog.setPositiveButton("确定", new OrderDialogClickListener(this, action));
		}
		dialog.create().show();
	}

	/** 重新支付已提交的订单；还没提交的订单没有订单号，不需要支付 */
	void submitOrder(Order order) {
		if (order.getOrderNo() != null) {
			PaymentHelper payHelper = new PaymentHelper(this, payHandler);
			payHelper.pay(payHelper.buildOrderInfo(order));
		}
	}

	/** 撤销已提交但未支付的订单，结束后关闭页面 */
	void cancel() {
		// execute switches the status to RUNNING at once, so repeated taps while a request is in
		// flight start nothing new.
		if (cancelTask == null
				|| cancelTask.getStatus() != AsyncTask.Status.RUNNING) {
			cancelTask = new CancelOrderTask(this);
			cancelTask.execute();
		}
	}

	/** 返回：已提交的订单先撤销 */
	void onTitleButtonClicked() {
		// An id means the order has already been submitted, so leaving the page starts a cancel
		// instead of finishing at once.
		if (order.getId() != null) {
			cancel();
		} else {
			finishActivity();
		}
	}
}
