/*
 * Parses a request reply as JSON and reads its success flag without acting on it. Its only visible
 * effect is a printed stack trace when the body is not valid JSON or lacks a boolean success key;
 * null data is only logged.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleResultCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleResultCallback(ArticleActivity articleActivity) {

		this.articleActivity = articleActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

		if (data == null) {
			LogUtil.debug("xutils取docstatu数据", "数据是空的");
		} else {
			try {
				JSONObject jsonObject = new JSONObject((String) data);   //一次回调请求数据
				jsonObject.getBoolean("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
