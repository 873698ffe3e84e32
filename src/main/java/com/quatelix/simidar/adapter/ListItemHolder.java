package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
    ImageView imageView;
    TextView stateView;
    TextView dateView;
    TextView labelView;
    TextView detailView;
    final SearchNoteAdapter adapter;

    ListItemHolder(SearchNoteAdapter adapter) {
        this.adapter = adapter;
    }
}
