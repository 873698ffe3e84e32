/*
 * A request callback whose start, failure and success methods all do nothing. The held activity is
 * never read, so the request's outcome is discarded.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;

/**
 * 空实现
 */
class MainNoopCallback implements RequestCallback {

    final MainActivity activity;

    MainNoopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }

    @Override
    public void onSuccess(Object result) {

    }

}
