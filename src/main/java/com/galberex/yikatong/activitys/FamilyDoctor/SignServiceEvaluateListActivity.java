/*
 * Shows the signed user's service evaluations as a paged list fetched through the Retrofit API,
 * and opens an evaluation screen per row, either to write an evaluation or to view one.
 * XListView's pull-to-refresh and load-more callbacks set pageNo and then call loadData, which
 * parses the response and either replaces the shared mdataList (page 1) or appends to it. loadData
 * also switches load-more on or off and stops the list's spinners. A result from the write screen
 * under request code 1, or an EvaluateSignServiceSuccessEvent, reloads from page 1.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SignServiceEvaluateListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.EvaluateSignServiceSuccessEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceEvaluateListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceEvaluateListBeanResult;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价列表界面
 */
public class SignServiceEvaluateListActivity extends BaseActivity implements XListView.IXListViewListener {

    TextView backTv;
    TextView titleTv;
    /**
     * Set to this in onCreate before any listener can fire, and used as the Context for intents
     * and the adapter.
     */
    private SignServiceEvaluateListActivity mActivity;
    private SignServiceEvaluateListAdapter mAdapter;
    /**
     * Passed to the adapter at construction; loadData clears and fills this same list, so rows
     * change on screen only after notifyDataSetChanged.
     */
    private List<SignServiceEvaluateListBean> mdataList = new ArrayList<>();
    /**
     * Null until initView runs; loadData dereferences it, so initView must come first.
     */
    private User user;
    private XListView xlistview;
    /**
     * Pages start at 1; a page returning fewer than pageSize (20) rows is treated as the last one.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Given to the adapter as the row button handler; the clicked view's tag must hold an Integer
     * row index, since the unboxing cast throws on null or on any other type.
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The write path passes TAG_BOOLEAN true and waits for a result, while lookat
                // below opens the same screen without the flag and without a result, so returning
                // from it triggers no reload.
                case R.id.evaluate:
                    int potion = (int) v.getTag();
                    SignServiceEvaluateListBean bean = mdataList.get(potion);
                    // Only a null entry is skipped; an index past the list size still throws from
                    // get.
                    if (bean == null) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, GotoEvaluateSignServiceActivity.class);
                    intent.putExtra("TAG_CLASS", bean);
                    intent.putExtra("TAG_BOOLEAN", true);
                    // Request code 1 is the one onActivityResult checks before reloading. It
                    // reloads from page 1 for any result code.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.lookat:
                    int potion2 = (int) v.getTag();
                    SignServiceEvaluateListBean bean2 = mdataList.get(potion2);
                    if (bean2 == null) {
                        return;
                    }
                    Intent intent2 = new Intent(mActivity, GotoEvaluateSignServiceActivity.class);
                    intent2.putExtra("TAG_CLASS", bean2);
                    startActivity(intent2);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy(); // 反注册，防止内存泄漏，一定要进行;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_service_evaluate_list_activity_lay);
        mActivity = this;
        // Order matters: initListener and initAdapter use views found in initView, and loadData
        // needs both user and mAdapter.
        initView();
        initListener();
        initAdapter();
        loadData();
    }

    private void initView() {
        backTv = (TextView) findViewById(R.id.tv_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("服务评价");
        user = StoreMember.getInstance().getMember(this);
        xlistview = (XListView) findViewById(R.id.xlistview);
        // Load-more starts enabled; loadData disables it once a short, empty or flagged page
        // arrives.
        xlistview.setCanLoading(true);
        xlistview.setCanRefreshing(true);
        xlistview.setXListViewListener(this);
    }

    private void initListener() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SignServiceEvaluateListAdapter(mActivity, mdataList, MyOnClickListener);
        xlistview.setAdapter(mAdapter); // 设置 XListView 的适配器
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从评价界面返回后重新加载
        switch (requestCode) {
            case 1:
                // The list restarts from page 1, so the existing rows are replaced.
                pageNo = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Map<String, String> rsaMap = new HashMap<>();
        // Paging values go out as strings, e.g. pageSize 20 and pageNo 2 become "20" and "2".
        Retrofit.getApi().QueryServiceAssessment(user.getUserId(), pageSize + "", pageNo + "", "android",
                user.getPid(), user.getCITYCODE()).enqueue((new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                if (isSuccess) {
                    // Empty data ends paging but leaves the current rows as they are.
                    if (StringUtil.isEmpty(result.getData().toString())) { //为空
                        xlistview.setCanLoading(false);
                        mAdapter.notifyDataSetChanged(); //更改数据源后 更新列表显示
                        xlistview.stopRefreshAndLoading(); // 结束 下拉刷新 上拉加载状态
                        return;
                    }
                    try {
                        JSONObject signServiceEvaluateListBeanJson = new JSONObject(result.getData().toString());
                        // A missing flag makes getString throw, which the catch below handles;
                        // flag "1" is taken as no more rows, and the list stays unchanged.
                        String flag = signServiceEvaluateListBeanJson.getString("flag");
                        if ("1".equals(flag)) {
                            xlistview.setCanLoading(false);
                            mAdapter.notifyDataSetChanged(); //更改数据源后 更新列表显示
                            xlistview.stopRefreshAndLoading(); // 结束 下拉刷新 上拉加载状态
                            return;
                        }
                        SignServiceEvaluateListBeanResult bean = JsonUtils.fromJson(result.getData().toString(),
                                SignServiceEvaluateListBeanResult.class);
                        // Page 1 clears first so a refresh replaces rows; later pages append, e.g.
                        // 20 rows then 7 rows gives 27 rows.
                        if (pageNo == 1) {
                            mdataList.clear();
                            mdataList.addAll(bean.data);
                        } else {
                            mdataList.addAll(bean.data);
                        }
                        // With 20 rows per page, a full page keeps load-more on and 7 rows turns
                        // it off; a last page of exactly 20 leaves it on until the next request
                        // returns nothing.
                        if (bean.data.size() < pageSize) {
                            xlistview.setCanLoading(false);
                        } else {
                            xlistview.setCanLoading(true);
                        }
                        mAdapter.notifyDataSetChanged(); //更改数据源后 更新列表显示
                        xlistview.stopRefreshAndLoading(); // 结束 下拉刷新 上拉加载状态
                    } catch (Exception e) {
                        // Any parse failure keeps the rows already shown and stops further paging.
                        xlistview.setCanLoading(false);
                        mAdapter.notifyDataSetChanged(); //更改数据源后 更新列表显示
                        xlistview.stopRefreshAndLoading(); // 结束 下拉刷新 上拉加载状态
                        e.printStackTrace();
                    }
                } else {
                    // pageNo never drops below 1 here, and a failed call leaves the rows and the
                    // load-more state untouched.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    xlistview.stopRefreshAndLoading(); // 结束 下拉刷新 上拉加载状态
                }
            }
        })));
    }

    @Override
    protected void onResume() {
        super.onResume(); //执行父类的onResume(); onResume方法将在Activity从后台重新回到前台时被系统调用
        // The user is re-read on every resume, so the next request uses whatever member is stored
        // at that point.
        user = StoreMember.getInstance().getMember(context);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes a successful load clear the list before adding rows.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent. If the call fails, it steps back,
        // and the next load-more asks for the same page again.
        pageNo++;
        loadData();
    }

    // 收到评价成功事件时刷新列表
    @Subscribe
    public void onEventMainThread(EvaluateSignServiceSuccessEvent event) {
        // Reuses the refresh path, so the list restarts from page 1.
        onRefresh();
    }
}
