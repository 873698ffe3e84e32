/*
 * Maps the outcome of a password-reset request to codes on ResetPassActivity's resetHandler. Code
 * 0 means the JSON reply has success true, 1 means success is false or the reply cannot be read,
 * and 2 means a network failure or a null reply.
 */
package com.quatelix.simidar.activity;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.net.RequestCallback;

import org.json.JSONObject;

class ResetPassCallback implements RequestCallback {

	final ResetPassActivity activity;

	ResetPassCallback(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.resetHandler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(Object obj) {
		if (null != obj) {
			try {
				JSONObject result = new JSONObject((String) obj);
				if (result.getBoolean("success")) {
					activity.resetHandler.sendEmptyMessage(0);
				} else {
					activity.resetHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.resetHandler.sendEmptyMessage(1);
			}
		} else {
			activity.resetHandler.sendEmptyMessage(2);
		}
	}

}
