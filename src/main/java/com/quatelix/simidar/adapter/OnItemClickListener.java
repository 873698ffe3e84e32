package com.quatelix.simidar.adapter;

import android.view.View;

/**
 * <p>文件描述：（列表点击事件回调）</p>
 */
public interface OnItemClickListener {

    //点击回调
    void onItemClick(View v, int position);
}
