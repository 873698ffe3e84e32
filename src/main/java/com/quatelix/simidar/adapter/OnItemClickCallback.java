/*
 * Declares a single callback taking a clicked row's root view and its position.
 */
package com.quatelix.simidar.adapter;

import android.view.View;

/**
 * 自定义点击接口，实现自定义的item单击监听
 */
public interface OnItemClickCallback {
	void onItemClick(View root, int position);
}
