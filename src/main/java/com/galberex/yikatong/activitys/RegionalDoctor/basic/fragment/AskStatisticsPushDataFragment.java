/*
 * Shows consultation statistics for a chosen date range as a paged list, requested 10 rows at a
 * time from the askStatistic API. The two date fields are read from the hosting
 * AskStatisticsActivity and written back to it, and the trend chart fragment reads the same
 * getters. initView wires the views and starts the first load. Date picker results come back
 * through the Handler into handleMessage, which checks the range and reloads from page 1.
 * Pull-to-refresh restarts at page 1, load-more asks for the next page, and every reply ends in
 * setListViewData.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.AskStatisticsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.AskStatisticsPushDataAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.WorkstatisticsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.WorkstatisticsDataBean;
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
 * 咨询统计详细信息
 *
 */
@SuppressLint("JavascriptInterface")
public class AskStatisticsPushDataFragment extends BaseFragment implements View.OnClickListener, Handler.Callback, XListView.IXListViewListener {
    /**
     * Parses the "yyyy-MM-dd" text of a date field into a Date that seeds the picker.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Activity activity;
    private boolean isVisible = false;

    private Handler handler;

    /**
     * Passed to Utils.getDatePicker as the message code, so handleMessage can tell which field the
     * picked date belongs to.
     */
    private static final int SELECT_START_DATE = 1;        //选择开始日期
    private static final int SELECT_END_DATE = 2;        //选择结束日期
    private static final int GET_DATA_SUCCESS = 0;        //获取数据成功
    private static final int LOAD_CHART = 3;        //加载图表

    private TextView startDateTextView;
    private LinearLayout startDateLayout;

    private TextView endDateTextView;
    private LinearLayout endDateLayout;

    /**
     * One-based page number sent as pageNo. It is reset to 1 on a full reload, raised by
     * onLoadMore, and lowered again when an append request fails.
     */
    private int currentpage = 1;
    /**
     * True only when the last reply had flag "0" and at least 10 rows, because a shorter page
     * means there is nothing left to load.
     */
    private boolean enableLoadMore = true;
    /**
     * The adapter holds this same instance, so the list is changed in place and then
     * notifyDataSetChanged is called; it is never reassigned.
     */
    private final List<WorkstatisticsDataBean> list = new ArrayList<>();
    private XListView xlistview;
    private AskStatisticsPushDataAdapter adapter;

    //User
    User user;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 自定义显示的view内容
        return inflater.inflate(R.layout.workstatisticspushdata_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 可以做一些初始化操作
        super.onActivityCreated(savedInstanceState);
        // Kept because initView casts it to AskStatisticsActivity, so this fragment must be hosted
        // by that activity or the cast throws.
        activity = getActivity();
        //User
        user = StoreMember.getInstance().getMember(getContext());
        initView(getView());
    }

