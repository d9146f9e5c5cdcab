/*
 * Opens the advertisement passed as "advertisementBean". A non-empty DESCRIPTION replaces the
 * default title, and TITLE is handed to WebActivity.showContent as a link or as HTML. The back
 * button steps back through the web view's history before it closes the page.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.AdvertiseBean;

/**
 * 首页广告详情：广告的 TITLE 是它的链接地址
 */
public class WebAdvertisementActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_show)
    WebView wvShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        AdvertiseBean bean = (AdvertiseBean) getIntent().getSerializableExtra("advertisementBean");
        // Default title, which stays when the bean or its description is missing.
        tvTitle.setText("详情");
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getDESCRIPTION())) {
                tvTitle.setText(bean.getDESCRIPTION());
            }
            // A plain WebViewClient keeps followed links inside this web view, which builds the
            // history that canGoBack steps through.
            wvShow.setWebViewClient(new WebViewClient());
            WebActivity.showContent(wvShow, bean.getTITLE());
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (wvShow.canGoBack()) {
                    wvShow.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
