/*
 * Displays one web image whose URL comes from the "image" extra, loading it through xUtils
 * BitmapUtils into a TouchImageView. The page closes on a tap or on the back key, with a slide-out
 * animation. dispatchTouchEvent decides what counts as a tap by comparing where a touch went down
 * with where it came up.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.image.NetImageLoader;
import com.quatelix.simidar.net.BitmapUtilsFactory;
import com.quatelix.simidar.widget.TouchImageView;

public class ShowWebImageActivity extends BaseActivity {
	TouchImageView imageView;
	private BitmapUtils bitmapUtils;
	private String imageUrl = null;
	NetImageLoader imageHelper;
	/**
	 * Coordinates of the latest down and up events, compared on each up to tell a tap from a drag.
	 */
	private float touchDownX;
	private float touchDownY;
	private float touchUpX;
	private float touchUpY;

	Handler imageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			}

		};
	};

	@Override
	public void DoWithSlidingRight() {

	}

	/**
	 * Left empty, so the base class's finishActivity does nothing here; closing goes through
	 * finish() in the touch and key handlers.
	 */
	@Override
	protected void finishActivity() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Configured only once: a default image while loading, another on failure, and RGB_565,
		// which uses 16 bits per pixel with no alpha and needs half the memory of ARGB_8888.
		if (bitmapUtils == null) {
			bitmapUtils = BitmapUtilsFactory.getBitmapUtils(this
					.getApplicationContext());
			bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.image_wuwang);
			bitmapUtils
					.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		}
		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("image");
		imageView = new TouchImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		bitmapUtils.display(imageView, imageUrl, new WebImageLoadListener(
				ShowWebImageActivity.this));

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			touchUpX = event.getX();
			touchUpY = event.getY();
			// 点击（几乎未移动）时关闭页面
			if (Math.abs(touchUpX - touchDownX) < 5 && Math.abs(touchUpY - touchDownY) < 5) {

				hideKeyboard(ShowWebImageActivity.this);
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);

			}
			break;
		}

		// Every event, including the closing tap, still goes on to the normal dispatch so the view
		// can zoom and pan.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClickEvent(View view) {

	}

	/**
	 * 重写键盘的回退事件，回到上一页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so all key presses are consumed; only back closes the page.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			hideKeyboard(ShowWebImageActivity.this);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		}
		return true;
	}

	@Override
	public void setContentLayout() {

	}

}
