/*
 * Runs StowActivity list refreshes on the main thread: what=0 refreshes questions and what=1
 * refreshes consults, while any other code is ignored.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class StowHandler extends Handler {

	final StowActivity activity;

	StowHandler(StowActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshQuestions();
			break;
		case 1:
			activity.refreshConsults();
			break;
		}
	}

}
