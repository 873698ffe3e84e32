/*
 * Holds one TopicSpeechAdapter row's title, thumbnail, subtitle and time views for reuse.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DocItemHolder {

	final TopicSpeechAdapter adapter;

	DocItemHolder(TopicSpeechAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	ImageView thumbView;
	TextView subtitleView;
	TextView timeView;
}
