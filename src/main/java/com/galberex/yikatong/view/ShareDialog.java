/*
 * Presents a bottom-style sheet of four share targets: WeChat friends, QQ, WeChat Moments and
 * Qzone. A tap sends the share through the Umeng social library with the shared text and link from
 * Constant, a fixed title and the app logo image. Every share tap closes the dialog right after
 * starting the share. The shared callback only logs a successful platform.
 */
package com.galberex.yikatong.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galberex.yikatong.R;
import com.galberex.yikatong.application.Constant;

/**
 * @desc 分享到朋友圈的弹窗
 */
public class ShareDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept from the constructor and cast to Activity for each share, so the dialog must be built
     * with an Activity context or a share tap throws ClassCastException.
     */
    private Context context;
    public ShareDialog(Context context) {
        this(context, R.style.MyDialogStyleBottom);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        LinearLayout llWxfriends = (LinearLayout) findViewById(R.id.ll_wxfriends);
        LinearLayout llQqfriends = (LinearLayout) findViewById(R.id.ll_qqfriends);
        LinearLayout llWxcircle = (LinearLayout) findViewById(R.id.ll_wxcircle);
        LinearLayout llQqcircle = (LinearLayout) findViewById(R.id.ll_qqcircle);
        LinearLayout llGrayBg = (LinearLayout) findViewById(R.id.ll_gray_bg);    //灰色透明背景

        llWxfriends.setOnClickListener(this);
        llQqfriends.setOnClickListener(this);
        llWxcircle.setOnClickListener(this);
        llQqcircle.setOnClickListener(this);
        // The gray backdrop is clickable too, so a tap on it closes the dialog just as a touch
        // outside does.
        llGrayBg.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_wxfriends:
                // Each branch builds a new ShareAction that differs from the others only in its
                // platform.
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(Constant.share_text)
                        .withTitle("洛阳通")
                        .withTargetUrl(Constant.share_url)
                        .withMedia( new UMImage(context, R.drawable.logo))
                        .share();
                // dismiss runs as soon as share() returns and does not wait for the share
                // callback.
                dismiss();
                break;
            case R.id.ll_qqfriends:
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(Constant.share_text)
                        .withTitle("洛阳通")
                        .withTargetUrl(Constant.share_url)
                        .withMedia( new UMImage(context, R.drawable.logo))
                        .share();
                dismiss();
                break;
            case R.id.ll_wxcircle:
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(Constant.share_text)
                        .withTargetUrl(Constant.share_url)
                        .withTitle("洛阳通")
                        .withMedia( new UMImage(context, R.drawable.logo))
                        .share();
                dismiss();
                break;
            case R.id.ll_qqcircle:  //qq空间
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(Constant.share_text)
                        .withTargetUrl(Constant.share_url)
                        .withTitle("洛阳通")
                        .withMedia( new UMImage(context, R.drawable.logo))
                        .share();
                dismiss();
                break;
            case R.id.ll_gray_bg:   //背景区域
                dismiss();
                break;
        }
    }

    /**
     * 以下三个方法是分享回调的三个方法
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only success is logged, with the platform name appended to the message.
            Log.d("plat","platform"+platform);
        }

        // Errors and cancellations are ignored, so the user gets no message from this dialog.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
