/*
 * Callback for the xUtils bitmap loader that shows a loaded image unchanged, or a fixed fallback
 * drawable when loading fails.
 */
package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quatelix.simidar.R;

class PlainImageCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

	final QuestionAdapter host;

	PlainImageCallback(QuestionAdapter host) {
		this.host = host;
	}

	/**
	 * Both methods cast the container to ImageView without checking, so this callback must only be
	 * used for ImageViews.
	 */
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
		((ImageView) container).setImageBitmap(bitmap);
	}

	/**
	 * On failure, the image_wuwang drawable replaces whatever the reused view showed before.
	 */
	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		((ImageView) container).setImageResource(R.drawable.image_wuwang);
	}
}
