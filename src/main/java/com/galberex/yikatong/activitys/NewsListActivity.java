/*
 * Shows a paged list of news items from the server, with pull-to-refresh and load-more through
 * SwipeToLoadLayout, and opens a detail page when an item is tapped. onCreate binds views, then
 * initView sets the title and gesture listeners, and initData builds the adapter over newsBeanList
 * and fetches the first page. Refresh clears that shared list and resets PageNo to 1, while
 * load-more increments PageNo. Both then go through getNewsList, which appends the returned page.
 * A tap fetches the item's detail by ID and passes the first result to NewsWebActivity. onDestroy
 * cancels either request still outstanding.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.NewsAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.NewsBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

/**
 * 更多新闻界面
 */
public class NewsListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NewsAdapter.ItemClickListener {
    @Bind(R.id.recview)
    RecyclerView recView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新加载
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_back)
    TextView tv_back;
    private NewsAdapter newsAdapter;
    private List<NewsBean> newsBeanList = new ArrayList<>();
    private User user;//当前登录的会员
    /**
     * Page index sent with each list request: reset to 1 on refresh, raised by one per load-more,
     * and lowered again when that request fails.
     */
    private int PageNo = 1;
    private int PageSize = 5;

    /**
     * Kept so onDestroy can cancel the request.
     */
    private Call<BaseEntity<List<NewsBean>>> newsCall;
    private Call<BaseEntity<List<InfoBean>>> infoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(context);
        newsAdapter = new NewsAdapter(context, newsBeanList);
        newsAdapter.setOnItemClickListener(this);
        // This layout manager never lets the RecyclerView scroll by itself.
        recView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recView.setAdapter(newsAdapter);
        recView.addItemDecoration(new RecycleViewDivider(context, 1));
        getNewsList();
    }

    private void getNewsList() {
        newsCall = Retrofit.getApi().getNewsList(PageNo, PageSize);
        newsCall.enqueue(new ApiCallBack<BaseEntity<List<NewsBean>>>(new ApiCall<BaseEntity<List<NewsBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<NewsBean>> res, String msg) throws JSONException {
                // Both indicators are stopped on every reply, success or failure, whichever
                // gesture started the request.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // When isAlive() reports false, the callback stops here, before any list or view
                // is touched.
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // An empty page adds nothing and leaves earlier pages in place.
                    if (res.getData().size() > 0) {
                        newsBeanList.addAll(res.getData());
                        newsAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only when the whole list is empty, for example when a
                    // refresh returns zero items.
                    if (newsBeanList.isEmpty()) {
                        recView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // Example: a load-more moves PageNo from 2 to 3 and the request fails, so
                    // PageNo goes back to 2. The next load-more then asks for page 3 again. Page 1
                    // is never lowered.
                    if (PageNo > 1) {
                        PageNo--;
                    }
                    showShortToast(msg);
                }
            }
        }));
    }

    private void initView() {
        title.setText("新乡头条");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * PageNo moves forward before the call and is stepped back if the request fails.
     */
    @Override
    public void onLoadMore() {
        PageNo++;
        getNewsList();
    }

    /**
     * The list is cleared at once, before the reply arrives, and the adapter is notified of the
     * clear.
     */
    @Override
    public void onRefresh() {
        newsBeanList.clear();
        newsAdapter.notifyDataSetChanged();
        PageNo = 1;
        getNewsList();
    }

    @Override
    public void OnItemClick(View v, int position) {
        // position indexes newsBeanList directly, which works because the adapter was built over
        // this same list.
        getNewsDetatil(newsBeanList.get(position));
    }

    private void getNewsDetatil(NewsBean newsBean) {
        // The dialog is closed in the callback on every reply.
        showLodingDialog();
        infoCall = Retrofit.getApi().getNewsDetail(newsBean.getID());
        infoCall.enqueue(new ApiCallBack<BaseEntity<List<InfoBean>>>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<InfoBean>> res, String msg) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    if (res.getData().size() > 0) {
                        Intent webIntent = new Intent(context, NewsWebActivity.class);
                        // Only the first InfoBean is passed, under the key NewsWebActivity reads.
                        // An empty result opens nothing and shows no message.
                        webIntent.putExtra("infoBean", res.getData().get(0));
                        startActivity(webIntent);
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }
    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests that were actually enqueued are cancelled.
        if (newsCall != null && newsCall.isExecuted()) {
            newsCall.cancel();
        }
        if (infoCall != null && infoCall.isExecuted()) {
            infoCall.cancel();
        }
    }
}
