/*
 * Feeds a fixed list of ImageViews to a ViewPager as an endless loop: the count is
 * Integer.MAX_VALUE, and each position reuses the ImageView at position modulo the list size, so
 * position 7 with 3 images uses index 1. Views are never removed, so the pager can ask again for
 * an ImageView it still holds.
 */
package com.quatelix.simidar.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * 图片控件集合
     */
    private List<ImageView> images;
    final MyImageListView listView;

    public ImagePagerAdapter(MyImageListView myImageListView, List<ImageView> images) {
        this.listView = myImageListView;
        this.images = images;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The list must not be empty, because its size is the divisor; the click listener gets the
        // raw position.
        ImageView imageView = images.get(position % images.size());
        imageView.setOnClickListener(new ImageClickListener(this, position));

        // 视图可能已添加过，忽略重复添加的异常
        try {
            ((ViewPager) container).addView(imageView, 0);
        } catch (Exception e) {

        }
        return images.get(position % images.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 视图不在此移除
    }

}
