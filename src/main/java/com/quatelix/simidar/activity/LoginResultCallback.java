/*
 * Handles the outcome of a login request. On a successful response it stores the posting ban flag,
 * avatar, nickname and password in the activity's preferences, records the login on the
 * application object, and closes the activity. A rejected login is forwarded to the activity's
 * handler as message 1 with the server's text, and a network failure shows a toast.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.quatelix.simidar.model.LoginResponse;
import com.quatelix.simidar.net.RequestCallback;

class LoginResultCallback implements RequestCallback {

    final LoginActivity activity;

    private final String phone;
    private final String password;

    LoginResultCallback(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.showToast("当前连不上服务器");
    }

    @Override
    public void onSuccess(Object result) {

        // A null result is ignored, so neither a toast nor a message reaches the user.
        if (result != null) {
            final LoginResponse response = (LoginResponse) result;
            if (response.success) {

                if (response.bannedToPost) {
                    activity.prefs.setBannedToPost(true);
                } else {
                    activity.prefs.setBannedToPost(false);
                }

                final String portrait = response.userAvatar;
                // A missing avatar keeps the one stored earlier instead of clearing it.
                if (portrait != null) {
                    activity.prefs.setUserAvatar(portrait);
                }

                // The numeric id is passed as text, e.g. 42 becomes "42".
                activity.app.login(phone, true, String.valueOf(response.userId));
                activity.prefs.setNickname(((LoginResponse) result).nickname);
                activity.prefs.setPassword(password);
                activity.finishActivity();
            } else {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response.msg;
                activity.loginHandler.sendMessage(msg);
            }
        }
    }

}
