/*
 * Shows a list of height and weight records for one person between a start date and an end date,
 * with pickers to change the range. Once the fragment is both visible and has a view, initView
 * binds the date views to the host activity's stored range and attaches an adapter over the shared
 * list, then initData gathers query parameters from the intent's "id" extra and the two dates.
 * Picked dates come back through handleMessage, which checks their order, saves them on the host
 * activity and calls initData again; a GET_DATA_SUCCESS message redraws the list.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordMaintenanceHeightAndWeightActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceHeightAndWeithtListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordMaintenanceHeightAndWeightDataFragment extends
        BaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * Host activity from onActivityCreated; initView and handleMessage cast it, so the host must
     * be a HealthRecordMaintenanceHeightAndWeightActivity.
     */
    private Activity activity;
    private Handler handler;

    /**
     * Rows for the list view; after they change, the GET_DATA_SUCCESS case in handleMessage calls
     * notifyDataSetChanged to redraw.
     */
    private List<PhoneSelf> list = new ArrayList<PhoneSelf>();
    private HealthRecordMaintenanceHeightAndWeithtListAdapter adapter;
    private ListView listView;
    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;

    /**
     * Format of the date text views; onClick parses with it, and the string comparisons in
     * handleMessage rely on its fixed-width year-month-day order.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd");

    private static final int GET_DATA_SUCCESS = 0;// 获取数据成功
    private boolean isVisible = false;
    private static final int SELECT_START_DATE = 1;// 选择开始日期
    private static final int SELECT_END_DATE = 2;// 选择结束日期

    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.health_record_maintenance_height_weight_data_fragment,
                null);
    }

    /**
     * Builds the view and gathers parameters only when the visibility hint has already arrived as
     * true; otherwise setUserVisibleHint does it later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getContext());
        if (isVisible) {
            initView(getView());
            initData();
        }
    }

    /**
     * With a view present, every hint change, to visible or not, rebuilds the views, handler and
     * adapter and gathers the parameters again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (getView() != null) {
            initView(getView());
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each run creates a new Handler and a new adapter over the same list; the handler calls back
     * into this fragment's handleMessage.
     */
    private void initView(View parent) {
        handler = new Handler(this);
        startDateLayout = (LinearLayout) parent
                .findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) parent
                .findViewById(R.id.startDateTextView);
        startDateTextView
                .setText(((HealthRecordMaintenanceHeightAndWeightActivity) activity)
                        .getStartDate());
        endDateLayout = (LinearLayout) parent.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) parent.findViewById(R.id.endDateTextView);
        endDateTextView
                .setText(((HealthRecordMaintenanceHeightAndWeightActivity) activity)
                        .getEndDate());
        listView = (ListView) parent.findViewById(R.id.listView);
        adapter = new HealthRecordMaintenanceHeightAndWeithtListAdapter(list,
                activity);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
    }

    /**
     * Collects indicator codes "1" and "2", the intent's "id" extra as userId and the dates shown
     * in the two text views; it reads those views, so initView must have run first.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId","query");
        params.put("indicatorsType1","1");
        params.put("indicatorsType2", "2");
        params.put("userId",getActivity().getIntent().getStringExtra("id"));
        params.put("start", startDateTextView.getText().toString());
        params.put("end", endDateTextView.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateLayout:// 选择开始日期
                try {
                    Date d = sdf.parse(startDateTextView.getText().toString());
                    // Date text that does not parse throws ParseException, which is printed, and
                    // no picker opens.
                    Utils.getDatePicker(activity, d, handler, SELECT_START_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.endDateLayout:// 选择结束日期
                try {
                    Date d = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, d, handler, SELECT_END_DATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Messages arrive on the handler built in initView; the date cases cast msg.obj to String, so
     * senders must put a string there.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_DATA_SUCCESS:// 获取数据成功
                adapter.notifyDataSetChanged();
                break;
            case SELECT_START_DATE:// 设置开始日期
                Log.e(
                        "TAG",
                        "比较结果=="
                                + ((String) msg.obj).compareTo(endDateTextView
                                .getText().toString()));
                // Rejects a start that sorts after the current end; zero-padded yyyy-MM-dd strings
                // compare like dates, and equal dates are allowed.
                if (((String) msg.obj).compareTo(endDateTextView.getText()
                        .toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText(((String) msg.obj));
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity)
                            .setStartDate(((String) msg.obj));
                    initData();
                }

                break;
            case SELECT_END_DATE:// 设置结束日期
                Log.e(
                        "TAG",
                        "比较结果=="
                                + startDateTextView.getText().toString()
                                .compareTo((String) msg.obj));
                // Rejects an end that sorts before the current start, the same rule seen from the
                // other side.
                if (startDateTextView.getText().toString()
                        .compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText(((String) msg.obj));
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity)
                            .setEndDate(((String) msg.obj));
                    initData();
                }
                break;
        }
        // Returning false leaves the message to Handler's own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }
}
