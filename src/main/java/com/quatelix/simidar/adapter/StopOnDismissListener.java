/*
 * Stops the synthesizer, if it is speaking, whenever the player dialog is dismissed, including
 * through the close button's dismiss call.
 */
package com.quatelix.simidar.adapter;

import android.content.DialogInterface;

class StopOnDismissListener implements
		android.content.DialogInterface.OnDismissListener {
	
	final TopicSpeechAdapter adapter;

	StopOnDismissListener(TopicSpeechAdapter outerAdapter) {
		adapter = outerAdapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (adapter.synthesizer.isSpeaking()) {
            adapter.synthesizer.stopSpeaking();
		}
	}

}
