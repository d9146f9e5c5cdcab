/*
 * Shows renewal information as HTML in a WebView under a fixed title. onCreate reads the
 * "renewbean" extra before initView, because initView uses it. When the extra is present, its
 * CONTENT replaces whatever the first load placed in the WebView. The back view finishes the
 * activity.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.RenewBean;

public class RenewActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_show)
    WebView wvShow;
    private String title;
    private String url;
    private RenewBean renewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        renewBean = (RenewBean) getIntent().getSerializableExtra("renewbean");
        initView();
    }

    private void initView() {
        tvTitle.setText("年卡续费介绍");
        wvShow.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
        // Without the extra, only the first load above applies.
        if (renewBean != null) {
            wvShow.loadDataWithBaseURL("", renewBean.getCONTENT(), "text/html", "UTF-8", "");
        }
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        finish();
    }
}
