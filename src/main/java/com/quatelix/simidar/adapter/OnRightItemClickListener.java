package com.quatelix.simidar.adapter;

/**
 * 侧滑列表右侧（删除）按钮的点击回调
 */
public interface OnRightItemClickListener extends OnItemClickListener {
}
