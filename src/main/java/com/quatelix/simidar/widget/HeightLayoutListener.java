/*
 * Reads the height of the list's measuredView once layout has happened, stores it in viewHeight,
 * then removes itself from the list's tree observer.
 */
package com.quatelix.simidar.widget;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerXListView listView;

    HeightLayoutListener(PagerXListView pagerXListView) {
        this.listView = pagerXListView;
    }

    @Override
    public void onGlobalLayout() {
        listView.viewHeight = listView.measuredView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(HeightLayoutListener.this);
    }

}
