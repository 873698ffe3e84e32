/*
 * Handler that applies background results to the question activity by message code. Code 101
 * resets the voice icon and 3 refreshes the image grid. Code 102 locks the submit and voice
 * controls during conversion, while 0 and 4 unlock them after conversion succeeds or fails. Code 2
 * ends an upload.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

import com.quatelix.simidar.R;

class QuestionMessageHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 101:
			outer.currentVoiceIcon
					.setBackgroundResource(R.drawable.btn_yuyin_left_normal);
			break;

		case 3:
			outer.imageAdapter.notifyDataSetChanged();
			break;

		case 102:
			outer.submitText.setClickable(false);
			outer.voiceButton.setClickable(false);
			break;

		case 0:
			outer.isConverting = false;
			outer.submitText.setClickable(true);
			outer.voiceButton.setClickable(true);
			outer.updateAudio(message.arg1, message.arg2);
			break;

		case 4:
			outer.isConverting = false;
			outer.submitText.setClickable(true);
			outer.voiceButton.setClickable(true);
			outer.showToast("\u8f6c\u683c\u5f0f\u5931\u8d25");
			// Iterates backwards so that removals do not shift items not yet checked. Every item
			// whose TAG equals arg1 is dropped.
			for (int i = outer.voiceItems.size() - 1; i >= 0; i--)
				if (outer.voiceItems.get(i).TAG == message.arg1)
					outer.voiceItems.remove(i);
			outer.voiceAdapter.notifyDataSetChanged();
			break;

		case 2:
			outer.isUploading = false;
			outer.animDialog.dismiss();
			if (message.getData().getBoolean("success")){
				outer.showToast("\u4e0a\u4f20\u6210\u529f");
				// The success page opens only while QuestionActivity.isActive is set.
				if(QuestionActivity.isActive)
					outer.openSucceedPage();
			}
			else
				outer.showToast("\u4e0a\u4f20\u5931\u8d25");
			
			
			break;
		}

	}

	QuestionMessageHandler(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	final QuestionActivity outer;

}
