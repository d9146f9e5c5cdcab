/*
 * Shows a managed resident's health-record summary with name, sex, age, avatar and tag labels,
 * plus rows that open sign-service details, blood pressure, blood glucose, height and weight, and
 * resident details. onCreate wires the views, then reads the resident bean from intent extras
 * through BaseUtil.serializableGet, then fills the header in setView. The row click listeners are
 * set before the bean is loaded, but they read the bean field only when tapped.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.FlowLayout;

public class HealthRecordsActivity extends ActivitySupport {

    private TextView tvTitle;
    private TextView tvBack;
    private RelativeLayout signserver_rl,xueya_rl,tz_sg_rl,xuetang_rl,residentdetail_rl;
    private ImageView backimg;
    private ImageView head_img;
    private TextView title,name_txt,age_txt,sex_txt;
    private FlowLayout id_flowlayout;
    private Bundle mBundle;
    /**
     * Resident record taken from the launching intent's extras; setView and every row listener
     * read it.
     */
    private GetManageResidentListResultDataBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthrecords_layout);
        initView();
        mBundle = getIntent().getExtras();
        bean = BaseUtil.serializableGet(mBundle,GetManageResidentListResultDataBean.class);
        // Must follow the bean assignment, since setView reads bean's fields directly.
        setView();
    }

    private void initView(){
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvBack = (TextView)findViewById(R.id.tv_back);
        tvTitle.setText("居民健康档案");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id_flowlayout = (FlowLayout)findViewById(R.id.id_flowlayout);
        name_txt = (TextView)findViewById(R.id.name_txt);
        age_txt = (TextView)findViewById(R.id.age_txt);
        sex_txt = (TextView)findViewById(R.id.sex_txt);
        head_img = (ImageView)findViewById(R.id.head_img);
        signserver_rl = (RelativeLayout)findViewById(R.id.signserver_rl);
        signserver_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthRecordsActivity.this,SignServiceDetailsActivity.class);
                // The sign-service screen receives the whole bean, while the other rows pass only
                // selected fields as extras.
                BaseUtil.serializablePut(intent, bean);
                startActivity(intent);
            }
        });
        xueya_rl = (RelativeLayout)findViewById(R.id.xueya_rl);
        xueya_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthRecordsActivity.this,HealthRecordMaintenanceBPActivity.class);
                // The measurement screens all receive residentId under the "id" key.
                intent.putExtra("id",bean.residentId);
                startActivity(intent);
            }
        });
        xuetang_rl = (RelativeLayout)findViewById(R.id.xuetang_rl);
        xuetang_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthRecordsActivity.this,HealthRecordMaintenanceBGActivity.class);
                intent.putExtra("id",bean.residentId);
                startActivity(intent);
            }
        });
        tz_sg_rl = (RelativeLayout)findViewById(R.id.tz_sg_rl);
        tz_sg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthRecordsActivity.this,HealthRecordMaintenanceHeightAndWeightActivity.class);
                intent.putExtra("id",bean.residentId);
                startActivity(intent);
            }
        });
        residentdetail_rl = (RelativeLayout)findViewById(R.id.residentdetail_rl);
        residentdetail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthRecordsActivity.this,ResidentDetailsActivity.class);
                // Here "id" carries pid, and residentId travels under its own key, unlike the
                // measurement rows.
                intent.putExtra("id", bean.pid);
                intent.putExtra("residentId", bean.residentId);
                intent.putExtra("name", bean.name);
                startActivity(intent);
            }
        });
    }

    private void setView(){
        LayoutInflater mInflater = LayoutInflater.from(this);
        // tagNames is a comma-separated list; for example "a,b" inflates two labels. Each label is
        // inflated against the flow layout without attaching, so it gets that parent's layout
        // params, and is then added explicitly.
        if(null!=bean && null!=bean.tagNames) {
            String[] str = bean.tagNames.split(",");
            for (int i = 0; i < str.length; i++) {
                TextView mTv = (TextView) mInflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                mTv.setText(str[i]);
                id_flowlayout.addView(mTv);
            }
        }
        // A usable URL loads the photo resized to 160 by 160 and cropped to an oval, with a
        // placeholder while loading; otherwise a bundled default image is shown.
        if (StringUtils.isAvailablePicassoUrl(bean.photoUrl)) {
            Picasso.with(this)
                    .load(bean.photoUrl)
                    .resize(160, 160)
                    .placeholder(R.mipmap.default_photo_round)
                    .transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(head_img);
        } else{
            Picasso.with(this)
                    .load(R.mipmap.ykt_man_small)
                    .into(head_img);
        }
        name_txt.setText(bean.name);
        sex_txt.setText(bean.sexName);
        age_txt.setText(bean.age);
    }
}
