/*
 * Animates a view's horizontal scroll toward a target by sending itself a delayed message every 10
 * ms, moving by a fixed step each time and invalidating the list view. The first message supplies
 * the view in obj, the start in arg1 and the target in arg2. The empty messages that follow
 * continue the animation as long as step is nonzero.
 */
package com.quatelix.simidar.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 采用延时消息，使view平缓地滑动到目标位置
 */
@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler {

    /* 动画行进步长 */
    int step = 0;

    /* 当前view相对于偏移 */
    int currentX;

    /* 目标位置 */
    int targetX;

    /* 需要偏移的view */
    View scrollView;
    final MySwipeListView listView;

    /* 滚动的总时间 */
    private final int duration;

    /* 滚动间隔 */
    private final int interval;

    /* 是否处于滚动状态 */
    private boolean scrolling;

    SwipeScrollHandler(MySwipeListView mySwipeListView) {
        this.listView = mySwipeListView;
        this.duration = 100;
        this.interval = 10;
        this.scrolling = false;
    }

    private void reset() {
        scrolling = false;
        step = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (step == 0) {
            if (scrolling) {
                return;
            }
            scrolling = true;
            scrollView = (View) msg.obj;
            currentX = msg.arg1;
            targetX = msg.arg2;
            // The step is a tenth of the distance, giving about ten ticks: moving from 0 to 250
            // gives 25 per tick.
            step = (int) ((targetX - currentX) * interval * 1.0 / duration);
            if (step < 0 && step > -1) {
                step = -1;
            } else if (step > 0 && step < 1) {
                step = 1;
            }
            // Distances under 10 pixels would give a step of 0 and never advance, so they jump
            // straight to the target.
            if (Math.abs(targetX - currentX) < interval) {
                scrollView.scrollTo(targetX, 0);
                reset();
                return;
            }
        }
        currentX += step;
        // Landing exactly on the target is not a finish: with 25-pixel steps to 250, tick ten
        // reaches 250, and tick eleven overshoots to 275 and then clamps.
        boolean finish = (step > 0 && currentX > targetX)
                || (step < 0 && currentX < targetX);
        if (finish)
            currentX = targetX;
        scrollView.scrollTo(currentX, 0);
        listView.invalidate();
        if (!finish) {
            this.sendEmptyMessageDelayed(0, interval);
        }
        else
            reset();
    }
}
