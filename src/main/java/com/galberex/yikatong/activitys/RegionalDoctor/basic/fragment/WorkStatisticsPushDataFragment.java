/*
 * Shows workload records for a date range as a paged list, ten rows per request, through
 * queryWorkloadAccount. The start and end dates are sent as plain yyyy-MM-dd strings; they are
 * seeded from, and written back to, the host WorkStatisticsActivity. initData("flag") resets to
 * page 1 and replaces the rows, while any other argument appends the page held in currentpage. A
 * date change, a pull-to-refresh and the Integer.MAX_VALUE message all reload from page 1, and
 * load-more advances the page. The adapter shares the list instance, and enableLoadMore decides
 * whether the list view keeps offering more rows.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.WorkStatisticsActivity;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.WorkStatisticsPushDataAdapter;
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
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("JavascriptInterface")
public class WorkStatisticsPushDataFragment extends BaseFragment implements View.OnClickListener, Handler.Callback,XListView.IXListViewListener{

    private Activity activity;
    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;
    User user;
    /**
     * Turns the text view contents into a Date to preselect the picker; the yyyy-MM-dd form also
     * makes the string comparisons in handleMessage follow date order.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private boolean isVisible = false;
    private Handler handler;
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int GET_DATA_SUCCESS = 0;
    private static final int LOAD_CHART = 3;

    /**
     * Built over the same final list instance, so changing list and calling notifyDataSetChanged
     * is enough to update the screen.
     */
    private WorkStatisticsPushDataAdapter adapter;
    private XListView xlistview;
    /**
     * A 1-based page number sent as pageNo; it is reset on every full reload and stepped back when
     * a load-more request fails to arrive.
     */
    private int currentpage = 1;
    /**
     * Recomputed on each successful response; it turns false once a page comes back short or the
     * query is rejected.
     */
    private boolean enableLoadMore = true;
    private final List<WorkstatisticsDataBean> list = new ArrayList<WorkstatisticsDataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workstatisticspushdata_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getContext());
        // Builds the view unconditionally; setUserVisibleHint rebuilds it again whenever a view
        // exists, and every rebuild sends a new page-1 request.
        initView(getView());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        View view = getView();
        if (view != null) {
            initView(view);
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Public way to reload from page 1 with the current dates; initView must have run first, since
     * initData reads the text views.
     */
    public void setdata() {
        initData("flag");
    }
    private void initView(View view) {
        handler = new Handler(this);

        startDateLayout = (LinearLayout) view
                .findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view
                .findViewById(R.id.startDateTextView);
        startDateTextView.setText(((WorkStatisticsActivity) activity).getStartDate());

        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((WorkStatisticsActivity) activity).getEndDate());

        xlistview = (XListView) view.findViewById(R.id.xlistview);
        adapter = new WorkStatisticsPushDataAdapter(getActivity(), list);
        xlistview.setAdapter(adapter);
        // Load-more starts enabled; setListViewData later switches it through setCanLoading.
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(this);

        initData("flag");
    }
    /**
     * put "flag" means replace the list starting from page 1 (first page or refresh); any other
     * value appends the returned page.
     */
    private void initData(final String put) {
        if ("flag".equals(put)) {
            currentpage = 1;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","queryWorkloadAccount");
        Log.e("TAG", "开始时间=="+startDateTextView.getText().toString()+"结束时间=="+endDateTextView.getText().toString());
        map.put("startDate",startDateTextView.getText().toString());
        map.put("endDate",endDateTextView.getText().toString());
        map.put("pageNo",""+currentpage);
        map.put("pageSize","10");

            // The page size of 10 sent here is the same number the response check uses to decide
            // whether another page may exist.
            Retrofit.getApi().queryWorkloadAccount(startDateTextView.getText().toString(),endDateTextView.getText().toString(),
                    "402887a36038e4bd0160430fe3d6000e",""+currentpage,"10",user.getCITYCODE())
                    .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

                        @Override
                        public void onResult(boolean isSuccess, BaseEntity entity, String msg) {
                            // On transport failure a load-more's page is stepped back and the list
                            // view is told to stop refreshing and loading.
                            if(isSuccess){
                                WorkstatisticsBean bean = JsonUtils.fromJson(entity
                                                .getData().toString(),
                                        WorkstatisticsBean.class);
                                enableLoadMore = true;
                                // A full page suggests more rows may follow, for example 10 rows
                                // keeps load-more on while 7 rows turns it off; a null bean or a
                                // flag other than "0" also turns it off.
                                if (bean == null
                                        || !"0".equals(bean.flag)
                                        || bean.data.size() < 10) {
                                    enableLoadMore = false;
                                } else {
                                    enableLoadMore = true;
                                }
                                // Rows are cleared only for a full reload whose response arrived,
                                // so a refresh that fails in transport keeps the old rows.
                                if ("flag".equals(put)) {
                                    list.clear();
                                }
                                if (bean != null&&"0".equals(bean.flag)) {
                                    list.addAll(bean.data);

                                } else {
                                    enableLoadMore = false;
                                    // No toast is shown once the fragment is detached, but the
                                    // list view is still updated below.
                                    if (getActivity() != null && bean != null && bean.err != null) {
                                        Toast.makeText(getActivity(), bean.err, Toast.LENGTH_LONG).show();
                                    } else if (getActivity() != null) {
                                        Toast.makeText(getActivity(),"查询失败！", Toast.LENGTH_LONG).show();

                                    }
                                }
                                setListViewData();
                            } else {
                                if (!"flag".equals(put) && currentpage > 1) {
                                    currentpage--;
                                }
                                xlistview.stopRefreshAndLoading();
                            }
                        }
                    }));
        }
    /**
     * Applies the load-more state, ends the pull indicators and redraws the rows; each successful
     * response ends here.
     */
    private void setListViewData() {
        xlistview.setCanLoading(enableLoadMore);
        xlistview.stopRefreshAndLoading();
        adapter.notifyDataSetChanged();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    final Date date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler,
                            SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:
                try {
                    final Date endDate = sdf.parse(endDateTextView.getText().toString());
                    // handleMessage expects the picked date as a String in msg.obj under this what
                    // code.
                    Utils.getDatePicker(activity, endDate, handler,
                            SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SELECT_START_DATE:
                // Equal start and end dates are accepted; only a start after the end is refused,
                // and the dates are left unchanged.
                if (((String) msg.obj)
                        .compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((WorkStatisticsActivity) activity).setStartDate((String) msg.obj);
                    currentpage = 1;
                    initData("flag");
                }
                break;

            case SELECT_END_DATE:
                if (startDateTextView
                        .getText()
                        .toString()
                        .compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((WorkStatisticsActivity) activity).setEndDate((String) msg.obj);
                    currentpage = 1;
                    initData("flag");
                }
                break;

            // A message with this code triggers a full reload from the first page.
            case Integer.MAX_VALUE:

                initData("flag");
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and replaces the rows.
        currentpage = 1;
        initData("flag");
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request and rolled back if it fails, so the next
        // load-more asks for that page again.
        currentpage++;
        initData("");
    }
}
