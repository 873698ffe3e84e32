/*
 * Caches the seven views of one PostAdapter group row, kept as the row's tag so that a recycled
 * row skips findViewById.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 动态adapter的ViewHolder
 * 
 */
class PostHolder {
	final PostAdapter adapter;

	PostHolder(PostAdapter adapter) {
		this.adapter = adapter;
	}

	// 单个item的控件
	public ImageView avatarView;
	public TextView usernameView;
	public TextView timeView;
	public TextView contentView;
	public ImageView likeIconView;
	public TextView likeCountView;
	public TextView replyCountView;
}
