/*
 * Every titled screen is built as a vertical LinearLayout with a CustomTitleBar on top and a
 * RelativeLayout content area below it, and the subclass fills these through initTitleBar and then
 * initContent. From onResume to onPause one receiver turns two broadcast actions into alert
 * dialogs. The class also keeps a single progress dialog in a field and offers helpers for toasts,
 * a confirm dialog and the view that popups attach to.
 */
package com.jalnovel.qiyimuzu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

/**
 * 所有带标题栏页面的基类：上方CustomTitleBar，下方内容区域。
 * 在前台时显示ApiClient广播的提示和网络超时。
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * tipReceiver's filter is built from these two strings in onResume, so a sender must use
	 * exactly these action names.
	 */
	public static final String ACTION_SHOW_TIP_DIALOG = "com.jalnovel.aixiche.ACTION_SHOW_TIP_DIALOG";
	public static final String ACTION_SHOW_NETWORK_TIMEOUT = "com.jalnovel.aixiche.ACTION_SHOW_NETWORK_TIMEOUT";

	public QYMZApplication app;
	protected CustomTitleBar titleBar;
	protected RelativeLayout contentContainer;
	private ProgressDialog progressDialog;

	/**
	 * For ACTION_SHOW_TIP_DIALOG the dialog shows the intent's "msg" extra. Any other action that
	 * passes the filter, which can only be the timeout action, shows the fixed network-timeout
	 * text.
	 */
	private final BroadcastReceiver tipReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = ACTION_SHOW_TIP_DIALOG.equals(intent.getAction()) ? intent
					.getStringExtra("msg") : "网络连接超时，请稍后再试";
			new AlertDialog.Builder(BaseActivity.this).setTitle("提示")
					.setMessage(msg).setPositiveButton("确定", null).show();
		}
	};

	protected abstract void initTitleBar(CustomTitleBar titleBar);

	protected abstract void initContent(RelativeLayout container);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the application object is not a QYMZApplication.
		app = (QYMZApplication) getApplication();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new CustomTitleBar(this);
		root.addView(titleBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentContainer = new RelativeLayout(this);
		// With MATCH_PARENT in a vertical layout, placed after the wrap_content title bar, the
		// content area takes the rest of the screen height.
		root.addView(contentContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		// The hooks run after setContentView, so views that initContent inflates into
		// contentContainer can already be found with findViewById. The title bar is always set up
		// before the content.
		initTitleBar(titleBar);
		initContent(contentContainer);
	}

	/** 把布局加入内容区域 */
	protected void setContentLayout(int layoutId) {
		// attachToRoot is true, so the layout is added straight into the container. Calling this
		// twice stacks both layouts in it.
		LayoutInflater.from(this).inflate(layoutId, contentContainer, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(ACTION_SHOW_TIP_DIALOG);
		filter.addAction(ACTION_SHOW_NETWORK_TIMEOUT);
		// Registration here is paired with unregistration in onPause. Broadcasts sent while the
		// screen is paused are never shown by it.
		registerReceiver(tipReceiver, filter);
	}

	@Override
	protected void onPause() {
		// This works only because onResume always registered the receiver first. Unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		unregisterReceiver(tipReceiver);
		super.onPause();
	}

	/**
	 * One dialog is reused. The first call creates and shows it, and later calls only change its
	 * message until dismissProgress clears it.
	 */
	public void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		} else {
			progressDialog.setMessage(message);
		}
	}

	/**
	 * Clearing the field lets the next showProgress create and show a fresh dialog.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showToast(String msg, int duration) {
		// The application context keeps the toast from holding on to this activity.
		Toast.makeText(getApplicationContext(), msg, duration).show();
	}

	// Back action used by the title bar listener
	public void finishActivity() {
		// This calls the framework's back handling directly, so an onBackPressed override in a
		// subclass is bypassed.
		super.onBackPressed();
	}

	/** 确认后对第position项执行onAddressPicked */
	public void confirmDelete(String message, final int position) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onAddressPicked(position);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Does nothing by default. A subclass overrides it to act on the position that confirmDelete
	 * passes in after the user presses 确定.
	 */
	public void onAddressPicked(int position) {
	}

	/** 弹出窗口的父视图 */
	public View getParentView() {
		return getWindow().getDecorView();
	}
}
