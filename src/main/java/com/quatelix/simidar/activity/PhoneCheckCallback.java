/*
 * Parses the phone-check reply as a JSON string and shows a toast for status 0 or 1. Other
 * statuses and network failures show nothing.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;

import org.json.JSONObject;

class PhoneCheckCallback implements RequestCallback {

    final LoginActivity activity;

    PhoneCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String) result);
            // getBoolean throws when "success" is missing or is not a boolean, which jumps to the
            // catch before any toast is shown.
            jsonObject.getBoolean("success");
            int status = jsonObject.getInt("status");
            switch (status) {
                case 0:
                    activity.showToast("请输入正确的手机号");
                    break;
                case 1:
                    activity.showToast("非注册用户");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
