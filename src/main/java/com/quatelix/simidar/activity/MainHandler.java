/*
 * Applies the home screen's updates for five message codes sent by the banner and topic callbacks.
 * Codes 0 and 2 fill pagerImages from the network or from the database cache and show them in
 * imageList. Codes 1 and 4 fill topics from the network or from the cached first page and bind the
 * topic adapter. Code 3 starts both requests again. The shared lists and the adapter are created
 * lazily on the activity, so whichever message arrives first builds them.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

import com.quatelix.simidar.adapter.TopicSpeechAdapter;
import com.quatelix.simidar.been.HomePagerImage;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.pagerImages == null) {
                    activity.pagerImages = new ArrayList<HomePagerImage>();

                } else {
                    activity.pagerImages.clear();
                }
                // msg.obj is taken as a list of HomePagerImage and replaces the old banners rather
                // than being appended to them.
                activity.pagerImages.addAll((List<HomePagerImage>) msg.obj);
                LogUtil.debug(activity.TAG, "newsImages =  " + activity.pagerImages.toString());
                activity.imageList.showImages(activity.pagerImages, activity);
                break;
            case 1:
                if (activity.topics == null) {
                    activity.topics = new ArrayList<HomeTopic>();
                }
                // When loadMode equals pageFirst the page replaces the list. Otherwise it is
                // appended as the next page, e.g. 10 shown topics plus 10 new ones gives 20.
                if (activity.pageFirst == activity.loadMode) {
                    activity.topics.clear();
                    activity.topics.addAll((ArrayList<HomeTopic>) msg.obj);
                } else {
                    activity.topics.addAll((ArrayList<HomeTopic>) msg.obj);
                }
                if (activity.adapter == null) {
                    activity.adapter = new TopicSpeechAdapter(activity, activity.topics);
                    activity.imageList.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                LogUtil.debug(activity.TAG, "刷新数据");
                // loadable is set back to true only after a page has been applied.
                activity.loadable = true;
                activity.finishRefresh();
                break;
            case 2:
                // Cached banners fill the list only when nothing is shown yet, so a failed refresh
                // keeps the banners already on screen.
                if (activity.pagerImages == null) {
                    activity.pagerImages = new ArrayList<HomePagerImage>();
                    activity.pagerImages.addAll(activity.dbHelper.queryHomePagerImages(activity.database));
                } else {
                    if (activity.pagerImages.size() == 0) {
                        activity.pagerImages.addAll(activity.dbHelper.queryHomePagerImages(activity.database));
                    }
                }
                LogUtil.debug(activity.TAG, "沒有网络从db取图" + activity.pagerImages.toString());
                activity.imageList.showImages(activity.pagerImages, activity);
                activity.finishRefresh();
                break;
            case 3:
                activity.loadTopBanner();
                activity.loadTopics("0");
                break;
            case 4:
                if (activity.topics == null) {
                    activity.topics = new ArrayList<HomeTopic>();
                    activity.topics.addAll(activity.dbHelper.queryFirstPageArticles(activity.database));
                } else {
                    // As with the banners, the cached first page is used only when the list is
                    // empty.
                    if (activity.topics.size() == 0) {
                        activity.topics.addAll(activity.dbHelper.queryFirstPageArticles(activity.database));
                    }
                }
                // Read flags are looked up again in the database for every topic, whether it came
                // from the cache or was already shown.
                if (activity.topics.size() != 0) {
                    for (final HomeTopic topic : activity.topics) {
                        topic.readed = activity.dbHelper.hasReadedArticle(activity.database, topic.docId);
                    }
                }
                if (activity.adapter == null) {
                    activity.adapter = new TopicSpeechAdapter(activity, activity.topics);
                    activity.imageList.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.finishRefresh();
                break;
        }
    }
}
