/*
 * Shows the user's point total in a list header with the point history list below it, each loaded
 * by its own guarded background task. The list calls onLoadMore, which starts another history
 * load. The page number starts at 1.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.qiyimuzu.BaseActivity;
import com.jalnovel.qiyimuzu.R;
import com.jalnovel.qiyimuzu.ui.CustomTitleBar;
import com.jalnovel.qiyimuzu.ui.LoadMoreListener;
import com.jalnovel.qiyimuzu.ui.RefreshListView;

import java.util.ArrayList;

public class MyPointActivity extends BaseActivity implements LoadMoreListener {

	LoadPointHistoryTask historyTask;
	LoadScoreTask summaryTask;
	TextView pointView;
	int page = 1;
	ArrayList points = new ArrayList();
	PointHistoryAdapter adapter;
	RefreshListView listView;

	private void loadPointHistory() {
		// A new task is made for each load because an AsyncTask executes only once. While a
		// history load is RUNNING, further requests, including load-more, are ignored.
		if (historyTask == null
				|| historyTask.getStatus() != AsyncTask.Status.RUNNING) {
			historyTask = new LoadPointHistoryTask(this);
			historyTask.execute();
		}
	}

	private void loadPointSummary() {
		if (summaryTask == null
				|| summaryTask.getStatus() != AsyncTask.Status.RUNNING) {
			summaryTask = new LoadScoreTask(this);
			summaryTask.execute();
		}
	}

	@Override
	protected void initContent(RelativeLayout container) {

		setContentLayout(R.layout.activity_my_point);
		RefreshListView pointHistoryLv = listView = (RefreshListView) findViewById(R.id.my_point_history_lv);
		// The list footer starts hidden.
		pointHistoryLv.setfootViewVisiablity(false);

		// set head
		View pointHeadView = LayoutInflater.from(this).inflate(
				R.layout.my_point_head, null);
		// The header is added before setAdapter, and pointView is read from it before
		// loadPointSummary starts.
		pointHistoryLv.addHeaderChild(pointHeadView);
		pointView = (TextView) pointHeadView.findViewById(R.id.my_point);
		loadPointSummary();

		adapter = new PointHistoryAdapter(this);

		// set adapter
		pointHistoryLv.setAdapter(adapter);
		pointHistoryLv.setonLoadMoreListener(this);

		// load data
		loadPointHistory();
	}

	@Override
	protected void initTitleBar(CustomTitleBar actionBar) {

		// set center
		TextView titleTv = (TextView) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		titleTv.setText("我的积分");

		actionBar.setCenterView(titleTv);

		// set left
		View leftBtnView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.title_back, null);
		actionBar.setLeftView(leftBtnView);

		actionBar.setOnTitleListener(new MyPointActionListener(this));

	}

	@Override
	public void onLoadMore() {
		// Load-more goes through the same guarded history load.
		loadPointHistory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
