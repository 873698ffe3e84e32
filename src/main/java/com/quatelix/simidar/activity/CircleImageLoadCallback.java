package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.c_2;
import com.quatelix.simidar.util.BitmapUtil;

 class CircleImageLoadCallback extends com.lidroid.xutils.a.a.a<View>{
		final VoiceListAdapter adapter;
		CircleImageLoadCallback(VoiceListAdapter adapter){
			this.adapter = adapter;
		}
		@Override
		public void a(View container, String uri,
				Bitmap bitmap, c_2 config, com.lidroid.xutils.a.a.b from) {
			bitmap = BitmapUtil.roundBitmap(bitmap, bitmap.getWidth()/2);
			((ImageView)container).setImageBitmap(bitmap);
		}

		@Override
		public void a(View container, String uri,
				Drawable drawable) {

		}

}
