/*
 * Holds the four views of one recommended-app row, so a recycled row can be refilled without
 * looking its views up again.
 */
package com.quatelix.simidar.activity;

import android.widget.ImageView;
import android.widget.TextView;

 class AppViewHolder {
	 
	 final RecommendAppAdapter adapter;
	AppViewHolder(RecommendAppAdapter adapter){
		this.adapter = adapter;
	}

	ImageView icon;

	ImageView downloadButton;

	TextView title;

	TextView subtitle;

}
