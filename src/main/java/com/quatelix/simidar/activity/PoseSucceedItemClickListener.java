/*
 * Opens the question detail screen for the tapped row, passing the qId of the note at the same
 * position in the activity's notes list.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * item点击事件
 *
 */
class PoseSucceedItemClickListener implements AdapterView.OnItemClickListener {

    final PoseSucceedActivity activity;

    PoseSucceedItemClickListener(PoseSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoseSucceedActivity.openQuestDetail(activity, activity.notes.get(position).qId);
    }
}
