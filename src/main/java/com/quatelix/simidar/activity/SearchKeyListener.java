/*
 * On Enter key-down in SearchActivity's input, the trimmed text is stored in keyword and the
 * result screen is opened; an empty keyword gets a toast asking for input.
 */
package com.quatelix.simidar.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.quatelix.simidar.util.StringUtils;

class SearchKeyListener implements View.OnKeyListener {

	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.hotWordsHandler.sendEmptyMessage(8);
			activity.hideKeyboard(activity);
			// Trimming means input made only of spaces counts as empty.
			activity.keyword = activity.searchInput.getText().toString().trim();
			if (!StringUtils.isEmpty(activity.keyword)) {
				activity.openSearchResult(activity.keyword);
				activity.hideKeyboard(activity);
			} else {
				Toast.makeText(activity, "请输入关键词", Toast.LENGTH_SHORT).show();
			}
		}
		// Returning false leaves the key event for the view to handle as well.
		return false;
	}

}
