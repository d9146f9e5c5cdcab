/*
 * Full-screen capture screen for a header photo, either side of an identity card, or a signature,
 * chosen by the 'type' extra. onCreate binds the views and then calls initIntent, which reads the
 * save path and type, shows the matching overlay, picks the camera and registers the listeners.
 * The shutter passes the path to the surface view, whose completion callback returns RESULT_OK and
 * closes the screen. Cancel closes the screen without setting a result.
 */
package com.galberex.yikatong.activitys;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.view.CameraSurfaceView;

/**
 * 自定义调用照相机 全屏界面
 * <p>
 * 身份照正面  身份照反面  用户头像
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.surfaceview)
    CameraSurfaceView surfaceview;
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.iv_card_font)
    ImageView ivCardFont;
    @Bind(R.id.iv_card_back)
    ImageView ivCardBack;
    @Bind(R.id.shoot_button)
    ImageView shootButton;
    @Bind(R.id.ll_txt)
    LinearLayout llTxt;
    @Bind(R.id.tv_card_status)
    TextView tvCardStatus;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    private String filePath;
    private int type;
    /**
     * HEADER has no initializer, so it is 0. Because 0 is also the fallback for a missing 'type'
     * extra, an intent without a type opens header-photo mode.
     */
    public static int HEADER;//用户头像
    public static int IDCARDFRONT = 1;//用户身份证正面照
    public static int IDCARDBACK = 2;//用户身份证背面
    public static int Doctor = 3;  //医生签名
    public static int Patient = 4;  //患者签名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is made translucent only on versions above KitKat (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_camera);
        // Binding must come before initIntent, which uses the bound views.
        ButterKnife.bind(this);
        initIntent();

    }

    private void initIntent() {
        filePath = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 0);

        // Types 1 and 2 show the card outline and a prompt line and use the back camera. Types 3
        // and 4 use the back camera with the header outline hidden. Any other value changes no
        // view or camera setting before the listeners are set.
        if (type == HEADER) {
            ivHeader.setVisibility(View.VISIBLE);
            // The front camera is used for the header photo and the back camera for every other type.
            surfaceview.setCameraId(CameraSurfaceView.FRONTACMERA);
            surfaceview.setIdcard(false);

        } else if (type == IDCARDFRONT) {
            ivCardFont.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvCardStatus.setText("拍摄身份证人像面");
            surfaceview.setCameraId(CameraSurfaceView.BEHINDACMERA);

        } else if (type == IDCARDBACK) {
            ivCardBack.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvCardStatus.setText("拍摄身份证国徽面");
            surfaceview.setCameraId(CameraSurfaceView.BEHINDACMERA);

        } else if (type == Doctor || type == Patient) {
            surfaceview.setCameraId(CameraSurfaceView.BEHINDACMERA);
            ivHeader.setVisibility(View.GONE);
            surfaceview.setIdcard(false);
        }
        surfaceview.setPhotographListener(photographListener);
        shootButton.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    CameraSurfaceView.PhotographListener photographListener = new CameraSurfaceView.PhotographListener() {
        @Override
        public void complete(String filePath) {
            // The result carries no intent data; the image is at the path the caller passed as the
            // 'path' extra, which onClick handed to takePicture.
            setResult(RESULT_OK);
            CameraActivity.this.finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoot_button:
                surfaceview.takePicture(filePath);
                break;

            case R.id.tv_cancel: //退出界面
                CameraActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and onPageEnd in onPause, pairing them for
        // the analytics page-time count.
        MobclickAgent.onPageStart("融行通拍照界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通拍照界面");
        MobclickAgent.onPause(this);
    }
}
