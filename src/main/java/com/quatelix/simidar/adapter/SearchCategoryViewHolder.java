/*
 * Caches the text, image and container views of one category row, with a back reference to the
 * adapter that created it.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SearchCategoryViewHolder {
    TextView textView;
    ImageView imageView;
    LinearLayout linearLayout;
    final SearchCategoryAdapter adapter;

    SearchCategoryViewHolder(SearchCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
