/*
 * Loads an image file as a downscaled bitmap in two passes. A bounds-only decode reads the image
 * size, then a second decode uses the smallest power-of-two sample size that keeps both sides
 * within MAX_SIZE. Also exposes static lists for the selected paths and their bitmaps.
 */
package com.quatelix.simidar.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的路径及其缩小后的位图，两个列表一一对应
 */
public class ImageStore {

	/** 与GalleryData.paths是同一个列表 */
	public static List<String> paths = GalleryData.paths;

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/** 宽高都不超过这个值 */
	private static final int MAX_SIZE = 1000;

	/** 按2的幂缩小读取图片，使宽高都不超过MAX_SIZE */
	public static Bitmap load(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// decoded.
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int sampleSize = 1;
		// Example: for 3000x2000, a sample size of 2 gives 1500x1000 and the width is still over
		// 1000, so 4 is used, giving 750x500.
		while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		in = new BufferedInputStream(new FileInputStream(path));
		// The file is opened a second time because the first stream was consumed and closed.
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
