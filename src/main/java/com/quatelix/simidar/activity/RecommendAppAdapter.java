/*
 * List adapter for the recommend screen, backed directly by the activity's apps list, which the
 * request callback replaces on refresh or extends on load-more. Rows are built from rec_app_item
 * and reused through view holders kept as view tags; each bind loads the icon through the
 * activity's bitmap utility and attaches a download listener for that row's app.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.App;

 class RecommendAppAdapter extends BaseAdapter {
	final RecommendActivity activity;
	
	RecommendAppAdapter(RecommendActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		App app = activity.apps.get(position);
		AppViewHolder holder = null;
		if (convertView == null) {
			holder = new AppViewHolder(this);
			convertView = View.inflate(activity,
					R.layout.rec_app_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_rec_app_item);
			holder.downloadButton = (ImageView) convertView
					.findViewById(R.id.iv_rec_app_down);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_rec_app_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.tv_rec_app_subcontent);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}
		activity.bitmapUtils.display(holder.icon, app.img);
		holder.title.setText(app.appName);
		holder.subtitle.setText(app.appDesc);
		// A new listener is attached on every bind because a recycled row may now show a different
		// app.
		holder.downloadButton.setOnClickListener(new AppDownloadListener(this,app));
		return convertView;
	}
}
