/*
 * Lets the user pick height and weight on two ruler widgets and returns the chosen values to the
 * caller. onCreate binds the views and writes the current date and time into two text fields. A
 * shared listener rounds each ruler's reading to one decimal place and displays it. The save
 * button reads those displayed texts rather than the double fields and returns them with result
 * code 3 in the "hkey" and "wkey" extras.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.view.RulerChangerListener;
import com.galberex.yikatong.view.RulerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：添加身高体重
 */
public class HealthJournalAddHWActivity extends ActivitySupport implements View.OnClickListener {
    private TextView tvBack, tvTitle, tvRight;
    private RulerView hRulerView, wRulerView;

    /**
     * Last rounded height, set only from the ruler callback; wvalue below works the same way for
     * weight.
     */
    private double hvalue; //身高值
    private double wvalue; //体重值
    private TextView w_tv, h_tv,time,datatv;//体重、身高数值及日期、时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthjournaladdhw_activity);
        initView();
        // Both formats use the device's default locale and time zone; a single Date feeds both so
        // the date and time agree.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2=new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        String str2 = formatter2.format(curDate);
        datatv.setText(str);
        time.setText(str2);
    }

    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(HealthJournalAddHWActivity.this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("添加身高体重");
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(HealthJournalAddHWActivity.this);
        hRulerView = (RulerView) findViewById(R.id.HRulerView);
        // Both rulers share one listener, which tells them apart by view id.
        hRulerView.setRulerChangerListener(rulerChangerListener);
        wRulerView = (RulerView) findViewById(R.id.wRulerView);
        wRulerView.setRulerChangerListener(rulerChangerListener);
        w_tv = (TextView) findViewById(R.id.w_tv);
        h_tv = (TextView) findViewById(R.id.h_tv);
        datatv = (TextView) findViewById(R.id.datatv);
        time = (TextView) findViewById(R.id.time);
    }

    /**
     * Builds a 10x10 dot view with 10-pixel side margins on the dot_normal background.
     */
    private View createDot() {
        TextView dot = new TextView(this);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(10, 10);
        lps.setMargins(10, 0, 10, 0);
        dot.setLayoutParams(lps);
        dot.setBackgroundResource(R.drawable.dot_normal);
        return dot;
    }

    /**
     * 身高、体重刻度尺监听
     */
    private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {

        @Override
        public void onRulerValueChanger(RulerView rulerView, float f1, float f2) {
            // The callback's float arguments are ignored; the value is read back from the ruler
            // itself.
            if (rulerView.getId() == R.id.HRulerView) {
                BigDecimal bd = new BigDecimal(hRulerView.getCurrentValue());
                // HALF_UP to one place: a reading of 170.25 becomes 170.3, and 170.24 becomes
                // 170.2.
                hvalue = bd.setScale(1,
                        BigDecimal.ROUND_HALF_UP).doubleValue();   //保留一位小数
                // Shown as a double's string, so a whole value appears as "170.0".
                h_tv.setText(hvalue + "");
            } else if (rulerView.getId() == R.id.wRulerView) {
                BigDecimal bd = new BigDecimal(wRulerView.getCurrentValue());
                wvalue = bd.setScale(1,
                        BigDecimal.ROUND_HALF_UP).doubleValue();   //保留一位小数
                w_tv.setText(wvalue + "");
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right://点击保存返回数据
                // If a ruler was never moved, this is whatever text the layout sets at start.
                String hkey = h_tv.getText().toString();
                String wkey = w_tv.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("hkey",hkey);
                intent.putExtra("wkey",wkey);
                // The caller's onActivityResult must match result code 3 to read hkey and wkey.
                setResult(3,intent);
                finish();
                break;
        }
    }


}
