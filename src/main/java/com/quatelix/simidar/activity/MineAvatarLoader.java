/*
 * Bitmap load callback for the profile screen's avatar. A loaded image is cropped round and set on
 * the activity's portrait view, while a failed load leaves the view as it was.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quatelix.simidar.util.BitmapUtil;

/**
 * 加载头像
 *
 */
class MineAvatarLoader extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

    final MineActivity activity;

    MineAvatarLoader(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(View view, String uri, Bitmap bitmapImage, BitmapDisplayConfig config,
                  com.lidroid.xutils.bitmap.callback.BitmapLoadFrom source) {
        // Passes half the bitmap width, e.g. 60 for a 120-pixel-wide image.
        Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmapImage, bitmapImage.getWidth() / 2);
        activity.portrait.setImageBitmap(roundBitmap);
    }

    @Override
    public void onLoadFailed(View view, String uri, Drawable drawable) {

    }
}
