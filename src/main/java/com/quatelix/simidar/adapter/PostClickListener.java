package com.quatelix.simidar.adapter;

import android.view.View;

class PostClickListener implements View.OnClickListener {

	private final int position;
	final MyPostAdapter adapter;

	PostClickListener(MyPostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		adapter.replyClickListener.onReplyClick(position);

	}

}
