package com.quatelix.simidar.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class PlayerDialog extends Dialog {

	final TopicSpeechAdapter activity;

	public PlayerDialog(TopicSpeechAdapter activity,Context context, int theme) {
		super(context, theme);
		this.activity = activity;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			activity.playDialog.dismiss();
			break;
		}
		return false;
	}

}
