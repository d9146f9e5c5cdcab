/*
 * Shows a paged list of the user's payment records, with pull-to-refresh and load-more. onCreate
 * binds the views, then initData reads the stored user and requests the first page before initView
 * registers the swipe listeners and sets the title. getData sends the phone number, PageNo,
 * PageSize and city code. Its callback appends the results to the shared list, rebuilds the
 * adapter, and switches between the list and the empty layout. onRefresh resets PageNo to 1 and
 * clears the list, onLoadMore advances PageNo, and a failed request rolls PageNo back by one.
 */
package com.galberex.yikatong.activitys.RemoteDiagnosis;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.ZflbAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.ZflbBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ZflbActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = "ZflbActivity";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_ylzd_list)
    ListView lv;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Holds every page received so far, and each new adapter is built over this same list.
     * Clearing it in onRefresh therefore also empties the rows already shown.
     */
    private List<ZflbBean> list = new ArrayList<>();
    /**
     * PageNo is changed by refresh and load-more, and getData sends PageNo and PageSize with each
     * request.
     */
    private int PageNo = 1;
    /**
     * Each request asks for at most 10 records.
     */
    private int PageSize = 10;
    /**
     * Stays null until the first response that carries data, which is why onRefresh and onLoadMore
     * check it before notifying.
     */
    private ZflbAdapter adapter;
    /**
     * Read once in initData; getData takes the phone number and city code from it on every
     * request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zflb);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        tvTitle.setText("支付记录");
    }

    /**
     * The first page is requested here, before initView has registered the refresh and load-more
     * listeners.
     */
    private void initData() {
        user = StoreMember.getInstance().getMember(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getData();
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, lv);
    }

    /**
     * Shows the loading dialog, then appends the response to the list; refresh clears the list
     * first, load-more keeps the records already loaded.
     */
    public void getData() {
        showLodingDialog();
        // The page number and page size are sent as strings.
        Retrofit.getApi().GETPayInfo(user.getCELLPHONENUMBER(), String.valueOf(PageNo), String.valueOf(PageSize), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity<List<ZflbBean>>>(new ApiCall<BaseEntity<List<ZflbBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<ZflbBean>> responseBody, String message) throws JSONException {
                // Both indicators are stopped on every result, whichever gesture started the
                // request.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // Undoes the increment made in onLoadMore so the same page is asked for again. For
                // example, if page 3 fails, PageNo goes back to 2 and the next load-more requests
                // 3 again. Page 1 is never decremented.
                if (!success && PageNo > 1) {
                    PageNo--;
                }
                // Rows are appended whenever the body carries a non-null list, whether or not
                // success is true. A fresh adapter is then built over the whole accumulated list.
                if (responseBody.getData() != null) {
                    list.addAll(responseBody.getData());
                    adapter = new ZflbAdapter(ZflbActivity.this, list);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(ZflbActivity.this);
                }
                // An empty list hides the ListView and shows the empty layout.
                if (list.isEmpty()) {
                    lv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    lv.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
                // The loading dialog is closed only after the list or empty layout has been
                // updated.
                closeLodingDialog();
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // The list is kept, so the next page is appended to the records already loaded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // For example, PageNo goes from 1 to 2, and the callback undoes this if the request fails.
        PageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Clearing before PageNo is reset to 1 keeps the first page from being added a second time
        // on top of the old rows.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        PageNo = 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        // Only the back view is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
