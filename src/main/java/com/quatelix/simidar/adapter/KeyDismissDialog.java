/*
 * Dialog whose back key dismisses the adapter's playDialog; no key event is reported as handled.
 */
package com.quatelix.simidar.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class KeyDismissDialog extends Dialog {

	final CollectSpeechAdapter adapter;

	public KeyDismissDialog(CollectSpeechAdapter adapter, Context context, int theme) {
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
		// False is returned for every key, including back, so this override never marks an event
		// as consumed.
		return false;
	}

}
