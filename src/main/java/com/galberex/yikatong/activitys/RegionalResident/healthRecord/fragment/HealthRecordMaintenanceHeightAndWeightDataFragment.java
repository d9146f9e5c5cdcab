/*
 * Shows a resident's height-and-weight records between two dates as a list. Views are built, and
 * the query runs, when the fragment becomes visible: from setUserVisibleHint, or from
 * onActivityCreated if visibility came first. initData sends the date range from the two labels to
 * the query API, fills the shared list with PhoneSelf rows and refreshes the adapter through the
 * Handler. A picked date comes back as a Handler message, is checked against the other bound, is
 * stored on the host activity and starts a new query.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.fragment;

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
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity.HealthRecordMaintenanceHeightAndWeightActivity;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceHeightAndWeithtListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthRecordMaintenanceHeightAndWeightDataFragment extends BaseFragment implements View.OnClickListener,Handler.Callback{
    //listView数据源
    private List<PhoneSelf> list = new ArrayList<>();
    /**
     * Assigned in onActivityCreated; initView casts it to the host activity to read the shared
     * dates, so views can only be built after it is set.
     */
    private Activity activity;
    /**
     * Logged-in member; initData reads its id and city code, so a query before onActivityCreated
     * would find this null.
     */
    private User user;
    private LinearLayout endDateLayout,startDateLayout;
    private TextView endDateTextView,startDateTextView;
    private Handler handler;
    /**
     * Both date labels hold text in this pattern. onClick parses it for the picker, and
     * handleMessage compares dates as plain strings, which sorts correctly only because the
     * pattern is fixed-width and zero-padded.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Message codes for the Handler: 0 after rows are loaded, and 1 or 2 for a date returned by
     * the picker opened from the start or end label.
     */
    private static final int SELECT_START_DATE = 1;
    private static final int SELECT_END_DATE = 2;
    private static final int GET_DATA_SUCCESS = 0;
    private ListView listView;
    private HealthRecordMaintenanceHeightAndWeithtListAdapter adapter;
    /**
     * Last value passed to setUserVisibleHint, kept so onActivityCreated can tell whether the page
     * was already shown.
     */
    private boolean isVisible = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.health_record_maintenance_height_weight_data_fragment,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        user = StoreMember.getInstance().getMember(getContext());
        // Data loads here only if the fragment was already visible before its activity was ready.
        // Otherwise setUserVisibleHint builds the views later and queries once it becomes visible.
        if (isVisible == true){
            initView(getView());
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when there is no view yet, so onActivityCreated can catch up later.
        isVisible=isVisibleToUser;
        View view = getView();
        if (view!=null){
            // Runs on every hint change once a view exists, even when the page is being hidden. It
            // re-reads both dates from the activity, so a range changed on the other page appears
            // here. It also replaces the handler and the adapter, but the new adapter still uses
            // the same list.
            initView(view);
            if (isVisibleToUser){
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        // Bound to this fragment's handleMessage; it goes to the date picker and receives the
        // query's refresh message.
        handler = new Handler(this);
        startDateLayout = (LinearLayout) view.findViewById(R.id.startDateLayout);
        startDateLayout.setOnClickListener(this);
        startDateTextView = (TextView) view.findViewById(R.id.startDateTextView);
        startDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity)activity).getStartDate());
        endDateLayout = (LinearLayout) view.findViewById(R.id.endDateLayout);
        endDateLayout.setOnClickListener(this);
        endDateTextView = (TextView) view.findViewById(R.id.endDateTextView);
        endDateTextView.setText(((HealthRecordMaintenanceHeightAndWeightActivity)activity).getEndDate());
        listView = (ListView) view.findViewById(R.id.listView);
        // The adapter is given the list field itself, so clearing or filling that list changes the
        // rows once the adapter is notified.
        adapter = new HealthRecordMaintenanceHeightAndWeithtListAdapter(list,activity);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
    }
    private void initData() {
        // Asynchronous query. A false result does nothing. With flag "0" and rows, the list is
        // refilled and a refresh is posted. With flag "0" and an empty array, a toast shows and
        // the cleared list is displayed at once. Any other flag shows the server's "err" text, and
        // any exception shows a failure toast.
        Retrofit.getApi().query("android",user.getId(),"1","2",startDateTextView.getText().toString(),endDateTextView.getText().toString(),user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity data, String msg) {
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.getData().toString());
                        if ("0".equals(jsonObject.getString("flag"))) {
                            // Clearing before the empty check means an empty result also removes
                            // rows left from the previous range.
                            list.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is taken as JSON text and mapped to PhoneSelf.
                                    // If one element fails, the catch shows a toast and the list
                                    // keeps the rows added before it.
                                    PhoneSelf phoneSelf = JsonUtils.fromJson(jsonArray.getString(i), PhoneSelf.class);
                                    list.add(phoneSelf);
                                }
                                if (adapter!=null) {
                                    adapter.setList(list);
                                }
                                handler.sendEmptyMessage(GET_DATA_SUCCESS);
                            }else{
                                Toast.makeText(activity, "查询信息为空！", Toast.LENGTH_LONG).show();
                                if (adapter!=null) {
                                    adapter.setList(list);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            Toast.makeText(activity, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(activity, "查询信息失败！", Toast.LENGTH_LONG).show();
                        ex.printStackTrace();
                    }
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        try {
            Date date;
            switch (v.getId()){
                case R.id.startDateLayout:
                    // If the label is not in yyyy-MM-dd form, the ParseException skips the picker
                    // and only a stack trace is printed.
                    date = sdf.parse(startDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_START_DATE);
                    break;
                case R.id.endDateLayout:
                    date = sdf.parse(endDateTextView.getText().toString());
                    Utils.getDatePicker(activity, date, handler, SELECT_END_DATE);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_DATA_SUCCESS:
                adapter.notifyDataSetChanged();
                break;
            case SELECT_START_DATE:
                Log.e("TAG","比较结果=="+((String)msg.obj).compareTo(endDateTextView.getText().toString()));
                // Example: a start of "2021-03-05" against an end of "2021-12-01" first differs at
                // index 5, where '0' < '1', so the result is negative and the date is accepted.
                // Equal dates give 0 and are also accepted. A start later than the end is refused
                // and the label is left unchanged.
                if (((String)msg.obj).compareTo(endDateTextView.getText().toString())>0){
                    Utils.show(activity,"开始时间不能大于结束时间！");
                }else {
                    startDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity).setStartDate((String) msg.obj);
                    // Old rows are emptied on screen before the new query, so the previous range
                    // is not shown while the request is in flight.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                }
                break;
            case SELECT_END_DATE:
                Log.e("TAG", "比较结果==" + startDateTextView.getText().toString().compareTo((String) msg.obj));
                if (startDateTextView.getText().toString().compareTo((String) msg.obj) > 0) {
                    Utils.show(activity, "开始时间不能大于结束时间！");
                } else {
                    endDateTextView.setText((String) msg.obj);
                    ((HealthRecordMaintenanceHeightAndWeightActivity) activity).setEndDate((String) msg.obj);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    initData();
                }
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

}
