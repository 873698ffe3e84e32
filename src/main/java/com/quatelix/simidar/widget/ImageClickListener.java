/*
 * Opens ArticleActivity for the clicked pager image, passing "MainActivity" as the from extra and
 * the image's target, as a string, as the docId extra.
 */
package com.quatelix.simidar.widget;

import android.content.Intent;
import android.view.View;

import com.quatelix.simidar.activity.ArticleActivity;
import com.quatelix.simidar.been.HomePagerImage;

class ImageClickListener implements android.view.View.OnClickListener {
    private final int position;
    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter imagePagerAdapter, int position) {
        this.adapter = imagePagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no images nothing happens; otherwise the raw pager position wraps, so position 12
        // with 5 images picks image 2.
        if (adapter.listView.pagerImages != null && adapter.listView.pagerImages.size() != 0) {
            // The intent is stored in the list view's field, replacing any earlier one.
            adapter.listView.intent = new Intent();
            HomePagerImage image = adapter.listView.pagerImages.get(position % adapter.listView.pagerImages.size());
            adapter.listView.intent.setClass(adapter.listView.context, ArticleActivity.class);
            adapter.listView.intent.putExtra("from", "MainActivity");
            adapter.listView.intent.putExtra("docId", image.target + "");
            // 启动文章页
            adapter.listView.context.startActivity(adapter.listView.intent);
        }
    }
}
