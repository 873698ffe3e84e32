/*
 * Feeds an ExpandableListView with OnePost groups and their OneChildPost replies as children. Each
 * row is inflated once, with its views cached in a PostHolder or PostReplyHolder kept as the tag.
 * Every bind refills the row from the list and loads avatars through BitmapUtils with
 * PostAvatarCallback or ReplyAvatarCallback. It also attaches a LikeClickListener and a
 * ReplyClickListener for the group's position. Those listeners report taps by sending Messages
 * through the handler field, so the adapter itself never changes like or reply state.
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
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.OneChildPost;
import com.quatelix.simidar.been.OnePost;
import com.quatelix.simidar.net.BitmapUtilsFactory;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.widget.MyExpandableListView;

import java.util.ArrayList;

public class PostAdapter extends BaseExpandableListAdapter {

	/**
	 * Groups by position; getChildrenCount treats a null reply list as empty.
	 */
	private ArrayList<OnePost> posts;
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Package-private so that LikeClickListener and ReplyClickListener can send their Messages
	 * through it.
	 */
	Handler handler;
	private BitmapUtils bitmapUtils;
	/**
	 * Used during setup to install the pause-on-scroll listener.
	 */
	private MyExpandableListView listView;

	/**
	 * The list view must be non-null, because setupImageLoader replaces its scroll listener during
	 * construction.
	 */
	public PostAdapter(Context context, ArrayList<OnePost> posts,
			Handler handler, MyExpandableListView listView) {

		this.posts = posts;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.handler = handler;
		this.listView = listView;
		setupImageLoader();
	}

	/**
	 * Sets default images for loading and failure and RGB_565 decoding, and turns on both memory
	 * and disk caching, so an avatar seen again can come from cache instead of the network.
	 */
	private void setupImageLoader() {
		bitmapUtils = BitmapUtilsFactory.getBitmapUtils(context
				.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDiskCacheEnabled(true);
		bitmapUtils.configMemoryCacheEnabled(true);

		// With false then true, PauseOnScrollListener pauses image loading only while the list is
		// flung; this replaces any scroll listener the list view already had, since a ListView
		// holds just one.
		PauseOnScrollListener listener = new PauseOnScrollListener(
				bitmapUtils, false, true);
		listView.setOnScrollListener(listener);
	}

	/**
	 * Scratch state for the row being bound: getChildView and getGroupView overwrite these on each
	 * call, so their values only hold for the row currently being bound.
	 */
	private OneChildPost currentReply;
	private PostReplyHolder replyHolder = null;
	private PostHolder postHolder = null;

	public OneChildPost getReply(int groupPosition, int childPosition) {
		return posts.get(groupPosition).reply.get(childPosition);
	}

	public OnePost getPost(int position) {
		return posts.get(position);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getReply(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		currentReply = getReply(groupPosition, childPosition);

		// A null convertView means a fresh row: inflate it without a parent, look up its views
		// once and keep them in the tag for later reuse.
		if (convertView == null) {
			replyHolder = new PostReplyHolder(this);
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

			replyHolder = (PostReplyHolder) convertView.getTag();
		}

		// Null and empty URLs both fall back to the default head without touching the loader; the
		// explicit reset matters because the row may be recycled from another reply.
		if (currentReply.replyoravator != null
				&& !currentReply.replyoravator.equals("")) {
			bitmapUtils.display(replyHolder.avatarView,
					currentReply.replyoravator, new ReplyAvatarCallback(this));
		} else {
			replyHolder.avatarView
					.setImageResource(R.drawable.icon_default_head);
		}
		replyHolder.usernameView.setText(currentReply.replyor);
		if (currentReply.replytime != null) {
			String time = DateFormatter.formatPostTime(currentReply.replytime);
			replyHolder.timeView.setText(time);
		} else {
			replyHolder.timeView.setText("null");
		}
		replyHolder.contentView.setText(currentReply.replycontent);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 for a null reply list, so a post whose reply is null shows no expandable
		// children.
		return posts.get(groupPosition).reply == null ? 0 : posts.get(
				groupPosition).reply.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getPost(groupPosition);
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
		if (convertView == null) {
			postHolder = new PostHolder(this);
			convertView = inflater.inflate(R.layout.onepost_item, null);

			postHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.onepost_useravator);
			postHolder.usernameView = (TextView) convertView
					.findViewById(R.id.onepost_username);
			postHolder.timeView = (TextView) convertView
					.findViewById(R.id.onepost_time);
			postHolder.contentView = (TextView) convertView
					.findViewById(R.id.onepost_content);
			postHolder.likeIconView = (ImageView) convertView
					.findViewById(R.id.onepost_up_iv);
			postHolder.likeCountView = (TextView) convertView
					.findViewById(R.id.onepost_up);
			postHolder.replyCountView = (TextView) convertView
					.findViewById(R.id.onepost_postcount);

			convertView.setTag(postHolder);
		} else {
			postHolder = (PostHolder) convertView.getTag();
		}

		// Same avatar rule as reply rows, with PostAvatarCallback handling the loaded or failed
		// image.
		if (posts.get(groupPosition).userAvatar != null
				&& !posts.get(groupPosition).userAvatar.equals("")) {
			bitmapUtils.display(postHolder.avatarView,
					posts.get(groupPosition).userAvatar,
					new PostAvatarCallback(this));
		} else {
			postHolder.avatarView
					.setImageResource(R.drawable.icon_default_head);
		}
		// The icon follows liked on every bind; a tap only sends a message, so the icon changes
		// once the data is updated and the row is rebound.
		if (posts.get(groupPosition).liked == false) {
			postHolder.likeIconView.setImageResource(R.drawable.up_normal);
		} else {
			postHolder.likeIconView.setImageResource(R.drawable.up_selected);
		}

		// Fresh listeners on each bind capture the current groupPosition, since a recycled row may
		// have shown another post; the like icon sends what 4 and the reply count sends what 5.
		postHolder.likeIconView.setOnClickListener(new LikeClickListener(this,
				groupPosition));
		postHolder.replyCountView.setOnClickListener(new ReplyClickListener(
				this, groupPosition));

		postHolder.usernameView.setText(posts.get(groupPosition).postor);
		if (posts.get(groupPosition).posttime != null) {
			String time = DateFormatter.formatPostTime(posts.get(groupPosition).posttime);
			postHolder.timeView.setText(time);
		} else {
			postHolder.timeView.setText("null");
		}
		postHolder.contentView.setText(posts.get(groupPosition).postText);
		postHolder.likeCountView.setText("赞" + posts.get(groupPosition).like);
		postHolder.replyCountView.setText("回复"
				+ posts.get(groupPosition).postReplies);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, so they do not stay the same when posts are inserted or removed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
