/*
 * Applies a saved reply to the comment floor at the activity's selectedPosition. When the JSON
 * reply reports success, it raises that floor's reply count and appends a local reply. The local
 * reply is built from the sent text, the stored user name and avatar, and the current time. It
 * then redraws and expands that floor and clears the selection and the input.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.been.OneChildPost;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.TimeFormatter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleReplyCallback implements RequestCallback {
	final ArticleActivity articleActivity;
	/**
	 * The text that was sent, kept so the local reply matches it without a refetch.
	 */
	private final String replyContent;

	ArticleReplyCallback(ArticleActivity articleActivity, String content) {

		this.articleActivity = articleActivity;
		this.replyContent = content;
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
				if (success) {  //回复已在服务器保存
					this.articleActivity.posts.get(
							this.articleActivity.selectedPosition).postReplies++;

					if (this.articleActivity.posts.get(
							this.articleActivity.selectedPosition).reply == null) {
						// A floor with no replies yet gets a new list here, so the add below has a
						// list to append to.
						this.articleActivity.posts.get(
								this.articleActivity.selectedPosition).reply = new ArrayList<OneChildPost>();
					}

					OneChildPost r = new OneChildPost();
					r.replycontent = this.replyContent;
					r.replyor = this.articleActivity.sharedPrefs.getUserName();
					r.replytime = TimeFormatter.currentTime();
					if (null != this.articleActivity.sharedPrefs.getAvatar()) {
						r.replyoravator = this.articleActivity.sharedPrefs.getAvatar();
					}
					this.articleActivity.posts.get(
							this.articleActivity.selectedPosition).reply.add(r);
					this.articleActivity.adapter.notifyDataSetChanged();
					this.articleActivity.expandListView
							.expandGroup(this.articleActivity.selectedPosition);
					LogUtil.debug("adapter的数据", this.articleActivity.posts.toString());
					// The selection is reset to -1 only after expandGroup has used it.
					this.articleActivity.selectedPosition = -1;
					this.articleActivity.writeEdit.setText("");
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
