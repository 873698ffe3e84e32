/*
 * Tapping the trailing add cell opens the image-source dialog. Tapping an image removes it and
 * refreshes the grid.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatelix.simidar.gallery.ImageStore;

class QuestionGridItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position == ImageStore.bitmaps.size())
			outer.showImageSourceDialog();
		else {
			// Both lists are removed at the same index, which relies on them staying aligned.
			ImageStore.bitmaps.remove(position);
			ImageStore.paths.remove(position);
			outer.imageAdapter.notifyDataSetChanged();
		}

	}

	QuestionGridItemClickListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	final QuestionActivity outer;
}
