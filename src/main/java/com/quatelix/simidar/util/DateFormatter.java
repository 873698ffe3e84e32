/*
 * Converts server timestamps of the form yyyy-MM-dd HH:mm:ss into shorter display strings, either
 * the date alone or month-day with hours and minutes. Every public method goes through reformat.
 */
package com.quatelix.simidar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 把服务器返回的时间 (yyyy-MM-dd HH:mm:ss) 转成界面上显示的格式
 */
public class DateFormatter {

	/**
	 * 文章、问题列表中的日期，如 2015-03-02
	 */
	public static String format(String date) {
		return reformat(date, "yyyy-MM-dd");
	}

	public static String formatDate(String date) {
		return format(date);
	}

	/**
	 * 评论的时间，如 03-02 10:00
	 */
	public static String formatPostTime(String date) {
		return reformat(date, "MM-dd HH:mm");
	}

	/**
	 * 问答对话中的时间，如 03-02 10:00
	 */
	public static String formatChatTime(String date) {
		return formatPostTime(date);
	}

	/** 不能解析的时间原样返回 */
	private static String reformat(String date, String pattern) {
		try {
			// New formatters are made on each call, so none is shared between threads. parse reads
			// from the start of the text and ignores anything after the matched pattern.
			return new SimpleDateFormat(pattern, Locale.CHINA)
					.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
							Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
