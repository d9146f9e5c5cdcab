/*
 * Hosts three report tabs in one activity, each tab backed by a fragment placed in the same frame
 * layout. A tab's fragment is created and added the first time that tab is chosen, then only
 * hidden or shown, so each fragment keeps its view and loaded data while switching. Each tab's
 * selected state and underline visibility track which fragment is showing.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;

public class HealthJournalReportformBaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Title标题
	 */
	private TextView tvTitle, tvBack;
	private ImageView backimg;
	private TextView bp_tv, bs_tv, hw_tv;
	private TextView bp_line, bs_line, hw_line;
	/**
	 * One manager is used for every transaction, so the hide, show and add calls all act on the
	 * same frame layout.
	 */
	protected FragmentManager mFManager_Child;
	private HealthJournalBPFragment bpfragment;
	private HealthJournalBSFragment bsfragment;
	private HealthJournalHWFragment hwfragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.healthjournalreportformactivity);
		mFManager_Child = getSupportFragmentManager();
		initView();
	}

	public void initView() {
		bp_tv = (TextView) findViewById(R.id.bp_tv);
		bp_line = (TextView) findViewById(R.id.bp_line);
		bs_tv = (TextView) findViewById(R.id.bs_tv);
		bs_line = (TextView) findViewById(R.id.bs_line);
		hw_tv = (TextView) findViewById(R.id.hw_tv);
		hw_line = (TextView) findViewById(R.id.hw_line);

		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("报表");
		bp_tv.setOnClickListener(this);
		bs_tv.setOnClickListener(this);
		hw_tv.setOnClickListener(this);
		// Opens on the first tab; this works only because no tab is selected yet, which passes the
		// guard in LoadFragment.
		LoadFragment(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.bp_tv:
			LoadFragment(0);
			break;
		case R.id.bs_tv:
			LoadFragment(1);
			break;
		case R.id.hw_tv:
			LoadFragment(2);
			break;
		}
	}

	private void LoadFragment(int index) {
		// The isSelected guard makes tapping the tab that is already open do nothing, so its
		// fragment is never added or shown twice.
		if (index == 0 && !bp_tv.isSelected()) {
			bp_tv.setSelected(true);
			bp_line.setVisibility(View.VISIBLE);

			bs_tv.setSelected(false);
			bs_line.setVisibility(View.GONE);

			hw_tv.setSelected(false);
			hw_line.setVisibility(View.GONE);
			// The other fragments are hidden before this one is added or shown, so only one
			// fragment is visible in the shared frame at a time.
			if (bsfragment != null) {
				mFManager_Child.beginTransaction().hide(bsfragment).commit();
			}
			if (hwfragment != null) {
				mFManager_Child.beginTransaction().hide(hwfragment).commit();
			}
			// The null check is what creates the fragment lazily; a fragment is never removed, so
			// the fields keep the instances for later show calls.
			if (bpfragment == null) {
				bpfragment = new HealthJournalBPFragment();
				mFManager_Child.beginTransaction()
						.add(R.id.frameLayout, bpfragment).commit();
			} else {
				mFManager_Child.beginTransaction().show(bpfragment).commit();
			}
		} else if (index == 1 && !bs_tv.isSelected()) {
			bp_tv.setSelected(false);
			bp_line.setVisibility(View.GONE);

			hw_tv.setSelected(false);
			hw_line.setVisibility(View.GONE);

			bs_tv.setSelected(true);
			bs_line.setVisibility(View.VISIBLE);
			if (bpfragment != null) {
				mFManager_Child.beginTransaction().hide(bpfragment).commit();
			}
			if (hwfragment != null) {
				mFManager_Child.beginTransaction().hide(hwfragment).commit();
			}
			if (bsfragment == null) {
				bsfragment = new HealthJournalBSFragment();
				mFManager_Child.beginTransaction()
						.add(R.id.frameLayout, bsfragment).commit();
			} else {
				mFManager_Child.beginTransaction().show(bsfragment).commit();
			}
		} else if (index == 2 && !hw_tv.isSelected()) {
			bs_tv.setSelected(false);
			bs_line.setVisibility(View.GONE);

			bp_tv.setSelected(false);
			bp_line.setVisibility(View.GONE);

			hw_tv.setSelected(true);
			hw_line.setVisibility(View.VISIBLE);
			if (bsfragment != null) {
				mFManager_Child.beginTransaction().hide(bsfragment).commit();
			}
			if (bpfragment != null) {
				mFManager_Child.beginTransaction().hide(bpfragment).commit();
			}
			if (hwfragment == null) {
				hwfragment = new HealthJournalHWFragment();
				mFManager_Child.beginTransaction()
						.add(R.id.frameLayout, hwfragment).commit();
			} else {
				mFManager_Child.beginTransaction().show(hwfragment).commit();
			}
		}
	}
}
