/*
 * Collects one medication reminder through a form and submits it to the server: drug name, cycle,
 * one or more times, dose amount and unit, and route. Each picker is a panel shown over a shared
 * dimming view. onCreate fills the local picker lists (cycle, dose amounts, padded hours and
 * minutes) and binds them to wheel views, while route and unit names come from two dictionary
 * requests parsed by dictNames. Each wheel listener stores its choice in a string field, and the
 * matching confirm button falls back to the first list entry when that field is still empty. The
 * submit button joins the chosen times and checks the fields in form order, then calls initApply,
 * which closes the screen on success.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.AddMedicationTimeListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MedicationRemindChanelAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.wheel.WheelView;
import com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.adapter.StringWheelStringAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicationRemindAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView close,title,add_tujing,add_zhouqi_txt,yongliang_txt;
    private Button add_time_btn,apply_add_btn,time_sure,
            yongliang_sure,zhouqi_sure,tujing_cancel,yongliang_cancel,time_cancel;
    private Button zhouqi_cancel;
    private ImageView backimg;
    private RelativeLayout zhouqi_rl,tujing_rl,yongliang_rl,
            time_modular,tujing_modular,zhouqi_modular,yongliang_modular;
    private View pop_mengceng;
    private WheelView wheelview, yongliang_num_wheelview, yongliang_danwei_wheelview, time_hour_wheelview, time_minute_wheelview;
    private List<String> zhouqilist = new ArrayList<String>();
    private List<String> chanellist = new ArrayList<String>();
    private List<String> yongliangnumlist = new ArrayList<String>();
    private List<String> yongliangdanweilist = new ArrayList<String>();
    private List<String> timehourlist = new ArrayList<String>();
    private List<String> timeminutelist = new ArrayList<String>();
    /**
     * An empty string means no wheel selection event has set the value yet; the confirm handlers
     * in onClick treat empty as "take the first list entry". Values persist between panel
     * openings, so a second time confirm reuses the last hour and minute unless the wheel is
     * moved.
     */
    private String hour = "", minute = "", yongliangnum = "", yongliangdanwei = "", zhouqi = "";
    private EditText yaoming_edt;
    private ListView chanel_listview, timelist_view;
    private MedicationRemindChanelAdapter chaneladapter;
    private AddMedicationTimeListAdapter timeadapter;
    /**
     * Times confirmed in the time panel, each as hour followed by minute with no separator, e.g.
     * "0830"; entries are only appended, duplicates included.
     */
    private List<String> timelist = new ArrayList<String>();
    private SharedPreferences userInfoShare;
    /**
     * Read from the "userInfo" preferences and null when no id was saved; it only goes into the
     * local parameter map in initApply, while the request itself takes the id from StoreMember.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicationremind_add_activity);
        userInfoShare = getSharedPreferences("userInfo", Context.MODE_PRIVATE);// 获取节点对象
        userId = userInfoShare.getString("userId", null);// 获取登录后保存的id号
        // Views must be found before setListner registers handlers on them, and the lists must be
        // filled before the wheel adapters are built, because each adapter gets an array copied
        // from its list by toArray at that moment.
        initViews();
        setListner();
        initzhouqiData();
        inityongliangnumData();
        inittimehourData();
        inittimeminuteData();
        // Both dictionary requests are asynchronous: route names land in chanellist later and are
        // only shown when the route panel is opened, while the unit wheel is built from inside the
        // unit request's callback rather than here.
        initchanelDatas();
        inityongliangDatas();
        initzhouqiAdapter();
        inityongliangnumAdapter();
        inithourAdapter();
        initminuteAdapter();
    }

    private void initViews() {
        yaoming_edt = (EditText) findViewById(R.id.yaoming_edt);
        time_hour_wheelview = (WheelView) findViewById(R.id.time_hour_wheelview);
        time_minute_wheelview = (WheelView) findViewById(R.id.time_minute_wheelview);
        timelist_view = (ListView) findViewById(R.id.time_listview);
        zhouqi_cancel = (Button) findViewById(R.id.zhouqi_cancel);
        apply_add_btn = (Button) findViewById(R.id.apply_add_btn);
        time_cancel = (Button) findViewById(R.id.time_cancel);
        tujing_cancel = (Button) findViewById(R.id.tujing_cancel);
        yongliang_sure = (Button) findViewById(R.id.yongliang_sure);
        time_sure = (Button) findViewById(R.id.time_sure);
        zhouqi_sure = (Button) findViewById(R.id.zhouqi_sure);
        yongliang_cancel = (Button) findViewById(R.id.yongliang_cancel);
        add_time_btn = (Button) findViewById(R.id.add_time_btn);
        zhouqi_rl = (RelativeLayout) findViewById(R.id.zhouqi_rl);
        tujing_rl = (RelativeLayout) findViewById(R.id.tujing_rl);
        yongliang_rl = (RelativeLayout) findViewById(R.id.yongliang_rl);
        time_modular = (RelativeLayout) findViewById(R.id.time_modular);
        tujing_modular = (RelativeLayout) findViewById(R.id.tujing_modular);
        zhouqi_modular = (RelativeLayout) findViewById(R.id.zhouqi_modular);
        yongliang_modular = (RelativeLayout) findViewById(R.id.yongliang_modular);
        wheelview = (WheelView) findViewById(R.id.wheelView);
        yongliang_txt = (TextView) findViewById(R.id.yongliang_txt);
        yongliang_num_wheelview = (WheelView) findViewById(R.id.yongliang_num_wheelview);
        yongliang_danwei_wheelview = (WheelView) findViewById(R.id.yongliang_danwei_wheelview);
        title = (TextView) findViewById(R.id.title);
        add_tujing = (TextView) findViewById(R.id.add_tujing);
        chanel_listview = (ListView) findViewById(R.id.chanel_listview);
        add_zhouqi_txt = (TextView) findViewById(R.id.add_zhouqi_txt);
        title.setText("添加服药提醒");
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backimg = (ImageView) findViewById(R.id.backImg);
        // Shared dimming layer that is shown with every picker panel and hidden when the panel
        // closes.
        pop_mengceng = findViewById(R.id.pop_mengceng);

    }
    /**
     * Adds a phone reminder with type "2" and tenant "009".
     * The six arguments are passed in the order the checks in onClick validate them.
     */
    public void initApply(String itemname,String cycle,String time,String dosage,String dosageUnits,String administrationDict){
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId","addPhoneRemind");
        map.put("type","2");
        map.put("phoneUserId",userId);
        map.put("tenantId","009");
        map.put("itemname",itemname);
        map.put("cycle",cycle);
        map.put("time",time);
        map.put("dosage",dosage);
        map.put("dosageUnits",dosageUnits);
        map.put("administrationDict",administrationDict);
        // The user id sent here comes from StoreMember, not from the userId field.
        Retrofit.getApi().AddPhoneRemind("2", StoreMember.getInstance().getMember(this).getUserId(), "009", itemname, cycle, time,
                dosage, dosageUnits, administrationDict).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String message) {
                // On failure the server message is shown and the activity stays open, so the
                // entered values remain for another try.
                if (!success) {
                    Toast.makeText(MedicationRemindAddActivity.this, message, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(MedicationRemindAddActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                // Finishing returns to the previous screen; when that is the reminder list, its
                // onResume reloads and shows the new entry.
                finish();
            }
        }));
    }

    public void initchanelDatas() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("verbId","queryAdministrationDict");
        // Only fills chanellist; the route ListView reads it when the route panel is opened, so
        // opening it before the response arrives shows an empty list.
        Retrofit.getApi().QueryAdministrationDict().enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String message) {
                dictNames(success, data, chanellist);
            }
        }));
    }

    public void inityongliangDatas() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("verbId","queryDosageUnitsDict");
        Retrofit.getApi().QueryDosageUnitsDict().enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String message) {
                dictNames(success, data, yongliangdanweilist);
                // Runs after dictNames whether or not the request succeeded, so on failure the
                // unit wheel is built from an empty list. The dose confirm then leaves the unit
                // empty, which blocks submission.
                inityongliangdanweiAdapter();
            }
        }));
    }

    /**
     * 字典名称放入list
     */
    private void dictNames(boolean success, BaseEntity data, List<String> list) {
        // Returns without touching the list when the call failed or the payload string is empty.
        if (!success || StringUtil.isEmpty(data.getData().toString())) {
            return;
        }
        try {
            JSONObject all = new JSONObject(data.getData().toString());
            // The payload is a JSON object whose flag must be "0"; any other flag leaves the list
            // unchanged. Only then is the list cleared and refilled with each entry's itemName, in
            // server order.
            if ("0".equals(all.getString("flag"))) {
                JSONArray array = all.getJSONArray("data");
                list.clear();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i).getString("itemName"));
                }
            }
        } catch (Exception e) {
            // A parse error mid-loop leaves the list holding only the names read so far, since it
            // was already cleared.
            e.printStackTrace();
        }
    }

    private void initzhouqiData() {
        // Cycle choices in wheel order; the first one is the default taken by the cycle confirm
        // button.
        zhouqilist.add("每天");
        zhouqilist.add("仅一天");
        zhouqilist.add("隔一天");
        zhouqilist.add("隔两天");
    }

    private void inityongliangnumData() {
        // Dose amounts "1" to "9", since the loop bound excludes 10; "1" is the default on
        // confirm.
        for (int i = 1; i < 10; i++) {
            yongliangnumlist.add(i + "");
        }
    }

    private void inittimehourData() {
        // Values below 10 get a leading zero, so every entry is two characters: 0 gives "00" and 9
        // gives "09". The loop runs up to j = 23.
        for (int j = 0; j < 24; j++) {
            if (j < 10) {
                timehourlist.add("0" + j);
            } else {
                timehourlist.add(j + "");
            }

        }
    }

    private void inittimeminuteData() {
        // Pads to two digits the same way as the hours, for k from 0 up to 59.
        for (int k = 0; k < 60; k++) {
            if (k < 10) {
                timeminutelist.add("0" + k);
            } else {
                timeminutelist.add(k + "");
            }

        }
    }


    protected void setListner() {
        // All button and panel taps go through onClick, dispatched by view id; row taps on the
        // route list go to onItemClick.
        close.setOnClickListener(this);
        backimg.setOnClickListener(this);
        zhouqi_rl.setOnClickListener(this);
        zhouqi_cancel.setOnClickListener(this);
        tujing_rl.setOnClickListener(this);
        yongliang_rl.setOnClickListener(this);
        yongliang_cancel.setOnClickListener(this);
        add_time_btn.setOnClickListener(this);
        time_sure.setOnClickListener(this);
        yongliang_sure.setOnClickListener(this);
        zhouqi_sure.setOnClickListener(this);
        tujing_cancel.setOnClickListener(this);
        time_cancel.setOnClickListener(this);
        apply_add_btn.setOnClickListener(this);
        chanel_listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes chanellist because the route ListView's adapter was built from that
        // list when the panel was opened; choosing a route also closes the panel and overlay.
        add_tujing.setText(chanellist.get(position));
        tujing_modular.setVisibility(View.GONE);
        pop_mengceng.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.time_cancel:
                time_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.yongliang_rl:
                // Opening a picker shows it with the overlay and hides the other panels, so one
                // picker is on screen at a time.
                yongliang_modular.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                zhouqi_modular.setVisibility(View.GONE);
                tujing_modular.setVisibility(View.GONE);
                time_modular.setVisibility(View.GONE);
                break;
            case R.id.zhouqi_rl:
                zhouqi_modular.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                tujing_modular.setVisibility(View.GONE);
                yongliang_modular.setVisibility(View.GONE);
                break;
            case R.id.tujing_rl:
                tujing_modular.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                zhouqi_modular.setVisibility(View.GONE);
                yongliang_modular.setVisibility(View.GONE);
                time_modular.setVisibility(View.GONE);
                // A new adapter is built on every opening so the route list reflects whatever
                // chanellist holds at that moment.
                chaneladapter = new MedicationRemindChanelAdapter(this, chanellist);
                chanel_listview.setAdapter(chaneladapter);
                break;
            case R.id.add_time_btn:
                time_modular.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                yongliang_modular.setVisibility(View.GONE);
                zhouqi_modular.setVisibility(View.GONE);
                tujing_modular.setVisibility(View.GONE);
                break;
            case R.id.apply_add_btn:
                // Times are read from the adapter's static list, and only once timeadapter exists,
                // i.e. after at least one time confirm. Before that, times stays empty and the
                // time check below rejects the form.
                String times = "";
                if (timeadapter != null) {
                    if (AddMedicationTimeListAdapter.list.size() > 0) {
                        for (int i = 0; i < AddMedicationTimeListAdapter.list.size(); i++) {
                            // With several entries they are joined by "-", e.g. "0830" and "1200"
                            // give "0830-1200"; a single entry is used as is.
                            if ( AddMedicationTimeListAdapter.list.size() > 1){
                                if (i == AddMedicationTimeListAdapter.list.size() - 1) {
                                    times = times + AddMedicationTimeListAdapter.list.get(i);
                                } else {
                                    times = times + AddMedicationTimeListAdapter.list.get(i) + "-";
                                }
                            }else{
                                times = AddMedicationTimeListAdapter.list.get(i);
                            }

                        }

                    }
                }
                // Checks run in form order and the first failure shows its message and returns, so
                // only one problem is reported per tap.
                if (yaoming_edt.getText().toString().equals("")){
                    Toast.makeText(MedicationRemindAddActivity.this,"请填写药名",Toast.LENGTH_LONG).show();
                    return;
                }
                // If the cycle and route text views still hold their prompt strings, nothing has
                // been chosen yet.
                if (add_zhouqi_txt.getText().toString().equals("请选择服用周期")){
                    Toast.makeText(MedicationRemindAddActivity.this,"请选择服药周期",Toast.LENGTH_LONG).show();
                    return;
                }
                if (times.equals("")){
                    Toast.makeText(MedicationRemindAddActivity.this,"请选择服药时间",Toast.LENGTH_LONG).show();
                    return;
                }
                // Both halves of the dose must be set, which only happens through the dose confirm
                // button.
                if (yongliangnum.equals("") || yongliangdanwei.equals("")){
                    Toast.makeText(MedicationRemindAddActivity.this,"请选择每次用量",Toast.LENGTH_LONG).show();
                    return;
                }
                if (add_tujing.getText().toString().equals("请选择服用途径")){
                    Toast.makeText(MedicationRemindAddActivity.this,"请选择服药途径",Toast.LENGTH_LONG).show();
                    return;
                }
                initApply(yaoming_edt.getText().toString(),add_zhouqi_txt.getText().toString(),times,yongliangnum, yongliangdanwei, add_tujing.getText().toString());
                break;
            case R.id.zhouqi_cancel:
                zhouqi_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.zhouqi_sure:
                // Without a wheel selection, the first cycle entry is taken.
                if (zhouqi.equals("") && zhouqilist != null && zhouqilist.size() > 0) {
                    zhouqi = zhouqilist.get(0);
                }
                add_zhouqi_txt.setText(zhouqi);
                zhouqi_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.tujing_cancel:
                tujing_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.yongliang_sure:
                if (yongliangnum.equals("") && yongliangnumlist != null && yongliangnumlist.size() > 0) {
                    yongliangnum = yongliangnumlist.get(0);
                }
                // The unit list comes from the server and may be empty, in which case the unit
                // stays empty.
                if (yongliangdanwei.equals("") && yongliangdanweilist != null && yongliangdanweilist.size() > 0) {
                    yongliangdanwei = yongliangdanweilist.get(0);
                }
                // Shown as amount then unit with no space, e.g. "2" followed by the first unit
                // name.
                yongliang_txt.setText(yongliangnum + yongliangdanwei);
                yongliang_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.yongliang_cancel:
                yongliang_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.time_sure:
                // Hour and minute fall back to "00" when the wheels have not reported a selection.
                if (hour.equals("") && timehourlist != null && timehourlist.size() > 0) {
                    hour = timehourlist.get(0);
                }
                if (minute.equals("") && timeminutelist != null && timeminutelist.size() > 0) {
                    minute = timeminutelist.get(0);
                }
                // Concatenated without a separator, so 8:30 is stored as "0830"; the two-digit
                // padding keeps every entry four characters long.
                timelist.add(hour + minute);
                // The adapter is recreated on each confirm rather than notified, and its existence
                // is what lets the submit handler read the times.
                timeadapter = new AddMedicationTimeListAdapter(MedicationRemindAddActivity.this,timelist);
                timelist_view.setAdapter(timeadapter);
                time_modular.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
        }

    }

    public void inithourAdapter() {
        // The wheel shows an array copy of the list, and the listener maps the selected position
        // back into the list; the two match because the list is not modified after onCreate.
        time_hour_wheelview.setAdapter(new StringWheelStringAdapter(timehourlist.toArray(new String[0])));
        time_hour_wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                hour = timehourlist.get(position);
            }
        });
    }

    public void initminuteAdapter() {
        time_minute_wheelview.setAdapter(new StringWheelStringAdapter(timeminutelist.toArray(new String[0])));
        time_minute_wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                minute = timeminutelist.get(position);
            }
        });
    }


    public void inityongliangdanweiAdapter() {
        yongliang_danwei_wheelview.setAdapter(new StringWheelStringAdapter(yongliangdanweilist.toArray(new String[0])));
        yongliang_danwei_wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                // The unit wheel is only built in the unit request's callback, so this listener
                // exists only after that response.
                yongliangdanwei = yongliangdanweilist.get(position);
            }
        });
    }

    public void inityongliangnumAdapter() {
        yongliang_num_wheelview.setAdapter(new StringWheelStringAdapter(yongliangnumlist.toArray(new String[0])));
        yongliang_num_wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                yongliangnum = yongliangnumlist.get(position);
            }
        });
    }

    public void initzhouqiAdapter() {
        wheelview.setAdapter(new StringWheelStringAdapter(zhouqilist.toArray(new String[0])));
        wheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, int position) {
                zhouqi = zhouqilist.get(position);
            }
        });
    }
}
