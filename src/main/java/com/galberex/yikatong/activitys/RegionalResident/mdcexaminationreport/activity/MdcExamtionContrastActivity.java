/*
 * Shows how one examination item changes across the reports chosen on the previous screen, both as
 * a line chart and as a list, and a radio group switches between the two panels. onCreate builds a
 * JSON request from static fields of MedicalExaminationReportAnalyze (dept code and item code) and
 * from ReportChoiceAnalyzeAdapter.contrastlist, sends it, and fills datas with the returned rows.
 * The item name of the first row picks the path. Blood pressure ("血压") uses MdcContrastDataAdapter
 * and a two-line chart of values split at '/'. Any other item uses MdcContrastDataAdaptertwo and a
 * single line built from the integer part before the last '.'. When the probe parse fails, the
 * chart is hidden and txtrl is shown in its place.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.view.MyMarkView;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.MdcContrastDataAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.MdcContrastDataAdaptertwo;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.ReportChoiceAnalyzeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationContrastBean;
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
 * 对比分析
 */
public class MdcExamtionContrastActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener {
    private TextView title;
    private TextView close;
    private TextView company_txt;
    private ImageView backimg;
    private RadioGroup radiogroup;
    private RelativeLayout tubiaorl, shujurl,txtrl;
    private TextView tvTitle;
    private TextView tvBack;
    private ListView listview;
    private LineChart mChart;
    /**
     * Rows in server order; a row's index is both its x position on the chart and the index of its
     * date label.
     */
    private List<MdcExaminationContrastBean> datas = new ArrayList<MdcExaminationContrastBean>();
    private MdcContrastDataAdapter adapter;
    private MdcContrastDataAdaptertwo twoadapter;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_examination_contrast_activity);
        user= StoreMember.getInstance().getMember(this);
        inintView();
        setListener();
        setData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        datas.clear();
        finish();
    }

    private void inintView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Uses the item name stored statically by the analyze screen when it is set; otherwise the
        // title keeps its layout text.
        if (MedicalExaminationReportAnalyze.itemname!=null){
            tvTitle.setText(MedicalExaminationReportAnalyze.itemname);
        }
        txtrl= (RelativeLayout) findViewById(R.id.txt_rl);
        company_txt= (TextView) findViewById(R.id.company_txt);

        tvBack = (TextView) findViewById(R.id.tv_back);
        listview = (ListView) findViewById(R.id.shuju_listview);
        mChart = (LineChart) findViewById(R.id.lineChart);
        radiogroup= (RadioGroup) findViewById(R.id.contrast_rg);
        tubiaorl= (RelativeLayout) findViewById(R.id.tubiao_rl);
        shujurl= (RelativeLayout) findViewById(R.id.shuju_rl);
    }

    private void setListener(){
        tvBack.setOnClickListener(this);
        // Keeps exactly one of the chart panel and the data panel visible, depending on the
        // checked button.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.tubiao_rb:
                        tubiaorl.setVisibility(View.VISIBLE);
                        shujurl.setVisibility(View.GONE);
                        break;
                    case R.id.shuju_rb:
                        shujurl.setVisibility(View.VISIBLE);
                        tubiaorl.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void setAdapter() {
        // Reads datas.get(0), so it may run only after datas has at least one row; setData calls
        // it only inside the non-empty branch.
        if ("血压".equals(datas.get(0).getPeItemName())){
            adapter=new MdcContrastDataAdapter(datas, MdcExamtionContrastActivity.this);
            listview.setAdapter(adapter);
        }else{
            twoadapter=new MdcContrastDataAdaptertwo(datas, MdcExamtionContrastActivity.this);
            listview.setAdapter(twoadapter);
        }

    }

    private void setData(){
        // The request body is built by setJsondata before the call is sent; the city code is
        // passed separately.
        Retrofit.getApi().getDataContrast(setJsondata(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity obj, String errorMsg) {
                if (isSuccess){
                    ReJson re= JsonUtils.fromJson(obj.getData().toString(),ReJson.class);
                    if(re!=null&&re.getData()!=null){
                        try {
                            JSONObject JsonObject;
                            JsonObject=new JSONObject(obj.getData().toString());
                            String flag=JsonObject.getString("flag");
                            if (flag.equals("0")){
                                JSONArray jsonArray=JsonObject.getJSONArray("data");
                                // Clears old rows first so that a response replaces the list
                                // instead of adding to it.
                                datas.clear();
                                if (jsonArray!=null&&jsonArray.length()>0){
                                    for (int i=0;i<jsonArray.length();i++){
                                        MdcExaminationContrastBean bean=JsonUtils.fromJson(jsonArray.get(i).toString(), MdcExaminationContrastBean.class);
                                        datas.add(bean);
                                        if (datas.size()!=0){
                                            // The unit label is set on every iteration but always
                                            // from row 0, so it shows the first row's unit.
                                            company_txt.setText("单位："+datas.get(0).getUnits());
                                        }
                                    }
                                    // The adapter is chosen before the chart is built; the same
                                    // item-name test picks both the adapter and the chart method.
                                    setAdapter();
                                    if ("血压".equals(datas.get(0).getPeItemName())){
                                        initChart();
                                    }else{
                                        initCharttwo();
                                    }
                                    setAdapter();
                                }
                            }else{
                                Toast.makeText(MdcExamtionContrastActivity.this,JsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // malformed response is ignored
                        }
                    }else{
                        Toast.makeText(MdcExamtionContrastActivity.this,"数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }
                }
            }
        }));
    }
    private String setJsondata(){
        StringBuffer buffer = new StringBuffer();
        // Example with deptCode D1, itemCode I1 and one report with authorityId A, peId 5 and
        // peVisitId 2:
        // {"dept":{"deptCode":"D1","itemCode":"I1"},"reports":[{"auId":"A","peNo":"5_2"}],"deviceType":"android"}.
        buffer.append("{\"dept\":{\"deptCode\":\""+MedicalExaminationReportAnalyze.deptCode+"\",\"itemCode\":\""+MedicalExaminationReportAnalyze.itemCode+"\"},");
        buffer.append("\"reports\":[");
        for (int i=0;i<ReportChoiceAnalyzeAdapter.contrastlist.size();i++){
            // peNo joins peId and peVisitId with '_'; each report object is followed by a comma.
            buffer.append("{\"auId\":\""+ReportChoiceAnalyzeAdapter.contrastlist.get(i).getAuthorityId()+"\",\"peNo\":\""+ReportChoiceAnalyzeAdapter.contrastlist.get(i).getPeId()+"_"+ReportChoiceAnalyzeAdapter.contrastlist.get(i).getPeVisitId()+"\"},");
        }
        // Removes the comma after the last report object so that the array closes properly.
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append("],\"deviceType\":\"android\"");
        buffer.append("}");
        Log.i("TAG","封装之后的json参数===="+buffer.toString());
        return buffer.toString();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                // Only this screen's rows are cleared here; the static contrastlist is left as it
                // was.
                datas.clear();
                finish();
                break;
        }
    }

    /**
     * Blood pressure results are text such as "120/80". Systolic is the part before the last '/',
     * and diastolic is the part after the first '/'. If a systolic part is missing or not an
     * integer, the text panel is shown in place of the chart and nothing is plotted.
     */
    private void initChart() {
        // Tracks the highest systolic value; for example, "130/85" and "120/80" give max 130, so
        // the axes top out at 180.
        int max=0;
        try {
            for (int i=0;i<datas.size();i++){
                if (Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf("/")))>max){
                    max=Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf("/")));
                }
            }
        }catch (Exception e){
            txtrl.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            return;
        }
        YAxis rightAxis = mChart.getAxisRight();
        // Both y axes get the same top, which leaves 50 units of headroom above the highest
        // plotted value.
        rightAxis.setAxisMaxValue(max + 50);
        mChart.getAxisLeft().setAxisMaxValue(max + 50);
        mChart.getAxisLeft().setAxisLineWidth(5f);
        XAxis xAxis = mChart.getXAxis();
        MyMarkView mv = new MyMarkView(this);
        mChart.setMarkerView(mv);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(5f);
        mChart.setDescription("变化趋势图");
        mChart.setDragEnabled(false);//是否可以拖拽
        //拼接数据
        ArrayList<String> xVals = new ArrayList<String>();
        for(int i=0;i<datas.size();i++){
            xVals.add(datas.get(i).getPeResultDate());
            Log.i("TAG","集合内时间内容===="+datas.get(i).getPeResultDate());
        }
        Log.e("wing",""+xVals.size());
        //y轴的数据(收缩压)
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < datas.size(); i++) {
            // Systolic is the integer before the last '/', so "120/80" plots 120 at x index i.
            yVals.add(new Entry(Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf("/"))), i));
            Log.i("TAG","收缩压数值==="+datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf("/")));
        }
        LineDataSet set = new LineDataSet(yVals, "收缩压");
        set.setLineWidth(3f);

        ArrayList<Entry> yVals_two = new ArrayList<Entry>();
        for (int j = 0; j < datas.size(); j++) {
            // Diastolic is the integer after the first '/', so "120/80" plots 80 at the same x
            // index as its systolic point.
            yVals_two.add(new Entry(Integer.parseInt(datas.get(j).getPeResult().substring(datas.get(j).getPeResult().indexOf("/") + 1)), j));
            Log.i("TAG","舒张压数值===="+ Integer.parseInt(datas.get(j).getPeResult().substring(datas.get(j).getPeResult().indexOf("/") + 1)));
        }
        Log.e("wing",""+yVals.size());
        LineDataSet set_two = new LineDataSet(yVals_two, "舒张压");
        set_two.setLineWidth(3f);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set);
        dataSets.add(set_two);
        // Pairs the date labels with both series by index, so each x position shows one report's
        // systolic and diastolic values.
        LineData data = new LineData(xVals, dataSets);
        mChart.setData(data);
    }

    /**
     * Plots one line for any item other than blood pressure, using the integer part before the
     * last '.' of each result, so "5.6" plots 5.
     */
    private void initCharttwo() {
        int max=0;
        try {
            // Probes every row. If any result has no '.' or is not numeric, the text
            // panel is shown in place of the chart and nothing is plotted.
            for (int i=0;i<datas.size();i++){
                Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf(".")));
            }
        }catch (Exception e){
            txtrl.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            return;
        }
        // This pass runs only after the probe above has parsed every row, so the same parse cannot
        // throw here.
        for (int i=0;i<datas.size();i++){
            // For example, results "5.6" and "7.2" give max 7, so the axes top out at 57.
            if (Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf(".")))>max){
                max=Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf(".")));
            }
        }
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setAxisMaxValue(max + 50);
        mChart.getAxisLeft().setAxisMaxValue(max + 50);
        mChart.getAxisLeft().setAxisLineWidth(5f);
        XAxis xAxis = mChart.getXAxis();
        MyMarkView mv = new MyMarkView(this);
        mChart.setMarkerView(mv);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(5f);
        mChart.setDescription("变化趋势图");
        mChart.setDescriptionTextSize(20f);
        mChart.setDragEnabled(false);//是否可以拖拽
        ArrayList<String> xVals = new ArrayList<String>();
        for(int i=0;i<datas.size();i++){
            xVals.add(datas.get(i).getPeResultDate());
        }
        Log.e("wing",""+xVals.size());
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < datas.size(); i++) {
            yVals.add(new Entry(Integer.parseInt(datas.get(i).getPeResult().substring(0,datas.get(i).getPeResult().lastIndexOf("."))), i));
        }
        // The legend shows the first row's item name as the series label.
        LineDataSet set = new LineDataSet(yVals, datas.get(0).getPeItemName());
        set.setLineWidth(3f);
        Log.e("wing",""+yVals.size());
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set);
        LineData data = new LineData(xVals, dataSets);
        mChart.setData(data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
