/*
 * Shared string constants: two regular expressions for checking a password and a phone number, and
 * six key strings.
 */
package com.jalnovel.qiyimuzu.constant;

/**
 * 放置各种常用的正则表达式
 */
public class MyValue {

	public static final String password_regular_expression = "[a-zA-Z0-9]{4,20}";// 密码正则表达式:4-20位，可以大小写字母，数字
	/**
	 * Requires the whole input to be 1 followed by exactly ten digits, eleven digits in total.
	 */
	public static final String phoneNo_regular_expression = "^1\\d{10}$";// 手机号码

	public static final String is_first = "is_first";// 用来记录是否第一次运行
	public static final String msg = "msg";
	public static final String push = "push";
	public static final String auto_login = "auto_login";
	public static final String versionCode = "versionCode";
	public static final String versionName = "versionName";

}
