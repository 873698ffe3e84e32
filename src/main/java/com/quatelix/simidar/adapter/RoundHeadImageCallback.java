package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.c_2;
import com.quatelix.simidar.R;
import com.quatelix.simidar.util.BitmapUtil;

class RoundHeadImageCallback extends com.lidroid.xutils.a.a.a<View> {

	final QuestionAdapter host;

	RoundHeadImageCallback(QuestionAdapter host) {
		this.host = host;
	}

	@Override
	public void a(View container, String uri, Bitmap bitmap, c_2 from, com.lidroid.xutils.a.a.b config) {
		Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
		((ImageView) container).setImageBitmap(roundBitmap);
	}

	@Override
	public void a(View container, String uri, Drawable drawable) {
		((ImageView) container).setImageResource(R.drawable.icon_default_head);
	}

}
