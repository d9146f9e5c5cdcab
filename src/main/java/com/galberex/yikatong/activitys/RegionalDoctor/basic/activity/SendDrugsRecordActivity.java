/*
 * Shows the doctor's drug-sending records in a pull-to-refresh list that loads ten records per
 * page through getDrugList. onResume, onRefresh and onLoadMore all go through getNews, sharing
 * currentpage and enableLoadMore. Passing "flag" replaces the list with page 1, while an empty
 * flag appends the next page. Each successful reply sets enableLoadMore, and setListViewData
 * applies it to the list view and redraws. The header's right button opens SendDrugsActivity, and
 * returning from it triggers onResume, which reloads.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.SendDrugsRecordAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SendDrugsRecordActivity extends ActivitySupport implements XListView.IXListViewListener{

	private TextView tvTitle, tvBack, tvRight;
	private ImageView backimg;
	private TextView title, function;// 标题
	private XListView listview;
	private SendDrugsRecordAdapter adapter;
	User user;
	/**
	 * One-based page number sent to the server as a string; it is reset to 1 by onResume and
	 * onRefresh and raised by onLoadMore.
	 */
	private int currentpage = 1;
	/**
	 * Set from each successful reply and applied to the list view in setListViewData.
	 */
	private boolean enableLoadMore = true;
	/**
	 * Final because the adapter keeps this same list; getNews clears it or appends to it in place.
	 */
	private final List<SendDrugsRecordDataBean> list = new ArrayList<SendDrugsRecordDataBean>();
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.senddrugsrecord_layout);
			user = StoreMember.getInstance().getMember(this);
			initView();
		}
	 
	 @Override
		protected void onResume() {
			super.onResume();
			// Every resume, including the first one after onCreate, reloads from page 1, so the
			// first load happens here rather than in onCreate.
			currentpage =1;
			getNews("flag");
		}

	 private void initView(){
		 tvTitle =(TextView) findViewById(R.id.tv_title);
		 tvTitle.setText("药品发送记录");
		 tvRight = (TextView) findViewById(R.id.tv_right);
		 tvRight.setText("发药品");
		 tvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SendDrugsRecordActivity.this,SendDrugsActivity.class);
				startActivity(intent);
			}
		});
		 tvBack = (TextView) findViewById(R.id.tv_back);
		 tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 listview = (XListView) findViewById(R.id.listview);
		 listview.setPullLoadEnable(true);
		 listview.setPullRefreshEnable(true);
		 listview.setXListViewListener(this);
		 
		 adapter = new SendDrugsRecordAdapter(this, list);
		 listview.setAdapter(adapter);
	 }

		// flag:"flag" 清空后加载 flag:空 叠加
		private void getNews(String flag) {
			// The page size "10" here must match the 10 in the load-more test below.
			Retrofit.getApi().getDrugList("10",
					"" + currentpage, user.getDoctorId(),
					user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

				@Override
				public void onResult(boolean result, BaseEntity entity, String msg) {
					if (result == true) {
						try {
							SendDrugsRecordBean bean = JsonUtils.fromJson(entity.getData()
									.toString(), SendDrugsRecordBean.class);
							// A page of 10 rows keeps load-more on, while 7 rows turns it off; a
							// null bean or a flag other than "0" leaves it on.
							enableLoadMore = bean == null
									|| (!"0".equals(bean.getFlag()))
									|| bean.getData().size() >= 10;
							if (bean != null && "0".equals(bean.getFlag())) {
								// "flag" mode clears before adding, so a refresh replaces the
								// rows; the load-more mode keeps them and appends.
								if ("flag".equals(flag)) {
									list.clear();
								}
								list.addAll(bean.getData());
							}else {
								// Only the exact message "查询列表为空！" clears the rows, so an empty
								// result shows no stale records; other errors keep the current
								// rows. Both cases show the message.
								if ("查询列表为空！".equals(bean.getErr())) {
									list.clear();
								}
								Toast.makeText(SendDrugsRecordActivity.this,
										bean.getErr(), Toast.LENGTH_LONG).show();
							}
							// Runs for both the success and the error reply, so the refresh or
							// loading animation stops either way.
							setListViewData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Only a load-more rolls the page back; for example, a failed load of page
						// 3 returns currentpage to 2. A refresh stays at 1.
						if (!"flag".equals(flag)) {
							currentpage--;
						}
						// Only the animation stops here; enableLoadMore keeps its last value.
						listview.stopRefreshAndLoading();
					}
				}
			}));
		}
		
		
		
		private void setListViewData() {
			// The load-more state is applied before the animation stops, so the footer matches the
			// new data.
			listview.setCanLoading(enableLoadMore);
			listview.stopRefreshAndLoading();
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onRefresh() {
			// Same as onResume: back to page 1 in replace mode.
			currentpage = 1;
			getNews("flag");
		}

		@Override
		public void onLoadMore() {
			// The page number is raised before the request and lowered again if it fails, so the
			// next load-more asks for the same page.
			currentpage++;
			getNews("");
		}

}
