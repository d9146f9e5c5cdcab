/*
 * Hosts a WebView that loads the URL passed in the launching Intent's "url" extra, with a red
 * left-to-right progress bar, a title bar that follows the page title, and native dialogs for
 * JavaScript alert and confirm. onCreate copies coordinates from static fields of
 * RegionalInhabitantsActivity, binds views and listeners, installs the chrome client, then calls
 * loadUrl. loadUrl sets up the WebView settings, the navigation client, the download handler and
 * the "h5api" JavaScript bridge before loading the page. Links to a host other than the starting
 * URL's host go to outside apps, while same-host links stay in this WebView. The back button and
 * onReceivedTitle share the flag field, so the title callback that follows going back is skipped
 * once.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  WebView工具类
 */

public class WebViewUtilsActivity extends ActivitySupport {

    private ImageView backimg;
    private WebView webview;
    private TextView title;
    private ProgressBar progressBar;
    private List<String> titles = new ArrayList<String>();
    //是否按下返回键
    private boolean flag = false;
    /**
     * Set once in onCreate, so the page's getLatitudeLongitude() sees the coordinates as they were
     * when this screen was created, not later updates to the static fields.
     */
    private String latitude;
    private String longitude;
    private TextView function_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewutilsactivity);
        latitude = RegionalInhabitantsActivity.latitude;
        longitude = RegionalInhabitantsActivity.longitude;
        Log.e("TAG", "经纬度==" + latitude + "," + longitude);
        initView();
        // Clearing the title matters because onReceivedTitle chooses its source by looking at the
        // text already shown.
        title.setText("");
        initListener();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The ClipDrawable shows a share of the red colour that grows with the bar's level, so the
        // filled part grows from the left edge as progress rises.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(d);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {  //载入页面回调
                // For example, 40 shows the bar at 40, and 100 hides it. When the next page starts
                // loading below 100, the else branch shows the bar again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title1) {//载入title回调
                super.onReceivedTitle(view, title1);
                Log.e("TAG", "onReceivedTitle标题==" + view.getTitle() + "ttttttttttt===" + title1);
                // flag is true just after the back button is used, so that one title update is
                // ignored. It is then reset on every call, so only a single callback is skipped.
                if (!flag) {
                    if (!(WebViewUtilsActivity.this.title.getText().toString().length() > 2 && WebViewUtilsActivity.this.title.getText().toString().substring(0, 1).equals("h"))) {
                        WebViewUtilsActivity.this.title.setText(view.getTitle());//通过网页的title显示标题
                    } else {
                        Log.e("TAG", "title截取==" + WebViewUtilsActivity.this.title.getText().toString().substring(0, 1));
                        WebViewUtilsActivity.this.title.setText(title1);//通过网页的title显示标题
                    }
                }
                flag = false;
            }

            // Returning true means the app shows the dialog itself. Because the dialog cannot be
            // cancelled, the page's script stays waiting until OK calls result.confirm().
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {  //处理网页返回的警告框
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewUtilsActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            // OK maps to confirm() and Cancel maps to cancel(), so the page's confirm() gets true
            // or false. Returning true stops the WebView from showing its own dialog.
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {  //弹出对话框
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewUtilsActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            // The empty body means console output sent through this older three-argument callback
            // is not used.
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }
        });
        loadUrl();
    }


    /**
     * Must run before initListener and before the chrome client is set, since both use the fields
     * assigned here.
     */
    private void initView() {
        //关闭
        function_textview = (TextView) findViewById(R.id.function_textview);
        // Although the label says close, its click handler returns to the main screen through
        // systemApplcation.backToMain().
        function_textview.setText("关闭");

        backimg = (ImageView) findViewById(R.id.backImg);
        title = (TextView) findViewById(R.id.title);
        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void initListener() {
        backimg.setOnClickListener(listOnClickListener);
        function_textview.setOnClickListener(listOnClickListener);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadUrl() {
        WebViewClient wvc = new MyWebViewClient();
        webview.setWebViewClient(wvc);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setFocusable(true);
        webview.setClickable(true);
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for page scripts and for calls into the h5api bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setFocusableInTouchMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);

        String dir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // Web database files go under the app's cache directory.
        webview.getSettings().setDatabasePath(dir);
        webview.setDownloadListener(new MyWebViewDownloadListener());

        // The page reaches these methods through a global object named h5api, for example
        // h5api.closeWindow().
        webview.addJavascriptInterface(new h5api(), "h5api");
        String url = getIntent().getStringExtra("url");
        webview.loadUrl(url);

    }

    class MyWebViewClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，使点击本站链接后不使用其他的浏览器打开；
        //其他网站的链接交给浏览器打开，不加载到带h5api的webview中。
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For example, with a start URL on a.com, a link to b.com opens externally and a link
            // to a.com loads here. URIs without a host, such as "tel:123", reach view.loadUrl
            // below.
            String host = Uri.parse(url).getHost();
            if (host != null && !host.equals(Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "no activity for " + url);
                }
                // True is returned even when no app can open the link, so in that case the link is
                // only logged and nothing opens.
                return true;
            }
            // The URL is loaded by hand and true is returned, so every same-host navigation goes
            // through this WebView.
            view.loadUrl(url);
            return true;
        }

        /**
         * The load is aborted on any certificate error, with no prompt to go on.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Refuse pages with invalid SSL certificates
            handler.cancel();
        }


        // 网页加载完毕后调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs whatever the flag says, so after going back the title still updates once
            // the page finishes.
            WebViewUtilsActivity.this.title.setText(view.getTitle());
            Log.e("TAG", "webUrl标题===" + view.getTitle());
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning false leaves every key event to the WebView.
            return false;
        }
    }

    class MyWebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download is not done in the app. Its URL is handed to whichever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public class h5api {

        @JavascriptInterface
        public void closeWindow() {
            Log.e("TAG", "closeWindow已调用");
            finish();
        }

        @JavascriptInterface
        public void goHome() {
            // Same action as the "关闭" text in the title bar.
            systemApplcation.backToMain();
        }

        @JavascriptInterface
        public String getLatitudeLongitude() {
            Log.e("TAG", "网页调用经纬度===" + latitude + "," + longitude);
            // Returns "lat,lng", for example "30.5,114.3". If either field is null, Java string
            // concatenation yields "null" in its place.
            return latitude + "," + longitude;
        }


    }

    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The same listener serves both the back image and the function text, so the view id
            // picks the action.
            switch (view.getId()) {
                case R.id.backImg:
                    // Steps back through the WebView history first, and closes the screen only
                    // when there is no history left.
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                    // Set after goBack so that the title event for the restored page is skipped in
                    // onReceivedTitle.
                    flag = true;
                    break;
                case R.id.selftest_rl:
                    break;
                case R.id.function_textview:
                    //返回首页
                    systemApplcation.backToMain();
                    break;
            }
        }
    };

}
