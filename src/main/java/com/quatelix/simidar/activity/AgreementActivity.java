/*
 * Shows an agreement web page in a screen whose layout is set in setContentLayout; initView finds
 * the WebView, configures it and loads the page, and the back button closes the screen.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quatelix.simidar.R;

@SuppressLint("SetJavaScriptEnabled")
public class AgreementActivity extends BaseActivity {
    /**
     * Assigned in initView; stays null until then.
     */
    private WebView webView;

    /**
     * Left empty, so sliding right does nothing here.
     */
    @Override
    public void DoWithSlidingRight() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.wv_agreement);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AgreementWebViewClient(AgreementActivity.this));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript and the client are set before this call, so the first page load already uses
        // them.
        webView.loadUrl("http://app.host.example/banker/agreement.jsp");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The back button closes the screen through the base class's finishActivity.
            case R.id.imgbtn_goback:
                finishActivity();
                break;

            default:
                break;
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.custom_agreement);
    }

}
