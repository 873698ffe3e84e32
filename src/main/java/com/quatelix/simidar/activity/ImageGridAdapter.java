/*
 * Grid adapter that shows the bitmaps held in ImageStore, followed by one add-button cell, and
 * reuses cell views through ImageViewHolder tags. loadImages decodes the stored paths on a new
 * thread through ImageLoadRunnable, which tells the question activity's handler to refresh this
 * grid. clearImages empties the bitmap list before reloading, so images are not appended a second
 * time.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.gallery.ImageStore;

@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {

	private int selectedPosition = -1;

	final QuestionActivity outer;
	private LayoutInflater inflater;

	public ImageGridAdapter(QuestionActivity questionactivity, Context context) {
		outer = questionactivity;

		inflater = LayoutInflater.from(context);
	}

	public void clearImages() {
		ImageStore.bitmaps.clear();
		loadImages();
	}

	public void loadImages() {
		new Thread(new ImageLoadRunnable(this)).start();

	}

	// one extra cell for the "add" button
	@Override
	public int getCount() {
		return ImageStore.bitmaps.size() + 1;
	}

	/**
	 * Items are read straight from ImageStore.bitmaps, so no item object or id is exposed here.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.grid_image_layout, parent,
					false);
			holder = new ImageViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_item_grida_image);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.iv_sc);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Visibility is reset on every call because a recycled view may have been hidden earlier
		// as the add cell at position 10.
		convertView.setVisibility(View.VISIBLE);
		// The cell at index bitmaps.size() is the add button. Once 10 images are shown, that cell
		// sits at position 10 and is made INVISIBLE, which keeps its slot in the layout.
		if (position == ImageStore.bitmaps.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					outer.getResources(), R.drawable.btn_tw_add));
			holder.selectedMark.setVisibility(View.GONE);
			if (position == 10) {
				convertView.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.image.setImageBitmap(ImageStore.bitmaps.get(position));
			holder.selectedMark.setVisibility(View.VISIBLE);

		}

		return convertView;
	}

}
