package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatelix.simidar.gallery.ImageStore;

class QuestionGridItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

		if (i == ImageStore.bitmaps.size())
			outer.showImageSourceDialog();
		else {
			ImageStore.bitmaps.remove(i);
			ImageStore.paths.remove(i);
			outer.imageAdapter.notifyDataSetChanged();
		}

	}

	QuestionGridItemClickListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	final QuestionActivity outer;
}
