package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.a.c_2;
import com.quatelix.simidar.util.BitmapUtil;

/**
 * 加载头像
 *
 */
class MineAvatarLoader extends com.lidroid.xutils.a.a.a<View> {

    final MineActivity activity;

    MineAvatarLoader(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, String uri, Bitmap bitmapImage, c_2 config,
                  com.lidroid.xutils.a.a.b source) {
        Bitmap src = bitmapImage;
        Bitmap bitmap2 = BitmapUtil.toRoundBitmap(src, src.getWidth() / 2);
        activity.portrait.setImageBitmap(bitmap2);
    }

    @Override
    public void a(View view, String uri, Drawable drawable) {

    }
}
