/*
 * Shows the signed-in user's bus ride code. onCreate loads the stored member and closes the screen
 * when there is none; otherwise getQrCode shows the cached balance and asks the server for QR
 * data. On a good reply it serialises the returned bus-QR object to JSON and draws it as a QR
 * bitmap. Refresh repeats the same request, while record and recharge open other screens. The
 * pending request is kept in qrCall so onDestroy can cancel it, and the callback checks isAlive
 * before it touches any view.
 */
package com.galberex.yikatong.activitys.Bus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Payment.RechargeActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BusDredgeBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.CodeCreator;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 公交乘车码：向服务器申请乘车二维码数据并绘制成二维码
 */
public class BusQrcodeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_msg)
    TextView tvMsg;

    private User user;
    /**
     * Holds only the latest request, because a refresh overwrites it, so onDestroy cancels only
     * the most recent call.
     */
    private Call<BaseEntity<BusDredgeBean>> qrCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_qrcode);
        ButterKnife.bind(this);
        tvTitle.setText("乘车码");
        user = StoreMember.getInstance().getMember(context);
        // Without a stored member there is no phone number, id card or token for the request, so
        // the screen closes instead of asking.
        if (user == null) {
            finish();
            return;
        }
        getQrCode();
    }

    private void getQrCode() {
        // An empty stored balance is both shown and sent as "0.00", so a user whose balance is ""
        // sees "余额：0.00元".
        String balance = TextUtils.isEmpty(user.getPATotalBalance()) ? "0.00" : user.getPATotalBalance();
        tvBalance.setText("余额：" + balance + "元");
        showLodingDialog();
        qrCall = Retrofit.getApi().GenerateBusQRCode(user.getCELLPHONENUMBER(), user.getIDCARDNUMBER(), user.getTOKEN(),
                String.valueOf(user.getCUSTOMERID()), balance);
        qrCall.enqueue(new ApiCallBack<BaseEntity<BusDredgeBean>>(new ApiCall<BaseEntity<BusDredgeBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<BusDredgeBean> entity, String msg) {
                closeLodingDialog();
                // The reply can arrive after the user has left. The loading dialog is closed first
                // in every case, then the callback returns before touching views of a finished
                // activity.
                if (!isAlive()) {
                    return;
                }
                if (isSuccess && entity.getData() != null && entity.getData().getBusQr() != null) {
                    BusDredgeBean bean = entity.getData();
                    // The server's balance replaces the cached text only when it is non-empty;
                    // otherwise the value shown before the request stays.
                    if (!TextUtils.isEmpty(bean.getBusQr().getTotalBalance())) {
                        tvBalance.setText("余额：" + bean.getBusQr().getTotalBalance() + "元");
                    }
                    // The message is cleared unless the bean flags a warning, so a warning from an
                    // earlier request does not linger after a refresh.
                    tvMsg.setText(bean.isWarning() && bean.getMsg() != null ? bean.getMsg() : "");
                    try {
                        // The QR content is the whole bus-QR object as Gson JSON. If encoding
                        // throws, the previous image stays in place.
                        Bitmap bitmap = CodeCreator.createQRCode(new Gson().toJson(bean.getBusQr()));
                        ivQrcode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the old code is removed so it cannot be shown. The text prefers
                    // the server's own data message over the callback's msg.
                    ivQrcode.setImageBitmap(null);
                    String text = entity != null && entity.getData() != null && entity.getData().getMsg() != null ? entity.getData().getMsg() : msg;
                    tvMsg.setText(text);
                    showShortToast(text);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back, R.id.tv_refresh, R.id.tv_record, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_refresh:
                getQrCode();
                break;
            case R.id.tv_record:
                startActivity(new Intent(context, BusRecordActivity.class));
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the call was enqueued, so a request still in flight is cancelled
        // and its callback does not run against a destroyed screen.
        if (qrCall != null && qrCall.isExecuted()) {
            qrCall.cancel();
        }
    }
}
