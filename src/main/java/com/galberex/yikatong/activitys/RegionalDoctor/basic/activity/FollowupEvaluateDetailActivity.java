/*
 * Shows one service review passed in by the review list: onCreate reads the review bean from the
 * launching intent's extras, then initView fills the service name, doctor name, service date,
 * service content and review text views and sets the rating bar from the review score. Tapping the
 * back text finishes the screen.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupEvaluateListDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.chartutil.BaseUtil;

/**
 * 服务评价详情
 */
public class FollowupEvaluateDetailActivity extends ActivitySupport {

    private Bundle mBundle;
    private TextView tvTitle;
    private TextView tvBack;
    private FollowupEvaluateListDataBean bean;
    private TextView servicename_txt, docname_txt, servicedate_txt, servicecontent_txt, reviewcontent_txt;
    private RatingBar ratingbar;
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followupevaluatedetail_layout);
        user = StoreMember.getInstance().getMember(this);
        mBundle=getIntent().getExtras();
        // The bean is read back through BaseUtil.serializableGet, keyed by its class. This is the
        // counterpart of the serializablePut call the list screen makes when it starts this one.
        bean=BaseUtil.serializableGet(mBundle,FollowupEvaluateListDataBean.class);
        initView();
    }

    private void initView() {
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvBack= (TextView) findViewById(R.id.tv_back);
        tvTitle.setText("服务评价");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        servicename_txt= (TextView) findViewById(R.id.servicename_txt);
        docname_txt= (TextView) findViewById(R.id.docname_txt);
        servicedate_txt= (TextView) findViewById(R.id.servicedate_txt);
        servicecontent_txt= (TextView) findViewById(R.id.servicecontent_txt);
        reviewcontent_txt= (TextView) findViewById(R.id.reviewcontent_txt);
        ratingbar= (RatingBar) findViewById(R.id.ratingbar);
        // Without a bean in the extras, the title and back button still work, but every field
        // stays as the layout left it.
        if(bean==null){
            return;
        }
        servicename_txt.setText(bean.getServiceName());
        docname_txt.setText(bean.getDoctorName());
        servicedate_txt.setText(bean.getServiceDate());
        servicecontent_txt.setText(bean.getServiceContent());
        reviewcontent_txt.setText(bean.getReviewContent());
        // The score arrives as text and is halved for the bar, so a score of "8" shows 4 stars and
        // "5" shows 2.5.
        ratingbar.setRating(Float.parseFloat(bean.getReviewScore())*0.5f);
    }
}
