/*
 * Logs a request's raw reply under the article tag and ignores start and failure; the reply data
 * must be a String for the cast.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class ArticleLogCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleLogCallback(ArticleActivity articleActivity) {

		this.articleActivity = articleActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

		LogUtil.debug("ArticleActivity", (String) data);

	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
