/*
 * Cancels the activity's current order on a background thread and then always closes the activity.
 * onPreExecute shows a progress message and onPostExecute dismisses it. The order id and session
 * come from the owning activity, not from the Order passed to execute. Success or failure only
 * changes the toast; the activity finishes with RESULT_CANCELED either way.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.entity.Order;

class CancelOrderTask extends AsyncTask<Order, Integer, Boolean> {

	final OrderServiceActivity owner;
	
	CancelOrderTask(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
	protected Boolean doInBackground(Order... params) {
		return ApiClient.cancelTradeItem(owner.getApplicationContext(), owner.order.getId(), owner.app.user.getSessionId());
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// A cancelled task skips everything here, so the progress stays up and the activity stays
		// open.
		if (!isCancelled()) {
			owner.dismissProgress();
			
			if (result.booleanValue()) {
				Toast.makeText(owner.getApplicationContext(), "撤销订单成功", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(owner.getApplicationContext(), "撤销订单失败", Toast.LENGTH_SHORT).show();
			}
			
			owner.setResult(Activity.RESULT_CANCELED);
	    	owner.finish();
	    	
			super.onPostExecute(result);
		}
	}
	
	@Override
	protected void onPreExecute() {
		owner.showProgress("撤销订单处理中...");
		super.onPreExecute();
	}
}
