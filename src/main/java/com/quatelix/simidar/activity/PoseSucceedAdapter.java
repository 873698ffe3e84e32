/*
 * Shows the activity's notes, one row per note. It reads activity.notes on every call, so it
 * follows a list that the data callback reassigns.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.Note;

/**
 * adapter设置
 *
 */
class PoseSucceedAdapter extends BaseAdapter {

    final PoseSucceedActivity activity;

    PoseSucceedAdapter(PoseSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.notes.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row slot rather than a particular note.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Note note = activity.notes.get(position);
        PoseSucceedViewHolder holder;
        // A new row is inflated and its five views are looked up once. Recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new PoseSucceedViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_pose_succeed, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.role = (TextView) convertView.findViewById(R.id.tv_role);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (PoseSucceedViewHolder) convertView.getTag();
        }
        // Every row is given the default head image, which also replaces any image left on a
        // recycled row.
        holder.avatar.setImageResource(R.drawable.icon_default_head);
        holder.name.setText(note.cname);
        holder.role.setText(note.crole);
        holder.title.setText(note.qcontent);
        holder.content.setText(note.acontent);
        return convertView;
    }

}
