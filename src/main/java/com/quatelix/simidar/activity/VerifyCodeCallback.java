/*
 * Handles the reply to a find-password verification request by parsing the reply string as JSON.
 * When success is true, status decides the outcome: 0 asks for a valid phone number, 1 says the
 * number is not registered, and 2 opens the reset-password screen with the number. Other statuses
 * do nothing.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.RequestCallback;

import org.json.JSONObject;

class VerifyCodeCallback implements RequestCallback {

	final FindPassActivity activity;
	private final String phoneNumber;
	
	VerifyCodeCallback(FindPassActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		activity.showToast("发送验证码失败");
	}

	@Override
	public void onSuccess(Object data) {
		try {
			JSONObject result = new JSONObject((String) data);
			boolean success = result.getBoolean("success");
			// status is read before success is checked, so a reply without a status key ends in
			// the catch block even when success is false.
			int status = result.getInt("status");
			if (success) {
				switch (status) {
				case 0:
					activity.showToast("请输入正确的手机号");
					break;
				case 1:
					activity.showToast("您还没有注册");
					break;
				case 2:
					Intent intent = new Intent(activity,
							ResetPassActivity.class);
					intent.putExtra("phonenum", phoneNumber);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					break;
				}
			} else {
				activity.showToast("发送验证码失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
			activity.showToast("发送验证码失败");
		}
	}
}
