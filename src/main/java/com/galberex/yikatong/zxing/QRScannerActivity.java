/*
 * Passes a QR text to whichever page listens on EventBus. A non-empty "result" extra is sent at
 * once from onCreate; otherwise the user types the text and confirms. Either way sendResult posts
 * a ZxingEvent and closes the page.
 */
package com.galberex.yikatong.zxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.event.ZxingEvent;
import com.galberex.yikatong.baseaction.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码页面：本机不带相机扫码，二维码内容取自 extra "result" 或手动输入，
 * 以 ZxingEvent 发给发起扫码的页面后关闭。
 */
public class QRScannerActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_result)
    EditText etResult;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        tvTitle.setText("扫一扫");
        String result = getIntent().getStringExtra("result");
        // With a result extra the page finishes inside onCreate without waiting for input.
        if (!TextUtils.isEmpty(result)) {
            sendResult(result);
        }
    }

    @OnClick({R.id.tv_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Trimmed, so input made only of spaces is rejected like empty input.
                String result = etResult.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    showShortToast("请输入二维码内容");
                    return;
                }
                sendResult(result);
                break;
        }
    }

    private void sendResult(String result) {
        ZxingEvent event = new ZxingEvent();
        event.result = result;
        // A plain post reaches only subscribers registered at this moment, so the requesting page
        // must still be subscribed.
        EventBus.getDefault().post(event);
        finish();
    }
}
