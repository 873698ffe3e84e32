/*
 * Turns a tap on a post's like icon into a Message with what 4 and the post's group position as
 * obj, and sends it through PostAdapter's handler, which decides what a like does.
 */
package com.quatelix.simidar.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

class LikeClickListener implements View.OnClickListener {

	private final int position;
	final PostAdapter adapter;

	LikeClickListener(PostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		Log.e("点赞", position + "");
		Message likeMessage = new Message();
		likeMessage.what = 4;
		likeMessage.obj = position;
		adapter.handler.sendMessage(likeMessage);
	}

}
