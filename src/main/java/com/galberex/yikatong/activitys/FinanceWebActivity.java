/*
 * Shows the finance page from the "financeUrl" extra in a WebView. Back walks the page history and
 * closes the screen once there is none left.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.application.FunctionName;
import com.galberex.yikatong.baseaction.BaseActivity;

/**
 * 金融服务页面：打开授权接口返回的 financeUrl
 */
public class FinanceWebActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_show)
    WebView wvShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvTitle.setText(FunctionName.Finance);
        // A plain WebViewClient keeps link navigation inside this WebView, which the back handling
        // below depends on.
        wvShow.setWebViewClient(new WebViewClient());
        // The URL comes from the launching intent and may be null when no extra was put.
        WebActivity.showContent(wvShow, getIntent().getStringExtra("financeUrl"));
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Web history is checked first, so back only closes the screen on the first page.
                if (wvShow.canGoBack()) {
                    wvShow.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
