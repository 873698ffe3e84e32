/*
 * Forwards a tap on a post's reply area to the adapter's OnReplyClickListener, passing the group
 * position fixed when the row was bound.
 */
package com.quatelix.simidar.adapter;

import android.view.View;

class MyPostReplyClickListener implements View.OnClickListener {

	private final int position;
	final MyPostAdapter adapter;

	MyPostReplyClickListener(MyPostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		adapter.replyClickListener.onReplyClick(position);

	}

}
