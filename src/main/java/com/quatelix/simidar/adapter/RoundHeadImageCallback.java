/*
 * Loader callback that crops each loaded avatar to a round bitmap before showing it, and shows a
 * default head icon when loading fails.
 */
package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quatelix.simidar.R;
import com.quatelix.simidar.util.BitmapUtil;

class RoundHeadImageCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

	final QuestionAdapter host;

	RoundHeadImageCallback(QuestionAdapter host) {
		this.host = host;
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
		// Half the bitmap width is passed as the radius argument; for example, a 120 px wide image
		// gives 60.
		Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
		((ImageView) container).setImageBitmap(roundBitmap);
	}

	/**
	 * The container is cast to ImageView here as well, so the loader must target ImageViews.
	 */
	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		((ImageView) container).setImageResource(R.drawable.icon_default_head);
	}

}
