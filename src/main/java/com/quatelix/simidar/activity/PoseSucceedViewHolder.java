/*
 * Caches the five views of one row and is kept in the row's tag, so a recycled row skips
 * findViewById.
 */
package com.quatelix.simidar.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的视图
 *
 */
class PoseSucceedViewHolder {

    final PoseSucceedAdapter adapter;

    ImageView avatar;
    TextView name;
    TextView role;
    TextView title;
    TextView content;

    PoseSucceedViewHolder(PoseSucceedAdapter adapter) {
        this.adapter = adapter;
    }

}
