/*
 * Handles the server reply to posting a comment on an article. When the JSON reply's success flag
 * is true, it raises the activity's comment count, refreshes the count label, clears the input and
 * reloads comments from page 1. Start events, failures and a false flag change nothing.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.quatelix.simidar.util.LogUtil;

class ArticleCommentCountCallback implements RequestCallback {
	final ArticleActivity articleActivity;

	ArticleCommentCountCallback(ArticleActivity articleActivity) {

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
				boolean success = jsonObject.getBoolean("success");
				if (success) {  //评论数量加1，并重新加载第一页评论
					this.articleActivity.commentCount++;
					this.articleActivity.postCountView
							.setText("最新评论" + this.articleActivity.commentCount + "条");
					this.articleActivity.writeEdit.setText("");
					// Setting pageNo back to 1 makes ArticlePostsCallback replace the list instead
					// of appending to it.
					this.articleActivity.pageNo = 1;
					this.articleActivity.expandListView.resetLoading();
					this.articleActivity.loadComments(this.articleActivity.pageNo + "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

	}
}
