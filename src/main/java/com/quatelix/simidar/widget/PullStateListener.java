package com.quatelix.simidar.widget;

public interface PullStateListener {
    void startRegisterActivity();

    void startLoginActivity();
}
