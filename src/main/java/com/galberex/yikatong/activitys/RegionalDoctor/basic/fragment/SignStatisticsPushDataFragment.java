/*
 * Shows a pageable list of sign statistics for the stored user's doctor id, filtered by a date
 * range kept on the hosting SignStatisticsActivity and by its static tagChange. initView wires the
 * date rows and the XListView to an adapter over the shared list, then requests page 1. initData
 * fetches one page of ten rows through Retrofit; a reply replaces the list for page-1 loads or
 * appends to it for load-more. setListViewData then sets the load-more switch, stops the spinners
 * and redraws. Date picks come back through handleMessage, which checks the range and starts a
 * fresh page-1 query.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.SignStatisticsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.SignStatisticsPushDataAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignStatisticsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignStatisticsDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the list's refresh and load-more callbacks and the Handler callback for date picks; the
 * host must be a SignStatisticsActivity, since initView and handleMessage cast to it.
 */
@SuppressLint("JavascriptInterface")
public class SignStatisticsPushDataFragment extends BaseFragment implements View.OnClickListener,Handler.Callback ,XListView.IXListViewListener{

    private TextView startDateTextView;
    private TextView endDateTextView;
    private Activity activity;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private XListView xlistview;
    private Handler handler;

    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int LOAD_CHART = 3;
    private static final int GET_DATA_SUCCESS = 0;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private boolean isVisible = false;
    /**
     * Page number sent with each request, starting at 1: page-1 loads reset it, onLoadMore raises
     * it first, and a failed load-more lowers it again.
     */
    private int currentpage = 1;
    private SignStatisticsPushDataAdapter adapter;
    private boolean enableLoadMore = true; // 是否可以加载更多
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workstatisticspushdata_fragment,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            activity=getActivity();
        user= StoreMember.getInstance().getMember(getContext());
            // Built whatever the visibility hint, so page 1 is requested as soon as the host
            // activity exists.
            initView(getView());
    }

    /**
     * Final and shared with the adapter, so rows change in place and a notifyDataSetChanged call
     * is enough to redraw.
     */
    private final List<SignStatisticsDataBean> list = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        View view = getView();
        isVisible = isVisibleToUser;
        // Each hint change after the view exists, shown or hidden, rebuilds the handler and
        // adapter and sends another page-1 request.
        if (view != null) {
            initView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view){
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        startDateTextView.setText(((SignStatisticsActivity)activity).getStartDate());
        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((SignStatisticsActivity) activity).getEndDate());

        xlistview = (XListView) view.findViewById(R.id.xlistview);

        adapter = new SignStatisticsPushDataAdapter(getActivity(), list);
        xlistview.setAdapter(adapter);
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(this);

        initData("flag");
    }

    /**
     * Public way to rerun the page-1 query with the current dates and
     * SignStatisticsActivity.tagChange.
     */
    public void setListdata() {
        initData("flag");
    }

    /**
     * 查询签约统计数据，flag 为 "flag" 时清空列表重新加载
     */
    private void initData(final String flag) {
        if ("flag".equals(flag)) {
            currentpage = 1;
        }
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("verbId","getSignStatistic");
        params.put("tagName", SignStatisticsActivity.tagChange);
        try {
            params.put("start",TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"));
            params.put("end",TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"));
        } catch (ParseException e) {
            Log.e("TAG","被catch了");
            e.printStackTrace();
        }
        params.put("pageNo",currentpage+"");
        params.put("pageSize","10");
        // Both bounds are stamps for 00:00:00 of the chosen day, so the end bound is the start of
        // the end day. If either text cannot be parsed, the ParseException skips the request
        // entirely.
        try {
            Retrofit.getApi().getSignStatistic(
                    TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"),
                    TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"),
                    SignStatisticsActivity.tagChange,
                    user.getDoctorId(),
                    currentpage+"",
                    "10",
                    user.getCITYCODE()
                    ).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean isSuccess, BaseEntity entity, String msg) {
                   if (isSuccess){
                       SignStatisticsBean bean= JsonUtils.fromJson(entity.getData().toString(),SignStatisticsBean.class);
                        // More pages are allowed only when this page came back full: ten rows with
                        // flag "0" keep load-more on, seven rows turn it off, and a null bean or
                        // any other flag turns it off.
                        enableLoadMore =bean != null && "0".equals(bean.flag) ? bean.data.size() >= 10 : false;//判断是否可以加载更多
                        // Page-1 loads clear the old rows only once a reply succeeds, so a failed
                        // refresh leaves the previous rows showing.
                        if ("flag".equals(flag)) {
                            list.clear();
                        }

                        if(bean!=null&&"0".equals(bean.flag)){
                            list.addAll(bean.data);
                        }else{
                            enableLoadMore =false;//判断是否可以上拉加载更多数据
                            if(getActivity()!=null&&bean!=null&&bean.err!=null)
                                Toast.makeText(getActivity(),bean.err,Toast.LENGTH_LONG).show();
                            else if(getActivity()!=null)
                                Toast.makeText(getActivity(),"查询失败！",Toast.LENGTH_LONG).show();
                            // A flag other than "0" empties the list even during load-more, after
                            // a toast with bean.err or a generic message if the fragment is still
                            // attached.
                            list.clear();
                        }
                        // Stops the refresh and load spinners on both success and failure. When
                        // isSuccess is false the spinners are stopped in the else branch.
                        setListViewData();
                            } else {
                                // A failed load-more steps the page back, so the next pull-up asks
                                // for the same page: after page 1, onLoadMore sets 2, the failure
                                // returns it to 1, and the retry sends 2 again.
                                if (!"flag".equals(flag) && currentpage > 1) {
                                    currentpage--;
                                }
                                setListViewData();
                            }
                        }
            }));
                    } catch (ParseException e) {
                            e.printStackTrace();
                    }
    }

    private void setListViewData() {
            // Runs on every reply path, so the pull-up footer follows the flag computed from the
            // latest reply.
            xlistview.setCanLoading(enableLoadMore);
            xlistview.stopRefreshAndLoading();
            adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Retrofit.getApi().getSignStatistic(
                    TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"),
                    TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"),
                    SignStatisticsActivity.tagChange,
                    "402887a36038e4bd0160430fe3d6000e",
                    currentpage+"",
                    "10",
                    user.getCITYCODE()).cancel();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    Date date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:
                try {
                    Date date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Integer.MAX_VALUE 表示重新查询
        if (msg.what == Integer.MAX_VALUE) {
            initData("flag");
            return false;
        }
        switch (msg.what){

            case SELECT_START_DATE:
                // Fixed-width yyyy-MM-dd strings compare in calendar order, so a positive result
                // means the picked start is after the end; the same day passes.
                if ((((String)msg.obj).compareTo(endDateTextView.getText().toString()))>0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                    return false;
                }else{
                    startDateTextView.setText((String) msg.obj);
                    ((SignStatisticsActivity)activity).setStartDate((String) msg.obj);
                    initData("flag");
                    return false;
                }
            case SELECT_END_DATE:
                // The mirror check for the end: an end earlier than the current start is rejected
                // and the old end stays.
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                    return false;
                }else{
                    endDateTextView.setText((String) msg.obj);
                    ((SignStatisticsActivity)activity).setEndDate((String) msg.obj);
                    initData("flag");
                    return false;
                }

        }
        return false;
    }

    /**
     * Pull-down always restarts at page 1, and a successful reply replaces the rows.
     */
    @Override
    public void onRefresh() {
        currentpage = 1;
        initData("flag");
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request and goes back down if the request fails.
        ++currentpage;
        // Any flag other than "flag" keeps currentpage as raised above, and a successful reply is
        // appended to the list.
        initData("");
    }
}
