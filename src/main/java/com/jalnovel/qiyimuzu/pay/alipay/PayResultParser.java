/*
 * Reads one braced value out of a semicolon-separated payment result; getResultStatus asks valueOf
 * for the resultStatus entry.
 */
package com.jalnovel.qiyimuzu.pay.alipay;

/**
 * 解析支付结果，如 resultStatus={9000};memo={};result={...}
 */
public class PayResultParser {

	private final String result;

	public PayResultParser(String result) {
		this.result = result;
	}

	/** resultStatus的值，没有时为空字符串 */
	public String getResultStatus() {
		return valueOf("resultStatus");
	}

	private String valueOf(String key) {
		for (String part : result.split(";")) {
			String item = part.trim();
			if (item.startsWith(key + "={") && item.endsWith("}")) {
				// Example: for resultStatus={9000}, the key is 12 characters, so substring(14, 18)
				// skips "={" and the closing brace and gives 9000.
				return item.substring(key.length() + 2, item.length() - 1);
			}
		}
		return "";
	}
}
