/*
 * Handles the login reply sent after registration: on success it stores the posting ban, avatar,
 * nickname and password in the activity's prefs, records the login on the app object and closes
 * the activity; on failure it posts the server's message to the activity's registration handler.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.LoginResponse;

 class LoginCallback implements RequestCallback {
		private final String username;
		private final String password;
		final RegistActivity activity;

		LoginCallback(RegistActivity activity,String username, String password) {
			this.activity = activity;
			this.username = username;
			this.password = password;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {

		}

		@Override
		public void onSuccess(Object object) {
			if (null != object) {
				LoginResponse result = (LoginResponse) object;
				if (result.success) {

					/*
					 * 首先保存是否禁止发帖
					 */
					if (result.bannedToPost) {
						activity.prefs.saveBannedToPost(true);
					} else {
						activity.prefs.saveBannedToPost(false);
					}

					// An absent avatar leaves any previously saved avatar as it was.
					if (result.userAvatar != null) {
						activity.prefs.saveAvatar(result.userAvatar);
					}

					activity.app.login(username, true, String.valueOf(result.userId));
					activity.prefs.saveNickname(((LoginResponse) object).nickname);
					activity.prefs.savePassword(password);
					activity.finishActivity();
				} else {
					// Message code 1 is what the registration handler shows as a login-error
					// toast, and that handler shows a fixed text for it.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result.msg;
					activity.registHandler.sendMessage(msg);
				}
			}
		}
	}
