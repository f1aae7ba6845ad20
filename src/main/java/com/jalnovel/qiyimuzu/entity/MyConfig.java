/*
 * Holds process-wide startup switches as mutable static flags shared by the whole app.
 */
package com.jalnovel.qiyimuzu.entity;

/**
 * 启动时从配置读入的开关
 */
public class MyConfig {

	public static boolean AutoLogin;
	public static boolean isFirst;
	public static boolean isRegVisitorJpush;
	public static boolean isRegUserJpush;
}
