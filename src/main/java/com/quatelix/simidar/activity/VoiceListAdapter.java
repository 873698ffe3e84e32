/*
 * List adapter for the question screen's voice items, reading the activity's voiceItems list. Rows
 * come from quest_voice_item and are recycled through VoiceViewHolder tags. An item with def true
 * is drawn as a recording bubble sized by its length, with portrait and length label; any other
 * item shows the plain record button with those hidden. Each bind attaches a delete listener to
 * the speaker icon.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.ItemVoiceData;
import com.quatelix.simidar.util.BitmapUtil;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.StringUtils;

import java.io.File;

 class VoiceListAdapter extends BaseAdapter{
	 final QuestionActivity activity;
	 VoiceListAdapter(QuestionActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {

		return activity.voiceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.voiceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemVoiceData voice = activity.voiceItems.get(position);
		VoiceViewHolder holder = null;
		if (convertView == null){
			holder = new VoiceViewHolder(activity);
			convertView = View.inflate(activity,R.layout.quest_voice_item, null);
			holder.portrait = (ImageView)convertView.findViewById(R.id.iv_por);
			holder.speakerIcon = (ImageView)convertView.findViewById(R.id.iv_sc);
			holder.bubble = (ImageView)convertView.findViewById(R.id.iv_qipao);
			holder.lengthText = (TextView)convertView.findViewById(R.id.tv_length);
			convertView.setTag(holder);
		}else{
			holder = (VoiceViewHolder)convertView.getTag();
		}
		if(voice.def){
			
			// bubble width grows with the recording length in seconds
			int width = (activity.largeWidth - activity.thumbWidth) / 60 * voice.time_length;
			width += activity.thumbWidth;
			
			LogUtil.debug("QuestionActivity", "width="+width+"     ");
			
			// The portrait first loads from imageUrl and is rounded by the callback; if imagePath
			// names an existing file, that file is decoded, rounded and shown instead.
			QuestionActivity.imageLoader.display(holder.portrait, activity.imageUrl, new CircleImageLoadCallback(this));
			if(!StringUtils.isEmpty(activity.imagePath)){
				File file = new File(activity.imagePath);
				if(file!=null && file.exists()){
					Bitmap b = BitmapUtil.decodeFile(activity.imagePath);
					b=BitmapUtil.roundBitmap(b, b.getWidth()/2);
					holder.portrait.setImageBitmap(b);
				}
			}
			// The cast requires the bubble's parent to be a FrameLayout.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.bubble.getLayoutParams();
			params.width = width;
			holder.bubble.setLayoutParams(params);
			holder.bubble.setBackgroundResource(R.drawable.btn_yuyin_left_normal);
			holder.speakerIcon.setVisibility(View.VISIBLE);
			holder.lengthText.setVisibility(View.VISIBLE);
			holder.lengthText.setText(new StringBuilder(String.valueOf(voice.time_length)).append("''").toString());
		}else{
			// These views are reset here because a recycled row last used for a recording would
			// otherwise keep its visible icon and label.
			holder.bubble.setBackgroundResource(R.drawable.btn_tw_yuyin);
			holder.speakerIcon.setVisibility(View.GONE);
			holder.lengthText.setVisibility(View.GONE);
		} 
		holder.speakerIcon.setOnClickListener(new VoiceDeleteListener(this,voice));
		return convertView;
	}
}
