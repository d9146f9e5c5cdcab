/*
 * Shows one family doctor's profile from a TeamIntroducelistBean passed in the intent extras: a
 * rounded head photo loaded with Picasso, plus name, skill and synopsis text. onCreate reads the
 * bean once, then initView finds the views and calls setView to fill them. Without a bean, the
 * text views keep their layout defaults and the photo shows the default image.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TeamIntroducelistBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.chartutil.BaseUtil;

public class DoctorDetailsActivity extends ActivitySupport {
    private	ImageView		backimg;
    private	TextView 		title;
    private	TextView 		tvBack;
    private	ImageView		head_img;
    private	TextView 		tvTitle;
    private	TextView		name_txt;
    private	TextView		scjs_txt;
    private	TextView		yxbj_txt;
    private	Bundle mBundle;
    private	TeamIntroducelistBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.doctordetails_layout);
        mBundle = getIntent().getExtras();
        // The bean can come back null when the extras lack it; setView checks for that before
        // touching the text fields.
        bean = BaseUtil.serializableGet(mBundle, TeamIntroducelistBean.class);
        initView();
    }
    private	void initView(){
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("家庭医生");
        head_img = (ImageView)findViewById(R.id.head_img);
        name_txt = (TextView)findViewById(R.id.name_txt);
        scjs_txt = (TextView)findViewById(R.id.scjs_txt);
        yxbj_txt = (TextView)findViewById(R.id.yxbj_txt);
        tvBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DoctorDetailsActivity.this.finish();
            }
        });
        // setView must come after the findViewById calls, because it writes into those views.
        setView();
    }
    private	void	setView(){
        // The photo is loaded before the null check below, so a missing bean loads no path; the
        // default image is used while loading and when loading fails.
        Picasso.with(this).load(bean == null ? null : bean.getHeadUrl())
                .placeholder(R.mipmap.sex_man_default)//显示默认图片
                .error(R.mipmap.sex_man_default)// 加载失败显示
                .transform(new RoundedTransformationBuilder().build()).into(head_img);//画圆角
        // Each null field is shown as an empty string, so a partly filled bean still displays its
        // other fields.
        if(bean!=null){
            name_txt.setText(bean.getDoctorName()==null?"":bean.getDoctorName());
            scjs_txt.setText(bean.getSkill()==null?"":bean.getSkill());
            yxbj_txt.setText(bean.getSynopsis()==null?"":bean.getSynopsis());
        }
    }

}
