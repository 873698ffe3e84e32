/*
 * Asks the login activity to check whether the entered phone number is registered whenever a
 * watched field loses focus; gaining focus does nothing.
 */
package com.quatelix.simidar.activity;

import android.view.View;

/**
 * 登录界面输入框失去焦点的事件
 *
 */
class LoginFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    LoginFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false) {
            activity.checkPhoneRegistered();
        }
    }

}
