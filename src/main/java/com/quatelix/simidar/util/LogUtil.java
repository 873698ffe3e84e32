package com.quatelix.simidar.util;

import android.util.Log;

/**
 * 日志工具，DEBUG 为总开关
 */
public class LogUtil {
	public static boolean DEBUG = true;

	public static void log(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void i(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String tag, String msg) {
		log(tag, msg);
	}

	public static void logValue(String tag, String msg) {
		log(tag, msg);
	}
}
