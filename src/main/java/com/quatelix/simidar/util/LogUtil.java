/*
 * Logging helpers in which every method, whatever its name, writes one debug-level entry through
 * log.
 */
package com.quatelix.simidar.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text null instead of passing null to Log.
		Log.d(tag, String.valueOf(msg));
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
