/*
 * Rounds a successfully loaded bitmap and shows it in the account activity's portrait view. Failed
 * loads leave the portrait unchanged.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quatelix.simidar.util.BitmapUtil;

class AccountAvatarCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

	final AccountActivity activity;
	
	AccountAvatarCallback(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap,
			BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
    	// The radius passed is half the bitmap's width, for example 100 for a 200-pixel-wide
    	// image. The result always goes to activity.portraitView, not to the view argument.
    	Bitmap roundBitmap = BitmapUtil.toRoundBitmap(
    			bitmap, bitmap.getWidth() / 2);
    	activity.portraitView.setImageBitmap(roundBitmap);
	}

	@Override
	public void onLoadFailed(View view, String url, Drawable drawable)  {
		// ignored
	}
}
