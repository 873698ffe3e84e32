/*
 * Caches the views of one swipe row, both panels plus its text and icon views, so binding needs no
 * repeated lookups.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout leftPanel;
	RelativeLayout rightPanel;
	TextView titleText;
	TextView timeText;
	TextView contentText;
	ImageView rightIcon;
	TextView rightLabel;
}
