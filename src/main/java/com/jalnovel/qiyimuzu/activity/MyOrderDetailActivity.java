/*
 * Shows one booking, passed in as a serialized Order extra with a status string, and lets the user
 * cancel it or leave a comment. initContent fills the text views from the order and shows the
 * cancel button for "unfinish" or the comment button for "finish". Cancelling and commenting each
 * run through a guarded background task. The comment text comes from a dialog whose accept
 * listener is given the dialog and its text field.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.entity.Order;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

/**
 * 
 * 预约详情
 * 
 */
public class MyOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	Order order;
	String status;
	SubmitCommentTask submitCommentTask;
	MyOrderCancelTask cancelOrderTask;

	/**
	 * Wraps the comment text in a one-element array. A new task is created for each submission
	 * because an AsyncTask runs only once, and a call made while one is RUNNING is dropped.
	 */
	void submitComment(String content) {
		if (submitCommentTask == null
				|| submitCommentTask.getStatus() != AsyncTask.Status.RUNNING) {
			submitCommentTask = new SubmitCommentTask(this);
			submitCommentTask.execute(new String[] { content });
		}
	}

	// ****************************private method***************************//

	/**
	 * 显示评论对话框
	 */
	private void showCommentDialog() {
		// A dialog with no title; touches outside it do not close it.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.comment_dialog_view, null);
		dialog.setContentView(dialogView);
		EditText commentText = (EditText) dialog
				.findViewById(R.id.comment_content);
		Button acceptBtn = (Button) dialog.findViewById(R.id.accept);
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);

		// The accept listener gets both the EditText and the dialog, while the cancel listener
		// gets only the dialog.
		acceptBtn.setOnClickListener(new CommentSubmitListener(this,
				commentText, dialog));
		cancelBtn.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 取消一个订单
	 */
	private void cancelOrder() {
		// Uses the same one-running-task guard as the comment submission.
		if (cancelOrderTask == null
				|| cancelOrderTask.getStatus() != AsyncTask.Status.RUNNING) {
			cancelOrderTask = new MyOrderCancelTask(this);
			cancelOrderTask.execute();
		}
	}

	// ****************************public method***************************//

	@Override
	protected void initContent(RelativeLayout container) {
		/*
		 * 引用布局
		 */
		setContentLayout(R.layout.activity_my_order_detail);

		/*
		 * 绑定（设置）布局中的组件值
		 */
		TextView serviceTypeTv = (TextView) findViewById(R.id.service_type);
		serviceTypeTv.setText(order.getService().getType().getName());

		TextView serviceProjectTv = (TextView) findViewById(R.id.service_project);
		// Name and period are joined with no separator before 分钟, so a name "A" with period 60
		// shows "A60分钟".
		serviceProjectTv.setText(order.getService().getName() + 
				order.getService().getPeriod() + "分钟");

		TextView serviceBeginTimeTv = (TextView) findViewById(R.id.service_begin_time);
		serviceBeginTimeTv.setText(order.getService().getBeginTime());

		TextView serviceOrderTimeTv = (TextView) findViewById(R.id.service_order_time);
		serviceOrderTimeTv.setText(order.getOrderTime());

		TextView serviceNumTv = (TextView) findViewById(R.id.service_technician);
		serviceNumTv.setText(order.getTechincian().getName());

		TextView serviceAddressTv = (TextView) findViewById(R.id.service_address);
		serviceAddressTv.setText(order.getAddress().getAddr());

		Button cancelOrderBtn = (Button) findViewById(R.id.cancle_order_btn);
		cancelOrderBtn.setOnClickListener(this);

		Button commentOrderBtn = (Button) findViewById(R.id.comment_order_btn);
		commentOrderBtn.setOnClickListener(this);

		// Any other status leaves both buttons at the visibility set in the layout.
		if (status.equals("unfinish")) {
			cancelOrderBtn.setVisibility(View.VISIBLE);
			commentOrderBtn.setVisibility(View.GONE);
		} else if (status.equals("finish")) {
			cancelOrderBtn.setVisibility(View.GONE);
			commentOrderBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {

		/*
		 * center ectionBar中间布局
		 */
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		titleTv.setText("预约详情");

		/*
		 * 设置center对象
		 */
		actionBar.setCenterView(titleTv);

		/*
		 * left ectionBar左边布局对象
		 */
		View leftBtnView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);

		/*
		 * 设置left对象
		 */
		actionBar.setLeftView(leftBtnView);

		/*
		 * 设置监听器
		 */
		actionBar.setOnTitleListener(new MyOrderDetailActionListener(this));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancle_order_btn: {
			cancelOrder();
			break;
		}
		case R.id.comment_order_btn: {
			// If the order has already been evaluated, a toast is shown and the dialog is not
			// opened.
			if (order.isIseval()) {
				Toast.makeText(getApplicationContext(), "订单已评价过.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			showCommentDialog();
			break;
		}

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate. initContent uses both order and status, so
		// they must be set before it runs.
		order = (Order) getIntent().getSerializableExtra("order");
		status = getIntent().getStringExtra("status");

		super.onCreate(savedInstanceState);
	}
}
