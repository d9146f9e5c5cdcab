/*
 * Shows a full-brightness, always-on screen with a QR code of the coupon selection passed in the
 * launching intent. onCreate binds the views and raises the window to maximum brightness. It keeps
 * the window awake while the code is shown. It then turns the received TicketCardNoBean into JSON
 * with Gson and draws that JSON as a QR bitmap.
 */
package com.galberex.yikatong.activitys.Travel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.YearTicket.bean.TicketCardNoBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.CodeCreator;

import org.json.JSONObject;

/**
 * 二维码展示
 */

public class TicketCardQrActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    private JSONObject jsonObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_card_qr);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //获取当前Activity的布局参数
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //设置屏幕亮度 取值范围 0f~1f, 0为最昏暗，1为最明亮
        layoutParams.screenBrightness = 1f;
        //设置布局参数
        getWindow().setAttributes(layoutParams);
        // Read under the same key TicketCheckActivity uses when it starts this screen; if it is
        // absent, only the title and back button are shown.
        TicketCardNoBean ticketCardNoBean= (TicketCardNoBean) getIntent().getSerializableExtra("ticketCardNoBean");
        titleTv.setText("我的二维码");
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (ticketCardNoBean!=null) {
            Gson gson=new Gson();
            // The bean's fields, including the coupon codes and order number set by the sender,
            // become the JSON text that the code encodes.
            String ticketNo=gson.toJson(ticketCardNoBean);

            Bitmap qrBitmap = null;
            try {
                qrBitmap = CodeCreator.createQRCode(ticketNo);
                if (ivQrCode != null) {
                    ivQrCode.setImageBitmap(qrBitmap);
                }
            } catch (WriterException e) {
                // If encoding fails, the stack trace is printed and the image view stays empty.
                e.printStackTrace();
            }
        }
    }

}
