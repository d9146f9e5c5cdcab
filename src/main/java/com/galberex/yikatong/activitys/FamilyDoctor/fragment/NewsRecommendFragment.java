/*
 * Shows the recommended news list a doctor sent to the current user, and opens a news preview for
 * a tapped item. onActivityCreated reads the user id from preferences and the doctor id from the
 * "tag_text" argument. If the doctor id is missing, it finishes the host activity. Otherwise it
 * binds the list view, attaches the click listener and adapter, and builds the first page's
 * request parameters. Refresh and load-more reset or advance currentNo and rebuild those
 * parameters.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.NewsRecommendListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RecomdNewsListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.NewsInfoActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsListBean;
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收推荐资讯列表
 */
public class NewsRecommendFragment extends BaseFragment implements XListView.IXListViewListener {

    public boolean enableLoadMore;
    private SharedPreferences share;
    private String userId;
    private String doctorId;
    private int currentNo = 1;
    /**
     * Handed to the adapter as its backing list.
     */
    private List<RecomdNewsListBean> dataList = new ArrayList<>();
    private NewsRecommendListAdapter mAdapter;
    private XListView converList;

    public NewsRecommendFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_recommend_fragment_lay, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        // The fragment needs an arguments bundle carrying the doctor id under "tag_text".
        doctorId = getArguments().getString("tag_text");
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            mActivity.finish();
            return;
        }

        initView();
        // The listener can be attached before the adapter because initView has already set
        // converList.
        initListener();
        initAdapter();
        doHttpNewsGetRecomNewsList("");
    }

    private void initAdapter() {
        mAdapter = new NewsRecommendListAdapter(mActivity, dataList);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(this);
    }

    private void doHttpNewsGetRecomNewsList(String callMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "findRecomdNewsList");
        map.put("userId", userId);
        map.put("doctorId", doctorId);
        // Requests recommendation type "1" with a fixed page size of 20, and currentNo becomes the
        // page number.
        map.put("recomType", "1");
        map.put("pageSize", "20");
        map.put("pageNo", "" + currentNo);
    }

    private void initListener() {
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 点击推荐资讯列表跳转到资讯预览页

                RecomdNewsListBean map = (RecomdNewsListBean) converList.getItemAtPosition(position);
                // Null items are ignored, so tapping such a row does nothing.
                if (map != null) {
                    NewsListBean bean = new NewsListBean();
                    // newsType and videoLength must hold numeric text, because they are parsed
                    // with Integer.valueOf and Long.valueOf.
                    bean.newsType = Integer.valueOf(map.newsType);
                    bean.title = map.title;
                    bean.videoLength = Long.valueOf(map.videoLength);
                    bean.source = map.source;
                    // The recommendation's picUrl fills the preview bean's picTip field.
                    bean.picTip = map.picUrl;
                    bean.contentUrl = map.contentUrl;
                    Intent intent = new Intent(mActivity,NewsInfoActivity.class);
                    // The preview screen receives the converted NewsListBean, not the original
                    // recommendation item.
                    intent.putExtra("TAG_CLASS", bean);
                    startActivity(intent);
                }

            }
        });
    }

    private void initView() {
        converList = (XListView) mActivity.findViewById(R.id.newslistview);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 rebuilds the first-page parameters.
        currentNo = 1;
        doHttpNewsGetRecomNewsList("");
    }

    @Override
    public void onLoadMore() {
        // For example, the first load-more after opening moves currentNo from 1 to 2.
        currentNo ++;
        doHttpNewsGetRecomNewsList("");
    }
}
