/*
 * Entry menu for examination reports: it sets the title to "体检报告" and routes taps on the back text
 * and the two rows. The activity is the click listener for all three views, and onClick dispatches
 * on the view id, either finishing or opening the query or analyze screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;

/**
 * 描述：体检报告的查询、分析
 **/

public class MedicalExaminationReport extends ActivitySupport implements View.OnClickListener{
    private TextView tvBack;

    private TextView close,titleTv;
    private ImageButton backImageBt;

    private RelativeLayout report_QueryRL;//体检项目查询
    private RelativeLayout report_AnalyzeRL;//体检项目分析


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_examination_report_activity);
        inintView();
    }

    private void inintView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        report_QueryRL = (RelativeLayout) findViewById(R.id.report_Query);
        report_AnalyzeRL = (RelativeLayout) findViewById(R.id.report_Analyze);

        tvTitle.setText("体检报告");
        // Listeners are attached only after findViewById, so these ids must exist in
        // medical_examination_report_activity, or the calls throw NullPointerException.
        tvBack.setOnClickListener(this);
        report_QueryRL.setOnClickListener(this);
        report_AnalyzeRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The query and analyze screens are started on top of this one without finishing it, so
        // pressing back there returns here.
        switch (v.getId()){
            case R.id.tv_back:
                //返回
                finish();
                break;
            case R.id.report_Query:
                //体检报告查询
                Intent query =new Intent(this, MedicalExaminationReportQuery.class);
                startActivity(query);
                break;
            case R.id.report_Analyze:
                //体检报告分析
                Intent analyze =new Intent(this, MedicalExaminationReportAnalyze.class);
                startActivity(analyze);
                break;
        }
    }
}
