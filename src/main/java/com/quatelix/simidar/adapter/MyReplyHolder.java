/*
 * Caches the avatar, name, time and content views of one MyPostAdapter reply row, kept as the
 * row's tag.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyReplyHolder {
	final MyPostAdapter adapter;

	MyReplyHolder(MyPostAdapter adapter) {
		this.adapter = adapter;
	}

	// 单个item的控件
	public ImageView avatarView;
	public TextView usernameView;
	public TextView timeView;
	public TextView contentView;
}
