/*
 * Downloads one image on whatever thread calls run, decodes it at half width and height, can save
 * it under the Simidar folder on external storage, and reports the outcome to a Handler. Callers
 * read the public bitmap field after the success message.
 */
package com.quatelix.simidar.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quatelix.simidar.util.BitmapUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetImageLoader implements Runnable {

	// 用于保存网络图片地址
	private String url;
	private String cacheName;
	private Handler handler;
	private boolean loaded;
	// 用于保存图片输入流
	private InputStream stream;

	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	public Bitmap bitmap;

	public NetImageLoader(String url, Handler handler, String cacheName) {
		this.url = url;
		this.handler = handler;
		this.cacheName = cacheName;
	}

	@Override
	public void run() {
		try {
			// 获取网络图片
			URL imgUrl = new URL(url);
			stream = imgUrl.openStream();
			Log.i("NetImageLoadManager", "获取图片流成功");
			// Set once the stream opens. Decoding can still yield a null bitmap later, and message
			// 0 is sent anyway.
			loaded = true;
		} catch (Exception e) {
			loaded = false;
			Log.i("NetImageLoadManager", "从网络获取图片流失败");
			// 若出错打印错误
			e.printStackTrace();
		} finally {// 不管如何必须回调
			if (loaded) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				// A sample size of 2 halves each side, so an 800x600 image decodes to 400x300, a
				// quarter of the pixels.
				opts.inSampleSize = 2;

				bitmap = BitmapFactory.decodeStream(stream, null, opts);
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				if (cacheName != null) {
					String basePath = Environment.getExternalStorageDirectory()
							.getPath();
					BitmapUtil.saveBitmap(basePath + "/Simidar/" + cacheName, bitmap);
				}
				if (handler != null) {
					// Message 0 signals success and 101 signals failure; the bitmap is assigned
					// before this message is sent.
					handler.sendEmptyMessage(0);
				}
			} else if (handler != null) {
				// 加载失败的消息
				handler.sendEmptyMessage(101);
			}
		}
	}
}
