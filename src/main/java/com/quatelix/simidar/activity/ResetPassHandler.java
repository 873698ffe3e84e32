/*
 * Shows the reset-password result: code 0 opens the login screen and closes this one, 1 toasts a
 * failure, 2 toasts a connection error, and other codes do nothing.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResetPassHandler extends Handler {
		final ResetPassActivity activity;
		ResetPassHandler(ResetPassActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0 :
				activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.finishActivity();
				break;
			case 1 :
				Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
				break;
			case 2 :
				Toast.makeText(activity, "连接异常", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
