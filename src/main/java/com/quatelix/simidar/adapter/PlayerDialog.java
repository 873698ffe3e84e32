/*
 * Dialog bound to a TopicSpeechAdapter that closes that adapter's play dialog when back is
 * pressed.
 */
package com.quatelix.simidar.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class PlayerDialog extends Dialog {

	final TopicSpeechAdapter adapter;

	public PlayerDialog(TopicSpeechAdapter adapter,Context context, int theme) {
		super(context, theme);
		this.adapter = adapter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			adapter.playDialog.dismiss();
			break;
		}
		// Returning false reports the key as unhandled.
		return false;
	}

}
