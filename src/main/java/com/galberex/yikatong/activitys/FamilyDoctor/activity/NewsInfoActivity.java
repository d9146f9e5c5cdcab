/*
 * Shows one health news article in a WebView, loading the contentUrl of the NewsListBean passed
 * under the extra "TAG_CLASS". On create it reads the user id from the userInfo preferences, sets
 * up the back button and the WebView, and asks the server whether the article is in the user's
 * collection, keeping the answer in isCollection. A popup menu built from operate_menu_lay shows a
 * collection icon chosen by that flag and can switch the WebView text size through setFontType.
 * Closing the screen posts a NewListDataRefEvent on EventBus.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.event.NewListDataRefEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.BasePopupWindowUserConfig;

import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoActivity extends ActivitySupport {

    private TextView tvTitle;
    private WebView common_webview;
    private NewsListBean mNewsInfoBean;
    /**
     * "1" when collected, "0" when not, and null until a successful status reply arrives.
     */
    private String isCollection;
    private NewsInfoActivity mContext;
    /**
     * Either "normal" or "big"; records which text size setFontType last applied.
     */
    private String fontType;
    private ImageView MenuItem01_Image;

    private String userId;
    private String urlAddress;
    private TextView tvBack;
    private ImageButton news_info_back;
    private TextView news_info_title_tv;
    private ImageButton news_info_right;
    private RelativeLayout news_info_relay;
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info_activity_lay);
        mContext = this;

        // 设置webview的字体类型
        fontType = "normal";

        share = this.getSharedPreferences("userInfo", 0);
        userId = share.getString("userId", "");

        // The extra must be present, since contentUrl is read from it at once.
        mNewsInfoBean = (NewsListBean) this.getIntent().getSerializableExtra("TAG_CLASS");
        urlAddress = mNewsInfoBean.contentUrl;
        initView();
        initlistener();
        initWebViewSetting();
        getNewsCollectionStatus();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("健康知识");
        tvBack = (TextView) findViewById(R.id.tv_back);
        common_webview = (WebView) findViewById(R.id.common_webview);
    }

    private void initlistener() {
        tvBack.setOnClickListener(myOnClickListener);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_back:
                    finish();
                    break;
            }
        }
    };


    /**
     * Popup menu sized to its content in both directions; its public constructor registers click
     * listeners only for MenuItem02 and MenuItem03.
     */
    class MenuOperatePopupWindows extends BasePopupWindowUserConfig {

        public MenuOperatePopupWindows(Context __Context, BaseDialogClickListener listener) {
            super(__Context, R.layout.operate_menu_lay, listener);
            this.popContext = __Context;
            setListener(R.id.MenuItem02);
            setListener(R.id.MenuItem03);
        }

        private MenuOperatePopupWindows(Context context, int layoutId, BaseDialogClickListener listener) {
            super(context, layoutId, listener);
        }

        @Override
        public int getLayoutParam_Width() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public int getLayoutParam_Height() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Builds the menu, picks the collection icon from isCollection, and opens the menu below
     * news_info_right.
     */
    private void showDialogNews() {
        MenuOperatePopupWindows menuPopup = new MenuOperatePopupWindows(mContext, new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View v, Object userData) {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.MenuItem01:
                        break;
                    case R.id.MenuItem02:
                        break;
                    case R.id.MenuItem03:
                        mContext.setFontType();
                        break;
                    default:
                        break;
                }
            }
        });
        // The collection icon depends on isCollection being "1", as getNewsCollectionStatus sets it.
        if ("1".equals(isCollection)) {
            menuPopup.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection_click_yellow);
        } else {
            menuPopup.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection_blue);
        }

        MenuItem01_Image = (ImageView) menuPopup.findViewById(R.id.MenuItem01_Image);

        menuPopup.showAsDropDown(news_info_right, 0, 0);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Toggles between two sizes: starting from "normal", the first call sets LARGER and "big", the
     * next sets NORMAL and "normal" again.
     */
    public void setFontType() {
        if ("big".equals(fontType)) {
            common_webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            fontType = "normal";
        } else {
            common_webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            fontType = "big";
        }
    }

    private void initWebViewSetting() {
        // JavaScript is enabled before loadUrl so the article's scripts run on the first load.
        common_webview.getSettings().setJavaScriptEnabled(true);
        common_webview.loadUrl(urlAddress);
        common_webview.setWebViewClient(new MyWebViewClient());
        common_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress dialog is started on every update below 100 and stopped when
                // loading reaches 100.
                if (newProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Posted on every close, back button included, so any subscriber to NewListDataRefEvent
        // can reload its list.
        super.finish();
        EventBus.getDefault().post(new NewListDataRefEvent());
    }

    private void getNewsCollectionStatus() {
        Retrofit.getApi().getNewsCollectionStatus(mNewsInfoBean.id, userId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) throws JSONException {
                // A failed request or a flag other than "0" leaves isCollection null, which the
                // menu shows as not collected.
                if (isSuccess) {
                    JSONObject jo = new JSONObject(baseEntity.getData().toString());
                    if ("0".equals(jo.getString("flag"))) {
                        // Null data means not collected; any non-null data means collected.
                        isCollection = jo.isNull("data") ? "0" : "1";
                    }
                }
            }
        }));
    }

    private void doHttpSetCollects() {
    }
}
