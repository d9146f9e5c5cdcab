/*
 * Lists the user's self-entered records for a date range passed in by the caller, and lets the
 * user tick records and delete them in one request. onCreate builds the views, reads startDate and
 * endDate from the Intent, and then calls initData, which queries the server, fills list and sends
 * GET_DATA_SUCCESS so handleMessage refreshes the adapter. Tapping a row toggles its checkbox. The
 * save button collects the ticked ids from the adapter, asks for confirmation in a popup, and
 * delData posts them. A reply with flag "0" sends DEL_SUCCESS, which sets RESULT_OK and closes the
 * screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthRecord.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.adapter.HealthRecordMaintenanceHeightAndWeithtDelListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthRecord.bean.PhoneSelf;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *健康信息的查询 【自我输入】
 */
public class HealthRecordMaintenanceHeightAndWeightDelActivity extends ActivitySupport implements Handler.Callback,View.OnClickListener {

    private TextView tvBack, tvTitle;
    private ListView listView;
    private Button save;

    /**
     * GET_DATA_SUCCESS only refreshes the rows, DEL_SUCCESS closes with RESULT_OK, and DEL_FAIL
     * closes with no result.
     */
    private final static int GET_DATA_SUCCESS = 0;
    public final static int DEL_SUCCESS = 1;
    public final static int DEL_FAIL = 2;
    //用于执行异步操作
    private Handler handler;
    //数据集合
    private List<PhoneSelf> list = new ArrayList<>();
    /**
     * Built in initView with list; it supplies the position-to-CheckBox map used by row taps and
     * the checked-id string used by the save button.
     */
    private HealthRecordMaintenanceHeightAndWeithtDelListAdapter adapter;
    /**
     * 开始时间和结束时间由调用页面传递
     */
    private String startDate = "";
    /**
     * Replaced in initParam by the Intent extras; initData sends both as the query range.
     */
    private String endDate = "";
    /**
     * 当前用户
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.health_record_maintenance_height_weight_del);

        user = StoreMember.getInstance().getMember(this);

        initTitleInfo();

        initView();

        // initParam must run before initData because the query reads startDate and endDate, and
        // initView must run first so that handler and adapter exist when the reply arrives.
        initParam();

        initData();
    }

    private void initView() {

        handler = new Handler(this);

        listView = (ListView)findViewById(R.id.listView);

        adapter = new HealthRecordMaintenanceHeightAndWeithtDelListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        save = (Button)findViewById(R.id.save);
        save.setOnClickListener(this);

        //设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The map is keyed by list position; while it is null or empty, taps do nothing.
                Map<Integer , CheckBox> map = adapter.getMap();
                if(map==null || map.isEmpty())return;
                CheckBox checkBox = map.get(position);
                // Tapping anywhere on the row flips that row's box, the same as tapping the box
                // itself.
                if(checkBox.isChecked()){
                    checkBox.setChecked(false);
                }else{
                    checkBox.setChecked(true);
                }
            }
        });
    }

    private void initParam(){
        // getStringExtra gives null when the caller passed no value, and that null replaces the
        // empty default.
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("删除");
    }

    /**
     * 加载数据
     */
    private void initData() {

        // 开始数据查询
        Retrofit.getApi().query("android",user.getId(), "1", "2", startDate, endDate, user.getId(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (success) {
                            try {
                                JSONObject json = new JSONObject(entity.getData().toString());
                                // Flag "0" marks success; any other flag shows the server's err
                                // text, and list stays as it was.
                                if ("0".equals(json.getString("flag"))) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    // Only a non-empty array replaces the rows; an empty one keeps
                                    // any earlier rows and shows the empty-result toast.
                                    if(jsonArray!=null && jsonArray.length()>0){
                                        //清空集合数据
                                        list.clear();

                                        PhoneSelf phoneSelf = null;
                                        for(int i=0;i<jsonArray.length();i++){
                                            // Each element is read as a JSON string and mapped to
                                            // a PhoneSelf; an element that fails throws into the
                                            // query-failed toast, leaving list cleared and only
                                            // partly refilled.
                                            phoneSelf = JsonUtils.fromJson(jsonArray.getString(i), PhoneSelf.class);
                                            list.add(phoneSelf);
                                        }
                                        //显示内容
                                        handler.sendEmptyMessage(GET_DATA_SUCCESS);

                                    }else{
                                        Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, "查询信息为空！", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, json.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, "查询信息失败！", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    }
                }));

    }

    /**
     * 删除
     * @param id
     */
    private void delData(String id){

            // 提交删除
            Retrofit.getApi().deleteMultiData("android",user.getId(), "1", "2", id, user.getCITYCODE())
                    .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                        @Override
                        public void onResult(boolean success, BaseEntity entity, String message) {
                            // ids is the adapter's checked-id string, sent unchanged in one
                            // request; when success is false nothing is shown and the screen stays
                            // open.
                            if (success) {
                                try {
                                    JSONObject json = new JSONObject(entity.getData().toString());
                                    // On flag "0" the handler later closes the screen with
                                    // RESULT_OK, and the success toast is shown through the
                                    // activity context.
                                    if ("0".equals(json.getString("flag"))) {
                                        //通知View层返回上一界面
                                        handler.sendEmptyMessage(DEL_SUCCESS);

                                        Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, "删除成功！", Toast.LENGTH_LONG).show();

                                    } else {
                                        Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, json.getString("err"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, "删除失败！", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
    }

    /**
     * 警告是否删除提示
     */
    public void alertDeleteConferpupop(final String ids) {
        final PopupWindow popup = new PopupWindow(this);

        LayoutInflater inflate = LayoutInflater.from(this);
        View layout = inflate.inflate(R.layout.confirm_popup, null);
        layout.findViewById(R.id.sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the request, so it is not left over the
                        // screen while the delete runs; ids is the value captured when the popup
                        // was opened.
                        popup.dismiss();
                        delData(ids);
                    }
                });
        layout.findViewById(R.id.cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });

        TextView text = (TextView) layout.findViewById(R.id.content_text);
        text.setText("确定删除记录？");
        popup.setContentView(layout);
        // MATCH_PARENT width and height make the popup cover the whole window, so the ARGB
        // 0xB0000000 drawable below, a mostly opaque black, dims everything behind the dialog.
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, and setOutsideTouchable(false) keeps touches
        // outside its window from dismissing it.
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.AnimBottom1);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        // Shown over the activity's decor view, centered with zero offsets.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;

            case R.id.save:
                //删除数据
                String ids = adapter.getCheckedId();
                // When NaNN.isNull accepts the id string, the user is asked to pick records and no
                // popup opens.
                if(NaNN.isNull(ids)){
                    Toast.makeText(HealthRecordMaintenanceHeightAndWeightDelActivity.this, "请选中要删除的记录！", Toast.LENGTH_LONG).show();
                    return;
                }

                //警告框
                alertDeleteConferpupop(ids);

                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case GET_DATA_SUCCESS:
                adapter.notifyDataSetChanged();
                break;
            case DEL_SUCCESS:
                //返回结果通知
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            // Closes the screen without setting a result.
            case DEL_FAIL:
                finish();
                break;
        }
        return false;
    }
}
