/*
 * Forwards a tap on a list row to the adapter's item listener, passing the position captured when
 * the row was bound.
 */
package com.quatelix.simidar.adapter;

import android.view.View;

import com.quatelix.simidar.widget.ProgressDialogHelper;

/**
 * <p>文件描述：（适用于问答列表点击回调）</p>
 */
class ItemClickListener implements View.OnClickListener {
    final QuestAdapter adapter;
    private final int position;

    ItemClickListener(QuestAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
        // This runs whether or not a listener is set, so any tap closes the shared progress
        // dialog.
        ProgressDialogHelper.getInstance().dismiss();
    }
}
