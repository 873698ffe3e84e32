/*
 * Handles BitmapUtils results for post avatars in PostAdapter: on success it shows a rounded copy
 * of the bitmap, and on failure it puts back the default head image.
 */
package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.quatelix.simidar.R;
import com.quatelix.simidar.util.BitmapUtil;

class PostAvatarCallback extends BitmapLoadCallBack<View> {
	final PostAdapter adapter;

	PostAvatarCallback(PostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// Passes half the width as toRoundBitmap's radius argument, e.g. a bitmap 80 pixels wide
		// gives 40; the target view is cast to ImageView.
		Bitmap newBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
		((ImageView) view).setImageBitmap(newBitmap);
	}

	@Override
	public void onLoadFailed(View view, String url, Drawable drawable) {
		((ImageView) view).setImageResource(R.drawable.icon_default_head);
	}

}
