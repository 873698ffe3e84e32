// Stands in for the image loader of the xUtils library (com.lidroid.xutils): fetches an image URL over HTTP
// on a worker thread, keeps it in a memory cache and shows it in a view on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapSize;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
	private final Object pauseLock = new Object();
	private boolean paused;
	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private BitmapSize maxSize;
	private boolean memoryCacheEnabled = true;

	/**
	 * The context is ignored because this stub keeps no disk cache, whereas xUtils uses the
	 * context to place its disk cache.
	 */
	public BitmapUtils(Context context) {
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configDefaultBitmapMaxSize(BitmapSize size) {
		maxSize = size;
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	/** Images are kept in memory only: there is no disk cache to switch. */
	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		return this;
	}

	public void pauseTasks() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void resumeTasks() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri,
			final BitmapLoadCallBack<T> callBack) {
		pending.put(container, uri);
		Bitmap cached = memoryCacheEnabled && uri != null ? memoryCache.get(uri) : null;
		if (cached != null) {
			deliver(container, uri, cached, callBack, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		if (loadingImage != 0) {
			setDrawable(container, container.getResources().getDrawable(loadingImage));
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		// Each display that misses the cache starts a thread of its own, whereas xUtils runs its
		// loads on a shared thread pool.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap != null && memoryCacheEnabled) {
					memoryCache.put(uri, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (pending.containsKey(container) && pending.get(container) == uri) {
							deliver(container, uri, bitmap, callBack, BitmapLoadFrom.URI);
						}
					}
				});
			}
		}).start();
	}

	private <T extends View> void deliver(T container, String uri, Bitmap bitmap,
			BitmapLoadCallBack<T> callBack, BitmapLoadFrom from) {
		pending.remove(container);
		if (bitmap != null) {
			if (callBack != null) {
				callBack.onLoadCompleted(container, uri, bitmap, displayConfig, from);
			} else {
				setDrawable(container, new BitmapDrawable(container.getResources(), bitmap));
			}
			return;
		}
		Drawable failed = loadFailedImage != 0 ? container.getResources().getDrawable(loadFailedImage) : null;
		if (callBack != null) {
			callBack.onLoadFailed(container, uri, failed);
		} else if (failed != null) {
			setDrawable(container, failed);
		}
	}

	private static void setDrawable(View container, Drawable drawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		} else {
			container.setBackground(drawable);
		}
	}

	private Bitmap load(String uri) {
		try {
			synchronized (pauseLock) {
				while (paused) {
					pauseLock.wait();
				}
			}
			// Only HTTP URLs load here, because the cast fails for file paths and the exception
			// becomes a failed load, whereas xUtils also loads local files and assets.
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			try {
				if (conn.getResponseCode() / 100 != 2) {
					return null;
				}
				byte[] data = conn.getInputStream().readAllBytes();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options.inSampleSize = 1;
				while (maxSize != null && maxSize.getWidth() > 0 && maxSize.getHeight() > 0
						&& (options.outWidth / options.inSampleSize > maxSize.getWidth()
						|| options.outHeight / options.inSampleSize > maxSize.getHeight())) {
					options.inSampleSize *= 2;
				}
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = bitmapConfig;
				return BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
