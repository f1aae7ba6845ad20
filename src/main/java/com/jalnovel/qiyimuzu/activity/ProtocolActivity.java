/*
 * Shows the registration agreement. initContent binds the text view and then starts
 * ProtocolLoadTask, which writes the fetched text into contentView. The title bar has a back view
 * whose clicks go to ProtocolClickListener.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;

/**
 * 注册协议
 */
public class ProtocolActivity extends BaseActivity {

	TextView contentView;
	/**
	 * Kept so that loadAgreement can tell whether a load is already RUNNING.
	 */
	ProtocolLoadTask loadTask;

	private void loadAgreement() {
		// A new task is started only if none exists or the previous one has stopped, because an
		// AsyncTask runs once.
		if (loadTask == null
				|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new ProtocolLoadTask(this);
			loadTask.execute();
		}
	}

	@Override
	protected void initContent(RelativeLayout container) {
		setContentLayout(R.layout.activity_protocol);
		// Must be bound before loadAgreement, since the task writes into it when it finishes.
		contentView = (TextView) findViewById(R.id.protocol_content);
		loadAgreement();
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		titleTv.setText("注册协议");
		actionBar.setCenterView(titleTv);

		View leftView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		actionBar.setLeftView(leftView);

		actionBar.setOnTitleListener(new ProtocolClickListener(this));
	}
}
