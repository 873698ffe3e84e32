/*
 * Receives BitmapUtils load results for reply avatars in MyPostAdapter and, on success, shows a
 * rounded copy of the loaded bitmap in the target ImageView.
 */
package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.quatelix.simidar.util.BitmapUtil;

class MyPostAvatarCallback extends BitmapLoadCallBack<View> {
	final MyPostAdapter adapter;

	MyPostAvatarCallback(MyPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadFailed(View view, String url, Drawable drawable) {

	}

	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap,
			BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// Half the bitmap width is passed as the radius argument, e.g. a 96-pixel-wide avatar
		// gives 48; the view must be an ImageView or the cast throws.
		Bitmap newBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
		((ImageView) view).setImageBitmap(newBitmap);
	}
}
