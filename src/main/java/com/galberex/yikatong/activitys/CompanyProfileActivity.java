/*
 * Displays one article passed in the "infoBean" extra. Its title goes into the header and its
 * detail text is rendered into the WebView by WebActivity.showContent. The only action is going
 * back.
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
import com.galberex.yikatong.bean.InfoBean;

/**
 * 公司简介界面（关于我们进入）
 */
public class CompanyProfileActivity extends BaseActivity {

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
        // Without the extra the screen stays open but blank, rather than closing.
        if (infoBean != null) {
            tvTitle.setText(infoBean.getPUBTITLE());
            WebActivity.showContent(wvShow, infoBean.getDetailString());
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
