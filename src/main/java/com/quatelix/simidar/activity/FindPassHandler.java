/*
 * Handler for the find-password screen. Message 0 shows a toast saying the number does not exist,
 * and other messages are ignored.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FindPassHandler extends Handler {

	final FindPassActivity activity;
	
	FindPassHandler(FindPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "不存在此号码", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
