/*
 * Binds search categories to list rows. Each row shows a name, an image fetched through a shared
 * xUtils BitmapUtils, and colours chosen by the category's flag. The constructor sets up the
 * loader and attaches a scroll listener to the given ListView before any row is drawn. getView
 * then reuses rows through a SearchCategoryViewHolder kept in the view tag, and resets colour,
 * image and text on every bind.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.SearchCategory;
import com.quatelix.simidar.net.BitmapUtilsFactory;

import java.util.List;

/**
 * 设置搜索页目录内容适配器
 */
public class SearchCategoryAdapter extends BaseAdapter {
	private Context context;
	private List<SearchCategory> categories;
	/**
	 * Refers only to the holder of the row being bound, since each getView overwrites it before
	 * use.
	 */
	private SearchCategoryViewHolder holder;
	private BitmapUtils bitmapUtils;

	public SearchCategoryAdapter() {
	}

	public SearchCategoryAdapter(Context context, List<SearchCategory> categories, ListView listView) {
		this.context = context;
		this.categories = categories;
		initBitmapUtils(context, listView);
	}

	private void initBitmapUtils(Context context, ListView listView) {
		// The loader is obtained for the application context. The launcher icon shows while an
		// image loads and after a failed load, and RGB_565 decodes images at two bytes per pixel
		// instead of ARGB_8888's four.
		bitmapUtils = BitmapUtilsFactory.getBitmapUtils(context.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		// Pauses image loading while the list is flung but not during a plain scroll; it also
		// replaces any scroll listener already set on listView.
		listView.setOnScrollListener(new com.lidroid.xutils.bitmap.PauseOnScrollListener(bitmapUtils, false, true));
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchCategory category = categories.get(position);
		if (convertView == null) {
			holder = new SearchCategoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.search_lv_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.search_lv_item_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.search_lv_item_iv);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.search_lv_item_linear);
			convertView.setTag(holder);
		} else {
			holder = (SearchCategoryViewHolder) convertView.getTag();
		}


		//目录节点状态
		if (category.flag) {
			// A flagged category gets a light background with brown text, and the others get
			// orange with white text. Both branches set both colours because rows are recycled.
			holder.linearLayout.setBackgroundColor(Color.parseColor("#ffe8bc"));
			holder.textView.setTextColor(Color.parseColor("#bc741f"));
		} else {
			holder.linearLayout.setBackgroundColor(Color.parseColor("#f4b029"));
			holder.textView.setTextColor(Color.parseColor("#ffffff"));
		}

		//目录节点图片
		if (category.imgurl != null && !category.imgurl.equals("")) {
			bitmapUtils.display(holder.imageView, category.imgurl);
		} else {
			// For a null or empty URL the launcher icon is set explicitly, so a recycled row drops
			// its previous image.
			holder.imageView.setImageResource(R.drawable.ic_launcher);
		}

		Log.e("适配", category.name);
		//目录节点文字
		holder.textView.setText(category.name);
		return convertView;
	}

}
