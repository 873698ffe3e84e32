/*
 * Delete action on a collected document row: it closes the row's swipe state, removes the document
 * from the local list and sends a collect toggle with collectType 0.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.adapter.OnItemClickCallback;

class StowDocDeleteListener implements OnItemClickCallback {

	final StowActivity activity;

	StowDocDeleteListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// getChildAt takes an on-screen index, so the adapter position is shifted by the first
		// visible position; for example, position 12 with first visible 10 is child 2.
		activity.consultList.resetItem(activity.consultList.getChildAt(position - activity.consultList.getFirstVisiblePosition()));
		activity.collectType = 0;
		// docId is read before the removal because remove shifts the later items down.
		activity.docId = activity.docs.get(position).docId;
		activity.docs.remove(position);
		activity.consultAdapter.notifyDataSetChanged();
		activity.toggleCollect();
	}
}
