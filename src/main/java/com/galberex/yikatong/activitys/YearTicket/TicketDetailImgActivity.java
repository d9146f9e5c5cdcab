/*
 * Shows an annual ticket as images. A background image and a head image are loaded from URLs in
 * the intent, the ticket number is shown as text, and a QR code is generated from that number.
 * onCreate looks up the views before initData fills them, and tapping the background image closes
 * the screen. Page start and end plus the analytics session are reported on resume and pause.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.CodeCreator;
import com.galberex.yikatong.util.ScreenTool;

public class TicketDetailImgActivity extends BaseActivity {
    private String imgUrl;
    private String ticketNo;
    private String bgTicketUrl;
    private ImageView iv_total;
    /**
     * This is the screen density factor, which turns the QR code's 100 size units into pixels.
     */
    private float densy;
    private ImageView iv_head;
    private ImageView iv_encode;
    private TextView tv_num;
    private RelativeLayout rl_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail_img);
        iv_total = (ImageView) findViewById(R.id.iv_total);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_encode = (ImageView) findViewById(R.id.iv_encode);
        tv_num = (TextView) findViewById(R.id.tv_num);
        initData();
        initEvent();
    }

    protected void initData() {
        bgTicketUrl = getIntent().getStringExtra("bgTicketUrl");
        ticketNo = getIntent().getStringExtra("ticketNo");
        imgUrl = getIntent().getStringExtra("imgUrl");
        densy = ScreenTool.getDensity(this);
        // "No." is added only to the displayed text. The QR code below encodes the bare ticket
        // number.
        tv_num.setText("No." + ticketNo);
        Bitmap bitmap = null;
        try {
            // Size scales with density: a density of 3.0 gives a 300 by 300 pixel code. The int
            // cast truncates, so a density of 2.625 gives 262.
            bitmap = CodeCreator.createQRCode(ticketNo, (int) (100 * densy), (int) (100 * densy));
            iv_encode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Using the application context ties these image requests to the app rather than to this
        // activity's lifecycle.
        Glide.with(MyApplication.applicationContext).load(bgTicketUrl).asBitmap().into(iv_total);
        Glide.with(MyApplication.applicationContext).load(imgUrl).asBitmap().into(iv_head);
    }

    protected void initEvent() {
        iv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通年票图片详情界面");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通年票图片详情界面");
        MobclickAgent.onPause(this);
    }
}
