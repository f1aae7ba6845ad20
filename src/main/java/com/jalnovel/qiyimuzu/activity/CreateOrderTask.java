/*
 * Submits the activity's order for another person and then either starts a payment or closes the
 * activity. doInBackground sends the activity's order, user id and session to
 * ApiClient.submitOtherServiceTrade, and a non-null JSON reply counts as success. When the cost is
 * above zero, the reply's trade id and number are stored on the order before PaymentHelper builds
 * and sends the payment request. The result of that payment is delivered to the activity's
 * payHandler. A zero cost ends the activity with RESULT_OK at once.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.pay.alipay.PaymentHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderTask extends AsyncTask<String, Integer, JSONObject> {

	final OrderForSomeoneFragment owner;
	
	CreateOrderTask(OrderForSomeoneFragment fragment) {
		owner = fragment;
	}
	
	@Override
	protected JSONObject doInBackground(String... params) {
		return ApiClient.submitOtherServiceTrade(owner.activity, owner.activity.order, owner.activity.app.user.getId(), owner.activity.app.user.getSessionId());
	}

	@Override
	 protected void onPostExecute(JSONObject result) {
        if (!isCancelled()) {
            // Progress is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            owner.activity.dismissProgress();
            if (result != null) {
                Toast.makeText(owner.activity.getApplicationContext(), "下订单成功", Toast.LENGTH_SHORT).show();
                // 去付款
                if (Double.parseDouble(owner.activity.order.getCost()) > 0) {
                	try {
                		// The ids must be stored before buildOrderInfo is given the order, so the
                		// payment request carries the server's trade id and number.
                		owner.activity.order.setId(result.getString("trade_id"));
                		owner.activity.order.setOrderNo(result.getString("trade_no"));
	                	PaymentHelper alipay = new PaymentHelper(owner.activity, owner.activity.payHandler);
	                    String orderInfo =  alipay.buildOrderInfo(owner.activity.order);
	                    alipay.pay(orderInfo);
                	}
                	catch (JSONException e) {
                		e.printStackTrace();
                	}
                }
                else {
                	owner.activity.setResult(Activity.RESULT_OK);
                    owner.activity.finish();
                }
            }
            else {
                Toast.makeText(owner.activity.getApplicationContext(), "下订单失败", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }
	
	@Override
	protected void onPreExecute() {
		owner.activity.showProgress("处理中...");
		super.onPreExecute();
	}
}
