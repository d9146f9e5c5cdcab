/*
 * Screen for adding a blood pressure reading, with two tabs: manual entry in
 * HealthJournalbpArtificialFragment, and a device tab. LoadFragment switches the tab state through
 * selection flags and underline visibility. It adds the fragment once and then toggles it with
 * show and hide instead of recreating it, so one instance persists across switches. The done
 * button saves nothing here: it posts a LabelUpdateEvent on the default EventBus for any
 * registered subscriber and leaves the screen open.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.LabelUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：添加血压
 */
public class HealthJournalAddbpActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tvBack, tvTitle, tvRight;
    private HealthJournalbpArtificialFragment artificialfragment;
    /**
     * Holds the activity's support fragment manager; the fragment transactions here target
     * R.id.frameLayout.
     */
    protected FragmentManager mFManager_Child;
    private TextView articleTv, article_underline;//设备
    private TextView topicTv, topic_underline;//手动
    private TextView bp_save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthjournal_lanya_activity);
        mFManager_Child = getSupportFragmentManager();
        initView();
    }

    public void initView() {
        articleTv = (TextView) findViewById(R.id.articleTv);
        article_underline = (TextView) findViewById(R.id.article_underline);
        topicTv = (TextView) findViewById(R.id.topicTv);
        topic_underline = (TextView) findViewById(R.id.topic_underline);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvBack.setOnClickListener(HealthJournalAddbpActivity.this);
        articleTv.setOnClickListener(HealthJournalAddbpActivity.this);
        topicTv.setOnClickListener(HealthJournalAddbpActivity.this);
        tvRight.setOnClickListener(HealthJournalAddbpActivity.this);
        // Opens on the manual tab, so the fragment exists before any click.
        LoadFragment(0);
    }

    /**
     * 切换手动测量与血压设备页
     * @param type 0 手动测量，1 血压设备
     */
    private void LoadFragment(int type) {

        if (type == 0) {//手动测量
            tvRight.setVisibility(View.VISIBLE); //显示完成按钮
            articleTv.setSelected(false);
            article_underline.setVisibility(View.GONE);
            topicTv.setSelected(true);
            topic_underline.setVisibility(View.VISIBLE);
            // The first visit adds the fragment and later visits only show it, keeping a single
            // instance.
            if (artificialfragment == null) {
                artificialfragment = new HealthJournalbpArtificialFragment();
                mFManager_Child.beginTransaction().add(R.id.frameLayout, artificialfragment).commit();
            } else {
                mFManager_Child.beginTransaction().show(artificialfragment).commit();
            }

        } else if (type == 1) {//血压设备
            articleTv.setSelected(true);
            article_underline.setVisibility(View.VISIBLE);
            topicTv.setSelected(false);
            topic_underline.setVisibility(View.GONE);
            // The device tab only hides the manual fragment; the null check covers the case where
            // it was never added.
            if (artificialfragment != null) {
                mFManager_Child.beginTransaction().hide(artificialfragment).commit();
            }
            if (bp_save != null) {
                bp_save.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.articleTv:
                LoadFragment(1);
                break;
            case R.id.topicTv:
                LoadFragment(0);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right: //点击完成按钮
                LabelUpdateEvent labelUpdateEvent = new LabelUpdateEvent();
                // A new event goes to the default bus; the activity is not finished afterwards.
                EventBus.getDefault().post(labelUpdateEvent);
                break;
        }
    }
}
