/*
 * Feeds an ExpandableListView with MyPost entries as groups and each post's Reply list as
 * children. Each row is inflated once, its views are cached in a MyPostHolder or MyReplyHolder
 * kept as the row's tag, and the row is refilled from the list on every bind. Reply avatars load
 * through a BitmapUtils with a MyPostAvatarCallback. A tap on a post's reply area goes through
 * MyPostReplyClickListener to the OnReplyClickListener given to setReplyClickListener, which must
 * be set before any such tap.
 */
package com.quatelix.simidar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.MyPost;
import com.quatelix.simidar.been.Reply;
import com.quatelix.simidar.net.BitmapUtilsFactory;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.util.StringUtils;

import java.util.ArrayList;

/**
 * 我的帖子适配器
 */
public class MyPostAdapter extends BaseExpandableListAdapter {

	/**
	 * Backing list of groups; every group and child lookup indexes into it, so positions the list
	 * view asks for must stay within its size until the next redraw.
	 */
	private ArrayList<MyPost> posts;
	private LayoutInflater inflater = null;
	private Context context;
	private Handler handler;
	/**
	 * MyPostReplyClickListener reads this field at click time rather than keeping a copy, so
	 * setting a new listener also affects rows already bound.
	 */
	OnReplyClickListener replyClickListener;
	private BitmapUtils bitmapUtils;

	/**
	 * The list is kept by reference, so changes made to it by the caller show once the list view
	 * redraws.
	 */
	public MyPostAdapter(Context context, ArrayList<MyPost> posts,
			Handler handler) {

		this.posts = posts;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.handler = handler;
		setupImageLoader();
	}

	/**
	 * Every load through this BitmapUtils shows icon_default_head while loading and on failure,
	 * and decodes with RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
	 */
	private void setupImageLoader() {
		bitmapUtils = BitmapUtilsFactory.getBitmapUtils(context
				.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getReply(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	public MyPost getPost(int position) {
		return posts.get(position);
	}

	public Reply getReply(int groupPosition, int childPosition) {
		// Throws if the post's children list is null; getChildrenCount reports 0 for such a post,
		// so the list view does not ask for its children.
		return posts.get(groupPosition).children.get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Reply reply = getReply(groupPosition, childPosition);
		MyReplyHolder replyHolder;
		// First use of a row: inflate it without a parent and cache its four views in a holder set
		// as the tag, so later binds of the recycled row skip findViewById.
		if (convertView == null) {
			replyHolder = new MyReplyHolder(this);
			convertView = inflater.inflate(R.layout.onechildpost_item, null);

			replyHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.onechildpost_useravator);
			replyHolder.usernameView = (TextView) convertView
					.findViewById(R.id.onechildpost_username);
			replyHolder.timeView = (TextView) convertView
					.findViewById(R.id.onechildpost_time);
			replyHolder.contentView = (TextView) convertView
					.findViewById(R.id.onechildpost_content);

			convertView.setTag(replyHolder);
		} else {

			replyHolder = (MyReplyHolder) convertView.getTag();
		}

		// An empty or missing avatar URL sets the default head directly without calling the
		// loader; the explicit reset matters because a recycled row would otherwise keep the
		// previous reply's avatar.
		if (!StringUtils.isEmpty(reply.replyoravator)) {
			bitmapUtils.display(replyHolder.avatarView, reply.replyoravator,
					new MyPostAvatarCallback(this));
		} else {
			replyHolder.avatarView
					.setImageResource(R.drawable.icon_default_head);
		}
		replyHolder.usernameView.setText(reply.replyor);
		// A null reply time shows the literal text null instead of going through DateFormatter.
		if (reply.replytime != null) {
			String time = DateFormatter.formatPostTime(reply.replytime);
			replyHolder.timeView.setText(time);
		} else {
			replyHolder.timeView.setText("null");
		}
		replyHolder.contentView.setText(reply.replycontent);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null children list counts as no replies: children null gives 0, and a list of 3 gives
		// 3.
		return posts.get(groupPosition).children == null ? 0 : posts.get(
				groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getPost(groupPosition);
	}

	public void setReplyClickListener(OnReplyClickListener replyClickListener) {
		this.replyClickListener = replyClickListener;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
	 * rebind its rows.
	 */
	public void setPosts(ArrayList<MyPost> posts) {
		this.posts = posts;
	}

	@Override
	public int getGroupCount() {
		return posts.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		MyPostHolder postHolder;
		if (convertView == null) {
			postHolder = new MyPostHolder(this);
			convertView = inflater.inflate(R.layout.mypost_item_layout, null);

			postHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			postHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			postHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			postHolder.zanCountView = (TextView) convertView
					.findViewById(R.id.tv_zan_count);
			postHolder.replyCountView = (TextView) convertView
					.findViewById(R.id.tv_reply_count);
			postHolder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_reply);

			convertView.setTag(postHolder);
		} else {
			postHolder = (MyPostHolder) convertView.getTag();
		}

		postHolder.titleView.setText(posts.get(groupPosition).docTitle);
		if (posts.get(groupPosition).cDate != null) {
			String time = DateFormatter.formatPostTime(posts.get(groupPosition).cDate);
			postHolder.timeView.setText(time);
		} else {
			postHolder.timeView.setText("null");
		}
		postHolder.contentView.setText(posts.get(groupPosition).postText);
		postHolder.zanCountView.setText("赞" + posts.get(groupPosition).like);
		postHolder.replyCountView.setText("回复"
				+ posts.get(groupPosition).postReplies);
		// A new listener is attached on every bind because a recycled row may now show a different
		// group; it carries this groupPosition on to OnReplyClickListener.onReplyClick.
		postHolder.replyLayout.setOnClickListener(new MyPostReplyClickListener(this,
				groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions, which shift when posts are inserted or removed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Lets taps on reply rows reach the list's child click listener.
		return true;
	}

}
