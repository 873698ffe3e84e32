/*
 * Implements the share library's callback method a by logging an info line; the platform and share
 * params it receives are left unchanged.
 */
package com.quatelix.simidar.activity;

import cn.sharesdk.framework.Platform;

import com.quatelix.simidar.util.LogUtil;

class ArticleShareCallback implements cn.sharesdk.a.i {
	final ArticleActivity articleActivity;

	ArticleShareCallback(ArticleActivity articleActivity) {
		this.articleActivity = articleActivity;
	}

	@Override
	public void a(Platform platform, Platform.ShareParams paramsToShare) {

		LogUtil.info("ArticleActivity", "执行到了 --------ShareContentCustomizeCallback-----");
	}
}
