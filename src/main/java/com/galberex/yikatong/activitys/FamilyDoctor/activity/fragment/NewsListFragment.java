/*
 * Shows one news category's articles in a paged, pull-to-refresh XListView, topped by a banner of
 * picture recommendations that turns itself. onCreateView reads the category id, builds the list
 * and its header, then asks for banners; the banner reply is what starts the first list request.
 * getNews fills newslist one page at a time using currentPage, and setListViewData stops the
 * list's spinners and decides whether more pages may load. A Handler message with what 5 moves the
 * banner every five seconds and schedules itself again until onDestroy removes it. Tapping a
 * banner or a row opens NewsInfoActivity with a NewsListBean under "TAG_CLASS".
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter.NewsHeaderPagerAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter.NewsInfoAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.GetNewsResult;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.PicRecomListBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.ChildViewPager;
import com.galberex.yikatong.view.Indicator;
import com.galberex.yikatong.view.IndicatorViewPager;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends BaseFragment implements XListView.IXListViewListener{

	private LayoutInflater inflater;
	private View mView;
	private View mHeaderView;
	private  String newsTypeId;//新闻id
	Views views;
	private NewsInfoAdapter newsadapter;
	/**
	 * Given to NewsInfoAdapter in initView; the reply handlers change this list in place and then
	 * notify the adapter through setListViewData.
	 */
	private List<NewsListBean> newslist=new ArrayList<>();
	/**
	 * Shared by the banner adapter, the touch listener and the auto-scroll handler; it is cleared
	 * and refilled in place, never replaced.
	 */
	private final List<PicRecomListBean> piclist = new ArrayList<>();
	private ChildViewPager viewPager;
	private FrameLayout newsPiclistContainer;
	private Indicator indicator;
	private IndicatorViewPager indicatorViewPager;
	private NewsHeaderPagerAdapter mBannerAdapter;
	private SharedPreferences share;
	private String userId;
	private User user;
	/**
	 * Becomes true when a page brings 20 or more items, and false on a shorter page or a non-"0"
	 * flag; it is passed to setCanLoading.
	 */
	private boolean enableLoadMore=true;
	/**
	 * The 1-based page to request: onRefresh resets it to 1, onLoadMore raises it before the
	 * request, and onNewsFailed steps it back.
	 */
	private int currentPage=1;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.newsinfo_layout, null);
		views = new Views();
		views.NewsListView= (XListView) mView.findViewById(R.id.newinfo_View);

		this.inflater = inflater;
		share=mActivity.getSharedPreferences("userInfo",0);
		userId = share.getString("userId","");
		// getArguments() must be non-null and hold "tag_text", so the fragment has to be created
		// with such a Bundle.
		newsTypeId=getArguments().getString("tag_text");
		// Must not be null, because both requests call user.getUserId().
		user = StoreMember.getInstance().getMember(getActivity());
		// The order matters: views and inflater must be set first, and the banner request runs
		// last because its reply calls getNews, which needs the adapter in place.
		initView();
		addHeaderPictrue();
		getNewsPicRecommends();
		return mView;
	}  @Override
		public void onDestroy() {
			super.onDestroy();
			// removeMessages drops the pending banner tick; nulling mHandler then lets a tick
			// already running skip its reschedule through the null check in handleMessage.
			mHandler.removeMessages(5);
			mHandler = null;
	}



	/**
	 * 初始化UI和适配器
	 */
	private void initView(){
		newsadapter=new NewsInfoAdapter(mActivity,newslist);
		views.NewsListView.setAdapter(newsadapter);
		views.NewsListView.setPullLoadEnable(true);
		views.NewsListView.setPullRefreshEnable(true);
		views.NewsListView.setXListViewListener(this);
		/**
		 * item点击事件
		 */
		views.NewsListView.setOnItemClickListener(newsItemClickListener);
	}

	/**
	 * 顶部图片
	 */
	private void addHeaderPictrue() {
		// A new wrapper is made on every call, while mHeaderView is inflated once and reused.
		LinearLayout headerLayout = new LinearLayout(mActivity);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		headerLayout.setLayoutParams(headerLayoutParams);
		if (mHeaderView == null) {
			mHeaderView = inflater.inflate(
					R.layout.newsinfo_header_banner_view, null);
			mHeaderView.setTag("mHeaderView");
			// The banner height is 46% of the display width; for example, a 1080 px wide screen
			// gives (int) 496.8 = 496 px.
			int layoutHeight= (int) (DisplayUtil.getDispalyWidth(mActivity)*0.46f);
			newsPiclistContainer= (FrameLayout) mHeaderView.findViewById(R.id.newsPiclistContainer);
			newsPiclistContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,layoutHeight));
			viewPager = (ChildViewPager)mHeaderView.findViewById(R.id.bannerViewPager);
			indicator = (Indicator)mHeaderView.findViewById(R.id.guide_indicator);
			//设置IndicatorViewPager
			indicatorViewPager = new IndicatorViewPager(indicator,viewPager);
			mBannerAdapter = new NewsHeaderPagerAdapter(mActivity, piclist);
			viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener(){
				@Override
				public void onSingleTouch() {
					// The tapped banner is found by the pager's current page, so piclist order
					// must match the adapter's pages.
					PicRecomListBean picRecomListBean =piclist.get(viewPager.getCurrentItem());
				if(picRecomListBean == null)return;
					if (TextUtils.isEmpty(picRecomListBean.skipUrl)) {
						ToastUtil.makeShortToast(mActivity, "该资讯数据异常，不可跳转");
					} else {
						// The banner is turned into a NewsListBean so that NewsInfoActivity gets
						// the same extra type as a list tap; the banner's typeId goes into id.
						NewsListBean item=new NewsListBean();
						item.id=picRecomListBean.typeId;
						item.contentUrl = picRecomListBean.skipUrl;
						item.title=picRecomListBean.title;
						Intent intent = new Intent(mActivity, NewsInfoActivity.class);
						intent.putExtra("TAG_CLASS", item);
						startActivity(intent);
					}
				}

			});
			indicatorViewPager.setAdapter(mBannerAdapter);
			// The first auto-scroll tick is posted only when the header is first inflated, so only
			// one chain of tick messages runs.
			mHandler.sendEmptyMessageDelayed(5, 5000L);
		}
		// The reused header view is detached from any earlier wrapper before it is added again,
		// because a view can have only one parent.
		if (mHeaderView.getParent() != null) {
			((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
		}
		headerLayout.addView(mHeaderView);
			views.NewsListView.addHeaderView(headerLayout);
			setHeaderPicView();
	}

	private void setHeaderPicView(){
		// The container exists only after the header has been inflated.
		if(newsPiclistContainer!=null) {
			if(ListUtils.isEmpty(piclist)){
				newsPiclistContainer.setVisibility(View.GONE);
			}else{
				newsPiclistContainer.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * 获取资讯轮播图请求
	 */
	private void getNewsPicRecommends(){
		Map<String, String> parms = new HashMap<>();
		parms.put("verbId", "getNewsPicRecommends");
		parms.put("newTypeId", newsTypeId);
		Log.e("newTypeId==",newsTypeId);
		parms.put("recomType", "");
		Retrofit.getApi()
				.getNewsPicRecommends(newsTypeId, user.getUserId())
				.enqueue(
						new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
							@Override
							public void onResult(boolean isSuccess,
												  BaseEntity obj, String message) throws JSONException {
								// This is reached whatever the banner result, so the list still
								// loads when there are no banners or the banner load fails.
								getNews(newsTypeId);//请求资讯列表
								if (isSuccess) {
									if (StringUtil.isEmpty(obj.getData()
											.toString())) {
										// Empty data leaves the current banners and their
										// visibility as they are.
										return;
									}
									try {
										JSONObject jobj = new JSONObject(obj
												.getData().toString());
										if ("0".equals(jobj.getString("flag"))) {
											String datas = jobj.getString("data");
											JSONArray jsonArray = new JSONArray(datas);
											// The old banners are cleared only when the new array
											// has items, so an empty array keeps whatever was
											// shown before.
											if (jsonArray.length() > 0) {
													piclist.clear();
												for (int i = 0; i < jsonArray.length(); i++) {
													PicRecomListBean lbjson = JsonUtils.fromJson(
															jsonArray.getString(i), PicRecomListBean.class);
													piclist.add(lbjson);
												}
												setHeaderPicView();
												mBannerAdapter.notifyDataSetChanged();
										}
											if (!ListUtils.isEmpty(piclist)) {
												newsPiclistContainer.setVisibility(View.VISIBLE);
											} else{
												newsPiclistContainer.setVisibility(View.GONE);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}));
	}


	/**
	 * 获取资讯数据请求
	 * @param newTypeId
	 */
	private void getNews( String newTypeId){
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("verbId", "getNews");
		parms.put("newTypeId", newTypeId);
		parms.put("userId", userId);
		parms.put("currentPage", currentPage+"");
		parms.put("pageSize", "20");

		// Asks for page currentPage with 20 items per page, filtered by category and the user's
		// city code.
		Retrofit.getApi().GetNews(user.getUserId(),currentPage+"",20+"",newTypeId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean isSuccess, BaseEntity obj, String message) throws JSONException {
				if (isSuccess) {
					// Empty data keeps newslist and enableLoadMore unchanged and only stops the
					// spinners.
					if (StringUtil.isEmpty(obj.getData().toString())) {
						setListViewData();
						return;
					}
					try {
						JSONObject jobj = new JSONObject(obj.getData().toString());
						if ("0".equals(jobj.getString("flag"))) {
							GetNewsResult resultList = JsonUtils.fromJson(obj.getData().toString(), GetNewsResult.class);
							// Page 1 replaces the list, as after a pull-to-refresh; later pages
							// are appended.
							if (currentPage == 1) {
								newslist.clear();
								newslist.addAll(resultList.data);
							}else{
								newslist.addAll(resultList.data);
							}
							// A full page suggests there are more: 20 items keeps load-more on,
							// while 13 items turns it off.
							if (resultList.data.size() >= 20) {
								enableLoadMore = true;
							} else {
								enableLoadMore = false;
							}
							setListViewData();
						}else{
							// A non-"0" flag turns off further paging but keeps the items already
							// shown.
							enableLoadMore = false;
							setListViewData();
						}
					} catch (Exception e) {
						e.printStackTrace();
						onNewsFailed();
					}
				} else {
					onNewsFailed();
				}
			}

		}));
	}

	private void onNewsFailed() {
		// Undoes the increment from onLoadMore so that the next pull asks for the same page again;
		// for example, a failed load of page 3 returns currentPage to 2. Page 1 is never lowered.
		if (currentPage > 1) {
			currentPage = currentPage - 1;
		}
		setListViewData();
	}


	// Auto-scrolls the banner every 5 seconds
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 5) {
				// With zero or one banner nothing moves, but the tick still schedules itself
				// again.
				if (piclist.size() > 1) {
					int nextPosition;
					// The last page wraps around; with 3 banners, position 2 goes to 0.
					if (viewPager.getCurrentItem() == piclist.size() - 1) {
						nextPosition = 0;
					} else {
						nextPosition = viewPager.getCurrentItem() + 1;
					}
					viewPager.setCurrentItem(nextPosition);
				}
				if(mHandler!=null)
					mHandler.sendEmptyMessageDelayed(5, 5000L);
			}
		}
	};

	/**
	 * xlistview的item设置点击事件
	 */
	private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position counts the header rows, so the item is fetched through the list instead of
			// indexing newslist; a row with no NewsListBean gives null and is ignored.
			NewsListBean item = (NewsListBean) views.NewsListView.getItemAtPosition(position);
			if (item == null) {
				return;
			}
			if (TextUtils.isEmpty(item.contentUrl)) {
				ToastUtil.makeShortToast(mActivity, "访问路径数据异常，不可访问");
			} else {
				Intent intent = new Intent(mActivity, NewsInfoActivity.class);
				intent.putExtra("TAG_CLASS", item);
				startActivity(intent);
			}
		}
	};

	/**
	 * xlistview资讯内容
	 */
	private void setListViewData() {
		// Only stops loading; the counter advanced in onLoadMore is rolled back by onNewsFailed
		// when a request fails.
		views.NewsListView.setCanLoading(enableLoadMore);
		// Ends whichever spinner is active, for a refresh or a load-more.
		views.NewsListView.stopRefreshAndLoading();
		newsadapter.notifyDataSetChanged();
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the reply replace newslist instead of appending to it.
		currentPage = 1;
		getNews(newsTypeId);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Raised before the request; if the request fails, onNewsFailed lowers it again.
		currentPage++;
		getNews(newsTypeId);
	}

	/**
	 * Holds the list view that is looked up once in onCreateView.
	 */
	class Views {
		XListView NewsListView;
	}

}
