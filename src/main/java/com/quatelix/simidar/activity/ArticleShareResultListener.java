/*
 * Reports a completed share back to ArticleActivity by storing the platform name and sending its
 * handler message 101.
 */
package com.quatelix.simidar.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果的回调，通知 ArticleHandler 显示分享成功
 */
class ArticleShareResultListener implements PlatformActionListener {
	final ArticleActivity articleActivity;

	ArticleShareResultListener(ArticleActivity articleActivity) {
		this.articleActivity = articleActivity;
	}

	@Override
	public void onComplete(Platform platform) {
		// The name is stored before the message is sent, so sharePlatformName is already set when
		// the handler processes 101.
		this.articleActivity.sharePlatformName = platform.getName();
		this.articleActivity.articleHandler.sendEmptyMessage(101);
	}
}
