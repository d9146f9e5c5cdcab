/*
 * Two-level picker for analysing examination results. It loads the user's examination departments
 * into analyzelistview, then loads the first department's items into analyzechildlistview. Both
 * requests use the stored user's id and city code and parse the response the same way: a flag of
 * "0" carries a data array that becomes beans, and any other flag shows the err text.
 * onClick(String) is public and belongs to no listener interface implemented here. Given a
 * department code, it clears the items and requests that department's items. The static deptCode
 * records the department currently chosen.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.ReportAnalyzeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.ReportAnalyzeChildAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportAnalyzeBean;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportAnalyzeChildBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：体检报告分析
 **/

public class MedicalExaminationReportAnalyze extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener{
    private TextView tvBack, tvTitle,close,titleTv;
    private ImageButton backImgBt;
    private ListView analyzelistview,analyzechildlistview;
    private User user;
    /**
     * Because deptCode is static, it outlives this activity instance and is visible as
     * MedicalExaminationReportAnalyze.deptCode. It is set to the first department after loading,
     * and then to each code passed to onClick(String).
     */
    public static String deptCode;
    public static String itemCode;
    public static String itemname;
    private ReportAnalyzeAdapter adapter;
    private ReportAnalyzeChildAdapter childadapter;
    /**
     * Departments are kept in server order. Index 0 supplies the initial deptCode and the first
     * item request.
     */
    private List<MdcExaminationReportAnalyzeBean> datas =new ArrayList<>();
    /**
     * childdatas is the list given to the item adapter. It is cleared before each department
     * change and refilled by setchildData.
     */
    private List<MdcExaminationReportAnalyzeChildBean> childdatas =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_examination_analyze_activity);
        // user must be loaded before setData, because both requests read its id and CITYCODE.
        user = StoreMember.getInstance().getMember(this);
        inintView();
        setListener();
        setData();

    }

    private void inintView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择项目分析");
        analyzelistview=findViewById(R.id.analyzelistview);
        analyzechildlistview=findViewById(R.id.analyzechildlistview);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
        analyzelistview.setOnItemClickListener(this);
    }

    /**
     * 体检部门列表
     */
    private void setData() {
        // The loading dialog covers only the department request and closes on any result, success
        // or not, before parsing. Item requests show no dialog.
        showLodingDialog();
        Retrofit.getApi().getPeDeptt("android",user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String Error) {
                closeLodingDialog();
                if (success){
                    // The ReJson parse only acts as a guard: a null result or null data shows
                    // "数据为空！" and stops. Otherwise the same string is parsed again as a
                    // JSONObject.
                    ReJson mReJson= JsonUtils.fromJson(baseEntity.getData().toString(),ReJson.class);
                    if (mReJson==null||mReJson.getData()==null){
                        Toast.makeText(MedicalExaminationReportAnalyze.this,"数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }else{
                        //处理数据
                        try {
                            JSONObject jsonObject=new JSONObject(baseEntity.getData().toString());
                            // "0" is the only accepted flag. For example, flag "1" with err "no
                            // record" shows a "no record" toast. A missing flag, data or err key
                            // throws JSONException, which is caught with nothing shown.
                            if (jsonObject.getString("flag").equals("0")){
                                JSONArray array=jsonObject.getJSONArray("data");
                                // An empty array adds nothing and skips setAdapter, so no item
                                // request is ever made.
                                if (array!=null&&array.length()>0){
                                    for (int i = 0; i < array.length(); i++) {
                                        MdcExaminationReportAnalyzeBean analyzeBean=JsonUtils.fromJson(array.get(i).toString(),MdcExaminationReportAnalyzeBean.class);
                                        datas.add(analyzeBean);
                                    }
                                    deptCode=datas.get(0).getPeDeptCode();
                                    setAdapter();
                                }
                            }else {
                                Toast.makeText(MedicalExaminationReportAnalyze.this,jsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            }
        }));
    }
    //子项目数据
    private void setchildData(final String deptCode) {
        // The parameter shadows the static deptCode field, so the request always uses the code
        // passed in.
        Retrofit.getApi().getDeptItems("android",deptCode,user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String Error) {
                if (success){
                    ReJson mReJson= JsonUtils.fromJson(baseEntity.getData().toString(),ReJson.class);
                    if (mReJson==null||mReJson.getData()==null){
                        Toast.makeText(MedicalExaminationReportAnalyze.this,"数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }else{
                        //处理数据
                        try {
                            JSONObject jsonObject=new JSONObject(baseEntity.getData().toString());
                            if (jsonObject.getString("flag").equals("0")){
                                JSONArray array=jsonObject.getJSONArray("data");
                                if (array!=null&&array.length()>0){
                                    for (int i = 0; i < array.length(); i++) {
                                        MdcExaminationReportAnalyzeChildBean analyzeBean=JsonUtils.fromJson(array.get(i).toString(),MdcExaminationReportAnalyzeChildBean.class);
                                        childdatas.add(analyzeBean);
                                    }
                                   // Each response builds a new adapter instead of notifying the
                                   // old one, so the list shows whatever childdatas holds at that
                                   // moment.
                                   setchildAdapter();
                                }
                            }else {
                                Toast.makeText(MedicalExaminationReportAnalyze.this,jsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            }
        }));
    }
    private void setAdapter() {
        adapter=new ReportAnalyzeAdapter(datas,this,MedicalExaminationReportAnalyze.this);
        analyzelistview.setAdapter(adapter);
        // Chaining the item request here makes the two loads run in sequence: departments first,
        // then the items of the first department.
        setchildData(datas.get(0).getPeDeptCode());
    }
    private void setchildAdapter() {
        childadapter=new ReportAnalyzeChildAdapter(childdatas,this);
        analyzechildlistview.setAdapter(childadapter);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                //返回
                finish();
                break;

        }
    }
    /**
     * item部门的点击事件
     */
    public void onClick(String position) {
        // Clearing first keeps the previous department's items from mixing with the new ones. The
        // notify below empties the visible list right away, while the new request is still in
        // flight.
        childdatas.clear();
        setchildData(position);
        if (childadapter != null) {
            childadapter.notifyDataSetChanged();
        }
        // deptCode is updated after the request starts. setchildData uses its parameter, not this
        // field, so the order does not affect the request.
        deptCode=position;



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
