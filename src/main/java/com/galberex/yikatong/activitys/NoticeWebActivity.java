/*
 * Displays a notice in a WebView, taken from either a serialized NoticeBean under "notice" or a
 * string under "notice_url". After binding views, onCreate calls initData, which renders whichever
 * extras are present. The back view finishes the screen.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.NoticeBean;

/**
 * 网页公告界面
 */
public class NoticeWebActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_show)
    WebView wvShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_web);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        NoticeBean notice = (NoticeBean) getIntent().getSerializableExtra("notice");
        String noticeUrl = getIntent().getStringExtra("notice_url");
        // The two extras are checked independently. When both are present, the notice_url load
        // runs second and its content is what stays shown.
        if (notice != null) {
            wvShow.loadDataWithBaseURL("", notice.getAnnounce(), "text/html", "UTF-8", "");
        }
        if (noticeUrl != null) {
            // The notice_url string is passed as page content to the same call used for the
            // announce text.
            wvShow.loadDataWithBaseURL("", noticeUrl, "text/html", "UTF-8", "");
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
