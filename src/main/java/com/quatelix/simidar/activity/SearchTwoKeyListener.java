/*
 * On Enter key-down in SearchTwoActivity's search box, the search for the current tab restarts at
 * page 1. That tab's items are cleared and fresh results are requested: loadSearchResults with
 * type "1" for tips or "2" for knowledge, and loadNoteResults for essence. An empty trimmed
 * keyword only gets a toast.
 */
package com.quatelix.simidar.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.StringUtils;

class SearchTwoKeyListener implements View.OnKeyListener {

	final SearchTwoActivity activity;

	SearchTwoKeyListener(SearchTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		LogUtil.log("enter次数=", "ddd");
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.keyword = activity.searchEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(activity.keyword)) {
				switch (Integer.valueOf(activity.currentTab)) {
				case 0:
					activity.tipsPage = 1;
					// Clearing first matters because SearchTwoHandler appends each page; the list
					// has to exist already at this point.
					activity.tipsItems.clear();
					activity.loadSearchResults(activity.keyword, activity.tipsPage + "",
							"1");
					break;
				case 1:
					activity.knowledgePage = 1;
					activity.knowledgeItems.clear();
					activity.loadSearchResults(activity.keyword, activity.knowledgePage
							+ "", "2");
					break;
				case 2:
					activity.essencePage = 1;
					activity.essenceItems.clear();
					activity.loadNoteResults(activity.keyword, activity.essencePage
							+ "");
					break;
				}
				// The keyboard is hidden only after a search actually starts.
				activity.hideKeyboard(activity);
			} else {
				Toast.makeText(activity, "请输入关键词", Toast.LENGTH_SHORT).show();
			}
		}
		// Returning false leaves the key event for the view to handle as well.
		return false;
	}

}
