/*
 * Shows one news item, read from the serializable "infoBean" extra that NewsListActivity attaches.
 * The item's title goes to the title view and its DETAIL text is rendered as HTML in the WebView.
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
 * 新乡头条详情界面
 */
public class NewsWebActivity extends BaseActivity {

    @Bind(R.id.wv_show)
    WebView wvShow;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private InfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The cast result is null when the extra is absent.
        infoBean = (InfoBean) getIntent().getSerializableExtra("infoBean");
        initView();
    }

    private void initView() {
        // Without an item, the title and page are left empty.
        if (infoBean != null) {
            tvTitle.setText(infoBean.getPUBTITLE());
            // DETAIL is rendered as an HTML string, not loaded from an address.
            wvShow.loadDataWithBaseURL("", infoBean.getDETAIL(), "text/html", "UTF-8", "");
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
