/*
 * Loads one page of comment floors into the article screen's shared posts list. onStart shows a
 * loading label. On success, page "1" replaces the list and later pages append to it, and then the
 * visibility, adapter, scroll position and footer are updated. On an unsuccessful reply or a
 * network failure, pageNo steps back so the same page is requested again.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.adapter.PostAdapter;
import com.quatelix.simidar.model.PostResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class ArticlePostsCallback implements RequestCallback {
	final ArticleActivity articleActivity;
	/**
	 * The page number as text; only the exact string "1" counts as a fresh first page.
	 */
	private final String pageIndex;

	ArticlePostsCallback(ArticleActivity articleActivity, String pageNo) {

		this.articleActivity = articleActivity;
		this.pageIndex = pageNo;
	}

	@Override
	public void onStart() {

		this.articleActivity.expandListView.setLoading("正在加载中.....");
	}

	@Override
	public void onSuccess(Object data) {

		if (data == null) {
			LogUtil.debug("xutils取docstatu数据", "数据是空的");
		} else {
			PostResponse postResponse = (PostResponse) data;
			if (postResponse.success) {
				if (pageIndex.equals("1")) {
					this.articleActivity.posts.clear();
					this.articleActivity.posts.addAll(postResponse.posts);
				} else {
					this.articleActivity.posts.addAll(postResponse.posts);
				}
				LogUtil.debug("ArticleActivity中oneposts=", this.articleActivity.posts.toString());
				if (this.articleActivity.posts.size() != 0) {
					this.articleActivity.postListLayout
							.setVisibility(View.VISIBLE);
				} else {
					this.articleActivity.postListLayout
							.setVisibility(View.GONE);
				}

				// The adapter is created on the first successful load and wraps the posts list, so
				// later loads only need notifyDataSetChanged.
				if (this.articleActivity.adapter == null) {
					this.articleActivity.adapter = new PostAdapter(
							this.articleActivity, this.articleActivity.posts, this.articleActivity.articleHandler,
							this.articleActivity.expandListView
					);
					this.articleActivity.expandListView.setAdapter(this.articleActivity.adapter);
				} else {
					this.articleActivity.adapter.notifyDataSetChanged();
				}

				// If finished is set, the view scrolls to the top once. If loadingMore is set, it
				// keeps its position. Otherwise it jumps 40 pixels past the web content's height.
				if (this.articleActivity.finished) {
					this.articleActivity.scrollView.scrollTo(0, 0);
					this.articleActivity.finished = false;
				} else if (this.articleActivity.loadingMore) {
					this.articleActivity.loadingMore = false;
				} else {
					this.articleActivity.scrollView
							.scrollTo(0, this.articleActivity.webView.getHeight() + 40);
				}

				// Fewer than 10 new floors counts as the last page: 7 results show the no-more
				// footer, while 10 keep the load-more footer.
				if (postResponse.posts.size() < 10) {
					this.articleActivity.expandListView.showNoMore();
				} else {
					this.articleActivity.expandListView.setLoading("点击加载更多");
				}

			} else {
				this.articleActivity.showToast("此次加载失败");
				// pageNo never drops below 1, so a failed first page stays at 1.
				if (this.articleActivity.pageNo > 1) {
					this.articleActivity.pageNo--;
				}
				this.articleActivity.expandListView.setLoading("点击加载更多");
			}
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		this.articleActivity.showToast("此次加载失败");
		if (this.articleActivity.pageNo > 1) {
			this.articleActivity.pageNo--;
		}
		this.articleActivity.expandListView.setLoading("点击加载更多");
	}

}
