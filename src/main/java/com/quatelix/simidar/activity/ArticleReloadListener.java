/*
 * Retry click for a failed article page. It sets needReload so ArticleWebViewClient shows loading
 * and reloads comments when the page finishes, then reloads the web view.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.util.LogUtil;

class ArticleReloadListener implements View.OnClickListener {
	final ArticleWebViewClient webViewClient;

	ArticleReloadListener(ArticleWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onClick(View v) {

		this.webViewClient.articleActivity.needReload = true;
		this.webViewClient.articleActivity.webView
				.reload();

		LogUtil.debug("重新加载", "dddd");

	}
}
