/*
 * Fills the article's share fields from a JSON reply, copying docBrief, docTitle and shareLink
 * into docBrief, docTitle and shareUrl. getString throws on the first missing key, so fields
 * assigned before it are already set while later ones keep their old values. Null data is only
 * logged.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleShareInfoCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleShareInfoCallback(ArticleActivity articleActivity) {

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
				this.articleActivity.docBrief = jsonObject.getString("docBrief");
				this.articleActivity.docTitle = jsonObject.getString("docTitle");
				this.articleActivity.shareUrl = jsonObject.getString("shareLink");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
