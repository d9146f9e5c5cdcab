/*
 * Shows a paged list of recommended health news with pull-to-refresh and load-more, and opens a
 * tapped item in NewsInfoActivity. onCreate reads the stored member, sets up the list and its
 * adapter over dataList, wires the listeners and requests page 1. Each request asks for 20 items
 * for the member's user id and city code. A page 1 reply replaces dataList and later pages are
 * appended, with currentNo carrying the page number between onRefresh, onLoadMore and the reply
 * handler.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.NewsRecommendListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RecomdNewsListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RecomdNewsListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsRecommendActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView converList;
    private TextView news_back_ib, news_title_tv;
    private NewsRecommendListAdapter mAdapter;
    /**
     * Handed to the adapter once; replies clear or extend it in place.
     */
    private final ArrayList<RecomdNewsListBean> dataList = new ArrayList<RecomdNewsListBean>();
    private boolean enableLoadMore;
    private SharedPreferences share;
    private String userId;
    private NewsRecommendActivity mContext;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_common_lay_nodivider);
        user = StoreMember.getInstance().getMember(this);
        share = getSharedPreferences("userInfo", 0);
        userId = share.getString("userId", "");
        mContext = this;
        converList = (XListView) findViewById(R.id.converList);
        news_back_ib = (TextView) findViewById(R.id.tv_back);
        news_title_tv = (TextView) findViewById(R.id.tv_title);
        news_title_tv.setText("健康推荐");
        mAdapter = new NewsRecommendListAdapter(mContext, dataList);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        // Both pull gestures reach this activity's onRefresh and onLoadMore through this listener.
        converList.setXListViewListener(this);
        initListener();
        doHttpNewsGetRecomNewsList();
    }

    private void initListener() {
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                RecomdNewsListBean recomdNewsListBean = (RecomdNewsListBean) converList
                        .getItemAtPosition(position);
                if (recomdNewsListBean != null) {
                    // The recommended item is copied into a NewsListBean, the type
                    // NewsInfoActivity reads from TAG_CLASS; picUrl goes into picTip.
                    NewsListBean newsLineBean = new NewsListBean();
                    // newsType must be a numeric string, since Integer.valueOf parses it.
                    newsLineBean.newsType = Integer
                            .valueOf(recomdNewsListBean.newsType);
                    newsLineBean.title = recomdNewsListBean.title;
                    newsLineBean.source = recomdNewsListBean.source;
                    newsLineBean.picTip = recomdNewsListBean.picUrl;
                    newsLineBean.contentUrl = recomdNewsListBean.contentUrl;

                    Intent intent = new Intent(NewsRecommendActivity.this,
                            NewsInfoActivity.class);
                    intent.putExtra("TAG_CLASS", newsLineBean);
                    startActivity(intent);
                }
            }
        });
        news_back_ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 1-based page number; refresh resets it to 1, and load-more increments it before the request
     * and steps it back when the request fails or returns an error flag.
     */
    private int currentNo = 1; // 请求数据的页码
    /**
     * 健康推荐
     */
    private void doHttpNewsGetRecomNewsList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "findRecomdNewsList");
        params.put("userId", userId);
        params.put("doctorId", "");
        params.put("recomType", "1");
        params.put("pageSize", "20");
        params.put("pageNo", "" + currentNo);
        // Arguments are the member's user id, an empty value, page size 20, the current page, the
        // platform string and the city code.
        Retrofit.getApi().FindRecomdNewsList(user.getUserId(),"","20",currentNo+"","android",user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String msg) throws JSONException {
                // Every reply stops the list's refresh and loading indicators; on failure the
                // message is shown as a toast.
                converList.stopRefreshAndLoading();
                if (isSuccess) {
                    // A blank data string returns without changing dataList or currentNo.
                    if (StringUtil.isEmpty(result.getData().toString())) {
                        return;
                    }
                    try {
                        JSONObject jsonObjec = new JSONObject(result.getData().toString());
                        String flag = jsonObjec.getString("flag");
                        if ("0".equals(flag)) { // 成功
                            RecomdNewsListResult recomdNewsListResult = JsonUtils.fromJson(result.getData().toString(), RecomdNewsListResult.class);
                            // Page 1 replaces the list and later pages append; e.g. page 2 with 20
                            // items grows a 20-row list to 40.
                            if (currentNo == 1) {
                                dataList.clear();
                                dataList.addAll(recomdNewsListResult.data);
                            } else {
                                dataList.addAll(recomdNewsListResult.data);
                            }
                            // Load-more stays on while a page brings any items at all; only an
                            // empty page, e.g. page 4 with 0 items, turns it off.
                            if (recomdNewsListResult.data.size() > 0) {
                                enableLoadMore = true;
                            } else {
                                enableLoadMore = false;
                            }
                            converList.setCanLoading(enableLoadMore);
                            converList.stopRefreshAndLoading();
                            mAdapter.notifyDataSetChanged();
                        } else if (currentNo > 1) {
                            currentNo--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // E.g. after load-more raised currentNo from 2 to 3, a failed request brings
                    // it back to 2, so the next load-more asks for page 3 again.
                    if (currentNo > 1) {
                        currentNo--;
                    }
                    showShortToast(msg);
                }
            }
        })) ;
    }

    @Override
    public void onRefresh() {
        currentNo = 1;
        doHttpNewsGetRecomNewsList();
    }

    @Override
    public void onLoadMore() {
        currentNo += 1;
        doHttpNewsGetRecomNewsList();

    }
}
