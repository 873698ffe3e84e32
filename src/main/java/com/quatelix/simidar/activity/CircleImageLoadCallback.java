/*
 * Image-load callback used by the voice list adapter: when a bitmap arrives it is rounded and set
 * on the container, which must be an ImageView or the cast fails.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quatelix.simidar.util.BitmapUtil;

 class CircleImageLoadCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View>{
		final VoiceListAdapter adapter;
		CircleImageLoadCallback(VoiceListAdapter adapter){
			this.adapter = adapter;
		}
		@Override
		public void onLoadCompleted(View container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
			// The corner radius is half the width, so a square bitmap becomes a circle; a
			// 120-pixel image gets radius 60.
			bitmap = BitmapUtil.roundBitmap(bitmap, bitmap.getWidth()/2);
			((ImageView)container).setImageBitmap(bitmap);
		}

		@Override
		public void onLoadFailed(View container, String uri,
				Drawable drawable) {

		}

}
