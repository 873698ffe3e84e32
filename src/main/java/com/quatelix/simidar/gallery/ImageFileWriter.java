/*
 * Writes a bitmap as a quality-90 JPEG named name plus ".jpg" into Simidar/Image/cache on external
 * storage, then records the file's path in GalleryData.cachePaths.
 */
package com.quatelix.simidar.gallery;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把缩小后的图片写到应用的图片缓存目录
 */
public class ImageFileWriter {

	public static void save(Bitmap bm, String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Simidar/Image/cache/");
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// Runs only after the stream closes, so a file that fails to open or close leaves no
		// recorded path.
		GalleryData.cachePaths.add(file.getPath());
	}
}
