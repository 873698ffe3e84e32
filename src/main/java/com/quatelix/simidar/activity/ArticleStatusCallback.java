/*
 * Applies an article status reply. It marks the article collected when saved is true and shows the
 * comment count from postcount. It then sends message 0 so ArticleHandler updates the collect
 * icon. A false saved value never clears an earlier collected flag.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.model.DocStatuResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class ArticleStatusCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleStatusCallback(ArticleActivity articleActivity) {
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

			DocStatuResponse docStatuResponse = (DocStatuResponse) data;

			if (docStatuResponse.saved) {
				this.articleActivity.collected = true;
			}


			this.articleActivity.commentCount = docStatuResponse.postcount;
			this.articleActivity.postCountView
					.setText("最新评论" + this.articleActivity.commentCount + "条");
			// This is sent after collected is set, so the handler sees the new value.
			this.articleActivity.articleHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
