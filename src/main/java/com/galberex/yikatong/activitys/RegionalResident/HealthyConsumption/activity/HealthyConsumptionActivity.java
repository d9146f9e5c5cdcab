/*
 * An Android screen that shows one user's medical costs for a selected year, split into
 * outpatient, inpatient and physical-exam costs. onCreate wires the views, then requests the cost
 * detail for the current year; the network callback posts a success or failure message to a
 * Handler, and handleMessage either fills the amounts or shows a toast. Filling the amounts also
 * derives each category's percentage of the total and requests a base URL, then loads a chart page
 * for the same user and year into the WebView. Picking a year in the popup stores it in the shared
 * year field and requests the data again, and tapping a category opens the trend screen for that
 * year.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.ChartBean;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.ConsumptionBean;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.NetWorkStatusBaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 就诊费用界面
 */
public class HealthyConsumptionActivity extends NetWorkStatusBaseActivity implements View.OnClickListener,
        Handler.Callback {
    /**
     * Built in initView with this activity as its callback, so network results are handled in
     * handleMessage; it must exist before initData starts the first request.
     */
    private Handler handler;
    /**
     * Last parsed cost detail; replaced on each successful request and read only by initPieChart.
     */
    private ConsumptionBean consumptionBean;
    private BigDecimal outpTotalCost, inpTotalCost, phyTotalCost, totalCost;
    private static final int GET_CONSUMPTION_SUCCESS = 1;
    private static final int GET_CONSUMPTION_FAIL = 2;
    /**
     * The year currently shown, as four digits; used by the cost request, the chart URL, the
     * trend-screen intent and the popup's preselection.
     */
    private String year = "";
    private List<String> yearList = new ArrayList<String>();
    /**
     * Percentages of the total cost, e.g. 33.0 for a third; all zero when the total is zero.
     */
    private float outpRatio, inpRatio, phyRatio;
    /**
     * Base address returned by the server; stays null until the first getHtmlUrl callback sets it.
     */
    private String htmlUrl;

    private PopupWindow popupWindow;
    private RelativeLayout selectYearLayout, outpatientdepartment_rl, hospitalization_rl, physicalexamination_rl;
    private TextView yearTextView, outpatientinsurancepayment_txt, outpatientpayment_txt, totaloutpatientamount_txt,
            hospitalizationinsurancepayment_txt, individualpaymentinhospital_txt, totallengthofhospital_txt,
            totalamountofphysicalexamination_txt, personalpaymentformedicalexamination_txt,
            medicalinsurancepayment_txt,totalinsurancepayment_txt,personalpaymenttotalamount_txt,totalamount_txt;
    private WebView chartView;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.healthy_consumption_activity);
        user = StoreMember.getInstance().getMember(this);
        // initView must run before initData, because initData writes to yearTextView and its
        // request needs the handler.
        initView();
        setListener();
        initData();
    }
    private void initData(){

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("就诊费用");
        backImg = (TextView) findViewById(R.id.tv_back);
        backImg.setOnClickListener(this);
        functionTextview = (TextView) findViewById(R.id.tv_right);
        functionTextview.setText("关闭");
        functionTextview.setVisibility(View.VISIBLE);
        functionTextview.setOnClickListener(this);

        SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");

        // Year of the device clock when the screen opens, e.g. Y; the list below then holds Y, Y-1
        // … Y-8, newest first.
        year = yearformat.format(new Date());
        yearTextView.setText(year + "年");
        int currenYear = Integer.parseInt(year);
        // Nine entries, matching the radio ids 0 to 8 that the popup listener accepts.
        for (int i = 0; i < 9; i++) {
            yearList.add("" + (currenYear - i));      //最近9年的数据
        }
        getConsumptionData();
    }
    private void initView(){
        handler = new Handler(this);
        user = StoreMember.getInstance().getMember(this);

        selectYearLayout = (RelativeLayout) findViewById(R.id.selectYearLayout);
        selectYearLayout.setOnClickListener(this);

        yearTextView = (TextView) findViewById(R.id.yearTextView);

        chartView = (WebView) findViewById(R.id.chartView);
        WebSettings webSettings = chartView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        outpatientdepartment_rl = (RelativeLayout)findViewById(R.id.outpatientdepartment_rl);
        hospitalization_rl = (RelativeLayout)findViewById(R.id.hospitalization_rl);
        physicalexamination_rl = (RelativeLayout)findViewById(R.id.physicalexamination_rl);

        totalamount_txt = (TextView)findViewById(R.id.totalamount_txt);
        personalpaymenttotalamount_txt = (TextView)findViewById(R.id.personalpaymenttotalamount_txt);
        totalinsurancepayment_txt = (TextView)findViewById(R.id.totalinsurancepayment_txt);
        //门诊的总金额
        totaloutpatientamount_txt = (TextView)findViewById(R.id.totaloutpatientamount_txt);
        //个人支付的
        outpatientpayment_txt = (TextView)findViewById(R.id.outpatientpayment_txt);
        //医保支付的
        outpatientinsurancepayment_txt = (TextView)findViewById(R.id.outpatientinsurancepayment_txt);
        //住院费用的总金额
        totallengthofhospital_txt = (TextView)findViewById(R.id.totallengthofhospital_txt);
        //个人支付住院费用的金额
        individualpaymentinhospital_txt = (TextView)findViewById(R.id.individualpaymentinhospital_txt);
        //住院费用的医保支付金额
        hospitalizationinsurancepayment_txt = (TextView)findViewById(R.id.hospitalizationinsurancepayment_txt);
        //体检费用的总金额
        totalamountofphysicalexamination_txt = (TextView)findViewById(R.id.totalamountofphysicalexamination_txt);
        //个人支付体检费用的金额
        personalpaymentformedicalexamination_txt = (TextView)findViewById(R.id.personalpaymentformedicalexamination_txt);
        //体检费用的医保支付金额
        medicalinsurancepayment_txt = (TextView)findViewById(R.id.medicalinsurancepayment_txt);
    }
    private void setListener(){
        outpatientdepartment_rl.setOnClickListener(this);
        hospitalization_rl.setOnClickListener(this);
        physicalexamination_rl.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The intent is built for every click but started only by the three category rows, each
        // adding a display name and a matching typeint of 0, 1 or 2.
        Intent intent = new Intent(HealthyConsumptionActivity.this,HealthyConsumptionTrendchartActivity.class);
        intent.putExtra("date",year);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.selectYearLayout:
                yearPopupWindow(yearTextView, year);
                break;
            case R.id.outpatientdepartment_rl:
                intent.putExtra("type","门诊");
                intent.putExtra("typeint",0);
                startActivity(intent);
                break;
            case R.id.hospitalization_rl:
                intent.putExtra("type","住院");
                intent.putExtra("typeint",1);
                startActivity(intent);
                break;
            case R.id.physicalexamination_rl:
                intent.putExtra("type","体检");
                intent.putExtra("typeint",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_CONSUMPTION_SUCCESS: // 成功获取就医费用
                initPieChart();
                break;
            case GET_CONSUMPTION_FAIL:
                Toast.makeText(HealthyConsumptionActivity.this, "查询消费信息失败！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this one.
        return false;
    }
    /**
     * 绘制三种费用的饼图.
     */
    private void initPieChart() {
        if (consumptionBean != null) {
            outpatientinsurancepayment_txt.setText(consumptionBean.getOutpInsurance() + "元");
            outpatientpayment_txt.setText(consumptionBean.getOutpIndividual() + "元");
            totaloutpatientamount_txt.setText(consumptionBean.getOutpTotalCost() + "元");
            hospitalizationinsurancepayment_txt.setText(consumptionBean.getInpInsurance() + "元");
            individualpaymentinhospital_txt.setText(consumptionBean.getInpIndividual() + "元");
            totallengthofhospital_txt.setText(consumptionBean.getInpTotalCost() + "元");
            // Personal and insurance shares of exam costs are always shown as zero; only the exam
            // total comes from the server.
            personalpaymentformedicalexamination_txt.setText("0.00元");
            medicalinsurancepayment_txt.setText("0.00元");
            totalamountofphysicalexamination_txt.setText(consumptionBean.getPhysicalExamCost() + "元");

            totalinsurancepayment_txt.setText(consumptionBean.getInsuranceTotal() + "元");
            personalpaymenttotalamount_txt.setText(consumptionBean.getIndividualTotal() + "元");
            totalamount_txt.setText(consumptionBean.getTotalCost() + "元");

            totalCost = new BigDecimal(consumptionBean.getTotalCost());
            outpTotalCost = new BigDecimal(consumptionBean.getOutpTotalCost());
            inpTotalCost = new BigDecimal(consumptionBean.getInpTotalCost());
            phyTotalCost = new BigDecimal(consumptionBean.getPhysicalExamCost());

            // 总费用为0时不做除法,三种占比都为0.
            if (totalCost.doubleValue() != 0) {
                // 保留两位有效数字
                MathContext fourRound = new MathContext(2, RoundingMode.HALF_UP);
                // The quotient is first rounded to two significant digits, then to two decimals,
                // then scaled to a percent: 30 / 90 = 0.333… → 0.33 → 0.33 → 33.0, while 1 / 300 =
                // 0.00333… → 0.0033 → 0.00 → 0. Because each share is rounded on its own, three
                // equal thirds give 33 + 33 + 33 = 99.
                outpRatio = outpTotalCost.divide(totalCost, fourRound).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(100)).floatValue();
                inpRatio = inpTotalCost.divide(totalCost, fourRound).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(100)).floatValue();
                phyRatio = phyTotalCost.divide(totalCost, fourRound).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(100)).floatValue();
            } else {
                outpRatio = 0;
                inpRatio = 0;
                phyRatio = 0;
            }

            // Slices are added in a fixed order, outpatient, inpatient, exam, and getPieData keeps
            // that order for labels, values and colours.
            List<ChartBean> listBeans = new ArrayList<ChartBean>();

            ChartBean cb = new ChartBean();
            cb.setColor(Color.parseColor("#7cb5ec"));
            cb.setDiscription("门诊");
            cb.setValue(outpRatio);

            ChartBean cb2 = new ChartBean();
            cb2.setColor(Color.parseColor("#90ed7d"));
            cb2.setDiscription("住院");
            cb2.setValue(inpRatio);

            ChartBean cb3 = new ChartBean();
            cb3.setColor(Color.parseColor("#ffe400"));
            cb3.setDiscription("体检");
            cb3.setValue(phyRatio);

            listBeans.add(cb);
            listBeans.add(cb2);
            listBeans.add(cb3);

            PieData pieData = getPieData(listBeans);

            // Fetches the base URL on every redraw; the WebView is loaded only inside that
            // asynchronous callback, so the htmlUrl logged next still holds the value from any
            // earlier request.
            getHtmlUrl();

            Log.e("获取到url",htmlUrl+"/healthconsumption/healthConsunmptionCharts.html?verbId=getCostDetail&secId="+user.getId()+"&date="+year+"&deviceType="+"android");

        }
    }
    /**
     * 获取对应的H5的文件地址
     */
    private void getHtmlUrl() {
        Retrofit.getApi().GetHtmlUrl(user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isHandled, BaseEntity entity, String msg) {
                // When the wrapper reports the response as not handled, nothing is loaded and no
                // failure message is posted.
                if (!isHandled) {
                    return;
                }
                try {
                    // Any parse failure, including a null data field, is caught and reported as
                    // GET_CONSUMPTION_FAIL, which handleMessage shows as a toast.
                    JSONObject jsonObject = new JSONObject(entity.getData().toString());
                    htmlUrl = jsonObject.optString("url");
                    // The page receives the user id, the selected year and a device type as query
                    // parameters, so it shows the same year as the text fields.
                    chartView.loadUrl(htmlUrl+"/healthconsumption/healthConsunmptionCharts.html?verbId=getCostDetail&secId="+user.getId()+"&date="+year+"&deviceType="+"android");
                    Log.e("获取到", htmlUrl);
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_CONSUMPTION_FAIL);
                    e.printStackTrace();
                }
            }
        }));
    }
    /**
     * 获取对应年份的就医费用信息详情
     */
    private void getConsumptionData() {
        // Sends the user id, the selected year, a device type and the user's city code; the result
        // reaches the UI only through handler messages or the toast below.
        Retrofit.getApi().GetCostDetail(user.getId(),year,"android",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isHandled, BaseEntity entity, String msg) {
                if (!isHandled) {
                    return;
                }
                // An empty data payload is reported with a toast directly, without going through
                // GET_CONSUMPTION_FAIL.
                if (StringUtil.isEmpty(entity.getData().toString())) {
                    Toast.makeText(HealthyConsumptionActivity.this, "查询消费信息失败！", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(entity.getData().toString());
                    // A flag of "0" means the nested data string is parsed into a new
                    // ConsumptionBean; any other flag, a missing key or a parse error posts
                    // GET_CONSUMPTION_FAIL and leaves the previous bean in place.
                    if ("0".equals(jsonObject.getString("flag"))) { // 正常返回对应数据
                        consumptionBean = JsonUtils.fromJson(jsonObject.getString("data"), ConsumptionBean.class);
                        handler.sendEmptyMessage(GET_CONSUMPTION_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CONSUMPTION_FAIL);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_CONSUMPTION_FAIL);
                    e.printStackTrace();
                }
            }
        }));
    }
    /**
     * 绘制饼图.
     */

    private void showChart(PieChart pieChart, PieData pieData) {
        // The hole radius is set twice and the later 0 wins, so the pie is drawn solid with no
        // hole and no transparent ring.
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(0f); // 0 hide
        pieChart.setHoleRadius(0f); // 0 hide
        pieChart.setRotationAngle(90); // 90
        pieChart.setDescription(""); // 描述信息

        pieChart.setRotationEnabled(false);
        // With percent values on, the chart labels each slice by its share of the sum of the
        // entries, not by the raw value.
        pieChart.setUsePercentValues(true);

        pieChart.setData(pieData);
        // Passing null clears any highlighted slice left from earlier data.
        pieChart.highlightValues(null); // 取消高亮.
        pieChart.invalidate(); // refresh

        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setXEntrySpace(5f);

        mLegend.setYEntrySpace(5f);
        mLegend.setFormSize(12.0f);
        mLegend.setTextColor(Color.parseColor("#333333"));
        mLegend.setTextSize(12.0f);
        pieChart.animateXY(1000, 1000);
    }

    /**
     * @param cb
     *            饼块的描述、值和颜色
     * @return 设置饼图数据集
     */
    private PieData getPieData(List<ChartBean> cb) {
        ArrayList<String> xValues = new ArrayList<String>(); // x轴的显示内容
        ArrayList<Entry> yValues = new ArrayList<Entry>(); // 每个饼块的值
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The running count is each entry's x index, tying entry i to label i and colour i.
        int count = 0;
        for (ChartBean chartBean : cb) {
            xValues.add(chartBean.getDiscription());
            yValues.add(new Entry(chartBean.getValue(), count));
            colors.add(chartBean.getColor());

            count++;
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, ""); // y轴数据集
        pieDataSet.setSliceSpace(0f); // 饼块之间的缝隙
        pieDataSet.setColors(colors); // 填充指定颜色
        pieDataSet.setValueTextColor(Color.parseColor("#333333"));
        pieDataSet.setValueTextSize(12f);

        // 饼块突出
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        // The labels list and the data set must be the same length, which the loop guarantees.
        return new PieData(xValues, pieDataSet);
    }
    /**
     * 选择年份的popupwindow
     *
     * @param tv
     */
    private void yearPopupWindow(final TextView tv, String year) {
        // A new PopupWindow and a new set of radio buttons are created on every open, so each
        // popup reflects the current yearList and year.
        View popV2 = LayoutInflater.from(this).inflate(R.layout.healthyconsumption_select_list, null);
        // 设置主题
        TextView popTitle = (TextView) popV2.findViewById(R.id.popTitle);
        popTitle.setText("选择年份");
        popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        TextView cancle = (TextView) popV2.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() { // 取消.
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        final RadioGroup group = (RadioGroup) popV2.findViewById(R.id.popGroup);

        // Each button's id is its index in yearList, which lets setyear turn the checked id
        // straight back into a year string.
        for (int i = 0; i < yearList.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(HealthyConsumptionActivity.this)
                    .inflate(R.layout.comm_select_radio_button_item, null);
            rb.setId(i);
            rb.setText(yearList.get(i));
            // The year parameter here is the value passed in, not the field; when NaNN.isNull
            // reports it as null the newest year is preselected, otherwise the button whose text
            // equals it.
            if (NaNN.isNull(year) && (i == 0))
                rb.setChecked(true);
            else if (year.equals(yearList.get(i)))
                rb.setChecked(true);
            else
                rb.setChecked(false);
            // Each button is appended with a full width and a wrapped height, keeping the button
            // order the same as yearList.
            group.addView(rb, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        }
        // The listener is attached only after the loop, so the preselection above does not trigger
        // a reload. Ids 0 to 8 all call setyear, and any other id is ignored.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case 0:
                        setyear(tv, group);
                        break;
                    case 1:
                        setyear(tv, group);
                        break;
                    case 2:
                        setyear(tv, group);
                        break;
                    case 3:
                        setyear(tv, group);
                        break;
                    case 4:
                        setyear(tv, group);
                        break;
                    case 5:
                        setyear(tv, group);
                        break;
                    case 6:
                        setyear(tv, group);
                        break;
                    case 7:
                        setyear(tv, group);
                        break;
                    case 8:
                        setyear(tv, group);
                        break;
                    default:
                        break;

                }
            }

        });
        popupWindow.setContentView(popV2);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom1);
        // A translucent dark backdrop covers the rest of the screen behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // This replaces the AnimBottom1 style set a few lines above, so mystyle is the one in
        // effect when the popup appears.
        popupWindow.setAnimationStyle(R.style.mystyle);
        // Anchored to the window's decor view at the bottom with no offset.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the popup first, then reads the checked id as a yearList index, for example id 2
     * gives the year two before the newest. It updates the label and requests that year, and a
     * successful reply redraws the texts and the WebView through handleMessage.
     */
    private void setyear(TextView tv, RadioGroup group) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        year = yearList.get(group.getCheckedRadioButtonId());
        tv.setText(year + "年");
        getConsumptionData();

    }
}
