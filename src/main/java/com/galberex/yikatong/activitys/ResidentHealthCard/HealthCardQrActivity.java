/*
 * Shows the user's health card QR code at full brightness. onCreate keeps the screen on and sets
 * the window brightness to 1.0 before initData loads the stored user. When a user is present,
 * createQr requests a static QR payload and turns its info string into a bitmap with CodeCreator
 * for the image view. The pending request is held in a field so onDestroy can cancel it.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.StaticQrBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.CodeCreator;
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;

import retrofit2.Call;

public class HealthCardQrActivity extends BaseActivity {

    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private User user;
    private Call<BaseEntity<StaticQrBean>> healthCardQrCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_qr);
        ButterKnife.bind(this);
        // The screen stays on while this window is showing, so the code remains visible for
        // scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 1.0 is the top of the 0 to 1 range for the window's screenBrightness.
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
        initData();
    }

    private void initData() {

        tvTitle.setText("我的二维码");
        user = StoreMember.getInstance().getMember(context);
        // Without a stored user no request is sent, and the image stays empty.
        if (user != null) {
            createQr();
        }


    }

    //生成二维码
    private void createQr() {
        showLodingDialog();
        // Sends the phone number, token, city code and ID number of the stored user along with
        // "25" and "25".
        healthCardQrCall = Retrofit.getApi().GetHealthCardStaticQr(user.getCELLPHONENUMBER(),user.getTOKEN(), user.getCITYCODE(), user.getIDCARDNUMBER(), "25", "25");
        healthCardQrCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<StaticQrBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<StaticQrBean> responseBody, String message) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // A successful response with null data leaves the image empty; a failure shows the
                // server message.
                if (success) {
                    if (responseBody.getData() != null) {
                        String code = responseBody.getData().getInfo();
                        try {
                            // If encoding throws WriterException, the stack trace is printed and
                            // the image is left unchanged.
                            Bitmap bitmap = CodeCreator.createQRCode(code);
                            // The field is null once the views have been unbound, so a late
                            // response draws nothing.
                            if (ivQrCode != null) {
                                ivQrCode.setImageBitmap(bitmap);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    showShortToast(message);

                }
            }
        }));
    }

    @OnClick(R.id.tv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    /**
     * The call is cancelled only if it was executed; it is null when no user was stored and the
     * request never started.
     */
    private void cancelNet() {
        if (healthCardQrCall != null && healthCardQrCall.isExecuted()) {
            healthCardQrCall.cancel();
        }
    }
}
