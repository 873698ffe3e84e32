/*
 * Adapts a list of CollectQuest items to swipeable rows, each with a full-width left panel and a
 * fixed-width right panel. getView inflates a row or reuses one, keeping its child views in a
 * QuestViewHolder tag. It then sizes both panels, binds the title and date, and routes clicks on
 * the right panel to the registered OnItemClickCallback. The list is stored by reference rather
 * than copied, so any change to it shows once the adapter is notified.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.CollectQuest;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.util.StringUtils;
import com.quatelix.simidar.widget.ProgressDialogHelper;

import java.util.List;

/**
 * 收藏的问答适配器
 */
public class CollectQuestAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Width in pixels of the right panel, applied to every row in getView.
	 */
	private int rightWidth = 0;
	private List<CollectQuest> quests;
	/**
	 * Optional; while it is null, a right-panel click only dismisses the progress dialog.
	 */
	OnItemClickCallback itemClickListener = null;

	public CollectQuestAdapter(Context context, int rightWidth, List<CollectQuest> quests) {
		this.context = context;
		this.rightWidth = rightWidth;
		this.quests = quests;
	}

	public void setItemClickListener(OnItemClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return quests.size();
	}

	@Override
	public Object getItem(int position) {
		return quests.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an item's id changes when items before it are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		QuestViewHolder holder = null;
		CollectQuest quest = quests.get(position);
		// A recycled row already carries its QuestViewHolder as a tag, so the findViewById lookups
		// run only once per inflated row.
		if (convertView == null) {
			// Passing the parent with false applies the parent's layout params without attaching
			// the row; the list attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.wd_swipe_item, parent, false);
			holder = new QuestViewHolder();
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.item_left);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_right);
			holder.redPoint = (ImageView) convertView.findViewById(R.id.iv_red_point);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_statu);
			holder.rightTextView = (TextView) convertView.findViewById(R.id.item_right_txt);
			convertView.setTag(holder);
		} else {
			holder = (QuestViewHolder) convertView.getTag();
		}

		// Both panels are sized again on every bind, including recycled rows, so each row starts
		// with the right panel exactly rightWidth wide.
		holder.leftLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		holder.rightLayout.setLayoutParams(new LinearLayout.LayoutParams(rightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// A fresh listener is set on each bind so that a recycled row reports its current
		// position, not the one it was first built for.
		holder.rightLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(v, position);
				}
				// The progress dialog is dismissed after the callback runs, even when no callback
				// is registered.
				ProgressDialogHelper.getInstance().dismiss();
			}
		});

		holder.redPoint.setVisibility(View.GONE);
		// Blank question text shows the voice placeholder; for example, a question whose qcontent
		// is "" displays [语音].
		holder.titleView.setText(StringUtils.isBlank(quest.qcontent) ? "[语音]" : quest.qcontent);
		// A null date sets empty text, so a recycled row does not keep the previous item's time.
		holder.timeView.setText(quest.cDate != null ? DateFormatter.format(quest.cDate) : "");
		return convertView;
	}
}
