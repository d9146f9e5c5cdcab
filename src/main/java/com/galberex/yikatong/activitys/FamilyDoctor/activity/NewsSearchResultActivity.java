/*
 * Shows the paged results of a text search within one news channel and opens a result's details
 * when its row is tapped. onCreate reads the stored user, the search text and the channel from the
 * intent, builds the list, then asks for page 1. Each request sends currentPage with a fixed page
 * size of 20. onRefresh resets the page to 1 and onLoadMore advances it before asking again; the
 * callback replaces or appends rows in newslist, the list the adapter shows. setListViewData then
 * sets the load-more switch, stops the animations and shows either the list or the no-result view.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter.NewsInfoAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.event.NewListDataRefEvent;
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

public class NewsSearchResultActivity extends  BaseActivity implements XListView.IXListViewListener {

    private TextView tvTitle;
    private TextView news_search_title_tv;
    private TextView tvBack;
    private XListView news_listView;
    private NewsInfoAdapter newsadapter;
    /**
     * Handed to the adapter once; it is cleared and refilled in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();
    private ImageButton news_search_back;
    private String searchContent;
    private NewsChanneleBean newsChanneleBean;
    private TextView no_result_view;

    private  String userId;
    private SharedPreferences share;
    /**
     * Set by each successful response and pushed to the list view by setListViewData.
     */
    public boolean enableLoadMore;
    /**
     * One-based page number sent with every request; changed only by onRefresh, onLoadMore and the
     * failure branch of the callback.
     */
    private int  currentPage=1;
    User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search_result_activity_lay);
        user = StoreMember.getInstance().getMember(this);
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        searchContent = getIntent().getStringExtra("tag_text");
        // The channel is dereferenced for its id on every request, so callers must pass it under
        // "TAG_CLASS".
        newsChanneleBean = (NewsChanneleBean) getIntent().getSerializableExtra("TAG_CLASS");
        initView();
        initAdapter();
        initListener();
        // First load; currentPage is still 1 here, so the response replaces the list.
        doHttpNewsSearchNewsTopic(searchContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * eventBus 刷新获取数据
     */
    @Subscribe
    public void onEventMainThread(NewListDataRefEvent newListDataRefEvent) {
        // An outside refresh event reloads from page 1, the same as a pull-to-refresh.
        onRefresh();
    }

    /**
     * 初始化自定义标题
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("搜索结果");
        tvBack = (TextView) findViewById(R.id.tv_back);
        no_result_view = (TextView)findViewById(R.id.no_result_view);
        news_listView = (XListView) findViewById(R.id.news_listView);
    }

    private void initAdapter() {
        newsadapter = new NewsInfoAdapter(NewsSearchResultActivity.this, newslist);
        news_listView.setAdapter(newsadapter);
        news_listView.setPullLoadEnable(true); //添加刷新及加载更多监听
        news_listView.setPullRefreshEnable(true);
        news_listView.setXListViewListener(this);
        news_listView.setOnItemClickListener(newsItemClickListener);
    }

    private void initListener() {
          tvBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  finish();
              }
          });
    }

    /**
     * 列表项跳转新闻详情
     */
    private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // The item is taken through the list view rather than by indexing newslist, so the
            // position is resolved against what the list view shows; a null item is ignored.
            NewsListBean newsBean = (NewsListBean) news_listView.getItemAtPosition(position);
            if (newsBean == null) {
                return;
            }
            Intent intent = new Intent(NewsSearchResultActivity.this,NewsInfoActivity.class);
            intent.putExtra("TAG_CLASS",newsBean);
            startActivity(intent);
        }
    };

    /**
     * 查询频道新闻接口
     * @param tagString
     */
    private void doHttpNewsSearchNewsTopic(String tagString) {
        // Page number and size go as strings; the "20" here must match the short-page test below.
        // The user's city code is sent as well.
        Retrofit.getApi().searchNews(tagString,newsChanneleBean.id,currentPage+"","20",user.getCITYCODE()).
                enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity baseEntity, String message) {
                        if (isSuccess) {
                            try {
                                final JSONObject tempject = new JSONObject(baseEntity.getData().toString());
                                // Only flag "0" carries rows in "data" as a JSON array; any other
                                // flag leaves the rows as they are, stops the animations and turns
                                // loading more off.
                                if ("0".equals(tempject.getString("flag"))) {
                                    String data = tempject.getString("data");
                                    JSONArray array = new JSONArray(data);
                                    // An empty page adds no rows, turns off load-more and ends the
                                    // animation; on page 1 it also clears the rows shown before.
                                    if (array.length() > 0) {
                                        if(currentPage==1){
                                            // Page 1 replaces, later pages append. Example: page 1
                                            // returns 20 rows, giving 20 rows with load-more on;
                                            // page 2 then returns 7, giving 27 rows with load-more
                                            // off.
                                            newslist.clear();
                                            for (int i = 0; i < array.length(); i++) {
                                                NewsListBean newsBean = JsonUtils.fromJson(array.getString(i),NewsListBean.class);
                                                newslist.add(newsBean);
                                            }
                                        }else{
                                            for (int i = 0; i < array.length(); i++) {
                                                NewsListBean newsBean = JsonUtils.fromJson(array.getString(i),NewsListBean.class);
                                                newslist.add(newsBean);
                                            }
                                        }
                                        // This page's count is compared with the page size; a page
                                        // shorter than 20 is the last one, so loading more is
                                        // turned off.
                                        if(array.length() < Integer.valueOf(20)){
                                            enableLoadMore = false;
                                        }else{
                                            enableLoadMore = true;
                                        }
                                        setListViewData();
                                    }else{
                                        if(currentPage==1){
                                            newslist.clear();
                                        }
                                        enableLoadMore = false;
                                        setListViewData();
                                    }
                                }else{
                                    news_listView.setCanLoading(false);
                                    news_listView.stopRefreshAndLoading();
                                }
                            } catch (Exception ex) {
                                Log.e("", "查询资讯频道订阅列表异常！");
                                ex.printStackTrace();
                            }
                        } else {
                            // A failed request undoes the increment from onLoadMore, so the next
                            // pull asks for the same page. Example: page 3 fails, currentPage
                            // drops to 2, and the next onLoadMore asks for 3 again. Page 1 stays
                            // at 1.
                            if (currentPage > 1) {
                                currentPage = currentPage - 1;
                            }
                            news_listView.stopRefreshAndLoading();
                            showShortToast(message);
                        }
                    }
        }));
    }

    /**
     * The load-more switch is set before the animations stop, and the adapter is notified before
     * the empty check picks which view is visible.
     */
    private void setListViewData(){
        news_listView.setCanLoading(enableLoadMore);
        news_listView.stopRefreshAndLoading();
        newsadapter.notifyDataSetChanged();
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
        // Resetting to 1 makes the callback clear the old rows instead of appending to them.
        currentPage=1;
        doHttpNewsSearchNewsTopic(searchContent);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the callback rolls it back if the request fails.
        currentPage = currentPage+1;
        doHttpNewsSearchNewsTopic(searchContent);
    }
}
