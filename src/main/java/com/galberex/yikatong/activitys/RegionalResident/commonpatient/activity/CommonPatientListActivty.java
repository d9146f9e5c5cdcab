/*
 * Shows the signed-in member's list of frequent patients. onCreate builds the views and an adapter
 * over one shared list, then initData seeds that list with an entry for the member and requests
 * the others from the server. The network callback parses the JSON reply, appends each entry to
 * the same list, and posts message 1 on a zero flag or message 2 on any other flag or a parse
 * error. handleMessage then refreshes the adapter or shows a failure notice. Tapping a row opens
 * the modify screen for that entry, and the right title button opens the add screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.commonpatient.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.adapter.CommonPatientListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.commonpatient.bean.CommonPatientBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonPatientListActivty extends ActivitySupport implements Handler.Callback{
    User user;

    private String userId;

    private ListView common_patient_list;
    private TextView common_patient_show_text;

    /**
     * The adapter and the network callback both work on this one instance, so entries appended in
     * initData appear once notifyDataSetChanged runs.
     */
    private List<CommonPatientBean> list = new ArrayList<CommonPatientBean>();
    private CommonPatientListAdapter adapter = null;
    private UserInfo userInfo = null;
    private Handler handler;

    private String bindingPid;

    private TextView tvBack;
    private TextView tvRight;
    private TextView tvTitle;

    private String securityId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_patient_list);
        initTitleInfo();
        // Passing this as the callback routes posted messages to handleMessage. The handler is
        // created before initData so the network callback has a handler to post to.
        handler = new Handler(this);

        user = StoreMember.getInstance().getMember(this);
        userId = user.getId();

        common_patient_list = (ListView) findViewById(R.id.common_patient_list);
        common_patient_show_text = (TextView) findViewById(R.id.common_patient_show_text);

        // The adapter keeps a reference to list rather than a snapshot, so later changes to list
        // are what it displays.
        adapter = new CommonPatientListAdapter(getApplicationContext(),list);
        common_patient_list.setAdapter(adapter);

        initData();

        common_patient_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonPatientListActivty.this, CommonPatientModifyActivity.class);
                Bundle bundle = new Bundle();
                // Row positions map directly to list indexes because the adapter draws this same
                // list; position 0 is always the member's own entry.
                bundle.putSerializable("relationshipBean", (Serializable) list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Also assigns the inherited title field, besides wiring the back button to finish and the
     * right button to the add screen.
     */
    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        title = (TextView) findViewById(R.id.title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("常用就诊人");

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonPatientListActivty.this,CommonPatientAddActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData(){
        // Clearing first keeps a repeated call from adding a second copy of the member's entry or
        // of the server entries.
        list.clear();
        CommonPatientBean bean = new CommonPatientBean();

        SharedPreferences sp = getApplicationContext().getSharedPreferences("userInfo", MODE_PRIVATE);
        // Null when the preference was never stored, and that null is copied into the member's
        // entry.
        securityId = sp.getString("securityUserBaseinfoId",null);
        bean.setId(userId);
        bean.setUserId(userId);
        bean.setSecurityUserBaseinfoId(securityId);
        bean.setName(user.getName());
        // Name fallback order is name, then real name, then portrait name. For example, a null
        // name and a non-null real name give the real name; if both are null, the portrait name is
        // used.
        if(user.getName() == null){
            bean.setName(user.getRealName());
        }
        if(user.getName() == null && user.getRealName() == null){
            bean.setName(user.getPORTRAITNAME());
        }
        bean.setIdNo(user.getIDCARDNUMBER());
        bean.setMobelPhone(user.getCELLPHONENUMBER());
        bean.setSexName(user.getCommConfigSexName());
        bean.setRelationshipName("本人");
        list.add(bean);
        startProgressDialog();
        // Request arguments are the platform string, the member id, an empty string and the
        // member's city code. The member's own entry is already in the list before any reply
        // arrives.
        Retrofit.getApi().GetCommonPatient("android",userId,"",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String message) {
                stopProgressDialog();
                if(success){
                    // The reply data is turned back into text and parsed as an object that holds a
                    // flag and a data array.
                    String result = baseEntity.getData().toString();
                    String flag = null;
                    if(StringUtil.isEmpty(result)){
                        Toast.makeText(CommonPatientListActivty.this, "查询常用就诊人失败！", Toast.LENGTH_LONG).show();
                    }else{
                        try {
                            JSONObject object = new JSONObject(result);
                            flag = object.getString("flag");
                            // Only flag "0" counts as success; any other flag posts the failure
                            // message.
                            if ("0".equals(flag)) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject node = jsonArray.getJSONObject(i);
                                        CommonPatientBean b = JsonUtils.fromJson(node.toString(), CommonPatientBean.class);
                                        list.add(b);
                                    }
                                }
                                // Sent even when the array is missing or empty, so the list is
                                // still shown with just the member's own entry.
                                handler.sendEmptyMessage(1);
                            }else{
                                handler.sendEmptyMessage(2);
                            }
                        }catch (Exception e){
                            // Any JSON or conversion error ends up on the same failure path as a
                            // non-zero flag.
                            handler.sendEmptyMessage(2);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }));

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                adapter.notifyDataSetChanged();
                // Shows the placeholder text whenever the adapter has no rows.
                common_patient_list.setEmptyView(common_patient_show_text);

                if(list!=null && list.size() >=0 ){
                    CommonPatientBean b = list.get(list.size()-1);
                    if (b != null) {
                        String paramValue = b.getParamValue();
                        // Falls back to "5" when the last entry carries no parameter value, so
                        // parseInt receives a number.
                        if (NaNN.isNull(paramValue)) {
                            paramValue = "5";
                        }
                        int pva = list.size();
                        int maxCount = Integer.parseInt(paramValue);


                    }
                }
                break;
            case 2:
                Utils.show(getApplicationContext(), "查询常用就诊人失败");
                break;
        }
        return false;
    }
}
