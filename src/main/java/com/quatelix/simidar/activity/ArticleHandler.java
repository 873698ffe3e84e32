/*
 * Runs article-screen UI actions on the handler's thread, chosen by Message.what. 0 refreshes the
 * top-right collect icon, 4 likes a comment floor, 5 opens the reply box for a floor, and 100 to
 * 102 report share results. Messages 4 and 5 carry a list position in msg.obj, and message 100
 * carries an Integer error code. Any other what value, such as the 3 sent by ArticleWebViewClient,
 * falls through with no effect.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatelix.simidar.R;

class ArticleHandler extends Handler {
	final ArticleActivity articleActivity;

	ArticleHandler(ArticleActivity articleActivity) {

		this.articleActivity = articleActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 0:
				//判断是否收藏，显示收藏按钮的状态
				if (this.articleActivity.collected) {
					// This only sets the selected icon; a false collected flag leaves the current
					// image as it is.
					this.articleActivity.topRightButton.setImageResource(R.drawable.content_right_selected);
				}
				break;

			case 4:   //点击楼层中的赞是触发的事件

					int position = (Integer) msg.obj;
					if (!articleActivity.app.isLogin()) {
						this.articleActivity.showLoginDialog("您还没有登录");
					} else if (this.articleActivity.posts.get(position).liked) {
						articleActivity.showToast("已点赞");
					} else {
						// The like count and flag change locally and the list redraws before
						// praisePost is sent, so the new count shows at once.
						this.articleActivity.posts.get(position).like++;
						this.articleActivity.posts.get(position).liked = true;
						this.articleActivity.adapter.notifyDataSetChanged();
						this.articleActivity.praisePost(this.articleActivity.userId,
								this.articleActivity.posts.get(position).postId + "", position);
					}
				break;
			case 5:
				//响应对其他楼层的回复
				if (!this.articleActivity.app.isLogin()) {
					this.articleActivity
							.showLoginDialog("您还没有登录");
				} else {

					// ArticleReplyCallback updates the floor at this selectedPosition once the
					// server saves the reply.
					this.articleActivity.selectedPosition = (Integer) msg.obj;
					this.articleActivity.speakLayout.setVisibility(View.GONE);
					this.articleActivity.writeLayout.setVisibility(View.VISIBLE);
					this.articleActivity.writeEdit.setText("");
					this.articleActivity.writeTextView.setText("回复");
					this.articleActivity.replyMode = 2;
					articleActivity.showKeyboard(articleActivity, this.articleActivity.writeEdit);
				}
				break;

			case 100:
				Integer err = (Integer) msg.obj;

				if (err == 20012) {
					this.articleActivity.showToast(R.drawable.cancel, "分享失败，您分享的文字过长");
				} else if (err == 20019) {
					this.articleActivity.showToast(R.drawable.cancel, "请不要重复分享");
				} else {
					this.articleActivity.showToast(R.drawable.cancel, "分享失败，请稍后再试");
				}

				break;
			case 101:
				this.articleActivity.showToast(R.drawable.succeed, "分享成功到" + this.articleActivity.sharePlatformName);
				// After a successful share, shareDoc reports the title and platform name with the
				// flag string "true".
				this.articleActivity.shareDoc(this.articleActivity.docTitle, this.articleActivity.sharePlatformName, "true");
				break;
			case 102:
				this.articleActivity.showToast(R.drawable.cancel, "分享失败，请稍后再试");
				break;

		}
	}
}
