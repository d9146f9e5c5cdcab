/*
 * Shows paged news search results for one search text within one news channel, both taken from the
 * launching intent. onCreate builds the views, binds newslist to an XListView through
 * NewsInfoAdapter, and fetches page 1. Pull-to-refresh and the NewListDataRefEvent handler reset
 * currentPage to 1, while load-more advances it. Each response either replaces newslist (page 1)
 * or appends to it; setListViewData then sets the load-more flag, ends the list's refresh or
 * loading state and switches between the list and an empty-result view. Tapping a row opens
 * NewsInfoActivity with that row's bean.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewsInfoAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event.NewListDataRefEvent;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSearchResultActivity extends BaseActivity implements XListView.IXListViewListener {
	private ImageButton news_search_back;
	private TextView news_search_title_tv;
	private TextView no_result_view;
	private TextView tvBack;
	User user;
	private SharedPreferences share;
	private String userId;
	private TextView tvTitle;
	private String searchContent;
	private NewsChanneleBean newsChanneleBean;
	private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();
	private XListView news_listView;
	private NewsInfoAdapter newsadapter;
	/**
	 * One-based page number sent with each request; onLoadMore raises it and a failed request on a
	 * later page lowers it again.
	 */
	private int currentPage = 1;
	/**
	 * True only while the last loaded page was full (20 items); setListViewData passes it to the
	 * list's setCanLoading.
	 */
	public boolean enableLoadMore;
	private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			NewsListBean tempNewsListBean = (NewsListBean) news_listView.getItemAtPosition(position);
			// A null item has no bean to pass on, so the tap opens nothing.
			if (tempNewsListBean == null) {
				return;
			}
			Intent intent = new Intent(NewsSearchResultActivity.this, NewsInfoActivity.class);
			// The whole bean travels under "TAG_CLASS", so NewsListBean has to be Serializable or
			// Parcelable for this putExtra call to compile.
			intent.putExtra("TAG_CLASS", tempNewsListBean);
			startActivity(intent);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search_result_activity_lay);
		user = StoreMember.getInstance().getMember(NewsSearchResultActivity.this);
		share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = share.getString("userId", "");
		searchContent= getIntent().getStringExtra("tag_text");
		// The launching intent must supply this channel, since every search request reads its id.
		newsChanneleBean = (NewsChanneleBean)getIntent().getSerializableExtra("TAG_CLASS");
        // Views are found and the adapter attached before the first request, because the response
        // callback updates news_listView and newsadapter.
        initView();
        initAdapter();
        initListener();
        doHttpNewsSearchNewsTopic(searchContent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(NewListDataRefEvent event){
		onRefresh();
	}


	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);		
		tvTitle.setText("搜索结果");
		tvBack = (TextView) findViewById(R.id.tv_back);		
		no_result_view=(TextView)findViewById(R.id.no_result_view);
		news_listView = (XListView)findViewById(R.id.news_listView);
		
	}
	private void initAdapter(){
		newsadapter = new NewsInfoAdapter(NewsSearchResultActivity.this,
				newslist);
		news_listView.setAdapter(newsadapter);
		news_listView.setPullLoadEnable(true);
		news_listView.setPullRefreshEnable(true);
		news_listView.setXListViewListener(this);
		news_listView.setOnItemClickListener(newsItemClickListener);
		}
	private void initListener() {
		tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void doHttpNewsSearchNewsTopic(String searchContent) {

		// Page size is fixed at "20", matching the length check below; the city code comes from
		// the stored member, which must be present.
		Retrofit.getApi().searchNews(searchContent, newsChanneleBean.id, currentPage + "", "20", user.getCITYCODE())
				.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean isSuccess, BaseEntity response, String errMsg) {
						if (isSuccess) {
							try {
								// The payload is itself a JSON object: "flag" equal to "0" marks
								// success, and "data" holds the array of news items as a string.
								JSONObject jsonObj = new JSONObject(response.getData().toString());
								String flag = jsonObj.getString("flag");
								if ("0".equals(flag)) {//请求成功
									String dataJsonSub = jsonObj.getString("data");
									JSONArray jsonObjArray = new JSONArray(dataJsonSub);
									if( jsonObjArray.length() > 0) {
										// Page 1 replaces earlier results so a refresh does not
										// duplicate rows, while later pages append; e.g. after
										// pages 1 and 2 of 20 items each, newslist holds 40 beans.
										if (currentPage == 1) {
											newslist.clear();
											for (int i = 0, subLen = jsonObjArray.length(); i < subLen; i++) {
												NewsListBean tempNewsListBean =  JsonUtils.fromJson(jsonObjArray.getString(i), NewsListBean.class);
												newslist.add(tempNewsListBean);
											}
										}else {
											for(int i = 0, subLen = jsonObjArray.length(); i < subLen; i++){
												NewsListBean tempNewsListBean =  JsonUtils.fromJson(jsonObjArray.getString(i), NewsListBean.class);
												newslist.add(tempNewsListBean);
											}
										}
										// This page's count is compared with the page size; a
										// page shorter than 20 is the last one, so loading more
										// is turned off.
										if(jsonObjArray.length() < 20){
											enableLoadMore = false;
										}else {
											enableLoadMore = true;
										}
										setListViewData();
									} else {
										// 无数据：首页清空旧结果，并结束刷新/加载状态
										if (currentPage == 1) {
											newslist.clear();
										}
										enableLoadMore = false;
										setListViewData();
									}
								} else {
									
									// A non-zero flag leaves newslist untouched but stops further
									// loading and ends the refresh or loading spinner.
									news_listView.setCanLoading(false);
									news_listView.stopRefreshAndLoading();
								}
							} catch (Exception e) {
								Log.e("", "查询资讯频道订阅列表异常！");
								e.printStackTrace();
							}
						}else {
							// On a failed request the page is stepped back, a toast is shown,
							// and the refresh or loading state is stopped here.
							if (currentPage > 1) {
								currentPage = currentPage - 1;
							}
							showShortToast(errMsg);
							news_listView.stopRefreshAndLoading();
						}
					}
				}));	
	}
	private void setListViewData() {
		news_listView.setCanLoading(enableLoadMore);
		news_listView.stopRefreshAndLoading();
		newsadapter.notifyDataSetChanged();
		// An empty list, for instance a first page with no matches, hides the list and shows
		// no_result_view instead.
		if(newslist.size() == 0){
			news_listView.setVisibility(View.GONE);
			no_result_view.setVisibility(View.VISIBLE);
		}else{
			news_listView.setVisibility(View.VISIBLE);
			no_result_view.setVisibility(View.GONE);
		}
	}
	
	

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next response clear newslist before adding.
		currentPage = 1;
		doHttpNewsSearchNewsTopic(searchContent);
	}
	@Override
	public void onLoadMore() {
		// The page is advanced before the request and is rolled back if the request fails.
		currentPage++;
		doHttpNewsSearchNewsTopic(searchContent);
	}
}
