/*
 * Callback fired when the private-question header entry in MyImageListView is tapped.
 */
package com.quatelix.simidar.widget;

/**
 * 首页“私密提问”入口点击监听器
 */
public interface AskPrivateListener {
    void onAskPrivate();
}
