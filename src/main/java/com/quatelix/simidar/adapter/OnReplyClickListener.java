/*
 * Declares a single callback taking a group position; MyPostReplyClickListener calls it when a
 * post's reply area is tapped.
 */
package com.quatelix.simidar.adapter;

/**
 * 动态，回复点击事件
 *
 */
public interface OnReplyClickListener {
	void onReplyClick(int position);
}
