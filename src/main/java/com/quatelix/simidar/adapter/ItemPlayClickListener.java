/*
 * Handles a tap on a list row's thumbnail: it opens the adapter's player at that row's position,
 * then shows a short toast if no network is available.
 */
package com.quatelix.simidar.adapter;

import android.view.View;
import android.widget.Toast;

import com.quatelix.simidar.util.NetworkUtil;

class ItemPlayClickListener implements View.OnClickListener {
	
	final TopicSpeechAdapter adapter;
	private final int position;
	
	ItemPlayClickListener(TopicSpeechAdapter outerAdapter, int pos) {
		adapter = outerAdapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.playTopicAt(position);
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, "没有网路，无法为您播放", Toast.LENGTH_SHORT).show();
		}
	}
}
