/*
 * Caches one row's image and text views so a recycled row skips repeated lookups, and keeps a
 * reference to the adapter that owns it.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
    ImageView imageView;
    TextView questionView;
    TextView roleView;
    TextView nameView;
    TextView answerView;
    final SearchNoteAdapter adapter;

    ListItemHolder(SearchNoteAdapter adapter) {
        this.adapter = adapter;
    }
}
