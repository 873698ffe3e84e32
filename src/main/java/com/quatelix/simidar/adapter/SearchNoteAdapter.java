/*
 * Lists SearchNote entries in a ListView, each row showing a name, role, question and trimmed
 * answer. Each row is inflated once and its views are cached in a ListItemHolder tag. The question
 * text takes one colour for read notes and another for unread ones.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.SearchNote;
import com.quatelix.simidar.net.BitmapUtilsFactory;

import java.util.List;

public class SearchNoteAdapter extends BaseAdapter {

	private List<SearchNote> notes = null;
	private Context context = null;
	/**
	 * Holds the holder of the row most recently bound; getView overwrites it on each call.
	 */
	private ListItemHolder viewHolder;
	private BitmapUtils bitmapUtils;

	public SearchNoteAdapter() {

	}

	/**
	 * Keeps the list by reference and installs a pause-on-fling scroll listener on listView,
	 * replacing any listener it had.
	 */
	public SearchNoteAdapter(Context context, List<SearchNote> lists,
			ListView listView) {

		this.context = context;
		this.notes = lists;
		setupImageLoader(context, listView);
	}

	private void setupImageLoader(Context context, ListView listView) {
		bitmapUtils = BitmapUtilsFactory.getBitmapUtils(context
				.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Passing false then true pauses loads only while the list flings, not during slow
		// scrolling.
		PauseOnScrollListener listener = new PauseOnScrollListener(
				bitmapUtils, false, true);
		listView.setOnScrollListener(listener);
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SearchNote note = notes.get(position);
		// A new row is inflated without a parent and its views are looked up once, then the holder
		// is stored as the tag for reuse.
		if (convertView == null) {
			viewHolder = new ListItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(

			R.layout.aty_searchteo_lv_item3, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.aty_searchtwo_lv_item3_image);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.aty_searchtwo_lv_item3_name);
			viewHolder.roleView = (TextView) convertView
					.findViewById(R.id.aty_searchtwo_lv_item3_role);
			viewHolder.questionView = (TextView) convertView
					.findViewById(R.id.aty_searchtwo_lv_item3_problem);
			viewHolder.answerView = (TextView) convertView
					.findViewById(R.id.aty_searchtwo_lv_item3_answer);
			convertView.setTag(viewHolder);// 绑定ViewHolder对象
		} else {
			viewHolder = (ListItemHolder) convertView.getTag();// 取出ViewHolder对象
		}

		viewHolder.nameView.setText(note.cname);
		viewHolder.roleView.setText(note.crole);
		viewHolder.questionView.setText(note.qcontent);

		// Both branches set a colour, so a recycled row never keeps the previous note's read
		// colour.
		if (note.readed) {
			Log.e("文章已读", (position) + "");
			viewHolder.questionView.setTextColor(Color.parseColor("#898989"));
		} else {
			viewHolder.questionView.setTextColor(Color.parseColor("#bc741b"));
		}
		// acontent must be non-null, since trim is called on it.
		viewHolder.answerView.setText(note.acontent.trim());

		return convertView;
	}
}
