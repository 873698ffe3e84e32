package com.quatelix.simidar.adapter;

import android.util.Log;
import android.view.View;

import com.quatelix.simidar.activity.BaseActivity;
import com.quatelix.simidar.model.ContentResponse;
import com.quatelix.simidar.net.RequestCallback;

class DocContentCallback implements RequestCallback {

	final TopicSpeechAdapter activity;

	private final int slot;

	DocContentCallback(TopicSpeechAdapter activity,int slot) {
		this.activity = activity;
		this.slot = slot;
	}

	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// 取不到内容：去掉旧内容和对应的按钮，提示用户
		if (slot == 0) {
			activity.previousContent = null;
			activity.previousButton.setVisibility(View.GONE);
		} else if (slot == 2) {
			activity.nextContent = null;
			activity.nextButton.setVisibility(View.GONE);
		}
		((BaseActivity) activity.context).showToast("取数据失败");
	}

	@Override
	public void onSuccess(Object data) {
		if (data == null) {
			Log.e("xutils取文章内容", "数据是空的");
			onFailure(null, null);
			return;
		}
		ContentResponse contentResponse = (ContentResponse) data;
		if (contentResponse.docContent != null) {
			switch (slot) {
			case 0:
				if (contentResponse.docContent.length() > 2048) {
					activity.previousContent = contentResponse.docContent.substring(0, 2048);
				} else {
					activity.previousContent = contentResponse.docContent;
				}
				activity.previousButton.setClickable(true);
				break;
			case 1:
				if (contentResponse.docContent.length() > 2048) {
					activity.currentContent = contentResponse.docContent.substring(0, 2048);
				} else {
					activity.currentContent = contentResponse.docContent;
				}

				activity.synthesizer.startSpeaking(activity.currentContent, activity.synthListener);
				break;
			case 2:
				if (contentResponse.docContent.length() > 2048) {
					activity.nextContent = contentResponse.docContent.substring(0, 2048);
				} else {
					activity.nextContent = contentResponse.docContent;
				}
				activity.nextButton.setClickable(true);
				break;
			default:
				break;
			}

		} else {
			onFailure(null, null);
		}
	}
}
