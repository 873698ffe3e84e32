/*
 * Shows registration toasts on the handler's thread: code 1 comes from a failed login, code 0 from
 * an SMS reply saying the number already has an account.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class RegistMessageHandler extends Handler {

	final RegistActivity activity;
	RegistMessageHandler(RegistActivity activity){
		this.activity = activity;
	}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.showToast("该手机号登陆异常");
				break;
			case 0:
				activity.showToast("已是\"银行人\"用户，可直接登录");
			default:
				break;
			}

		}
	}
