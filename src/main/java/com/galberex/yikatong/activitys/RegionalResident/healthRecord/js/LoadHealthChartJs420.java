/*
 * Same bridge as the unannotated variant: when script calls loadChartData, an empty message with
 * code Integer.MAX_VALUE goes to the Handler given at construction. The Activity and WebView are
 * only stored, and the two-argument constructor leaves the Handler null, which makes the call a
 * no-op.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.js;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * JS调用函数类
 */
public class LoadHealthChartJs420 {

    private Activity mActivity;
    private WebView mWebView;
    private Handler handler;

    public LoadHealthChartJs420(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public LoadHealthChartJs420(Activity activity, WebView webView, Handler handler) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.handler = handler;
    }

    /**
     * The annotation is what lets script reach this method once the object is added with
     * addJavascriptInterface on platform level 17 and up. The call runs on a WebView binder
     * thread, so a Handler is used to get back to its own looper.
     */
    @JavascriptInterface
    public void loadChartData() {
        if (handler != null) {
            handler.sendEmptyMessage(Integer.MAX_VALUE);
        }
    }
}
