/*
 * Handles the reply to SearchTwoActivity's essence-tab note search and turns each outcome into a
 * what=1 message on resultHandler that carries a list of SearchNote items. On network failure
 * essencePage is stepped back by one so the next load asks for the same page again.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.been.SearchNote;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.NoteSearchResponse;
import com.quatelix.simidar.util.LogUtil;

import java.util.ArrayList;

class FeaturedPostCallback implements RequestCallback {

	final SearchTwoActivity activity;

	FeaturedPostCallback(SearchTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast("网络加载失败！");
		// 页码退回，结束刷新并恢复标签可点击
		activity.essencePage--;
		// An empty list is still sent as what=1, so the handler ends refreshing and makes the tabs
		// clickable again.
		activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1, new ArrayList<SearchNote>()));
	}

	@Override
	public void onSuccess(Object obj) {
		if (null != obj) {
			// The cast expects the request layer to deliver an already parsed NoteSearchResponse.
			NoteSearchResponse response = (NoteSearchResponse) obj;
			if (response.success) {

				Message message = new Message();
				message.what = 1;
				message.obj = response.notes;
				activity.resultHandler.sendMessage(message);
			} else {
				activity.showToast("取数据失败");
				activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1, new ArrayList<SearchNote>()));
			}
			LogUtil.log("xutils取精华帖数据", obj.toString());
		} else {
			// A null result is only logged and no message reaches resultHandler.
			LogUtil.log("xutils取精华帖数据", "数据是空的");
		}

	}

}
