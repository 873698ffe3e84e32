/*
 * TimerTask used as a plain Runnable: ShowWebImageHandler posts it with a delay, and when it runs
 * it finishes that handler's activity.
 */
package com.quatelix.simidar.activity;

import java.util.TimerTask;

class FinishActivityTask extends TimerTask {

	final ShowWebImageHandler handler;

	FinishActivityTask(ShowWebImageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.finish();
	}
}
