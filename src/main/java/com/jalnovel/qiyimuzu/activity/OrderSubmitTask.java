/*
 * Sends the activity's current order to the server on a background thread while a progress dialog
 * shows, then handles the reply on the UI thread. A null reply counts as failure and only shows a
 * toast. On success, an order whose cost parses above zero takes trade_id and trade_no from the
 * reply into the order and goes to PaymentHelper, which is given the activity's payHandler. A free
 * order instead closes the activity with RESULT_OK.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnovel.qiyimuzu.api.ApiClient;
import com.jalnovel.qiyimuzu.pay.alipay.PaymentHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the order and, for a paid order, starts the payment.
 */
class OrderSubmitTask extends AsyncTask<String, String, JSONObject> {
	final OrderForMeFragment owner;


	OrderSubmitTask(OrderForMeFragment outerInst) {
		owner = outerInst;
	}

	@Override
    protected JSONObject doInBackground(String... params) {
        return fetchOrder(params);
    }
    protected JSONObject fetchOrder(String... params){
        // Reads the order, user id and session id from the activity, so the order and app.user
        // must be set before execute.
        return ApiClient.submitSelfServiceTrade(owner.activity, owner.activity.order, owner.activity.app.user.getId(), owner.activity.app.user.getSessionId());
    }
	// can use UI thread here
	protected void onPreExecute() {
		owner.activity.showProgress("处理中...");
		super.onPreExecute();
	}

	protected void onPostExecute(final JSONObject resultObj) {
        showOrderResult(resultObj);
	}
    protected void showOrderResult(JSONObject resultObj) {
        if (!isCancelled()) {
            owner.activity.dismissProgress();
            if (resultObj != null) {
                Toast.makeText(owner.activity.getApplicationContext(), "下订单成功", Toast.LENGTH_SHORT).show();

                // The cost is a decimal string: for example "0" or "0.00" skips payment and
                // finishes the activity, while "12.5" goes on to payment.
                if (Double.parseDouble(owner.activity.order.getCost()) > 0) {
                    try {
                        String tradeId = resultObj.getString("trade_id");
                        // The trade id and number are stored on the order before buildOrderInfo,
                        // because the payment info is built from that order object.
                        owner.activity.order.setId(tradeId);
                        String tradeNo = resultObj.getString("trade_no");
                        owner.activity.order.setOrderNo(tradeNo);

                        final PaymentHelper payHelper = new PaymentHelper(owner.activity, owner.activity.payHandler);
                        String orderInfo = payHelper.buildOrderInfo(owner.activity.order);

                        payHelper.pay(orderInfo);
                    } catch (JSONException e) {
                        // A reply without trade_id or trade_no ends here: the success toast has
                        // already shown, no payment starts and the activity stays open.
                        e.printStackTrace();
                    }
                } else {
                    owner.activity.setResult(Activity.RESULT_OK);
                    owner.activity.finish();
                }

		} else {
                Toast.makeText(owner.activity.getApplicationContext(), "下订单失败", Toast.LENGTH_SHORT).show();
		}
	
		super.onPostExecute(resultObj);
    }
}
}
