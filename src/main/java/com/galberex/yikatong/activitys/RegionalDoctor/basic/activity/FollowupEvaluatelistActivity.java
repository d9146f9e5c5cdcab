/*
 * Lists the logged-in doctor's service reviews ten at a time in a pull-to-refresh XListView, and
 * opens one in the detail screen when its review view is tapped. onRefresh and onLoadMore move
 * currentpage and call getNews, which fetches that page. A refresh, marked by the "flag" argument,
 * replaces the shared list; the first load and load-more append to it. setListViewData then
 * applies enableLoadMore, stops the spinners and has the adapter, which reads the same list,
 * redraw.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.FollowupEvaluatelistAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupEvaluateListDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupEvaluatelistBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评价列表
 */
public class FollowupEvaluatelistActivity extends ActivitySupport implements XListView.IXListViewListener {
	private TextView tvTitle;
	private TextView tvBack;
	private XListView listview;
	private FollowupEvaluatelistAdapter adapter;
	/**
	 * A 1-based page number. It is changed before each request and rolled back when a load-more
	 * request fails.
	 */
	private int currentpage = 1;
	private boolean enableLoadMore = true;
	/**
	 * Filled in place rather than replaced, since the adapter was built around this same list
	 * object.
	 */
	private final List<FollowupEvaluateListDataBean> list = new ArrayList<FollowupEvaluateListDataBean>();
	private ImageView backimg;
	private TextView title;

	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followupevaluatelist_layout);
		user = StoreMember.getInstance().getMember(FollowupEvaluatelistActivity.this);
		initView();
		getNews("");
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("服务评价");
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		listview = (XListView) findViewById(R.id.listview);
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		adapter = new FollowupEvaluatelistAdapter(this, list, listener);
		listview.setAdapter(adapter);

	}

	private void getNews(final String flag) {
		Map<String, String> params = new HashMap<>();
		params.put("verbId", "getServiceReviews");
		params.put("pageNo", "" + currentpage);
		params.put("pageSize", "10");

		// The arguments go doctor id, page size "10", page number and city code; the page size
		// must match the ten tested below.
		Retrofit.getApi().getServiceReviews(user.getDoctorId(), "10", "" + currentpage, user.getCITYCODE())
				.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean success, BaseEntity result, String err) {
						if (success) {
							try {
								FollowupEvaluatelistBean bean = JsonUtils.fromJson(result.getData().toString(), FollowupEvaluatelistBean.class);
								// Only a successful page with fewer than ten rows turns load-more
								// off, e.g. seven rows marks the last page. A missing bean, a flag
								// other than "0", or a full page of ten leaves it on.
								if (bean == null || !"0".equals(bean.getFlag()) || bean.getData().size() >= 10) {
									enableLoadMore = true;
								} else {
									enableLoadMore = false;
								}
								if (bean != null && "0".equals(bean.getFlag())) {
									// Refresh passes "flag" so the new first page replaces the old
									// rows; other calls append.
									if ("flag".equals(flag)) {
										list.clear();
									}
									list.addAll(bean.getData());
								} else {
									// When the server sends its empty-list message, the old rows
									// are dropped; any other error keeps them. The message is
									// toasted either way.
									if ("查询列表为空！".equals(bean.getErr())) {
										list.clear();
									}
									Toast.makeText(FollowupEvaluatelistActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
								}
								setListViewData();
							} catch (Exception e) {
								Log.e("TAG", "被catch了");
								e.printStackTrace();
							}

						} else {
							// A failed load-more undoes its page increment: if page 3 fails,
							// currentpage drops back to 2 and the next pull asks for 3 again.
							// Refresh is left alone because it is already on page 1.
							if (!"flag".equals(flag) && currentpage > 1) {
								currentpage = currentpage - 1;
							}
							listview.stopRefreshAndLoading();
						}
					}
				}));
	}

	private void setListViewData() {

		listview.setCanLoading(enableLoadMore);
		listview.stopRefreshAndLoading();

		adapter.notifyDataSetChanged();
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only taps on a row's review view open the detail screen; the view's tag is read as
			// an int index into list.
			if(view.getId() == R.id.chakanpj_rl){
				int id=(int)view.getTag();
				Intent intent = new Intent(FollowupEvaluatelistActivity.this, FollowupEvaluateDetailActivity.class);
				// The chosen bean goes into the intent via serializablePut and is read back by the
				// detail screen's serializableGet.
				BaseUtil.serializablePut(intent,list.get(id));
				startActivity(intent);
			}
		}
	};


	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		currentpage = 1;
		getNews("flag");

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		currentpage = currentpage + 1;
		getNews("");
	}
}
