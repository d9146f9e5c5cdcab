/*
 * Previews one entry of the shared UpImgHelper.drr path list, at the index passed in
 * PIC_INDEX_KEY, and deletes it on request. Because the list is shared with the caller, a removal
 * here changes what the caller holds, and RESULT_OK tells it to redraw. An index outside the list
 * closes the screen at once.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.upimg.UpImgHelper;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one picture chosen for a consultation ("PIC_INDEX_KEY" in the picture helper's list) and
 * lets the user remove it; a removal returns RESULT_OK so the caller redraws its grid.
 */
public class AskPicOperateActivity extends BaseActivity {

    public static final String PIC_INDEX_KEY = "PIC_INDEX_KEY";

    private TextView tvBack, tvTitle;
    private ImageView imageView;
    private Button deleteBtn;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_pic_operate_activity_lay);
        // Defaults to 0 when the extra is missing.
        index = getIntent().getIntExtra(PIC_INDEX_KEY, 0);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imageView = (ImageView) findViewById(R.id.imageView);
        deleteBtn = (Button) findViewById(R.id.deleteBtn);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checked before any get, so an index left out of range by an earlier deletion never
        // reaches the list.
        if (index < 0 || index >= UpImgHelper.getInstance().drr.size()) {
            finish();
            return;
        }
        // Shows a 1-based position over the count, so index 1 in a list of 3 reads "2/3".
        tvTitle.setText((index + 1) + "/" + UpImgHelper.getInstance().drr.size());
        Picasso.with(this).load(new File(UpImgHelper.getInstance().drr.get(index)))
                .resize(600, 800).centerInside().into(imageView);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the previewed entry from the shared list itself, not from a copy held by
                // this screen.
                UpImgHelper.getInstance().drr.remove(index);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
