/*
 * Updates ShowWebImageActivity on the main thread. what=0 shows the bitmap held by imageHelper as
 * the whole content view, and what=101 replaces the screen with a centred broken-image notice,
 * then finishes the activity three seconds later.
 */
package com.quatelix.simidar.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowWebImageHandler extends Handler {

	final ShowWebImageActivity activity;

	ShowWebImageHandler(ShowWebImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.imageView.setImageBitmap(activity.imageHelper.bitmap);
			activity.setContentView(activity.imageView);
			break;
		case 101:
			TextView brokenText = new TextView(activity);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			brokenText.setLayoutParams(textParams);
			brokenText.setGravity(Gravity.CENTER);

			brokenText.setText("图片损坏");
			brokenText.setTextColor(Color.parseColor("#e6e6e6"));
			brokenText.setTextSize(18);
			activity.setContentView(brokenText);
			// Posting to this handler with a 3000 ms delay runs FinishActivityTask on the main
			// thread after the notice has been on screen for three seconds.
			postDelayed(new FinishActivityTask(this), 3000);
			break;
		}

	}

}
