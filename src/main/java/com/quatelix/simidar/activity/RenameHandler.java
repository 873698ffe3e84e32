/*
 * Applies rename outcomes on the handler's thread: code 1 means the name is taken and refocuses
 * the input; code 0 saves currentNickname to prefs and closes the screen.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

 class RenameHandler extends Handler {
		final RenameActivity activity;
		RenameHandler(RenameActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.showToast("修改失败，已有同名");
				activity.nicknameInput.requestFocus();
				break;
			case 0:
				activity.showToast("修改成功");
				activity.prefs.saveNickname(activity.currentNickname);
				activity.finishActivity();
			default:
				break;
			}
		}
	}
