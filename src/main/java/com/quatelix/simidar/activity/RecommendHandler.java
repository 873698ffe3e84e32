/*
 * Runs on the handler's looper; for message 0, posted by the request callback, it refreshes the
 * recommend list, and other codes are ignored.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
		final RecommendActivity activity;
		RecommendHandler(RecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				activity.refreshApps();
				break;

			default:
				break;
			}

		}
	}
