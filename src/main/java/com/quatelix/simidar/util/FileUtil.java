/*
 * Formats a file's size on disk as a number followed by a unit suffix.
 */
package com.quatelix.simidar.util;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

	private static final String[] UNITS = { "B", "KB", "MB", "GB" };

	/**
	 * 文件大小，如 1.25MB
	 */
	public static String formatSize(String path, int decimals) {
		double size = new File(path).length();
		int unit = 0;
		// Divides by 1024 until the value is under 1024 or the unit is GB. For example, 1310720
		// bytes with 2 decimals gives 1.25MB.
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%." + decimals + "f", size) + UNITS[unit];
	}
}
