/*
 * Turns a detail response into the activity's questList and handles message 1, which sets the
 * voice image background. Message 0 stores the response and its quests on the activity. It then
 * rebuilds questList in a fixed order: question text, each image with auth 1, each audio with auth
 * 1, then the answer. Finally it sets up the adapter and hides the loading view.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.QuestRealBeen;
import com.quatelix.simidar.model.QuestionDetailResponse;

/**
 * 问题详细界面的Handler
 */
class QuestDetailHandler extends Handler {

    final QuestDetailActivity activity;

    QuestDetailHandler(QuestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 取数据
            case 0:
                activity.detailResponse = (QuestionDetailResponse) msg.obj;
                activity.quest = activity.detailResponse.quests;
                activity.questList.clear();
                // The toast is shown when all four fields are null, but processing goes on, so an
                // answer alone can still produce a row.
                if (activity.quest.qDate == null && activity.quest.qcontent == null
                        && activity.quest.imgs == null && activity.quest.audios == null) {
                    activity.showToast("没有相关内容");
                }
                // Null or empty dates become "", e.g. a null aDate gives the answer row an empty
                // date.
                String questDate = "";
                String answerDate = "";
                if (activity.quest.qDate != null) {
                    if (!activity.quest.qDate.equals("")) {
                        questDate = activity.quest.qDate;
                    }
                }
                if (activity.quest.aDate != null) {
                    if (!activity.quest.aDate.equals("")) {
                        answerDate = activity.quest.aDate;
                    }
                }
                if (activity.quest.qcontent != null) {
                    if (!activity.quest.qcontent.equals("")) {
                        activity.questList.add(new QuestRealBeen(activity.quest.qurl,
                                activity.quest.qcontent, 1, questDate, 1, 0));
                    }
                }
                if (activity.quest.imgs != null) {
                    if (activity.quest.imgs.size() != 0) {
                        for (int i = 0; i < activity.quest.imgs.size(); i++) {
                            if (activity.quest.imgs.get(i).auth == 1) {
                                // Image and audio rows take qDate directly, not the cleaned
                                // questDate. All question rows pass 1 where the answer row passes
                                // 2.
                                activity.questList.add(new QuestRealBeen(activity.quest.qurl,
                                        activity.quest.imgs.get(i).qaurl, 2, activity.quest.qDate, 1, 0));
                            }
                        }
                    }
                }
                if (activity.quest.audios != null) {
                    if (activity.quest.audios.size() != 0) {
                        for (int i = 0; i < activity.quest.audios.size(); i++) {
                            if (activity.quest.audios.get(i).auth == 1) {
                                // The audio length is converted with Integer.valueOf and passed as
                                // the last argument, where the other rows pass 0.
                                activity.questList.add(new QuestRealBeen(activity.quest.qurl,
                                        activity.quest.audios.get(i).qaurl, 3, activity.quest.qDate,
                                        1, Integer.valueOf(activity.quest.audios.get(i).sound_length)));
                            }
                        }
                    }
                }
                if (activity.quest.acontent != null) {
                    if (!activity.quest.acontent.equals("")) {
                        // The answer row gets "default" in place of qurl.
                        activity.questList.add(new QuestRealBeen("default", activity.quest.acontent, 1, answerDate,
                                2, 0));
                    }
                }
                activity.setupAdapter();
                activity.listHelper.hide();
                break;
            // 语音设置背景
            case 1:
                activity.voiceImage.setBackgroundResource(R.drawable.twovoicing);
                break;
            default:
                break;
        }
    }
}
