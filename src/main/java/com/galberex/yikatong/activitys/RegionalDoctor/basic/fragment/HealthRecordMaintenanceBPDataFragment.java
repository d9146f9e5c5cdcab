/*
 * Shows a list of readings for a date range shared with the hosting
 * HealthRecordMaintenanceBPActivity: the range is read from the activity when the view is bound
 * and written back after each valid change. Setup needs both a view and a visibility hint.
 * onActivityCreated runs it if the fragment is already marked visible, and setUserVisibleHint runs
 * it whenever a view exists. Tapping a date row parses the shown text and passes it, the handler
 * and a what code to Utils.getDatePicker. handleMessage checks the picked date against the other
 * end, logs the comparison, stores the date and rebuilds the query parameters in initData.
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
import com.galberex.yikatong.activitys.RegionalDoctor.basic.activity.HealthRecordMaintenanceBPActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceBPListAdapter;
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

public class HealthRecordMaintenanceBPDataFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    private ListView listView;
    private LinearLayout startDateLayout;
    private TextView startDateTextView;
    private LinearLayout endDateLayout;
    private TextView endDateTextView;
    private Activity activity;
    private Handler handler;
    /**
     * Built over the list field, so filling list and then sending GET_DATA_SUCCESS is how rows
     * reach the screen.
     */
    private HealthRecordMaintenanceBPListAdapter adapter;
    private List<PhoneSelf> list = new ArrayList<>();
    /**
     * Refresh code 0 differs from the date codes 1 and 2 declared further down, so the three
     * handleMessage cases never overlap.
     */
    private static final int GET_DATA_SUCCESS = 0;

    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.health_record_maintenance_bp_data_fragment, null);
    }

    /**
     * Same pattern as the date texts; zero-padded yyyy-MM-dd text also orders correctly as plain
     * strings, which the range checks rely on.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds the last hint from setUserVisibleHint, which may come before the view exists;
     * onActivityCreated reads it to decide whether to set up then.
     */
    private boolean isVisible = false;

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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Runs on every hint change once a view exists, whether the hint is true or false, so
        // initView builds a new handler and adapter each time.
        if (getView() != null) {
            initView(getView());
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Handler(Callback) binds to the looper of the creating thread, the main thread here, so
        // handleMessage can touch views directly.
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        // The host must be a HealthRecordMaintenanceBPActivity or this cast throws
        // ClassCastException; its stored range becomes the initial text of both date views.
        startDateTextView.setText(((HealthRecordMaintenanceBPActivity) activity).getStartDate());
        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((HealthRecordMaintenanceBPActivity) activity).getEndDate());
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new HealthRecordMaintenanceBPListAdapter(list, activity);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
    }

    /**
     * Gathers query parameters in a local map: the intent extra "id" fills both user keys, the
     * fixed indicator codes 3 and 4 go in as strings, and start and end come from the date texts,
     * so initView must have run first.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "query");
        map.put("securityUserBaseInfoId",getActivity().getIntent().getStringExtra("id"));
        map.put("indicatorsType1", "3");
        map.put("indicatorsType2", "4");
        map.put("userId", getActivity().getIntent().getStringExtra("id"));
        map.put("start", startDateTextView.getText().toString());
        map.put("end", endDateTextView.getText().toString());

    }


    @Override
    public void onClick(View v) {
        Date date;
        switch (v.getId()) {
            case R.id.startDateLayout:
                try {
                    // Text that does not parse as yyyy-MM-dd goes to the catch below, and no
                    // picker opens.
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

    private final int SELECT_START_DATE = 1;
    private final int SELECT_END_DATE = 2;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_DATA_SUCCESS:
                adapter.notifyDataSetChanged();
                break;
            case SELECT_START_DATE:
                // Expects msg.obj to be the picked date as a yyyy-MM-dd string. The logged value
                // is the raw compareTo result: negative or 0 means the picked start is not after
                // the end.
                Log.e("TAG", "比较结果==" + ((String) msg.obj).compareTo(endDateTextView.getText().toString()));
                // compareTo returns the difference at the first unequal character, so a start
                // month of 07 against an end month of 06 gives '7' - '6' = 1 and is refused.
                if (((String) msg.obj).compareTo(endDateTextView.getText().toString()) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    startDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceBPActivity) activity).setStartDate((String) msg.obj);
                    initData();
                }
                break;
            case SELECT_END_DATE:
                Log.e("TAG", "比较结果==" + startDateTextView.getText().toString().compareTo((String) msg.obj));
                // Same rule from the end side: an equal start and end compare to 0 and are kept.
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceBPActivity) activity).setEndDate((String) msg.obj);
                    initData();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards, which does nothing
        // for a plain Handler.
        return false;
    }
}
