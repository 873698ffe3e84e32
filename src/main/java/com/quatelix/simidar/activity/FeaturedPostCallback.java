package com.quatelix.simidar.activity;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.NoteSearchResponse;
import com.quatelix.simidar.util.LogUtil;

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

	}

	@Override
	public void onSuccess(Object obj) {
		if (null != obj) {
			NoteSearchResponse response = (NoteSearchResponse) obj;
			if (response.success) {

				Message message = new Message();
				message.what = 1;
				message.obj = response.notes;
				activity.handler.sendMessage(message);
			} else {
				activity.showToast("取数据失败");
			}
			LogUtil.log("xutils取精华帖数据", obj.toString());
		} else {
			LogUtil.log("xutils取精华帖数据", "数据是空的");
		}

	}

}
