/*
 * Groups the text views and layouts of one search result row in a single object.
 */
package com.quatelix.simidar.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchItemHolder {
	// 单个item的控件
	TextView bodyView, statusView;
	RelativeLayout contentLayout;
	TextView titleView,timeView;
	LinearLayout rootLayout;
}
