/*
 * Click handler that opens ChoseCityActivity with startActivityForResult, tagging the request with
 * the owning MainActivity's requestCode field so the returned result can be matched to it.
 */
package com.jalnovel.qiyimuzu.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChoseCityClickListener implements OnClickListener{
	final MainActivity activity;

	ChoseCityClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChoseCityActivity.class);
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
