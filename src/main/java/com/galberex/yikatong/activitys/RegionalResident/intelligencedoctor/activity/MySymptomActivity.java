/*
 * Lets the user pick symptoms for one body part and then opens the doctor list for the department
 * the server recommends. onCreate builds a multiple-choice list over names and starts initDatas,
 * which loads the symptoms for the "id" extra and the user's city. The next button turns the
 * checked positions into symptom ids, and findDept sends them with an age taken from the ID number
 * and the "sex" extra. symptoms and names are filled in step, so one list position indexes both.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.MySymptomDocListActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean.MySymptomBean;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean.MySymptomDataBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能导诊：列出所选部位（"id"、"name"）的常见症状，勾选后按症状、年龄、性别（"sex"）查推荐科室，再去看该科室的医生
 */
public class MySymptomActivity extends ActivitySupport implements View.OnClickListener {
    private User user;
    private TextView tvBack, tvTitle;
    private ListView symptomList;
    private Button nextBtn;
    /**
     * Parallel to names: entry i here is the symptom whose name is row i, and onClick relies on
     * this to map checked positions back to ids.
     */
    private List<MySymptomDataBean> symptoms = new ArrayList<MySymptomDataBean>();
    /**
     * Backs the ArrayAdapter directly, so clearing it, refilling it in place and notifying updates
     * the list without building a new adapter.
     */
    private List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysymptom_activity);
        user = StoreMember.getInstance().getMember(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        symptomList = (ListView) findViewById(R.id.mysymptom_list);
        nextBtn = (Button) findViewById(R.id.mysymptom_next);
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(TextUtils.isEmpty(name) ? "选择症状" : name + "症状");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names);
        // In multiple choice mode the ListView tracks checked rows itself, and onClick reads them
        // through getCheckedItemPositions.
        symptomList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        symptomList.setAdapter(adapter);
        tvBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        initDatas();
    }

    private void initDatas() {
        Retrofit.getApi().commonSymptom(getIntent().getStringExtra("id"), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (!success) {
                            Toast.makeText(MySymptomActivity.this, message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        MySymptomBean bean = JsonUtils.fromJson(entity.getData().toString(), MySymptomBean.class);
                        // A null result or missing data keeps whatever list was shown before and
                        // only shows a toast.
                        if (bean == null || bean.getData() == null) {
                            Toast.makeText(MySymptomActivity.this, "暂无症状数据", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Both lists are cleared together so they stay the same length and stay
                        // aligned by index.
                        symptoms.clear();
                        names.clear();
                        // The payload holds symptoms in groups, and the nested loops flatten them
                        // in server order: groups [[a,b],[c]] become rows a, b, c at positions 0,
                        // 1, 2.
                        for (List<MySymptomDataBean> group : bean.getData()) {
                            for (MySymptomDataBean symptom : group) {
                                symptoms.add(symptom);
                                names.add(symptom.getName());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.mysymptom_next:
                List<String> ids = new ArrayList<String>();
                // The sparse array holds only rows the user has touched, and get returns false for
                // absent keys, so looping over symptoms.size() tests every row.
                SparseBooleanArray checked = symptomList.getCheckedItemPositions();
                for (int i = 0; i < symptoms.size(); i++) {
                    if (checked.get(i)) {
                        ids.add(symptoms.get(i).getId());
                    }
                }
                if (ids.isEmpty()) {
                    Toast.makeText(this, "请选择症状", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Ids go out as one comma-separated string, so checked ids 12 and 15 become
                // "12,15".
                findDept(TextUtils.join(",", ids));
                break;
        }
    }

    /** 由身份证号第7至10位的出生年算年龄，无法得出时为空串 */
    private String age() {
        String idNo = user.getIDCARDNUMBER();
        // Only 18-character numbers are used, so a 15-digit number or a missing one sends an empty
        // age.
        if (idNo == null || idNo.length() != 18) {
            return "";
        }
        try {
            // substring(6, 10) takes the four characters after the first six; if they read 1990
            // the age is the current year minus 1990. Month and day are ignored, so only whole
            // calendar years count.
            return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(idNo.substring(6, 10)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private void findDept(String symIds) {
        Retrofit.getApi().getDept("android", symIds, age(), getIntent().getStringExtra("sex"), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (!success) {
                            Toast.makeText(MySymptomActivity.this, message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(entity.getData().toString());
                            JSONArray array = json.optJSONArray("data");
                            // flag "0" marks success; any other flag, a missing data array or an
                            // empty one all end in the same not-found toast.
                            if (!"0".equals(json.optString("flag")) || array == null || array.length() == 0) {
                                Toast.makeText(MySymptomActivity.this, "未找到推荐科室", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Only the first recommended department is used; the rest of the array
                            // is ignored.
                            JSONObject dept = array.getJSONObject(0);
                            Intent intent = new Intent(MySymptomActivity.this, MySymptomDocListActivity.class);
                            intent.putExtra("docname", dept.optString("deptName"));
                            intent.putExtra("bigdeptname", dept.optString("deptName"));
                            startActivity(intent);
                        } catch (JSONException e) {
                            Toast.makeText(MySymptomActivity.this, "未找到推荐科室", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }
}
