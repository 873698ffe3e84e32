/*
 * Null-tolerant checks for empty text, blank text and text the server sent as null, plus a filter
 * that strips unwanted characters.
 */
package com.quatelix.simidar.util;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 服务器返回的内容是否可以解析
	 */
	public static boolean isValid(String str) {
		// The literal null is compared case-sensitively after trimming, so " null " fails but
		// "NULL" passes.
		return !isBlank(str) && !"null".equals(str.trim());
	}

	/**
	 * 去掉输入中的特殊字符，只保留字母、数字和汉字
	 */
	public static String filterInput(String str) {
		return str.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
	}
}
