/*
 * Opens the article for a tapped list row: it reads the row's CollectDoc from consultAdapter at
 * that position and passes its docId to openArticle.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatelix.simidar.been.CollectDoc;

class StowDocClickListener implements AdapterView.OnItemClickListener {
	final StowActivity stowActivity;

	StowDocClickListener(StowActivity stowActivity) {

		this.stowActivity = stowActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		this.stowActivity.openArticle(((CollectDoc) stowActivity.consultAdapter.getItem(position)).docId);
	}
}