    /**
     * 刷新读取数据
     */
    public void setdata(){
        initData("flag");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        View view = getView();
        // This hint can arrive before the view exists. Once the view is there, each call rebuilds
        // the handler and adapter and reloads page 1, picking up any dates the other fragment
        // wrote to the host.
        if (view != null) {
            initView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Built on the thread running initView, so picker results are delivered to handleMessage
        // on that thread.
        handler = new Handler(this);

        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);

        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        // Taking the dates from the host keeps this list and the chart on the same range.
        startDateTextView.setText(((AskStatisticsActivity) activity).getStartDate());

        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);

        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((AskStatisticsActivity) activity).getEndDate());

        xlistview = (XListView)view.findViewById(R.id.xlistview);
        adapter = new AskStatisticsPushDataAdapter(getActivity(), list);
        xlistview.setAdapter(adapter);
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(this);
        // Passing "flag" replaces whatever the list held.
        initData("flag");
    }

    /**
     * flag "flag" replaces the list starting from page 1 and any other value appends a page; an
     * append request uses currentpage, so set it before calling.
     */
    private void initData(String flag) {
        // An append keeps the page number the caller already set.
        if ("flag".equals(flag)) {
            currentpage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "askStatistic");

        Log.e("TAG", "开始时间=="+startDateTextView.getText().toString()+"结束时间=="+endDateTextView.getText().toString());
        try {
            // A midnight time is appended to the day text before conversion, so both bounds are
            // stamps at the start of their day.
            params.put("start", TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"));
            params.put("end", TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"));
        } catch (ParseException e) {
            Log.e("TAG", "被catch了");
            e.printStackTrace();
        }
        // The page size of 10 matches the >= 10 test that decides whether more pages exist.
        params.put("pageNo", "" + currentpage);
        params.put("pageSize", "10");

        try {
            // If either date fails to parse, the ParseException below is only logged: no request
            // is sent and the list stays as it was.
            Retrofit.getApi().askStatistic("402887a36038e4bd0160430fe3d6000e",TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"),TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"),""+currentpage,"10",user.getCITYCODE())
                    .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) {
                    if (isSuccess) {
                        WorkstatisticsBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), WorkstatisticsBean.class);
                        // Example: a full page of 10 rows keeps load-more on, while 7 rows, a null
                        // bean or a flag other than "0" turns it off. Short-circuiting means
                        // bean.data is read only when the bean exists and its flag is "0".
                        enableLoadMore = bean != null && "0".equals(bean.flag) && bean.data.size() >= 10;
                        // A full reload drops the rows of the previous range before adding, and an
                        // append keeps them.
                        if ("flag".equals(flag)){
                            list.clear();
                        }
                        // Flag "0" in the reply body means success. Any other flag shows the
                        // server's err text, or a generic message when err is null, and empties
                        // the whole list, even for an append. getActivity is checked because the
                        // reply can arrive after the fragment is detached.
                        if (bean != null && "0".equals(bean.flag)) {                            
                            list.addAll(bean.data);
                        } else {
                            enableLoadMore = false;
                            if (getActivity() != null && bean != null && bean.err != null)
                                Toast.makeText(getActivity(), bean.err, Toast.LENGTH_LONG).show();
                            else if (getActivity() != null)
                                Toast.makeText(getActivity(), "查询失败！", Toast.LENGTH_LONG).show();
                            list.clear();
                        }
                    } else if (!"flag".equals(flag) && currentpage > 1) {
                        currentpage--;
                    }
                    // Runs for every outcome, so the indicators always stop once a reply arrives.
                    setListViewData();
                }
            }));
        }catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void setListViewData() {
        // Called on every reply so that pull-to-refresh or loading indicators stop and
        // the footer follows enableLoadMore.
        xlistview.setCanLoading(enableLoadMore);
        xlistview.stopRefreshAndLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Retrofit.getApi().askStatistic("402887a36038e4bd0160430fe3d6000e",TimeUtils.dateToStamp(startDateTextView.getText().toString()+" 00:00:00"),TimeUtils.dateToStamp(endDateTextView.getText().toString()+" 00:00:00"),""+currentpage,"10",user.getCITYCODE())
                    .cancel();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // If a field's text does not parse as yyyy-MM-dd, the ParseException is logged and no
        // picker opens.
        Date date;
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.endDateLayout:
                try {
                    date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A message whose what is Integer.MAX_VALUE reloads from page 1.
            case Integer.MAX_VALUE:
                initData("flag");
                break;

            case SELECT_START_DATE:
                // Comparing the strings works because fixed-width, zero-padded yyyy-MM-dd text
                // sorts the same way as the dates, for example month "09" before "10". Equal dates
                // give 0 and are accepted. The accepted date is also written to the host so the
                // chart fragment sees it.
                if (((String) msg.obj).compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((AskStatisticsActivity) activity).setStartDate((String) msg.obj);
                    initData("flag");
                }
                break;

            case SELECT_END_DATE:
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((AskStatisticsActivity) activity).setEndDate((String) msg.obj);
                    initData("flag");
                }
                break;
        }
        // Returning false lets Handler.handleMessage run as well; the base Handler does nothing
        // there.
        return false;
    }

    @Override
    public void onRefresh() {
        currentpage = 1;
        initData("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request and is rolled back if the request fails.
        currentpage ++;
        // Any value other than "flag" makes initData append the page that was just bumped.
        initData("");
    }
}
