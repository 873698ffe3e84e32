/*
 * ListView whose single non-selectable header stacks an image ViewPager above a tap target for
 * asking a private question. The pager stays hidden until setPagerImages receives a non-empty
 * list. That call builds one centre-cropped ImageView per item, starts each loading through xUtils
 * BitmapUtils, and hands the views to an ImagePagerAdapter. Taps on the text call the
 * AskPrivateListener if one is set. showImages is an alias.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.been.HomePagerImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：头部是轮播图片和“私密提问”入口
 */
public class MyImageListView extends ListView {

    Context context;
    Intent intent;
    List<HomePagerImage> pagerImages;

    private final ViewPager pager;
    private AskPrivateListener askPrivateListener;

    public MyImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setVisibility(GONE);
        // The pager height is half the screen width in pixels, for example 540 px on a 1080 px
        // wide screen.
        header.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels / 2));

        TextView askView = new TextView(context);
        askView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        askView.setPadding(0, padding, 0, padding);
        askView.setText("我要私密提问");
        askView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (askPrivateListener != null) {
                    askPrivateListener.onAskPrivate();
                }
            }
        });
        header.addView(askView);
        // isSelectable false stops the header from being selected or clicked as a list item. Taps
        // still reach askView's own listener.
        addHeaderView(header, null, false);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAskPrivateListener(AskPrivateListener listener) {
        this.askPrivateListener = listener;
    }

    public void setPagerImages(List<HomePagerImage> images, Context context) {
        this.context = context;
        this.pagerImages = images;
        // An empty or null list only hides the pager, and any earlier adapter stays set on it.
        if (images == null || images.size() == 0) {
            pager.setVisibility(GONE);
            return;
        }
        // Each call creates a new BitmapUtils and new image views, and the stored context is
        // replaced by the argument.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        List<ImageView> imageViews = new ArrayList<ImageView>();
        for (HomePagerImage image : images) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bitmapUtils.display(imageView, image.image);
            imageViews.add(imageView);
        }
        pager.setAdapter(new ImagePagerAdapter(this, imageViews));
        pager.setVisibility(VISIBLE);
    }

    public void showImages(List<HomePagerImage> images, Context context) {
        setPagerImages(images, context);
    }
}
