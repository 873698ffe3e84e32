/*
 * Caches the avatar, name, time and content views of one PostAdapter reply row, kept as that row's
 * tag.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PostReplyHolder {

	final PostAdapter adapter;

	PostReplyHolder(PostAdapter adapter) {
		this.adapter = adapter;
	}

	// 单个item的控件
	public ImageView avatarView;
	public TextView usernameView;
	public TextView timeView;
	public TextView contentView;
}
