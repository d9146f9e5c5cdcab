/*
 * Shows one news article in a WebView by loading the contentUrl of the NewsListBean passed under
 * "TAG_CLASS", with JavaScript on and a progress dialog shown until loading reaches 100. On
 * creation it also asks the server whether the user has collected the article and stores the
 * answer in isCollection, which the popup menu reads to pick its collect icon. The menu's font
 * item switches the page text between normal and larger size, and fontType tracks the current
 * size. Finishing posts NewListDataRefEvent so subscribers can refresh their news list.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity;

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
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event.NewListDataRefEvent;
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

/**
 * 资讯详情界面
 */
public class NewsInfoActivity extends ActivitySupport {
    private ImageButton news_info_back;
    private WebView common_webview;
    /**
     * Menu相关组件
     */
    private ImageButton news_info_right;
    private TextView news_info_title_tv;
    private RelativeLayout news_info_relay;
    private ImageView MenuItem01_Image;
    /**
     * 新闻详情对象
     */
    private NewsListBean mNewsInfoBean;
    /**
     * 新闻详情地址
     */
    private String urlAddress;
    private String userId;
    /**
     * （大字体---"big"）
     * （小字体---"normal"）
     */
    private String fontType;

    private NewsInfoActivity mContext;
    private SharedPreferences share;
    private TextView tvTitle;
    private TextView tvBack;
    /**
     * 相关资讯的收藏状态
     * （"1"：收藏）
     */
    private String isCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info_activity_lay);

        mContext = NewsInfoActivity.this;
        // Starting at "normal" means the first font toggle switches to the larger size.
        fontType = "normal";
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        //获取界面转递数据
        mNewsInfoBean = (NewsListBean) getIntent().getSerializableExtra("TAG_CLASS");

        urlAddress = mNewsInfoBean.contentUrl;

        initView();
        initlistener();
        initWebViewSetting();

        getNewsCollectionStatus();//获取当前新闻收藏状态
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("\u5065\u5eb7\u77e5\u8bc6");
        tvBack = (TextView) findViewById(R.id.tv_back);
        common_webview = (WebView) findViewById(R.id.common_webview);
    }

    private void initlistener() {
        tvBack.setOnClickListener(myOnClickListener);
    }

    //点击事件
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
            }
        }
    };


    /**
     * 资讯详情点击更多详情dialog对话框
     */
    private void showDialogNews() {
        // The popup reports item clicks here by view id; only the font item performs an action.
        MenuOperatePopupWindows menuWindowSpecialist = new MenuOperatePopupWindows(mContext, new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View view, Object object) {
                switch (view.getId()) {
                    case R.id.MenuItem01:           //收藏或取消收藏
                        break;
                    case R.id.MenuItem02:           //分享
                        break;
                    case R.id.MenuItem03:           //大字体或小字体
                        mContext.setFontType();
                        break;
                    default:
                        break;
                }
            }
        });

        // Only "1" gets the yellow collected icon; anything else gets the blue one, including null
        // before the status reply arrives.
        if ("1".equals(isCollection)) {
            menuWindowSpecialist.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection_click_yellow);
        } else {
            menuWindowSpecialist.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection_blue);
        }
        MenuItem01_Image = (ImageView) menuWindowSpecialist.findViewById(R.id.MenuItem01_Image);
        menuWindowSpecialist.showAsDropDown(news_info_right, 0, 0);
    }



    public void setFontType() {
        // Toggles the size: "normal" switches to LARGER and records "big", and the next call
        // switches back to NORMAL and "normal".
        if ("big".equals(fontType)) {
            common_webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            fontType = "normal";
        } else {
            common_webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            fontType = "big";
        }
    }

    private void initWebViewSetting() {
        common_webview.getSettings().setJavaScriptEnabled(true);
        common_webview.loadUrl(urlAddress);
        common_webview.setWebViewClient(new MyWebViewClient());

        common_webview.setWebChromeClient(new WebChromeClient() {

            //载入进度改变而触发 newProgress范围为0-100
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each intermediate progress update calls startProgressDialog, and only progress
                // 100 dismisses it.
                if (newProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog();
                }
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page whose certificate fails, instead of continuing
            // with the load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void finish() {
        // Posting from finish covers every exit that goes through it: the back text and, by
        // default, the system back key.
        super.finish();
        EventBus.getDefault().post(new NewListDataRefEvent());
    }

    class MenuOperatePopupWindows extends BasePopupWindowUserConfig {

        public MenuOperatePopupWindows(Context context, BaseDialogClickListener dialogClickListener) {
            // Inflates operate_menu_lay and registers click handling for the share and font items.
            super(context, R.layout.operate_menu_lay, dialogClickListener);
            this.popContext = context;
            setListener(R.id.MenuItem02);
            setListener(R.id.MenuItem03);
        }

        private MenuOperatePopupWindows(Context context, int layoutId, BaseDialogClickListener dialogClickListener) {
            super(context, layoutId, dialogClickListener);
        }

        @Override
        public int getLayoutParam_Width() {
            // The popup sizes itself to its content in both width and height.
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public int getLayoutParam_Height() {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


    /************************************************************收藏*****************************************************************/


    /**
     * 获取当前新闻收藏状态
     */
    private void getNewsCollectionStatus() {
        // The lookup uses the article id, the userId from shared preferences and the stored
        // member's city code.
        Retrofit.getApi().getNewsCollectionStatus(mNewsInfoBean.id, userId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) throws JSONException {
                if (isSuccess) {
                    JSONObject jo = new JSONObject(baseEntity.getData().toString());
                    if ("0".equals(jo.getString("flag"))) {
                        // With flag "0", a null data field means not collected ("0") and any other
                        // data means collected ("1"); other flags leave isCollection unchanged.
                        isCollection = jo.isNull("data") ? "0" : "1";
                    }
                }
            }
        }));
    }

    /**
     * 收藏某条新闻
     */
    private void doHttpSetCollects() {
    }
}
