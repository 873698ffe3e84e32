/*
 * Receives the home topic list. On success it marks each topic read or unread from the local
 * database, sends the list to the main handler as message 1, and on the first successful load
 * replaces the cached first page with it. A null result, an unsuccessful response or a network
 * failure sends message 4 during the first load, which shows the cached first page. After that,
 * those cases only end the refresh.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.model.HomeTopicResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class MainTopicCallback implements RequestCallback {

    final MainActivity activity;

    MainTopicCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        if (activity.firstTopicLoad) {
            activity.mainHandler.sendEmptyMessage(4);
        } else {
            activity.finishRefresh();
        }
    }

    @Override
    public void onSuccess(Object result) {

        if (result == null) {
            LogUtil.debug("xutils取页面数据", "数据是空的");
            // A null body takes the network-failure path; the null arguments are never read there.
            onFailure(null, null);
        } else {
            LogUtil.debug("文章返回是否成功", ((HomeTopicResponse) result).success + "444444");
            if (((HomeTopicResponse) result).success) {
                Message message = new Message();
                message.what = 1;
                if (((HomeTopicResponse) result).docs.size() != 0) {
                    for (final HomeTopic topic : ((HomeTopicResponse) result).docs) {
                        topic.readed = activity.dbHelper.hasReadedArticle(activity.database, topic.docId);
                    }
                }
                message.obj = ((HomeTopicResponse) result).docs;
                activity.mainHandler.sendMessage(message);
                if (activity.firstTopicLoad) {
                    // Old cached rows are drained first, so the cache holds only this page.
                    // firstTopicLoad turns false even when the page is empty.
                    activity.dbHelper.drainFirstPageArticles(activity.database);
                    for (final HomeTopic topic : ((HomeTopicResponse) result).docs) {
                        activity.dbHelper.insertFirstPageArticle(activity.database, topic);
                    }
                    activity.firstTopicLoad = false;
                }
                LogUtil.debug("xutils取页面数据条数", ((HomeTopicResponse) result).totalCount + "");
                LogUtil.debug("xutils取页面数据", result.toString());
            } else {
                if (activity.firstTopicLoad) {
                    activity.mainHandler.sendEmptyMessage(4);
                } else {
                    activity.finishRefresh();
                }
            }
        }
    }

}
