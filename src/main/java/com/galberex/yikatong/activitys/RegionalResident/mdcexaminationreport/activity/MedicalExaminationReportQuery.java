/*
 * Lists the user's examination reports and opens a chosen one as a PDF. setData requests the
 * report list for the stored user's id and city code. It turns each element of the response's data
 * array into a MdcExaminationReportQueryBean in list, and only then binds list to the
 * ListViewForScrollView through ReportQueryAdapter. A tap uses the row position to take that
 * bean's path and starts SeePDFActivity with it.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.ReportQueryAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportQueryBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：体检报告查询
 **/

public class MedicalExaminationReportQuery extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener {
    private TextView tvBack, tvTitle,close;
    private ImageButton backImageBT;
    private ListViewForScrollView listView;
    private ReportQueryAdapter reportQueryAdapter;
    /**
     * list keeps the server's array order. Row positions index straight into it in onItemClick,
     * because the adapter is built from this same list.
     */
    private List<MdcExaminationReportQueryBean> list =new ArrayList<>();
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_examination_report_query_activity);
        // user must be set before setData, which reads its id and CITYCODE.
        user = StoreMember.getInstance().getMember(this);
        inintView();
        setListener();
        setData();
    }
    private void inintView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        listView=findViewById(R.id.listView);
        tvTitle.setText("体检报告查询");
    }
    private void setListener() {
        tvBack.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        reportQueryAdapter=new ReportQueryAdapter(list,this);
        listView.setAdapter(reportQueryAdapter);
    }

    private void setData() {
        // Unlike the analyze screen, this request shows no loading dialog. The list simply appears
        // when the response is parsed.
        Retrofit.getApi().medicalReportList("android",user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String Error) {
                if (success){
                    // The ReJson parse is only a guard against a null result or null data, which
                    // shows "数据为空！". The actual rows come from the second parse as a JSONObject.
                    ReJson mReJson= JsonUtils.fromJson(baseEntity.getData().toString(),ReJson.class);
                    if (mReJson==null||mReJson.getData()==null){
                        Toast.makeText(MedicalExaminationReportQuery.this,"数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }else{
                        //处理数据
                        try {
                            JSONObject jsonObject=new JSONObject(baseEntity.getData().toString());
                            // Only flag "0" fills the list; any other flag toasts the err text. A
                            // missing key throws JSONException, which is caught with no message,
                            // leaving the list empty.
                            if (jsonObject.getString("flag").equals("0")){
                                JSONArray array=jsonObject.getJSONArray("data");
                                // An empty data array skips setAdapter, so the screen stays blank
                                // and shows no message.
                                if (array!=null&&array.length()>0){
                                    for (int i = 0; i < array.length(); i++) {
                                        MdcExaminationReportQueryBean queryBean=JsonUtils.fromJson(array.get(i).toString(), MdcExaminationReportQueryBean.class);
                                        list.add(queryBean);
                                    }
                                    // The adapter is created once, after every element has been
                                    // added, so the list is shown complete rather than row by row.
                                    setAdapter();
                                }
                            }else {
                                Toast.makeText(MedicalExaminationReportQuery.this,jsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            }
        }));
    }
    @Override
    public void onClick(View v) {
        // Only tv_back is handled. Other ids reach default and do nothing.
        switch (v.getId()){
            case R.id.tv_back:
                //返回
                finish();
                break;
            default:
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,SeePDFActivity.class);
        // The extra key "path" is the same name MdcExamtionPDFActivity reads. Here the value is
        // the path of the tapped report, for example position 2 sends list.get(2).getPath().
        intent.putExtra("path",list.get(position).getPath());
        startActivity(intent);
    }
}
