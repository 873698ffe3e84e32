/*
 * Stops the synthesizer, if it is speaking, when the player dialog is cancelled, so reading does
 * not outlive the dialog.
 */
package com.quatelix.simidar.adapter;

import android.content.DialogInterface;

class StopOnCancelListener implements
		android.content.DialogInterface.OnCancelListener {

	final TopicSpeechAdapter adapter;

	StopOnCancelListener(TopicSpeechAdapter outerAdapter) {
		adapter = outerAdapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (adapter.synthesizer.isSpeaking()) {
            adapter.synthesizer.stopSpeaking();
		}
	}

}
