/*
 * Holds the views of one question row, found once at inflation and kept in the row's tag so
 * QuestAdapter can reuse them on later binds.
 */
package com.quatelix.simidar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>文件描述：（问答列表视图保存ViewHolder）</p>
 */
class QuestViewHolder {
    LinearLayout leftLayout;
    RelativeLayout rightLayout;
    TextView rightTextView;
    ImageView redPoint;
    TextView titleView;
    TextView statusView;
    TextView timeView;
}
