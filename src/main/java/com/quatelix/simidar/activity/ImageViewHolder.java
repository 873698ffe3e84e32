/*
 * Caches the two image views of one grid cell so that getView need not look them up again.
 */
package com.quatelix.simidar.activity;

import android.widget.ImageView;

public class ImageViewHolder {
	/** 图片 */
	public ImageView image;
	public ImageView selectedMark;

	public ImageViewHolder(ImageGridAdapter imagegridadapter) {
		outer = imagegridadapter;
	}

	final ImageGridAdapter outer;
}
