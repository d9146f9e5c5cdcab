/*
 * Shows a static screen whose only set content is the title written in initData; tapping the back
 * view finishes the activity.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;

public class SubmitSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("居民健康卡审核");
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        // The switch has a single case, so any other id sent to OnClick does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
