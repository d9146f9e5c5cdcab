/*
 * Shows a titled document passed as the serializable "infoBean" extra. The title goes into tvTitle
 * and the content goes to the web view through showContent. Without the extra, the page shows only
 * the layout and the back button.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.InfoBean;

/**
 * 图文详情界面：显示传入 infoBean 的标题与内容（网址则打开网页，否则按 HTML 显示）
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_show)
    WebView wvShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        InfoBean infoBean = (InfoBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            tvTitle.setText(infoBean.getPUBTITLE());
            // detailString wins whenever it is non-null, even if it is empty; only a null falls
            // back to DETAIL.
            String content = infoBean.getDetailString() != null ? infoBean.getDetailString() : infoBean.getDETAIL();
            showContent(wvShow, content);
        }
    }

    static void showContent(WebView webView, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
