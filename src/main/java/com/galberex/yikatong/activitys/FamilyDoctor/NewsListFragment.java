/*
 * Shows a news feed with an auto-rotating picture banner as the list header and a paged list below
 * it with pull-to-refresh and load-more. onCreate builds the list and adapter, then the header,
 * then requests the banner pictures. Only after that reply is handled does getNewsPicRecommends
 * call getNews for the first page. piclist feeds the banner adapter and the rotation handler, and
 * newslist feeds the list adapter; both are refilled in place. currentPage and enableLoadMore
 * carry the paging state between onRefresh, onLoadMore, getNews and setListViewData, and tapping a
 * banner or row opens NewsInfoActivity with a NewsListBean under TAG_CLASS.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewsHeaderPagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewsInfoAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.GetNewsResult;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.PicRecomListBean;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseActivity;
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

/**
 * 资讯列表
 *
 */
public class NewsListFragment extends BaseActivity implements XListView.IXListViewListener {

    private View mView;
    private LayoutInflater inflater;
    Views views;
    private NewsInfoAdapter newsadapter;
    private List<NewsListBean> newslist = new ArrayList<>();
    /**
     * Banner items; final so the banner adapter and the rotation handler always see the same list,
     * which getNewsPicRecommends clears and refills.
     */
    private final List<PicRecomListBean> piclist = new ArrayList<>();
    /**
     * Set after each page from the page size and pushed to the list by setListViewData to turn
     * load-more on or off.
     */
    private boolean enableLoadMore = true;
    private SharedPreferences share;
    private String newsTypeId;
    private String userId;
    private int currentPage = 1; // 请求数据的页码
    /**
     * Inflated once; addHeaderPictrue builds the banner only while this is still null.
     */
    private View mHeaderView;
    private ChildViewPager viewPager;
    private Indicator indicator;
    private FrameLayout newsPiclistContainer;
    private NewsHeaderPagerAdapter mBannerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsinfo_layout);
        views = new Views();
        user = StoreMember.getInstance().getMember(this);
        views.NewsListView = (XListView) findViewById(R.id.newinfo_View);
        initView();
        // The header must exist before the banner request, since its reply touches
        // newsPiclistContainer and mBannerAdapter.
        addHeaderPictrue();
        getNewsPicRecommends();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending rotation messages are removed and the handler field cleared, so a message
        // already being handled sees null and does not schedule another.
        mHandler.removeMessages(5);
        mHandler = null;
    }

    private void initView() {
        newsadapter = new NewsInfoAdapter(getApplicationContext(), newslist);
        views.NewsListView.setAdapter(newsadapter);
        views.NewsListView.setPullLoadEnable(true);
        views.NewsListView.setPullRefreshEnable(true);
        views.NewsListView.setXListViewListener(this);
        views.NewsListView.setOnItemClickListener(newsItemClickListener);

    }

    private void addHeaderPictrue() {
        // Wrapper row added as the list header; it takes AbsListView layout parameters because
        // ListView lays out its header rows with those.
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.newsinfo_header_banner_view, null);
            mHeaderView.setTag("mHeaderView");
            int width = DisplayUtil.getDispalyWidth(NewsListFragment.this);// 屏幕的宽
            // Banner height is 46% of the screen width, truncated to int; e.g. a 1080-pixel-wide
            // screen gives 496 pixels.
            int viewpagerHeight = (int) (width * 0.46F);// viewPager的高
            newsPiclistContainer = (FrameLayout) mHeaderView.findViewById(R.id.newsPiclistContainer); // viewpager的容器
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, viewpagerHeight);
            newsPiclistContainer.setLayoutParams(layoutParams);

            viewPager = (ChildViewPager) mHeaderView.findViewById(R.id.bannerViewPager);
            indicator = (Indicator) mHeaderView.findViewById(R.id.guide_indicator);
            // IndicatorViewPager ties the page indicator to the pager; the adapter is set on it
            // below, not on the pager directly.
            indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

            mBannerAdapter = new NewsHeaderPagerAdapter(NewsListFragment.this, piclist);
            viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                @Override
                public void onSingleTouch() {
                    // The touched picture is the one at the pager's current page, read from
                    // piclist by that index.
                    int currentIndex = viewPager.getCurrentItem();
                    PicRecomListBean picRecomline = piclist.get(currentIndex);
                    if (picRecomline == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(picRecomline.skipUrl)) {
                        ToastUtil.makeShortToast(getApplicationContext(), "该资讯数据异常，不可跳转");
                        return;
                    }
                    // A NewsListBean is built from the banner item so NewsInfoActivity gets the
                    // same kind of extra as a list tap: the banner's typeId becomes id and skipUrl
                    // becomes contentUrl.
                    NewsListBean newsline = new NewsListBean();
                    newsline.id = picRecomline.typeId;
                    newsline.contentUrl = picRecomline.skipUrl;
                    newsline.title = picRecomline.title;
                    Intent intent = new Intent(NewsListFragment.this, NewsInfoActivity.class);
                    intent.putExtra("TAG_CLASS", newsline);
                    startActivity(intent);
                }
            });
            indicatorViewPager.setAdapter(mBannerAdapter);
            // Starts the rotation loop: message 5 after 5 seconds, which handleMessage keeps
            // rescheduling.
            mHandler.sendEmptyMessageDelayed(5, 5000);
        }
        header.addView(mHeaderView);
        views.NewsListView.addHeaderView(header);
        // piclist is still empty at this point, so the picture container starts hidden.
        setHeaderPicView();// 设置头部控件
    }

    // 设置头部控件 如要显示影藏的操作都可放到这里控制
    private void setHeaderPicView() {
        if (newsPiclistContainer != null) {
            // An empty banner is hidden so it takes no space above the list.
            if (ListUtils.isEmpty(piclist)) {
                newsPiclistContainer.setVisibility(View.GONE);
            } else {
                newsPiclistContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 获取资讯图片
     */
    private void getNewsPicRecommends() {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "getNewsPicRecommends");
        params.put("newTypeId", newsTypeId);
        params.put("recomType", "");
        Retrofit.getApi().GetNewsPicRecommends("134338")
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObjec = new JSONObject(result.getData().toString());
                    String flag = jsonObjec.getString("flag");
                    if ("0".equals(flag)) { // 成功
                        // data holds a JSON array whose elements are each deserialized separately
                        // into PicRecomListBean.
                        String datas = jsonObjec.getString("data");
                        JSONArray array = new JSONArray(datas);
                        // An empty array keeps the previous pictures, so the banner is replaced
                        // only by a non-empty result.
                        if (array.length() > 0) {
                            piclist.clear();
                            for (int j = 0; j < array.length(); j++) {
                                String ss = array.getString(j);
                                PicRecomListBean bean = JsonUtils.fromJson(ss, PicRecomListBean.class);
                                piclist.add(bean);
                            }
                            setHeaderPicView();// 设置头部是否显示
                            mBannerAdapter.notifyDataSetChanged(); // 更新图片
                        }
                        // Visibility is set from piclist again here, so an empty first reply
                        // leaves the container hidden.
                        if (!ListUtils.isEmpty(piclist)) {
                            newsPiclistContainer.setVisibility(View.VISIBLE);
                        } else {
                            newsPiclistContainer.setVisibility(View.GONE);// 隐藏
                        }
                    }
                    // The first news page is requested here whatever the flag, so the list loads
                    // after the banner reply; a blank data string or a parse exception returns
                    // before this and no page is requested.
                    getNews(newsTypeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Holder for the list view, filled in onCreate before initView uses it.
     */
    class Views {

        XListView NewsListView;
    }

    /**
     * Drives the banner rotation: each message 5 moves the pager one page forward and posts the
     * next one 5 seconds later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                // With zero or one picture the page stays put, but the loop keeps running so
                // rotation starts once more pictures arrive.
                if (piclist.size() > 1) {
                    int currentItem = viewPager.getCurrentItem();
                    // Wraps from the last page back to the first; e.g. with 3 pictures the pages
                    // go 0, 1, 2, 0.
                    if (currentItem == piclist.size() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(currentItem + 1);
                    }
                }
                // onDestroy sets mHandler to null, which ends the loop here.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(5, 5000);
                }
            }

        }

    };
    private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NewsListBean sensInfoLine = (NewsListBean) views.NewsListView.getItemAtPosition(position);
            // The banner header row and the footer row have no item, so a null item is ignored.
            if (sensInfoLine == null) {
                return;
            }
            // A row without a content URL cannot be opened, so a toast is shown instead.
            if (TextUtils.isEmpty(sensInfoLine.contentUrl)) {
                ToastUtil.makeShortToast(NewsListFragment.this, "访问路径数据异常，不可访问");
                return;
            }
            Intent intent = new Intent(NewsListFragment.this, NewsInfoActivity.class);
            intent.putExtra("TAG_CLASS", sensInfoLine);
            startActivity(intent);
        }
    };
    /**
     * Fetches page currentPage of 20 items for the member's user id and city code; the reply
     * either replaces the list on page 1 or is appended to it.
     */
    private void getNews(String newType) {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "getNews");
        params.put("newTypeId", newType);
        params.put("userId", userId);
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "20");
        Retrofit.getApi().GetNews(user.getUserId(), currentPage + "","20","134338",user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObjec = new JSONObject(result.getData().toString());
                    String flag = jsonObjec.getString("flag");
                    if ("0".equals(flag)) { // 成功
                        GetNewsResult getNewsResult = JsonUtils.fromJson(result.getData().toString(), GetNewsResult.class);
                        // Page 1 comes from the onCreate chain or from onRefresh and replaces
                        // everything; later pages come from onLoadMore and are appended.
                        if (currentPage == 1) {
                            newslist.clear();
                            newslist.addAll(getNewsResult.data);
                        } else {
                            newslist.addAll(getNewsResult.data);
                        }
                        // A full page of 20 keeps load-more on; e.g. 20 items leave it enabled, 7
                        // items turn it off.
                        if (getNewsResult.data.size() >= 20) {
                            enableLoadMore = true;
                        } else {
                            enableLoadMore = false;
                        }
                        setListViewData();
                    } else {
                        // A non-zero flag turns load-more off and still calls setListViewData so
                        // the loading indicators stop.
                        enableLoadMore = false;
                        setListViewData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })) ;
    }
    /**
     * Applies the paging state to the list, stops its refresh and loading indicators and redraws
     * the rows from newslist.
     */
    private void setListViewData() {
        views.NewsListView.setCanLoading(enableLoadMore);
        views.NewsListView.stopRefreshAndLoading();
        newsadapter.notifyDataSetChanged();
    }
    @Override
    public void onRefresh() {
        // Resets to page 1 so the reply replaces the list.
        currentPage = 1;
        getNews(newsTypeId);
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request, and the next reply is appended.
        ++currentPage;
        getNews(newsTypeId);
    }
}
