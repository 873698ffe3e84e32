/*
 * Bitmap-load callback for ShowWebImageActivity: a loaded bitmap is shown in imageView, and a
 * failed load shows a fixed drawable resource instead. In both cases imageView becomes the
 * activity's whole content view.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.quatelix.simidar.R;

class WebImageLoadListener extends BitmapLoadCallBack<View> {

	final ShowWebImageActivity activity;

	WebImageLoadListener(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadCompleted(View container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		activity.imageView.setImageBitmap(bitmap);
		// setContentView replaces the activity's current layout with the image view alone.
		activity.setContentView(activity.imageView);
	}

	@Override
	public void onLoadFailed(View container, String uri,
			Drawable drawable) {
		// The failure drawable is set before the view swap, so the user never sees an empty image
		// view.
		activity.imageView.setImageResource(R.drawable.image_wuwang);
		activity.setContentView(activity.imageView);
	}

}
