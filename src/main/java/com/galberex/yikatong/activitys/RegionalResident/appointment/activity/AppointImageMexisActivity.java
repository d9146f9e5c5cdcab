/*
 * Decodes the file named by the "filePath" extra, shows it in one ImageView, and ends the page
 * when the image is tapped.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

/**
 * 查看一张本地图片的大图（"filePath"），点击图片返回
 */
public class AppointImageMexisActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_image_mexis_activity);
        ImageView imageView = (ImageView) findViewById(R.id.appoint_image_mexis);
        String filePath = getIntent().getStringExtra("filePath");
        // With no path the view stays blank, but a tap still closes the page.
        if (filePath != null) {
            // Decoded at full size with no sampling.
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
