/*
 * Receives the speech engine's initialization result and only logs its code under the adapter's
 * tag; it changes no state.
 */
package com.quatelix.simidar.adapter;

import android.util.Log;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
	
	final TopicSpeechAdapter adapter;
	
	SpeechInitListener(TopicSpeechAdapter outerAdapter) {
		adapter = outerAdapter;
	}

	@Override
	public void onInit(int code) {
		Log.d(adapter.TAG, "InitListener init() code = " + code);
	}
}
