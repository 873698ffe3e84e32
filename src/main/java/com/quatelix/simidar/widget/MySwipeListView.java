/*
 * ListView in which a horizontal drag on a row scrolls that row's content sideways, up to
 * rightViewWidth. On release the row snaps open or closed. onInterceptTouchEvent records the
 * touched row and takes over the gesture once checkSwipe sees a horizontal drag; onTouchEvent then
 * follows the finger and settles the row. At most one row is remembered as opened, and touching
 * another row closes it. Animated moves are posted to SwipeScrollHandler.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 向左滑动条目，露出右侧的删除按钮
 */
public class MySwipeListView extends ListView {

    /* 右侧删除按钮的宽度 */
    private final int rightViewWidth;
    private final int touchSlop;
    private final SwipeScrollHandler scrollHandler = new SwipeScrollHandler(this);

    private float downX, downY;
    private int downScrollX;
    /* 手指按下的条目 */
    private View touchedView;
    /* 已滑开的条目 */
    private View openedView;
    private boolean swiping;

    public MySwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels, for example 160 px at density 2.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** 平滑地把条目滑到目标位置 */
    private void scrollItem(View view, int targetX) {
        if (view != null) {
            // The message carries the current scroll in arg1, the target in arg2 and the row in
            // obj.
            scrollHandler.sendMessage(scrollHandler.obtainMessage(0, view.getScrollX(), targetX, view));
        }
    }

    /** 平滑地收起条目 */
    public void closeItem(View view) {
        scrollItem(view, 0);
        if (view == openedView) {
            openedView = null;
        }
    }

    /** 立即收起条目 */
    public void resetItem(View view) {
        if (view != null) {
            view.scrollTo(0, 0);
        }
        if (view == openedView) {
            openedView = null;
        }
    }

    /** 水平滑动超过阈值时进入侧滑状态 */
    private boolean checkSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Requires horizontal travel beyond the touch slop and larger than the vertical travel.
        // Once true, it stays true until release or the next down, and parents are told not to
        // intercept.
        if (!swiping && touchedView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition returns an adapter position, so subtracting the first visible
                // position gives the child index.
                touchedView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Starting from the row's current offset lets an already open row be dragged
                // closed.
                downScrollX = touchedView == null ? 0 : touchedView.getScrollX();
                if (openedView != null && openedView != touchedView) {
                    closeItem(openedView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipe(ev)) {
                    // Returning true routes the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !swiping && checkSwipe(ev)) {
            // 取消列表自身的点击和滚动
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset. From 0, a 50 px move left gives 50.
                // The clamp keeps the offset within 0..rightViewWidth.
                int x = downScrollX - (int) (ev.getX() - downX);
                touchedView.scrollTo(Math.max(0, Math.min(x, rightViewWidth)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A row past the halfway point opens: with width 160, an offset of 81 opens and 80
                // closes. openedView is set at once, before the animation ends.
                if (touchedView.getScrollX() > rightViewWidth / 2) {
                    scrollItem(touchedView, rightViewWidth);
                    openedView = touchedView;
                } else {
                    closeItem(touchedView);
                }
                swiping = false;
                break;
        }
        // While swiping, every event is consumed.
        return true;
    }
}
