/*
 * Caches the views of one MyPostAdapter group row, kept as the row's tag, so rebinding a recycled
 * row skips findViewById.
 */
package com.quatelix.simidar.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MyPostHolder {

	final MyPostAdapter adapter;

	MyPostHolder(MyPostAdapter adapter) {
		this.adapter = adapter;
	}

	// 单个item的控件
	TextView titleView;
	TextView timeView;
	TextView contentView;
	TextView zanCountView;
	TextView replyCountView;
	LinearLayout replyLayout;
}
