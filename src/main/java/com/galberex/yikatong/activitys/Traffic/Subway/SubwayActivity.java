/*
 * Shows the subway lines of one city as an expandable list. onCreate binds the views and then
 * calls initData, which fills three fixed group names and starts one network request. When that
 * request returns a non-empty map of stations, the callback builds a MyAdapter from the group
 * names and the map and attaches it to the list. Group taps come back through OnFlagClickListener,
 * which toggles expansion, and onDestroy cancels the request so a late response does not reach a
 * finished activity.
 */
package com.galberex.yikatong.activitys.Traffic.Subway;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayBean;
import com.galberex.yikatong.activitys.Traffic.Model.SubwayStationBean;
import com.galberex.yikatong.adapter.MyAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.net.SetOnFlagClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SubwayActivity extends BaseActivity implements SetOnFlagClickListener
{

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.lv_expand_listview)
    ExpandableListView listView;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Holds the group headers in display order; MyAdapter receives this list together with the
     * station map.
     */
    private List<SubwayBean> subwayBeanList = new ArrayList<>();

    private List<List<SubwayStationBean>> subwaystationBeanList;

    /**
     * Kept as a field so onDestroy can cancel the request that getSubWayInfo started.
     */
    private Call<BaseEntity<Map<String, List<SubwayStationBean>>>> call;

    /**
     * ButterKnife.bind has to run before initData, because initData writes to tvTitle and the
     * callback uses listView and llEmpty.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subway);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Clicks on the back view arrive here through the binder; tv_back is the only id handled, and
     * it closes the activity.
     */
    @OnClick(R.id.tv_back)
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * The group names are fixed here rather than loaded, so the order of the list follows the
     * order of the add calls.
     */
    private void initData()
    {
        tvTitle.setText("地铁线路");
        SubwayBean subwayBean = new SubwayBean("地铁1号线");
        SubwayBean subwayBean2 = new SubwayBean("地铁2号线");
        SubwayBean subwayBean3 = new SubwayBean("城郊线");
        // Indexes 0, 1 and 2 give the three names the same order that a plain add would.
        subwayBeanList.add(0, subwayBean);
        subwayBeanList.add(1, subwayBean2);
        subwayBeanList.add(2, subwayBean3);

        // The city name is passed to the request as a fixed string.
        getSubWayInfo("郑州市");
    }

    /**
     * The second argument "1" is sent with the city name unchanged; the reply is expected as a Map
     * of String to List of SubwayStationBean.
     */
    private void getSubWayInfo(final String fromLoc)
    {
        call = Retrofit.getApi().GetTrafficInfomation(fromLoc,"1");
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<Map<String, List<SubwayStationBean>>>>()
        {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<Map<String, List<SubwayStationBean>>> result,
                                 String msg)
            {
                // On failure, or on a null result after its toast, the list keeps its layout state
                // and no adapter is set.
                if (isSuccess)
                {
                    if (result == null)
                    {
                        showShortToast(context.getString(R.string.no_data));
                        return;
                    }

                    Map<String, List<SubwayStationBean>> data = result.getData();
                    // A null or empty map leaves the views untouched. For example, a map with
                    // three entries shows the list and hides the empty placeholder.
                    if (data != null && data.size() > 0)
                    {
                        llEmpty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The adapter reads the group names and the station map together, so the
                        // two have to correspond for each group to show its stations.
                        MyAdapter myAdapter = new MyAdapter(context, subwayBeanList, data);
                        listView.setAdapter(myAdapter);
                        // Setting the indicator to null hides the default expand arrow.
                        listView.setGroupIndicator(null);//隐藏指示标签
                    }
                }
            }
        }));
    }

    /**
     * Callback used to toggle a group: it collapses the group if it is open and expands it
     * otherwise. For example, tapping group 0 twice opens it and then closes it again.
     */
    @Override
    public void OnFlagClickListener(final int groupPosition)
    {
        if (listView.isGroupExpanded(groupPosition))
        {
            listView.collapseGroup(groupPosition);
        }
        else
        {
            listView.expandGroup(groupPosition);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        cancleNet();
    }

    /**
     * A call is cancelled only if it has been enqueued; if getSubWayInfo never ran, call is null
     * and nothing happens.
     */
    private void cancleNet()
    {
        if (call != null && call.isExecuted())
        {
            call.cancel();
        }
    }
}
