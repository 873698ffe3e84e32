/*
 * Consumes every long click by returning true, so no default long-press action follows.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
	final ArticleActivity articleActivity;

	ArticleLongClickListener(ArticleActivity articleActivity) {
		this.articleActivity = articleActivity;
	}

	@Override
	public boolean onLongClick(View view) {

		return true;
	}
}
