/*
 * Binds questions to swipeable rows. Each row has a left panel that fills it, holding the title,
 * time, status and a red-point image, and a right panel of fixed width whose tap reaches the
 * registered OnItemClickListener. Rows are reused through a QuestViewHolder kept in the view's
 * tag, so every bind resets each property it touches.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.Quest;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.util.StringUtils;

import java.util.List;

/**
 * 问答适配器
 */
public class QuestAdapter extends BaseAdapter {

	private Context context = null;
	private List<Quest> quests;
	private int itemWidth = 0;

	public QuestAdapter(Context context, int itemWidth, List<Quest> quests) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.quests = quests;
	}

	/**
	 * Package-private so ItemClickListener can read it at tap time; when it is null, taps only
	 * dismiss the progress dialog.
	 */
	OnItemClickListener itemClickListener = null;

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Swaps the list by reference; the list view redraws only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setQuests(List<Quest> quests) {
		this.quests = quests;
	}

	@Override
	public int getCount() {
		return quests.size();
	}

	@Override
	public Object getItem(int i) {
		return quests.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		QuestViewHolder holder = null;
		Quest quest = quests.get(i);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.wd_swipe_item, viewGroup, false);
			holder = new QuestViewHolder();
			holder.leftLayout = (LinearLayout) view.findViewById(R.id.item_left);
			holder.rightLayout = (RelativeLayout) view.findViewById(R.id.item_right);
			holder.redPoint = (ImageView) view.findViewById(R.id.iv_red_point);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.statusView = (TextView) view.findViewById(R.id.tv_statu);
			holder.rightTextView = (TextView) view.findViewById(R.id.item_right_txt);
			view.setTag(holder);
		} else {
			holder = (QuestViewHolder) view.getTag();
		}

		// Layout params are rebuilt on every bind: the left panel matches its parent, and the
		// right panel is exactly itemWidth pixels wide.
		ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.leftLayout.setLayoutParams(lp);

		ViewGroup.LayoutParams rlp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.rightLayout.setLayoutParams(rlp);
		// A new listener is made on each bind to capture the current i, so a recycled row reports
		// its new position, not the one it was inflated for.
		holder.rightLayout.setOnClickListener(new ItemClickListener(this, i));

		if (quest.atype) {
			holder.redPoint.setVisibility(View.VISIBLE);
		} else {
			holder.redPoint.setVisibility(View.GONE);
		}

		// When the content is blank, a green placeholder label is shown instead of the question
		// text.
		if (StringUtils.isBlank(quest.qcontent)) {
			holder.titleView.setText("[语音]");
			holder.titleView.setTextColor(Color.parseColor("#00ab21"));
		} else {
			holder.titleView.setText(quest.qcontent);
			holder.titleView.setTextColor(Color.parseColor("#bc741f"));
		}

		// 状态显示
		if (quest.qtype.equals("0")) {
			holder.statusView.setText("未回复");
			holder.statusView.setTextColor(Color.parseColor("#dc0000"));
			// qtype "0" shows unreplied in red, "1" shows replied in grey, and anything else shows
			// expired. setFlags replaces every paint flag, so this also clears a strike-through
			// left over from a recycled row.
			holder.statusView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		} else if (quest.qtype.equals("1")) {
			holder.statusView.setText("已回复");
			holder.statusView.setTextColor(Color.parseColor("#787878"));
			holder.statusView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		} else {
			holder.statusView.setText("已过期");
			holder.statusView.setTextColor(Color.parseColor("#D0D0D0"));
			// For example, qtype "2" lands here and gets strike-through only, with anti-aliasing
			// dropped.
			holder.statusView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		if (quest.cDate != null) {
			String str = DateFormatter.format(quest.cDate);
			holder.timeView.setText(str);
		} else {
			// The text is cleared so a recycled row does not keep the previous row's date.
			holder.timeView.setText("");
		}

		return view;
	}
}
