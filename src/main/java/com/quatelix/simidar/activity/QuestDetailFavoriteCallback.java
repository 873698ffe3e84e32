/*
 * Request callback that logs a null response and otherwise parses the response string as JSON and
 * reads its success boolean.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QuestDetailFavoriteCallback implements RequestCallback {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj == null) {
			LogUtil.log("xutils\u6536\u85cf\u4ea4\u4e92\u6570\u636e", "\u6570\u636e\u662f\u7a7a\u7684");
			return;
		}
		try {
			// The cast assumes a String payload. A malformed body or a missing success key raises
			// JSONException, which is only printed.
			new JSONObject((String) obj).getBoolean("success");
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	QuestDetailFavoriteCallback(QuestDetailActivity questdetailactivity) {
		outer = questdetailactivity;
	}

	final QuestDetailActivity outer;
}
