/*
 * Shows a view in its own overlay window through WindowManager, much like a system toast. makeText
 * builds a white-text bar on the app's dark gray background. display posts showTask to the handler
 * and, when the duration is positive, posts hideTask that many milliseconds later. show and hide
 * share params and attachedView, which holds the view currently in the window, so show skips a
 * view that is already shown and hide does nothing when no view is shown.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;

public class FloatingToast {

	private int gravity = Gravity.BOTTOM;// 设置显示位置
	private int yOffset;
	private int xOffset;

	private float horizontalMargin;
	private float verticalMargin;

	private WindowManager windowManager;

	/*********************** 计时器 *************************/
	private int duration = 2000;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the toast, so show
	 * and hide run on that thread.
	 */
	private final Handler handler = new Handler();

	/*********************** 显示内容 *************************/
	private View view;// 显示内容
	private View attachedView; // 当不为空时，表示正在显示
	private final WindowManager.LayoutParams params;

	private final Runnable showTask = new ShowToastTask(this);
	private final Runnable hideTask = new HideToastTask(this);

	public FloatingToast(Context context) {
		params = new WindowManager.LayoutParams();

		init(context);
	}

	public static FloatingToast makeText(Context context, CharSequence text,
			int duration) {
		FloatingToast result = new FloatingToast(context);
		LinearLayout linearLayout = new LinearLayout(context);
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(context.getResources().getColor(
				R.color.pop_bg_darkgray));
		// The text fills a bar as wide as the screen and a tenth of its height, e.g. 1080 by 192
		// pixels on a 1080x1920 display.
		linearLayout.addView(tv,
				context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels / 10);
		result.view = linearLayout;
		result.duration = duration;
		return result;
	}

	private void init(Context context) {
		final WindowManager.LayoutParams params = this.params;

		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The window never takes focus or touches, so input reaches whatever lies beneath it, and
		// the screen stays on while it is up.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = android.R.style.Animation_Toast;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle("Toast");

		xOffset = 0;
		// The default lift is a twentieth of the screen height above the bottom edge, e.g. 96
		// pixels on a 1920-pixel display; setGravity replaces it.
		yOffset = context.getResources().getDisplayMetrics().heightPixels / 20;

		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
	}

	final void show() {
		// The comparison is by reference, so show does nothing while the same view is attached;
		// after setView with a new view, the next call swaps windows.
		if (attachedView != view) {
			// remove the old view if necessary
			hide();

			attachedView = view;

			int gravity = this.gravity;
			params.gravity = gravity;
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
				params.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
				params.verticalWeight = 1.0f;
			}

			params.x = this.xOffset;
			params.y = this.yOffset;
			params.verticalMargin = verticalMargin;
			params.horizontalMargin = horizontalMargin;

			// WindowManager refuses to add a view that is already attached, so any leftover
			// attachment is removed before adding.
			if (attachedView.getParent() != null) {
				windowManager.removeView(attachedView);
			}
			windowManager.addView(attachedView, params);
		}
	}

	final void hide() {
		if (attachedView != null) {
			if (attachedView.getParent() != null) {
				windowManager.removeView(attachedView);
			}
			attachedView = null;
		}
	}

	/**
	 * 显示Toast
	 */
	public void display() {
		// A duration of zero or less posts no hide, so the toast stays until hide runs.
		handler.post(showTask);
		if (duration > 0)
			handler.postDelayed(hideTask, duration);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		this.gravity = gravity;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public void setView(View view) {
		this.view = view;
	}
}
