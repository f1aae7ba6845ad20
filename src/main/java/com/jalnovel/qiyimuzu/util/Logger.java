package com.jalnovel.qiyimuzu.util;

/**
 * All three methods ignore their arguments, so nothing passed to this class is ever logged.
 */
public class Logger {

	public static void debug(String tag, String msg) {
	}

	public static void info(String tag, String msg) {
	}

	public static void log(String tag, String msg) {
	}
}
