/*
 * Caches the four views of one voice row so recycled rows skip repeated view lookups.
 */
package com.quatelix.simidar.activity;

import android.widget.ImageView;
import android.widget.TextView;

 class VoiceViewHolder {
	 final QuestionActivity activity;
	VoiceViewHolder(QuestionActivity activity){
		this.activity = activity;
	}
	ImageView portrait;
	ImageView speakerIcon;
	ImageView bubble;
	TextView lengthText;
}
