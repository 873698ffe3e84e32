/*
 * Turns login result codes into toasts. Code 0 says the account does not exist, code 1 says the
 * user name or password is wrong, and any other code does nothing.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {

	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "不存在此账号",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
            	activity.showToast("用户名或密码错误");
            	break;
        }
    }
}
