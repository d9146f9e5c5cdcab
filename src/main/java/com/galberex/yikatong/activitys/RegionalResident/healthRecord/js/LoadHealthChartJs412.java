/*
 * Forwards a chart-data load request from web page script to the native side by sending a single
 * empty message with code Integer.MAX_VALUE to an optional Handler. The Activity and WebView are
 * stored but not read here; without a Handler the call does nothing.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.js;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

/**
 * JS调用函数类（不带@JavascriptInterface注解）
 */
public class LoadHealthChartJs412 {

    private Activity mActivity;
    private WebView mWebView;
    private Handler handler;

    public LoadHealthChartJs412(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public LoadHealthChartJs412(Activity activity, WebView webView, Handler handler) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.handler = handler;
    }

    public void loadChartData() {
        if (handler != null) {
            handler.sendEmptyMessage(Integer.MAX_VALUE);
        }
    }
}
