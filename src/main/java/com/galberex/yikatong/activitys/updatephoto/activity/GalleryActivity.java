package com.galberex.yikatong.activitys.updatephoto.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.updatephoto.bean.PublicWay;

@SuppressWarnings("unchecked")
public class GalleryActivity extends Activity {
    private ImageView photoImg;
    private String codevalue;
    private String smdId;
    private String imagePath;
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery1);
        PublicWay.activityList.add(this);
        codevalue = getIntent().getStringExtra("codevalue");
        smdId = getIntent().getStringExtra("smdId");
        imagePath = getIntent().getStringExtra("imagePath");
        photoImg = (ImageView) findViewById(R.id.PhotoImg);
        // The caller must supply this extra. A null array would fail on bis.length.
        byte[] bis = getIntent().getByteArrayExtra("bitmap");
        Bitmap tp = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        photoImg.setImageBitmap(tp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        // Returning true marks every key event as handled here, not only back.
        return true;
    }

}
