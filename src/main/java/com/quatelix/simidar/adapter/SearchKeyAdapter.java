/*
 * Binds search keywords to grid cells that show only the keyword text, with the image hidden and a
 * background chosen by the key's flag. Cells are reused through a SearchKeyViewHolder stored in
 * the view tag, so each bind resets the background, text and image visibility.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.SearchKey;

import java.util.List;

/**
 * 设置搜索页搜索关键字适配器
 */
public class SearchKeyAdapter extends BaseAdapter {
	private Context context;
	private List<SearchKey> keys;
	/**
	 * Reassigned on every getView, so it always refers to the holder of the cell being bound.
	 */
	private SearchKeyViewHolder holder;

	public SearchKeyAdapter() {
	}

	public SearchKeyAdapter(Context context, List<SearchKey> keys) {
		this.context = context;
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchKey key = keys.get(position);
		if (convertView == null) {
			holder = new SearchKeyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.search_gv_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.search_gv_item_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.search_gv_item_iv);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.search_lv_item_linear);
			convertView.setTag(holder);
		} else {
			holder = (SearchKeyViewHolder) convertView.getTag();
		}
		// Unflagged keys get a white background and flagged keys a transparent one; both cases are
		// set because cells are recycled.
		if (!key.flag) {
			holder.linearLayout.setBackgroundColor(Color.WHITE);
		} else {
			holder.linearLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		holder.textView.setText(key.name);
		// Hidden on every bind, so the image view never shows, whatever the key.
		holder.imageView.setVisibility(View.GONE);
		return convertView;
	}

}
