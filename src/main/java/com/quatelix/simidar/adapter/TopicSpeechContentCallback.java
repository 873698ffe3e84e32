/*
 * Receives the parsed text of one document for a TopicSpeechAdapter and stores it in the previous,
 * current or next field chosen by slot 0, 1 or 2. Stored text is capped at 2048 characters; the
 * current slot is spoken at once, while the neighbour slots make their buttons clickable again.
 * Null data or a null body is handled as a failure.
 */
package com.quatelix.simidar.adapter;

import android.util.Log;
import android.view.View;

import com.quatelix.simidar.activity.BaseActivity;
import com.quatelix.simidar.model.ContentResponse;
import com.quatelix.simidar.net.RequestCallback;

class TopicSpeechContentCallback implements RequestCallback {

	final TopicSpeechAdapter adapter;

	private final int slot;

	TopicSpeechContentCallback(TopicSpeechAdapter adapter,int slot) {
		this.adapter = adapter;
		this.slot = slot;
	}

	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		// 取不到内容：去掉旧内容和对应的按钮，提示用户
		if (slot == 0) {
			adapter.previousContent = null;
			adapter.previousButton.setVisibility(View.GONE);
		} else if (slot == 2) {
			adapter.nextContent = null;
			adapter.nextButton.setVisibility(View.GONE);
		}
		((BaseActivity) adapter.context).showToast("取数据失败");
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
				// E.g. a 5000-character body keeps characters 0 to 2047.
				if (contentResponse.docContent.length() > 2048) {
					adapter.previousContent = contentResponse.docContent.substring(0, 2048);
				} else {
					adapter.previousContent = contentResponse.docContent;
				}
				adapter.previousButton.setClickable(true);
				break;
			case 1:
				if (contentResponse.docContent.length() > 2048) {
					adapter.currentContent = contentResponse.docContent.substring(0, 2048);
				} else {
					adapter.currentContent = contentResponse.docContent;
				}

				adapter.synthesizer.startSpeaking(adapter.currentContent, adapter.synthListener);
				break;
			case 2:
				if (contentResponse.docContent.length() > 2048) {
					adapter.nextContent = contentResponse.docContent.substring(0, 2048);
				} else {
					adapter.nextContent = contentResponse.docContent;
				}
				adapter.nextButton.setClickable(true);
				break;
			default:
				break;
			}

		} else {
			onFailure(null, null);
		}
	}
}
