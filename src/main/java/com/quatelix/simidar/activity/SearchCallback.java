/*
 * Drives SearchActivity's hot-word loading screen: loading is shown on start, and a successful
 * reply goes whole to hotWordsHandler as what=0, where the lists are built. Network failure, an
 * unsuccessful reply and a null result each show an error view whose retry listener reloads.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.HotWordsResponse;
import com.quatelix.simidar.util.LogUtil;

class SearchCallback implements RequestCallback {

	final SearchActivity activity;

	SearchCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.searchViewHelper.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.searchViewHelper.showError("网络加载失败！", new SearchRetryClickListener(this));
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			HotWordsResponse response = (HotWordsResponse) obj;
			/* 判断请求是否成功 */
			if (response.success) {
				/** * 发送消息传送解析结果 */
				Message msg = new Message();
				msg.what = 0;
				// The whole response object is passed on, which matches the HotWordsResponse cast
				// in SearchHotWordsHandler case 0.
				msg.obj = obj;
				activity.hotWordsHandler.sendMessage(msg);
			} else {
				activity.showToast("请求数据失败");
				activity.searchViewHelper.showError("请求数据失败", new SearchRetryClickListener(this));
			}
			LogUtil.log("SearchActivity", obj.toString());
		} else {
			LogUtil.log("SearchActivity", "得到热词分类和相关热词为空");
			activity.searchViewHelper.showError("请求数据失败", new SearchRetryClickListener(this));
		}
	}

}
