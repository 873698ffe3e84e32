/*
 * Handles the reply to StowActivity's collect toggle request: a network failure or a JSON reply
 * with success false shows a failure toast, and a reply with success true causes nothing further.
 */
package com.quatelix.simidar.activity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StowDeleteCallback implements RequestCallback {

	final StowActivity activity;

	StowDeleteCallback(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast("收藏失败");
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			try {
				JSONObject result = new JSONObject((String) obj);
				boolean success = result.getBoolean("success");
				if (!success) {
					activity.showToast("收藏失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A null reply is logged as an error without telling the user.
			Log.e("xutils收藏交互数据", "数据是空的");
		}
	}
}
