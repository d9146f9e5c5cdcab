/*
 * Read-only view of one medication reminder, built entirely from intent extras with no network
 * call. It shows the drug name, the dose as a number plus a unit, the cycle, the route, the take
 * times and whether the reminder is on. The back image and the "关闭" text both finish the screen
 * through the shared onClick.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.util.ArrayList;

/**
 * 查看服药提醒：shows one reminder as the list passed it: drug, dose, cycle, route, take times
 * ("0830" shown as "08:30") and whether the reminder is on.
 */
public class MedicationRemindSeeActivity extends BaseActivity implements View.OnClickListener {

    private TextView title, close;
    private ImageView backimg;
    private TextView yaoming_txt, yongliang_txt, zhouqi_txt, tujing_txt, time_txt, remind_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicationremind_see_activity);
        title = (TextView) findViewById(R.id.title);
        title.setText("查看服药提醒");
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backimg = (ImageView) findViewById(R.id.backImg);
        yaoming_txt = (TextView) findViewById(R.id.yaoming_txt);
        yongliang_txt = (TextView) findViewById(R.id.yongliang_txt);
        zhouqi_txt = (TextView) findViewById(R.id.zhouqi_txt);
        tujing_txt = (TextView) findViewById(R.id.tujing_txt);
        time_txt = (TextView) findViewById(R.id.time_txt);
        remind_txt = (TextView) findViewById(R.id.remind_txt);
        close.setOnClickListener(this);
        backimg.setOnClickListener(this);

        yaoming_txt.setText(getIntent().getStringExtra("itemname"));
        String num = getIntent().getStringExtra("yongliangnum");
        String danwei = getIntent().getStringExtra("yongliangdanwei");
        // Null parts become empty, so number "2" with a null unit shows "2".
        yongliang_txt.setText((num == null ? "" : num) + (danwei == null ? "" : danwei));
        zhouqi_txt.setText(getIntent().getStringExtra("zhouqi"));
        tujing_txt.setText(getIntent().getStringExtra("tujing"));
        StringBuilder times = new StringBuilder();
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        if (list != null) {
            for (String time : list) {
                // Times are separated by two spaces, with nothing before the first.
                if (times.length() > 0) {
                    times.append("  ");
                }
                // Times longer than two characters get a colon after the first two, so "0830"
                // becomes "08:30"; a time of two characters or fewer, such as "08", is shown
                // unchanged.
                times.append(time.length() > 2 ? time.substring(0, 2) + ":" + time.substring(2) : time);
            }
        }
        time_txt.setText(times.toString());
        // Only "1" shows the reminder as closed; any other value, including a missing extra, shows
        // it as on.
        remind_txt.setText("1".equals(getIntent().getStringExtra("isFlagRemind")) ? "提醒已关闭" : "提醒已开启");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
            case R.id.function_textview:
                finish();
                break;
        }
    }
}
