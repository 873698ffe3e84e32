/*
 * Click listener that hands every click on its view to handleClick on the owning PagerXListView.
 */
package com.quatelix.simidar.widget;

import android.view.View;

class ListClickListener implements android.view.View.OnClickListener {
    final PagerXListView listView;

    ListClickListener(PagerXListView pagerXListView) {
        this.listView = pagerXListView;
    }

    @Override
    public void onClick(View v) {
        listView.handleClick();

    }
}
