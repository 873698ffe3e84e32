/*
 * Creates one shared BitmapUtils on the first call; later calls ignore their context and return
 * that same instance.
 */
package com.quatelix.simidar.net;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapUtilsFactory {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
