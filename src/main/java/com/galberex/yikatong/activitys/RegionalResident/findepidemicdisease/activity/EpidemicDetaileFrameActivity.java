/*
 * Shows a disease's two detail pages in one container and swaps between them with a radio group.
 * onCreate sets the title from the "diseaseName" extra, wires the back button and the radio
 * listener, and then shows the EpidemicNewsFragment page first. showPage creates each page
 * fragment only on first use, keeps it in a field, and puts it into the container on every switch.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.fragment.EpidemicNewsFragment;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.fragment.HealthZhiDaoFragment;

/**
 * 传染病详情：“疾病介绍”和“健康指导”两页，两页都从本页的 "diseaseName" 读取病名
 */
public class EpidemicDetaileFrameActivity extends FragmentActivitySupport implements View.OnClickListener {
    private TextView tvBack, tvTitle;
    private RadioGroup radioGroup;
    private Fragment newsFragment, zhidaoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemic_detaile_frame_activity);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        radioGroup = (RadioGroup) findViewById(R.id.epidemic_detaile_rg);
        tvTitle.setText(getIntent().getStringExtra("diseaseName"));
        tvBack.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the guidance button selects the EpidemicNewsFragment
                // page, so a further button added to the group would also show that page.
                showPage(checkedId == R.id.epidemic_zhidao_rb);
            }
        });
        // Called directly because the radio listener fires only when the checked button changes,
        // so without this call the container would stay empty until the user taps.
        showPage(false);
    }

    private void showPage(boolean zhidao) {
        Fragment fragment;
        if (zhidao) {
            if (zhidaoFragment == null) {
                zhidaoFragment = new HealthZhiDaoFragment();
            }
            fragment = zhidaoFragment;
        } else {
            if (newsFragment == null) {
                newsFragment = new EpidemicNewsFragment();
            }
            fragment = newsFragment;
        }
        // replace removes whatever fragment the container holds, so each switch shows one cached
        // instance instead of stacking pages; nothing goes on the back stack, so back leaves the
        // activity instead of returning to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.epidemic_detaile_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
