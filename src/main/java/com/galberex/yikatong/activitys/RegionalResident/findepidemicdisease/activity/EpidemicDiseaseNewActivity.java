package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseNewBean;

import java.util.ArrayList;
import java.util.List;

//疾病简介
public class EpidemicDiseaseNewActivity extends ActivitySupport implements View.OnClickListener {

    private TextView disease_new_txt;
    /**
     * Only the first element is used as the disease record.
     */
    private List<EpidemicDiseaseNewBean> datas = new ArrayList<>();
    private TextView title;
    private RadioGroup radioGroup;
    private TextView close;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemicdisease_new_activity);
        initView();
        initListener();
        // Listeners are attached before loading, so a tab checked before data arrives shows empty
        // text and is not refreshed afterwards.
        initDatas();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("疾病信息");
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backImg = (ImageView) findViewById(R.id.backImg);
        radioGroup = (RadioGroup) findViewById(R.id.diseasenew_radioGroup);
        disease_new_txt = (TextView) findViewById(R.id.disease_new_txt);
    }

    private void initListener() {
        backImg.setOnClickListener(this);
        close.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.description_rbtn:
                        // With no data yet, both tabs show empty text instead of reading index 0.
                        if (datas.size() > 0) {
                            // Only the description tab sets scrolling, and it renders the text as
                            // HTML; the symptom tab sets plain text.
                            disease_new_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
                            disease_new_txt.setText(Html.fromHtml(datas.get(0).getDiseasedesc()));
                        } else {
                            disease_new_txt.setText("");
                        }

                        break;
                    case R.id.symptom_rbtn:
                        if (datas.size() > 0) {
                            // Symptom text is set as-is without HTML parsing, so any markup in it
                            // shows literally.
                            disease_new_txt.setText(datas.get(0).getClinicalrepresent());
                        } else {
                            disease_new_txt.setText("");
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.function_textview:
                systemApplcation.backToMain();
                break;
            case R.id.backImg:
                finish();
                break;
            default:
                break;
        }
    }

    public void initDatas() {

    }

}
