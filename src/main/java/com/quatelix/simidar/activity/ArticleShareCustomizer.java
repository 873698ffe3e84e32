package com.quatelix.simidar.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果的回调，通知 ArticleHandler 显示分享成功
 */
class ArticleShareCustomizer implements PlatformActionListener {
	final ArticleActivity articleActivity;

	ArticleShareCustomizer(ArticleActivity articleActivity) {
		this.articleActivity = articleActivity;
	}

	@Override
	public void onComplete(Platform platform) {
		this.articleActivity.sharePlatformName = platform.getName();
		this.articleActivity.handler2.sendEmptyMessage(101);
	}
}
