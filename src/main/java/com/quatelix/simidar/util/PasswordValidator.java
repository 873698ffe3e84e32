/*
 * Checks phone numbers and passwords against fixed format rules.
 */
package com.quatelix.simidar.util;

/**
 * 手机号和密码的规则
 */
public class PasswordValidator {

	/**
	 * 11位手机号，以1开头
	 */
	public static boolean isValidPhone(String phone) {
		// matches requires the whole string to fit the pattern, so surrounding spaces fail.
		return phone.matches("1\\d{10}");
	}

	/**
	 * 6到16个字符的密码
	 */
	public static boolean isValidPassword(String password) {
		return password.length() >= 6 && password.length() <= 16;
	}
}
