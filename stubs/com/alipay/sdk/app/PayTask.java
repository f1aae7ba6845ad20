/*
 * Stand-in for the payment service (billing is not rebuilt). Nothing is paid here: every
 * payment answers resultStatus 6001 (cancelled by the user) unless a test's own call to
 * setResultStatus chose another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** For tests only. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public String pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}
}
