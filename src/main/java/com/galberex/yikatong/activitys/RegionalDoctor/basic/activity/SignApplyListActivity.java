/*
 * Lists sign-up applications for the logged-in user's team, ten per page through getSignApply,
 * filtered by the status picked in a radio group. Each tab change empties the list and resets the
 * page and status. It also passes the adapter a display flag and then reloads. Pull-to-refresh
 * empties the list and reloads page 1, and load-more requests the next page. getNews appends each
 * successful page, so emptying the list is left to the callers. Tapping a row opens
 * SignDetailActivity with that application's applyId.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.SignApplyListAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignApplyBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignApplyDataBean;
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

public class SignApplyListActivity extends ActivitySupport implements XListView.IXListViewListener{

	 private TextView tvBack,tvTitle;
	 private XListView listview;
	 private RadioGroup title_rgp;
	 private SignApplyListAdapter adapter;
	 User user;
	 private final List<SignApplyDataBean> list = new ArrayList<SignApplyDataBean>();
	 private int currentpage = 1;
	private boolean enableLoadMore = true;
	 /**
	  * An empty string requests every status; the radio buttons set it before each reload, and
	  * getNews sends it as the filter.
	  */
	 private String status="";//0-未签约；1-已签约；2-拒绝；
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.signapplylist_layout);
			user = StoreMember.getInstance().getMember(this);
			initView();
			// The first load runs here with an empty list; onResume is not overridden, so
			// returning from the detail screen does not reload.
			getNews("");
		}
	 
	 private void initView(){
		 tvBack = (TextView) findViewById(R.id.tv_back);
		 tvTitle = (TextView) findViewById(R.id.tv_title);
		 tvTitle.setText("签约申请");
		 tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 listview = (XListView) findViewById(R.id.listview);
		 title_rgp = (RadioGroup) findViewById(R.id.title_rgp);
		 title_rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab empties and redraws the list before loading, so rows from the previous
				// status do not show while the new request is running.
				switch (checkedId) {
				case R.id.all_rb://全部
					list.clear();
					adapter.notifyDataSetChanged();
					currentpage = 1;
					status = "";
					// The "all" tab passes "0" to the adapter, and every filtered tab passes "1".
					adapter.setFlags("0");
					getNews("flag");
					break;
				case R.id.nosure_rb://未签约
					list.clear();
					adapter.notifyDataSetChanged();
					currentpage = 1;
					status = "0";
					adapter.setFlags("1");
					getNews("flag");
					break;
				case R.id.sure_rb://已签约
					list.clear();
					adapter.notifyDataSetChanged();
					currentpage = 1;
					status = "1";
					adapter.setFlags("1");
					getNews("flag");
					break;
				case R.id.jujue_rb://拒绝
					list.clear();
					adapter.notifyDataSetChanged();
					currentpage = 1;
					status = "2";
					adapter.setFlags("1");
					getNews("flag");
					break;
				default:
					break;
				}
			}
		});
		 // The adapter starts with "0", the same value the "all" tab sets, and gets the click
		 // listener for buttons inside rows.
		 adapter = new SignApplyListAdapter("0", this, list, listOnClickListener);
		 listview.setAdapter(adapter);
		 listview.setCanRefreshing(true);
		 listview.setCanLoading(true);
		 listview.setXListViewListener(this);
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					Log.e("TAG", "下标=="+position);
					// List view positions are one higher than list indices, so position 1 maps to
					// item 0; an index equal to list.size() is the row after the data and is
					// ignored.
					int selpoisition = position - 1;
					if (selpoisition == list.size()) {
						return;
					}
					Intent intent = new Intent(SignApplyListActivity.this,SignDetailActivity.class);
					// The application's applyId is passed under the key "id".
					intent.putExtra("id", list.get(selpoisition).applyId);
					startActivity(intent);
				}
		 });
	 }
	 
		private void getNews(String flag) {
			 // The loading dialog is shown for every request and closed first thing in the
			 // callback, whatever the outcome.
			 showLodingDialog();
			 // Unlike the drug screens, this request is keyed by the user's team id, not the
			 // doctor id.
			 Retrofit.getApi().getSignApply(status, "10", currentpage+"", user.getTeamId(),
				user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

				@Override
				public void onResult(boolean result, BaseEntity entity, String msg) {
					closeLodingDialog();
					// This branches on the entity's response status rather than on result; a value
					// other than 1 or 0 only closes the dialog.
					if (entity.getResponseStatus() == 1) {
						try {
							SignApplyBean bean = JsonUtils.fromJson(entity.getData()
									.toString(), SignApplyBean.class);
							// Same rule as the records screen: a full page of 10 keeps load-more
							// on, and fewer rows turn it off.
							enableLoadMore = bean == null
									|| (!"0".equals(bean.flag))
									|| bean.data.size() >= 10;
							if (bean != null && ("0".equals(bean.flag))) {
								// This sets the footer directly; setListViewData below applies
								// enableLoadMore, which gives the same answer for a successful
								// reply.
								if (entity.getData().toString() != null
										&& ("0".equals(bean.flag) && bean.data.size() < 10)) {
									listview.setCanLoading(false);
								}else if (entity.getData().toString() != null
										&& ("0".equals(bean.flag))) {
									listview.setCanLoading(true);
								}
								// Always appends; onRefresh and the tab handler empty the list
								// before their "flag" loads.
								list.addAll(bean.data);
							}else {
								// An error reply turns load-more off and shows err, but keeps the
								// rows already loaded.
								enableLoadMore = false;
								Toast.makeText(SignApplyListActivity.this, bean.err,
										Toast.LENGTH_LONG).show();
								adapter.notifyDataSetChanged();
							}
							setListViewData();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if(entity.getResponseStatus() == 0){
						// A failed load-more above page 1 rolls the page back, for example from 2
						// to 1, but the list is then emptied entirely.
						if (!"flag".equals(flag) && currentpage > 1) {
							currentpage--;
						}
						list.clear();
						if(adapter!=null)
							adapter.notifyDataSetChanged();
						Toast.makeText(SignApplyListActivity.this, msg, Toast.LENGTH_LONG).show();
						listview.stopRefreshAndLoading();
					}
				}
			}));	
		}
	 
		 private void setListViewData() {
				// The load-more state is applied first, then the animation stops and the rows
				// redraw.
				listview.setCanLoading(enableLoadMore);
				listview.stopRefreshAndLoading();
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onRefresh() {
				currentpage = 1;
				// The list is emptied at once, before the reply arrives, unlike the records
				// screen, which clears it when the reply comes in.
				list.clear();
				adapter.notifyDataSetChanged();
				getNews("flag");
			}

			@Override
			public void onLoadMore() {
				// A status-0 reply makes getNews lower the page again.
				currentpage++;
				getNews("");
			}
			
			/**
			 * Given to the adapter; it reacts only to views with id deleteBtn, whose tag holds the
			 * row position as an Integer.
			 */
			private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.getId() == R.id.deleteBtn) {
						int postion = (Integer) v.getTag();
						
					}
				}
			};

}
