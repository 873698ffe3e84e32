/*
 * Request callback that ignores start, success and failure alike, for requests whose reply is
 * simply discarded.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;

class ArticleEmptyCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleEmptyCallback(ArticleActivity articleActivity) {

		this.articleActivity = articleActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
