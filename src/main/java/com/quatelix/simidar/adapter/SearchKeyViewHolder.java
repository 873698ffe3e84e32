/*
 * Caches one keyword cell's text, image and container views, together with the adapter that
 * created it.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SearchKeyViewHolder {
    TextView textView;
    ImageView imageView;
    LinearLayout linearLayout;
    final SearchKeyAdapter adapter;

    SearchKeyViewHolder(SearchKeyAdapter adapter) {
        this.adapter = adapter;
    }
}
