package com.quatelix.simidar.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.c_2;
import com.quatelix.simidar.R;

class PlainImageCallback extends com.lidroid.xutils.a.a.a<View> {

	final QuestionAdapter host;

	PlainImageCallback(QuestionAdapter host) {
		this.host = host;
	}

	@Override
	public void a(View container, String uri, Bitmap bitmap, c_2 from, com.lidroid.xutils.a.a.b config) {
		((ImageView) container).setImageBitmap(bitmap);
	}

	@Override
	public void a(View container, String uri, Drawable drawable) {
		((ImageView) container).setImageResource(R.drawable.image_wuwang);
	}
}
