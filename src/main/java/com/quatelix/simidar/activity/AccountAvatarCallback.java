package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.a.c_2;
import com.quatelix.simidar.util.BitmapUtil;

class AccountAvatarCallback extends com.lidroid.xutils.a.a.a<View> {

	final AccountActivity activity;
	
	AccountAvatarCallback(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(View view, String url, Bitmap bitmap,
			c_2 config, com.lidroid.xutils.a.a.b from) {
    	Bitmap roundBitmap = BitmapUtil.toRoundBitmap(
    			bitmap, bitmap.getWidth() / 2);
    	activity.portraitView.setImageBitmap(roundBitmap);
	}

	@Override
	public void a(View view, String url, Drawable drawable)  {
		// ignored
	}
}
