/*
 * Receives fetched text for one of three CollectSpeechAdapter slots: 0 fills previousText, 1 fills
 * currentText and 2 fills nextText. On success the text is cut to 2048 characters and stored. Slot
 * 1 starts speaking at once, while slots 0 and 2 make their button clickable. A null response or
 * missing docContent takes the failure path.
 */
package com.quatelix.simidar.adapter;

import android.util.Log;
import android.view.View;

import com.quatelix.simidar.activity.BaseActivityNoSliding;
import com.quatelix.simidar.model.ContentResponse;
import com.quatelix.simidar.net.RequestCallback;

class CollectSpeechContentCallback implements RequestCallback {

	final CollectSpeechAdapter adapter;

	/**
	 * Selects the adapter field to fill; a value other than 0, 1 or 2 stores nothing.
	 */
	private final int slot;

	CollectSpeechContentCallback(CollectSpeechAdapter adapter, int slot) {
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
			// Only slots 0 and 2 are cleared and hidden; a failed slot 1 just shows the toast.
			adapter.previousText = null;
			adapter.previousButton.setVisibility(View.GONE);
		} else if (slot == 2) {
			adapter.nextText = null;
			adapter.nextButton.setVisibility(View.GONE);
		}
		((BaseActivityNoSliding) adapter.context).showToast("取数据失败");
	}

	@Override
	public void onSuccess(Object data) {
		if (data == null) {
			Log.e("xutils取文章内容", "数据是空的");
			// Routed through the failure path with null arguments, which onFailure never reads.
			onFailure(null, null);
			return;
		}
		ContentResponse contentResponse = (ContentResponse) data;
		if (contentResponse.docContent != null) {
			String text = contentResponse.docContent;
			// Caps the text at 2048 characters; for example, 5000 characters of content keep only
			// characters 0 to 2047.
			if (text.length() > 2048) {
				text = text.substring(0, 2048);
			}
			switch (slot) {
			case 0:
				adapter.previousText = text;
				adapter.previousButton.setClickable(true);
				break;
			case 1:
				adapter.currentText = text;
				// Slot 1 speaks as soon as its text arrives, using the adapter's synthesizer and
				// listener.
				adapter.synthesizer.startSpeaking(adapter.currentText, adapter.synthesizerListener);
				break;
			case 2:
				adapter.nextText = text;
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
