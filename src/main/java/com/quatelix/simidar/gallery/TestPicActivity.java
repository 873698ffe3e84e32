/*
 * Shows every image in the media store in a grid, newest first, and lets the user toggle
 * selections by tapping. loadImages fills imageIds and imagePaths together, so a single index
 * gives an image's id and path. The adapter reads both lists along with the selection. Tapping
 * toggles a path in selectedPaths and redraws the grid. The confirm button appends those paths to
 * the shared GalleryData.paths, skipping any already there, and then finishes.
 */
package com.quatelix.simidar.gallery;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.quatelix.simidar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选：列出手机里的图片，勾选若干张后点“完成”，选中的路径加入GalleryData.paths
 */
public class TestPicActivity extends Activity {

	/**
	 * Media store ids, index-aligned with imagePaths; used to fetch thumbnails and returned as
	 * item ids.
	 */
	private final List<Long> imageIds = new ArrayList<Long>();
	private final List<String> imagePaths = new ArrayList<String>();
	/**
	 * Kept in tap order, and confirm adds the paths in that same order.
	 */
	private final List<String> selectedPaths = new ArrayList<String>();
	private PicAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_pic);
		// Runs on the UI thread before the grid is built, so the adapter starts with the full
		// lists.
		loadImages();

		GridView grid = (GridView) findViewById(R.id.gv_pics);
		adapter = new PicAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = imagePaths.get(position);
				// remove returns true when the path was already selected, so one call both
				// deselects it and decides whether to add it; tapping an image twice leaves it
				// unselected.
				if (!selectedPaths.remove(path)) {
					selectedPaths.add(path);
				}
				// Redraws the cells so the tapped cell's checkbox reflects the new state.
				adapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.btn_pic_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (String path : selectedPaths) {
					// Duplicates are skipped, so confirming the same picks twice adds each path
					// only once, and earlier entries stay in the list.
					if (!GalleryData.paths.contains(path)) {
						GalleryData.paths.add(path);
					}
				}
				// No result intent is set; the selection is passed on only through
				// GalleryData.paths.
				finish();
			}
		});
	}

	/** 从媒体库读取所有图片，最新的在前 */
	private void loadImages() {
		// Only _ID and DATA are requested, so column 0 is the id and column 1 is the file path
		// read below.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves both lists empty and the grid blank.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			imageIds.add(cursor.getLong(0));
			imagePaths.add(cursor.getString(1));
		}
		cursor.close();
	}

	private class PicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the media store id rather than the position.
			return imageIds.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are built in code as a FrameLayout with the image at child 0 and the checkbox
			// at child 1; the binding below depends on that order.
			FrameLayout item = (FrameLayout) convertView;
			if (item == null) {
				item = new FrameLayout(TestPicActivity.this);
				// Cells are square, sized to the grid's column width in pixels.
				int size = ((GridView) parent).getColumnWidth();
				item.setLayoutParams(new AbsListView.LayoutParams(size, size));
				ImageView image = new ImageView(TestPicActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				item.addView(image, new FrameLayout.LayoutParams(size, size));
				CheckBox check = new CheckBox(TestPicActivity.this);
				// The checkbox takes neither clicks nor focus, so taps reach the grid's item click
				// listener, which owns the selection.
				check.setClickable(false);
				check.setFocusable(false);
				item.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			((ImageView) item.getChildAt(0)).setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(
					getContentResolver(), imageIds.get(position), MediaStore.Images.Thumbnails.MINI_KIND, null));
			((CheckBox) item.getChildAt(1)).setChecked(selectedPaths.contains(imagePaths.get(position)));
			return item;
		}
	}
}
