package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DocItemHolder {

	final TopicSpeechAdapter activity;

	DocItemHolder(TopicSpeechAdapter activity) {
		this.activity = activity;
	}

	TextView titleView;
	ImageView thumbView;
	TextView subtitleView;
	TextView timeView;
}
