/*
 * Formats epoch milliseconds in the device's default time zone as yyyy-MM-dd HH:mm:ss, the same
 * pattern that DateFormatter parses.
 */
package com.quatelix.simidar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把时间转成服务器使用的格式 yyyy-MM-dd HH:mm:ss
 */
public class TimeFormatter {

	public static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
				.format(new Date(millis));
	}

	public static String currentTime() {
		return format(System.currentTimeMillis());
	}
}
