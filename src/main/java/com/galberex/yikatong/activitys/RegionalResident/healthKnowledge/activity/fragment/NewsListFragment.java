/*
 * Shows a paged news list for one news type, with a picture banner added as the list's header.
 * Creating the view builds the list and the header, then requests the banner pictures; that
 * request's callback always goes on to request the news page. Refresh and load-more share
 * currentPage and enableLoadMore with the news callback, which replaces the list on page 1 and
 * appends on later pages, 20 items per page. A Handler message with what 5 moves the banner
 * forward every 5 seconds and reschedules itself until onDestroy removes it and clears the
 * handler.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewsHeaderPagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewsInfoAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.GetNewsResult;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.PicRecomListBean;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.ChildViewPager;
import com.galberex.yikatong.view.Indicator;
import com.galberex.yikatong.view.IndicatorViewPager;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListFragment extends BaseFragment implements XListView.IXListViewListener {
	private SharedPreferences share;
	private String userId;
	private User user;
	private View mView;
	private NewsInfoAdapter newsadapter;
	/**
	 * The adapter is bound to this exact list instance, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<NewsListBean> newslist = new ArrayList<NewsListBean>();
	Views views;

	private View mHeaderView;// 顶部自定义View
	private NewsHeaderPagerAdapter mBannerAdapter;
	/**
	 * Shared with the banner adapter and the touch listener; a pager item index is also an index
	 * into this list.
	 */
	private final List<PicRecomListBean> piclist = new ArrayList<PicRecomListBean>();
	private FrameLayout newsPiclistContainer;
	private LayoutInflater inflater;
	/**
	 * Stays true until a page returns fewer than 20 items or the server flag is not "0".
	 */
	private boolean enableLoadMore = true;
	/**
	 * One-based page number, sent to the server as a string.
	 */
	private int currentPage = 1;

	private String newsTypeId;
	private ChildViewPager viewPager;
	private Indicator indicator;
	private IndicatorViewPager indicatorViewPager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.newsinfo_layout, null);
		views = new Views();
		views.NewsListView = (XListView) mView.findViewById(R.id.newinfo_View);
		this.inflater = inflater;
		share = mActivity.getSharedPreferences("userInfo", 0);
		userId = share.getString("userId", "");
		user = StoreMember.getInstance().getMember(getContext());
		Bundle bundle = getArguments();
		// The type id from the "tag_text" argument is used for both the banner and the news
		// requests.
		newsTypeId = bundle.getString("tag_text");
		initView();
		addHeaderPictrue();
		// The news list is loaded after the banner request completes, whether or not the banner
		// call succeeds.
		getNewsPicRecommends();
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing pending messages and then clearing the handler stops the banner loop, because
		// handleMessage only reschedules while mHandler is not null.
		mHandler.removeMessages(5);
		mHandler = null;
	}

	private void initView() {
		newsadapter = new NewsInfoAdapter(mActivity, newslist);
		views.NewsListView.setAdapter(newsadapter);
		views.NewsListView.setPullLoadEnable(true);
		views.NewsListView.setPullRefreshEnable(true);
		views.NewsListView.setXListViewListener(this);
		views.NewsListView.setOnItemClickListener(newsItemClickListener);
	}

	private void addHeaderPictrue() {
		// The wrapper uses AbsListView.LayoutParams, the params type a ListView header needs.
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.VERTICAL);

		AbsListView.LayoutParams abp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(abp);

		// The banner view is inflated and wired up only once; later calls reuse it and only
		// re-wrap it.
		if (mHeaderView == null) {
			mHeaderView = inflater.inflate(R.layout.newsinfo_header_banner_view, null);
			mHeaderView.setTag("mHeaderView");
			// The banner height is 46% of the display width, for example 1080 px wide gives (int)
			// 496.8 = 496 px.
			int height = (int) (DisplayUtil.getDispalyWidth(mActivity) * 0.46f);
			newsPiclistContainer = (FrameLayout) mHeaderView.findViewById(R.id.newsPiclistContainer);
			newsPiclistContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			viewPager = (ChildViewPager) mHeaderView.findViewById(R.id.bannerViewPager);
			indicator = (Indicator) mHeaderView.findViewById(R.id.guide_indicator);
			indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
			mBannerAdapter = new NewsHeaderPagerAdapter(mActivity, piclist);
			viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
				@Override
				public void onSingleTouch() {
					// The bean that was tapped is looked up by the pager's current item.
					PicRecomListBean bean = piclist.get(viewPager.getCurrentItem());
					if (bean == null) return;
					if (TextUtils.isEmpty(bean.skipUrl)) {
						ToastUtil.makeShortToast(mActivity, "该资讯数据异常，不可跳转");
						return;
					}
					NewsListBean bean1 = new NewsListBean();
					// The banner bean is copied into a NewsListBean so the detail screen gets the
					// same extra as a list tap.
					bean1.id = bean.typeId;
					bean1.contentUrl = bean.skipUrl;
					bean1.title = bean.title;
					Intent i = new Intent(mActivity, NewsInfoActivity.class);
					i.putExtra("TAG_CLASS", bean1);
					startActivity(i);
				}
			});
			indicatorViewPager.setAdapter(mBannerAdapter);

			// 启动轮播图自动翻页
			mHandler.sendEmptyMessageDelayed(5, 5000);
		}
		// A view can have only one parent, so it is detached from any earlier wrapper before
		// addView.
		if (mHeaderView.getParent() != null) {
			((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
		}
		layout.addView(mHeaderView);
		views.NewsListView.addHeaderView(layout);
		// At this point piclist is usually still empty, so the container stays hidden until banner
		// data arrives.
		setHeaderPicView();
	}

	private void setHeaderPicView() {
		if (newsPiclistContainer != null) {
			if (ListUtils.isEmpty(piclist)) {
				newsPiclistContainer.setVisibility(View.GONE);

			} else {
				newsPiclistContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	private void getNewsPicRecommends() {
		Retrofit.getApi().getNewsPicRecommends(newsTypeId, user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>
						(new ApiCall<BaseEntity>() {
							@Override
							public void onResult(boolean isSusess, BaseEntity baseData, String call) {
								if (isSusess) {
									try {
										// The response data is parsed again as JSON, and a flag of
										// "0" is taken as success.
										JSONObject job = new JSONObject(baseData.getData().toString());
										String flag = job.getString("flag");
										if ("0".equals(flag)) {
											String data = job.getString("data");
											JSONArray jb = new JSONArray(data);
											// An empty array leaves the pictures already shown in
											// place.
											if (jb.length() > 0) {
												piclist.clear();
												for (int j = 0; j < jb.length(); j++) {
													PicRecomListBean listBean = JsonUtils.fromJson(jb.getString(j), PicRecomListBean.class);
													piclist.add(listBean);
												}
												setHeaderPicView();
												mBannerAdapter.notifyDataSetChanged();
											}
											if (!ListUtils.isEmpty(piclist)) {
												newsPiclistContainer.setVisibility(View.VISIBLE);
											} else {
												newsPiclistContainer.setVisibility(View.GONE);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// Runs even when flag is not "0" or the banner call fails, so the
								// list still loads when there are no banners.
								getNews(newsTypeId);

							}
						}));
	}

	private void getNews(String newsTypeId) {
		// Sends the type id, current page, user id, page size "20" and city code.
		Retrofit.getApi().getNews(newsTypeId, currentPage + "", user.getId(), "20", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>
						(new ApiCall<BaseEntity>() {
							@Override
							public void onResult(boolean isSusess, BaseEntity baseData, String call) {
								if (isSusess) {
									try {
										JSONObject job = new JSONObject(baseData.getData().toString());
										String flag = job.getString("flag");
										if ("0".equals(flag)) {
											GetNewsResult newupdate = JsonUtils.fromJson(baseData.getData().toString(), GetNewsResult.class);
											// Page 1, reached at start or by a refresh, replaces
											// the list; later pages are appended.
											if (currentPage == 1) {
												newslist.clear();
												newslist.addAll(newupdate.data);
											} else {
												newslist.addAll(newupdate.data);
											}
											// A full page means more may follow: 20 items keeps
											// load-more on, while 13 items turns it off.
											if (newupdate.data.size() >= 20) {
												enableLoadMore = true;
											} else {
												enableLoadMore = false;
											}
											setListViewData();
										} else {
											// A non-"0" flag keeps the current list but stops
											// further paging.
											enableLoadMore = false;
											setListViewData();
										}


									} catch (Exception e) {
										e.printStackTrace();
										// A parse error is handled like a failed request.
										onNewsFailed();
									}

								} else {
									onNewsFailed();
								}
							}
						}));
	}

	private void onNewsFailed() {
		// Undoes the increment from onLoadMore, so a failed load from page 2 to 3 returns
		// currentPage to 2; page 1 is never lowered.
		if (currentPage > 1) {
			currentPage = currentPage - 1;
		}
		setListViewData();
	}

	private void setListViewData() {
		// Called on every outcome, so the pull-refresh and load-more indicators always stop.
		views.NewsListView.setCanLoading(enableLoadMore);
		views.NewsListView.stopRefreshAndLoading();
		newsadapter.notifyDataSetChanged();
	}

	class Views {

		XListView NewsListView;

	}

	/**
	 * Drives banner auto-advance. Message 5 is first sent when the header is built.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 5:
					// Advances only with two or more pictures and wraps from the last one to the
					// first, for example from index 2 to 0 with 3 pictures.
					if (piclist.size() > 1) {
						int index = viewPager.getCurrentItem();
						if (index == piclist.size() - 1) {
							viewPager.setCurrentItem(0);
						} else {
							viewPager.setCurrentItem(index + 1);
						}
					}
					// It reschedules even with 0 or 1 pictures, so rotation starts by itself once
					// banner data arrives.
					if (mHandler != null)
						mHandler.sendEmptyMessageDelayed(5, 5000);
					break;

				default:
					break;
			}
		}
	};
	/**
	 * 新闻列表的点击监听
	 */
	private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item is read through the list view, not newslist, because positions count the
			// header views; a header position gives null and is ignored.
			NewsListBean bean = (NewsListBean) views.NewsListView.getItemAtPosition(position);
			if (bean == null) {
				return;
			}
			if (!TextUtils.isEmpty(bean.contentUrl)) {
				Intent i = new Intent(mActivity, NewsInfoActivity.class);
				i.putExtra("TAG_CLASS", bean);
				startActivity(i);
			} else {
				ToastUtil.makeShortToast(mActivity, "访问路径数据异常，不可访问");
			}
		}
	};

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes a successful response replace the list rather than append to
		// it.
		currentPage = 1;
		getNews(newsTypeId);
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request and is rolled back if the request
		// fails.
		currentPage = currentPage + 1;
		getNews(newsTypeId);
	}
}
