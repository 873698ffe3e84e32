/*
 * Receives tip or knowledge search results for SearchTwoActivity; type "1" means tips and any
 * other value means knowledge. On a successful reply each HomeTopic is marked read or unread from
 * the activity's note database, and then the docs go to resultHandler as what=1. A failure or an
 * unsuccessful reply sends an empty list instead, so refreshing still ends.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.HomeTopicResponse;
import com.quatelix.simidar.util.LogUtil;

import java.util.ArrayList;

class SearchTwoQueryCallback implements RequestCallback {

	final SearchTwoActivity activity;
	/**
	 * The caller picks this value; only "1" is tested, so every other value is treated as the
	 * knowledge tab.
	 */
	private final String type;

	SearchTwoQueryCallback(SearchTwoActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast("网络加载失败！");
		// 页码退回，结束刷新并恢复标签可点击
		if (type.equals("1")) {
			// Steps the page counter back by one, for example 3 to 2, so the next load asks for
			// page 3 again.
			activity.tipsPage--;
		} else {
			activity.knowledgePage--;
		}
		activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1, new ArrayList<HomeTopic>()));
	}

	@Override
	public void onSuccess(Object obj) {
		if (null != obj) {
			HomeTopicResponse response = (HomeTopicResponse) obj;
			if (response.success) {

				Message message = new Message();
				message.what = 1;
				if (response.docs.size() != 0) {
					for (HomeTopic topic : response.docs) {
						// Each docId is looked up in the local database so that articles already
						// opened can show as read.
						if (activity.noteDbHelper.hasReadedArticle(activity.db,topic.docId)) {
							topic.readed=true;
						} else {
							topic.readed=false;
						}
					}
				}
				message.obj = response.docs;
				activity.resultHandler.sendMessage(message);
			} else {
				activity.showToast("取数据失败");
				activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1, new ArrayList<HomeTopic>()));
			}
			if (type.equals("1")) {
				LogUtil.log("小贴士xutils取查询数据", obj.toString());
			} else {
				LogUtil.log("小知识xutils取查询数据", obj.toString());
			}

		} else {
			// A null result is only logged, and no message reaches resultHandler.
			if (type.equals("1")) {
				LogUtil.log("小贴士xutils取查询数据", "数据是空的");
			} else {
				LogUtil.log("小知识xutils取查询数据", "数据是空的");
			}
		}

	}

}
