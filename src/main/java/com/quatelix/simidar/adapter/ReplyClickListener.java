/*
 * Turns a tap on a post's reply count into a Message with what 5 and the group position as obj,
 * and sends it through PostAdapter's handler for the receiving screen to act on.
 */
package com.quatelix.simidar.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

class ReplyClickListener implements View.OnClickListener {

	private final int position;
	final PostAdapter adapter;

	ReplyClickListener(PostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		Log.e("回复", position + "");
		Message replyMessage = new Message();
		replyMessage.what = 5;
		replyMessage.obj = position;
		adapter.handler.sendMessage(replyMessage);
	}

}
