/*
 * Health journal menu screen with two entries, the journal list and the report-form screen.
 * onCreate loads the stored member before binding views and listeners, because the click handler
 * passes that member's id as the "userid" extra to whichever screen it opens. One click listener
 * serves the back button and both entries, dispatching on the view id.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;

/**
 * 描述：健康日志
 */
public class HealthJournalActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {

  private RelativeLayout health_journal_rl;
  private RelativeLayout reportform_rl;

    private TextView tvBack,tvTitle;

    private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.healthjournalactivity);
    // Must run before any click, since onClick reads user.getId(); the member is held for the
    // activity's lifetime.
    user= StoreMember.getInstance().getMember(HealthJournalActivity.this);
    initView();
    tvTitle.setText("健康日志");
    // Listeners are attached only after initView has assigned the views they go on.
    initListener();
  }

  private void initView() {
    health_journal_rl = (RelativeLayout) findViewById(R.id.health_journal_rl);
    reportform_rl = (RelativeLayout) findViewById(R.id.reportform_rl);
      tvTitle = (TextView) findViewById(R.id.tv_title);
      tvBack = (TextView) findViewById(R.id.tv_back);
  }

  private void initListener() {

    reportform_rl.setOnClickListener(this);

    health_journal_rl.setOnClickListener(this);

      tvBack.setOnClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
  }

  @Override
  public void onClick(View view) {
    // Ids not listed here fall through with no action.
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.health_journal_rl:
        Intent intent_health = new Intent(HealthJournalActivity.this,HealthJournallistActivity.class);
        // The opened screen reads the member id from the "userid" extra; the report-form branch
        // below passes it the same way.
        intent_health.putExtra("userid",user.getId());
        startActivity(intent_health);
        break;
      case R.id.reportform_rl:
        Intent intent_reportform = new Intent(HealthJournalActivity.this,HealthJournalReportformBaseActivity.class);
        intent_reportform.putExtra("userid",user.getId());
        startActivity(intent_reportform);
        break;
    }
  }
}
