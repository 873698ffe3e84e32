/*
 * When message 0 arrives, sends the welcome screen onward: to the guide screen if the stored prefs
 * report a first launch, otherwise to the main screen. The welcome activity finishes in both
 * cases, so it leaves the back stack.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	final WelcomeActivity welcomeActivity;

	WelcomeHandler(WelcomeActivity welcomeActivity) {

		this.welcomeActivity = welcomeActivity;
	}

	//处理跳转界面的任务
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
			case 0:

				if (this.welcomeActivity.prefs.isFirstLaunch()) {
					this.welcomeActivity.startActivity(new Intent(this.welcomeActivity, GuideActivity.class));
					this.welcomeActivity.finish();
				} else {
					this.welcomeActivity.startActivity(new Intent(this.welcomeActivity, MainActivity.class));
					this.welcomeActivity.finish();
				}
				break;
		}
	}
}
