/*
 * Hosts a WebView that loads the page named by the "urlAddress" extra, under a title bar whose
 * right-hand text button either opens a "更多" popup or closes the activity, depending on the page
 * title. Page titles flow from the chrome client's onReceivedTitle and
 * MyWebViewClient.onPageFinished into titleTv and titleStr. A TextWatcher on titleTv re-derives
 * the button label, and morePopuWin reads titleStr to pick an add or delete page. A JavaScript
 * bridge named "android" is chosen by platform level and shares the title view, back button,
 * WebView, function button and this activity's Handler. Links with other schemes and all downloads
 * go to external apps through ACTION_VIEW, and the page reloads on every resume.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.js.InJavascript412;
import com.galberex.yikatong.activitys.FamilyDoctor.js.InJavascript420;
import com.galberex.yikatong.baseaction.BaseActivity;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("JavascriptInterface")
public class HttpsWebViewActivity extends BaseActivity implements AMapLocationListener, Handler.Callback {

    private TextView titleTv;
    private ImageButton backImg;
    private WebView webview;
    private ProgressBar progressBar;
    /**
     * Last known page title. morePopuWin reads it to choose which add or delete page to open, so
     * it has to track whatever page is showing.
     */
    private String titleStr;
    private TextView function_textview;
    private String functionStr;
    private HttpsWebViewActivity mActivity;
    /**
     * Current page address. onCreate takes it from the intent, and morePopuWin replaces it before
     * calling loadUrl again.
     */
    private String urlAddress;
    /**
     * Built with this activity as its Callback and handed to the JavaScript bridge, so messages
     * the bridge posts arrive in handleMessage.
     */
    private Handler handler;

    private double lat;//纬度
    private double lung;//经度
    private SharedPreferences share;

    private static final int GET_LOCATION = R.mipmap.senddrug;
    /**
     * Request code compared in onActivityResult; only results that carry it trigger the login
     * refresh.
     */
    private static final int LOGIN_REQUEST = 2131230855;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.https_webview);
        mActivity = this;
        // Posts an UnReadMessageEvent whose messageId is the "tag_text" extra, or null when that
        // extra is absent, to EventBus subscribers before anything is loaded.
        UnReadMessageEvent  event = new UnReadMessageEvent();
        event.messageId = getIntent().getStringExtra("tag_text");
        EventBus.getDefault().post(event);
        handler = new Handler(this);

        webview = (WebView) findViewById(R.id.webView);
        titleTv = (TextView) findViewById(R.id.title);

        // The watcher is attached before any title is set, so every later setText on titleTv also
        // refreshes the function button label.
        textWatch();

        //获取标题
        titleStr = (String)titleTv.getText();
        //获取跳转url参数
        urlAddress = getIntent().getStringExtra("urlAddress");

        function_textview = (TextView) findViewById(R.id.function_textview);
        // The three maintenance titles get the "更多" label. Any other title, or null, gets "关闭",
        // whose click just finishes the activity.
        if(titleStr != null && (titleStr.equals("血压自我维护") || titleStr.equals("血糖自我维护") || titleStr.equals("身高体重维护"))){
            function_textview.setText("更多");
        }else {
            function_textview.setText("关闭");
        }

        function_textview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The click branches on the button's current label, not on titleStr, so whichever
                // title source last set the label decides the action.
                functionStr = (String)function_textview.getText();
                if(functionStr.equals("更多")){
                    morePopuWin(v);
                }else {
                    finish();
                }
            }

        });

        backImg = (ImageButton)findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The ClipDrawable is clipped horizontally from the left, so the red bar widens with the
        // progress level. For example, progress 40 of the default maximum 100 reveals the left 40%
        // of the bar.
        Drawable drawable = new ClipDrawable(new ColorDrawable(Color.RED),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
                // new navigation after a finished load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle (WebView view, String title){
                super.onReceivedTitle(view, title);
                // Setting titleTv fires the TextWatcher, and updating titleStr keeps the popup's
                // page choice in step with the title shown.
                titleTv.setText(title);
                titleStr = title;
                Log.e("地址",webview.getUrl());

                if(title != null && (title.equals("血压自我维护") || title.equals("血糖自我维护") || title.equals("身高体重维护"))){
                    function_textview.setText("更多");
                }else {
                    function_textview.setText("关闭");
                }
                // When the "flag" extra is present, the displayed title is replaced with "医院地图",
                // but titleStr keeps the page's own title.
                if(getIntent().getStringExtra("flag")!=null){
                    titleTv.setText("医院地图");
                }

            }
            @Override
            public boolean	onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                // Shows the page's alert() text in a dialog that cannot be cancelled, so pressing
                // OK is the only way the JsResult is released. Returning true tells WebView the
                // alert was handled here.
                AlertDialog.Builder b2 = new AlertDialog.Builder(HttpsWebViewActivity.this).setTitle(
                        "提示").setMessage(message).setPositiveButton(
                        android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b2.setCancelable(false);
                b2.create();
                b2.show();
                return true;
            }
            @Override
            public boolean	onJsConfirm(WebView view, String url, String message, final JsResult result){
                // For confirm(), OK calls result.confirm(), which the page sees as true, and
                // Cancel calls result.cancel(), which it sees as false. The dialog cannot be
                // dismissed any other way, so the JsResult is always answered.
                AlertDialog.Builder b = new AlertDialog.Builder(HttpsWebViewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {

                // Routes page console output to logcat with its source file and line, the only
                // place script errors surface.
                Log.e("HttpsWebViewActivity", message + " -- From line "
                        + lineNumber + " of "
                        + sourceID );
            }

        });

        webview.getSettings().setJavaScriptEnabled(true);


        //获取android版本号
        String androidVersion = Build.VERSION.RELEASE;
        Log.e("android版本", androidVersion);
        // compareResult is 0 at API level 16 or lower and 1 above it, so exactly one of the two
        // branches below runs.
        int compareResult = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? 0 : 1;
        //判断版本
        if(compareResult <= 0){//版本不大于4.1.2
            // Both bridge variants get the same views and Handler and are exposed to scripts as
            // "android". The interface is added before loadUrl so the first page can already use
            // it.
            InJavascript412 javascript412 = new InJavascript412(HttpsWebViewActivity.this,titleTv,backImg,webview,function_textview);
            javascript412.setWebViewHandler(handler);
            webview.addJavascriptInterface(javascript412, "android");
        }else if(compareResult > 0){//版本大于4.1.2
            InJavascript420 javascript420 = new InJavascript420(HttpsWebViewActivity.this,titleTv,backImg,webview,function_textview);
            javascript420.setWebViewHandler(handler);
            webview.addJavascriptInterface(javascript420, "android");
        }

        loadUrl();

    }

    private void textWatch() {
        titleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null&&(s.toString().equals("血压自我维护") || s.toString().equals("血糖自我维护") || s.toString().equals("身高体重维护"))){
                    function_textview.setText("更多");
                }else {
                    function_textview.setText("关闭");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    /**
     * 加载url 跳转到对应的页面
     */
    private void loadUrl() {

        // A new MyWebViewClient is installed on every call, because loadUrl runs from onCreate and
        // again from each popup choice.
        webview.setWebViewClient(new MyWebViewClient());

        Log.e("urlAddress", urlAddress);
        webview.loadUrl(urlAddress);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setFocusable(true);
        webview.setClickable(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setFocusableInTouchMode(true);
        // Geolocation and DOM storage are enabled for pages that use location or localStorage.
        webview.getSettings().setGeolocationEnabled(true);//定位设置
        webview.getSettings().setDomStorageEnabled(true);
        webview.setDownloadListener(new MyWebViewDownloadListener());//使用第三方程序下载
    }

    /**
     * @param v 新增删除弹窗
     */
    @SuppressWarnings("deprecation")
    private void morePopuWin(View v){
        View view = LayoutInflater.from(this).inflate(R.layout.health_record_more_popupwindow, null);
        RadioGroup healthRecordMoreRadioGroup = (RadioGroup)view.findViewById(R.id.healthRecordMoreRadioGroup);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The popup is one third of the screen width, for example 360 px on a 1080 px display, and
        // it is focusable. The empty BitmapDrawable background is what lets a touch outside
        // dismiss it.
        final PopupWindow orderPopupwindow = new PopupWindow(view, screenWidth/3,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        orderPopupwindow.setOutsideTouchable(true);//设置外部可点击
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        orderPopupwindow.showAsDropDown(v);

        healthRecordMoreRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Dismisses first, then picks the add or delete page for the current titleStr. If
                // the title is none of the three, urlAddress stays unchanged and nothing is
                // loaded.
                orderPopupwindow.dismiss();
                if(checkedId == R.id.add){
                    if(titleStr != null && titleStr.equals("血压自我维护")){
                        // Each target is Constant.AreaApiServer plus a fixed path. loadUrl then
                        // reinstalls the client and navigates the same WebView.
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/xueYaZiWoWeiHu/zengJia.html?&deviceType=";
                        loadUrl();
                    }else if(titleStr != null && titleStr.equals("血糖自我维护")){
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/xueTangZiWoWeiHu/zengJia.html?&deviceType=android";
                        loadUrl();
                    }else if(titleStr != null && titleStr.equals("身高体重维护")){
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/shenGaoTiZhongWeiHu/zengJia.html?&deviceType=android";
                        loadUrl();
                    }
                }else if(checkedId == R.id.delete){
                    if(titleStr != null && titleStr.equals("血压自我维护")){
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/xueYaZiWoWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    }else if(titleStr != null && titleStr.equals("血糖自我维护")){
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/xueTangZiWoWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    }else if(titleStr != null && titleStr.equals("身高体重维护")){
                        urlAddress = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//jianKangDangAn/shenGaoTiZhongWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    }
                }
            }
        });

    }

    //改写物理按键-返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is no earlier page does it
        // finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
            return false;
        }else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
        }

        return false;
    }

    /**
     * Keeps web navigation inside this WebView, hands other schemes to external apps, and
     * refreshes the title once each load finishes.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // http/https 由webview加载，其他协议交给外部应用处理
            if (url.startsWith("http:") || url.startsWith("https:"))	{
                view.loadUrl(url);
                return false;
            } else {
                // Other schemes, such as tel: or mailto:, open in whatever app handles
                // ACTION_VIEW. If no app does, the error is only logged, and returning true still
                // stops the WebView from loading the link.
                Intent intent = new Intent(Intent.ACTION_VIEW,    Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("HttpsWebViewActivity", "no activity for " + url);
                }
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书校验失败时停止加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reads the title again once loading finishes, which covers pages whose title never
            // came through onReceivedTitle. The "flag" override is applied afterwards so it wins.
            String title = view.getTitle();
            if (null != titleTv) {
                titleTv.setText(title);
                titleStr = title;
            }
            if(getIntent().getStringExtra("flag")!=null){
                titleTv.setText("医院地图");
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning false lets the WebView process every key event itself.
            return false;
        }
    }

    // 使用第三方程序下载
    class MyWebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // Every download is handed to an external app by viewing its URL. The user agent,
            // disposition, mime type and length are not used.
            Uri uri=Uri.parse(url);
            Intent intent=new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //登录请求，回到首页需要重新加载
        if(requestCode == LOGIN_REQUEST){
            if(resultCode == RESULT_OK){
                try {
                    if(webview != null) {
                        Bundle bundle = data.getExtras();
                        boolean loginFlag = data.getBooleanExtra("loginFlag", false);
                        webview.loadUrl("javascript:" + "setFocusStatus(" + loginFlag + ")");
                        webview.reload();

                    }
                } catch (Exception e) {
                    // Any exception in this block, including one from a null data intent, is
                    // logged here and goes no further.
                    Log.e("绑定返回异常", "");
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    protected void	onResume(){
        super.onResume();
        // Reloads on every resume, including the first resume after onCreate and the return from
        // another activity, so the page is fetched again each time it comes back into view.
        if(webview != null) {
            webview.reload();
        }
    }
}
