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
			TextView image = new TextView(activity);
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			image.setLayoutParams(imageParams);
			image.setGravity(Gravity.CENTER);

			image.setText("图片损坏");
			image.setTextColor(Color.parseColor("#e6e6e6"));
			image.setTextSize(18);
			activity.setContentView(image);
			postDelayed(new FinishActivityTask(this), 3000);
			break;
		}

	}

}
