/*
 * Turns an Order into the quoted key=value string the payment SDK takes, then runs PayTask on a
 * new thread. The raw result string goes back to the caller's handler as a PAY_RESULT message with
 * the string as obj, so the caller reads it on the handler's thread, for example with
 * PayResultParser.
 */
package com.jalnovel.qiyimuzu.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jalnovel.qiyimuzu.entity.Order;

/**
 * 支付宝支付：把订单拼成订单信息，在后台线程支付，结果以what=10000发给handler
 */
public class PaymentHelper {

	public static final int PAY_RESULT = 10000;

	private final Activity activity;
	private final Handler handler;

	public PaymentHelper(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** 订单信息：订单编号、服务名称、订单号和金额 */
	public String buildOrderInfo(Order order) {
		StringBuilder info = new StringBuilder();
		// Each value is wrapped in double quotes and each pair after the first starts with '&',
		// e.g. out_trade_no="A1"&subject="...".
		info.append("out_trade_no=\"").append(order.getOrderNo()).append("\"");
		info.append("&subject=\"").append(order.getService().getName()).append("\"");
		info.append("&body=\"").append(order.getId()).append("\"");
		info.append("&total_fee=\"").append(order.getCost()).append("\"");
		return info.toString();
	}

	public void pay(final String orderInfo) {
		new Thread() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo);
				// obtainMessage puts the result string in msg.obj.
				Message msg = handler.obtainMessage(PAY_RESULT, result);
				handler.sendMessage(msg);
			}
		}.start();
	}
}
