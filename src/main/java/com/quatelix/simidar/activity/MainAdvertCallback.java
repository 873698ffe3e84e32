/*
 * Receives the home banner request. A successful response goes to the main handler as message 0
 * with the advert list, and while firstBannerLoad is set the adverts are also cached in the
 * database. A network failure or an unsuccessful response sends message 2, which shows the cached
 * banners, but only while firstBannerLoad is still set.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.quatelix.simidar.been.HomePagerImage;
import com.quatelix.simidar.model.HomeImageResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class MainAdvertCallback implements RequestCallback {

    final MainActivity activity;

    MainAdvertCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.debug(activity.TAG, "开始取图");
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        LogUtil.debug(activity.TAG, "取图失败");
        if (activity.firstBannerLoad) {
            activity.mainHandler.sendEmptyMessage(2);

        }
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil.debug("从这里返回", "sddddd");
        if (((HomeImageResponse) result).success) {
            Message message = new Message();
            message.what = 0;
            message.obj = ((HomeImageResponse) result).adverts;
            activity.mainHandler.sendMessage(message);
            if (activity.firstBannerLoad) {
                // The cache is cleared before inserting. With an empty list the table stays empty
                // and firstBannerLoad remains true, so the next successful load caches again.
                activity.dbHelper.clearHomePagerImages(activity.database);
                if ((activity.firstBannerLoad) && (((HomeImageResponse) result).adverts.size() != 0)) {
                    for (final HomePagerImage newsImage : ((HomeImageResponse) result).adverts) {
                        activity.dbHelper.insertHomePagerImage(activity.database, newsImage);
                    }
                    activity.firstBannerLoad = false;
                }
            }

            LogUtil.debug("xutils取图", result.toString());
        } else {
            if (activity.firstBannerLoad) {
                activity.mainHandler.sendEmptyMessage(2);
            }
        }
    }

}
