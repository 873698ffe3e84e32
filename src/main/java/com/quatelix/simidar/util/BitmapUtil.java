/*
 * Static helpers that decode an image file, scale a bitmap to a width while keeping its aspect
 * ratio, crop its centred square into a circle, and write it out as JPEG at quality 80. No state
 * is shared between calls.
 */
package com.quatelix.simidar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：读取、缩放、圆形头像、保存
 */
public class BitmapUtil {

	private static final int JPEG_QUALITY = 80;

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 按宽度等比缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
		// Multiplies before dividing to keep integer precision: a 400x300 bitmap at width 200
		// gives 300*200/400 = 150.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 取图片中间的正方形，裁成半径为 radius 的圆形
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
		// A radius under 1 becomes 1. SRC_IN keeps source pixels only where the circle was drawn.
		// A 300x200 source gives side 200, left 50 and top 0.
		int size = Math.max(radius, 1) * 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - side) / 2;
		int top = (bitmap.getHeight() - side) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
		return toRoundBitmap(bitmap, radius);
	}

	public static boolean saveBitmap(String path, Bitmap bitmap) {
		return saveBitmap(bitmap, new File(path));
	}

	/**
	 * 以 JPEG 格式保存（会覆盖原文件）
	 */
	public static boolean saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return false;
		}
		// Missing parent directories are created first, and the stream then replaces any existing
		// file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
