/*
 * Turns the payment result message for the order service activity into a tip dialog. The message
 * object is taken as the raw result string, logged, and parsed by PayResultParser to get its
 * status. Status "9000" shows a success dialog with code 1. Code 6001 shows a cancelled-payment
 * dialog. Any other status shows the same failure text. Both of these use code 0.
 */
package com.jalnovel.qiyimuzu.activity;

import android.os.Handler;
import android.os.Message;

import com.jalnovel.qiyimuzu.pay.alipay.PayResultParser;
import com.jalnovel.qiyimuzu.pay.alipay.PaymentHelper;
import com.jalnovel.qiyimuzu.util.Logger;

class PayResultHandler extends Handler {

	final OrderServiceActivity owner;
	
	PayResultHandler(OrderServiceActivity activity) {
		owner = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        // Only PaymentHelper.PAY_RESULT is handled. Other messages and a null result string are ignored.
        switch (msg.what) {
            case PaymentHelper.PAY_RESULT: {
                String resultStr = (String)msg.obj;
                Logger.info("OrderServiceActivity", "pay result:" + resultStr);

                if (resultStr != null) {
                    PayResultParser resultParser = new PayResultParser(resultStr);
                    // The status is compared as a string. For example, "6001" selects the
                    // cancelled text, while "4000" and an unlisted value such as "8000" both fall
                    // to the failure text.
                    String statusCode = resultParser.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (statusCode.equals("9000")) {
                        owner.showTipDialog("订单支付成功！", 1);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (statusCode.equals("6001")) {
                            owner.showTipDialog("中途取消订单支付", 0);
                        } else if (statusCode.equals("4000")) {
                            owner.showTipDialog("订单支付失败！", 0);
                        }
                        else {
                            owner.showTipDialog("订单支付失败！", 0);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
	
}
