/*
 * Handler for the FAQ screen. Message 0 redraws the question list through refreshQuestions, and
 * any other message is ignored.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class FaqHandler extends Handler {

	final FAQsActivity activity;
	
	FaqHandler(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshQuests();
			break;
		default:
			break;
		}
	}
}
