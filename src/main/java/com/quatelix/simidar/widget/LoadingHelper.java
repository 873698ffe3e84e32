/*
 * Swaps one slot in the content view's parent between the content view, a built-in loading panel,
 * and an error panel with a message and a retry button. currentView tracks which of the three
 * views is attached. Every switch goes through showView, which places the new view at the same
 * child index using the content view's layout params. The content view must already have a parent
 * when a switch is requested. The show, hide and showError families differ only in which view they
 * select.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在内容视图的位置上切换显示：加载中 / 加载失败(可重试) / 内容
 */
public class LoadingHelper {

    private final View contentView;
    private final LinearLayout loadingView;
    private final LinearLayout errorView;
    private final TextView errorText;
    private final Button retryButton;
    private View currentView;

    public LoadingHelper(View view) {
        contentView = view;
        currentView = view;
        Context context = view.getContext();

        loadingView = createLayout(context);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loadingView.addView(loadingText);

        errorView = createLayout(context);
        errorText = new TextView(context);
        errorView.addView(errorText);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        errorView.addView(retryButton);
    }

    private static LinearLayout createLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    /** 用目标视图替换当前显示的视图，位置和布局参数与内容视图相同 */
    private void showView(View view) {
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the target is already showing, or the current view is detached, nothing changes. A
        // switch requested before the content view is attached is therefore silently dropped.
        if (view == currentView || parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        // Reusing the content view's params gives each panel the same size and placement.
        parent.addView(view, index, contentView.getLayoutParams());
        currentView = view;
    }

    public void show() {
        showView(loadingView);
    }

    public void showLoading() {
        show();
    }

    public void refresh() {
        show();
    }

    public void hide() {
        showView(contentView);
    }

    public void hideLoading() {
        hide();
    }

    public void showContent() {
        hide();
    }

    public void showError(String msg, View.OnClickListener retryListener) {
        errorText.setText(msg);
        // The retry listener is replaced on every call.
        retryButton.setOnClickListener(retryListener);
        showView(errorView);
    }

    public void showFailure(String msg, View.OnClickListener retryListener) {
        showError(msg, retryListener);
    }
}
