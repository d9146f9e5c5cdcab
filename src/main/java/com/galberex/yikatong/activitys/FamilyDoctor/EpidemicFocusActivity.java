/*
 * Shows one epidemic analysis and lets the user follow it. It builds a title from the launching
 * Intent's extras, fetches the list of diseases and draws each one as a horizontal bar whose width
 * scales with its case count. onCreate runs initView first because it reads every extra into the
 * request fields and sets focus_title, which initDatas and initisfocusDatas both read. The three
 * network calls are asynchronous, and their callbacks update the views directly. The follow-status
 * query and the save build itemName and itemCode by the same rules, and both set the button text
 * to "已关注" on success.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.EpidemicHomeBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.EpidemicXCFlowLayout;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicDiseaseHspListActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicFocusActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Kept so the anonymous network callbacks can pass this activity as the context for toast
     * messages.
     */
    private EpidemicFocusActivity mActivity;

    private TextView title, close;                          //头标题、功能标题
    private ImageView backImg;                               //头部返回键
    private EpidemicXCFlowLayout dpidemic_focus_xcflowlayout;
    private TextView focus_title;

    /**
     * Widest disease name in pixels at text size 15, measured over every item in datas. It only
     * ever grows, and it is added to each non-first bar so the shortest bar still has room for its
     * name.
     */
    private int namelarges = 0;
    /**
     * Pixel width of the first item's case count text, set only when item 0 is drawn. Every later
     * bar's width is computed from it, so item 0 must be drawn first.
     */
    private int textLength = 0;
    /**
     * Filled completely by the list response before any bar is drawn, so initAddadapter can look
     * at every name and at the first item's count.
     */
    private List<EpidemicHomeBean> datas = new ArrayList<EpidemicHomeBean>();
    private Button dpidemic_focus_btn;
    private String lifeCycleCode = "";//请求流行病分析入参
    private String yeatDateType = "";//请求流行病分析入参
    private String dateSort = "";//请求流行病分析入参
    private String dateType= "";//请求流行病分析入参
    private String dictvalue= "" ;//请求流行病分析入参

    /**
     * initView replaces this default with the "type" extra, mapping "1" and "2" to the outpatient
     * and inpatient labels; any other value is kept as sent.
     */
    private String type = "门诊" ;//请求流行病分析入参
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpidemicfocusactivity);
        mActivity = this;
        // The stored member supplies the city code and user id passed to every request below.
        user = StoreMember.getInstance().getMember(this);

        // Posts the "tag_text" extra as a message id on the default EventBus. This happens once
        // per creation, before the views are set up.
        UnReadMessageEvent unReadMessageEvent = new UnReadMessageEvent();
        unReadMessageEvent.messageId = getIntent().getStringExtra("tag_text");
        EventBus.getDefault().post(unReadMessageEvent);


        // Order matters: initView sets the request fields and focus_title, and the two requests
        // after it read them.
        initView();
        initLinstener();
        initDatas();
        initisfocusDatas();

    }

    /**
     * 初始化视图
     */
    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("itemname"));

        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        backImg = (ImageView) findViewById(R.id.backImg);
        dpidemic_focus_xcflowlayout = (EpidemicXCFlowLayout) findViewById(R.id.dpidemic_focus_xcflowlayout);

        focus_title = (TextView) findViewById(R.id.focus_title);
        dpidemic_focus_btn = (Button) findViewById(R.id.dpidemic_focus_btn);

        lifeCycleCode = getIntent().getStringExtra("lifeCycleCode");
        yeatDateType =getIntent().getStringExtra("yeatDateType");
        dateSort = getIntent().getStringExtra("dateSort");
        dateType = getIntent().getStringExtra("dateType");
        dictvalue = getIntent().getStringExtra("dictvalue");
        type = getIntent().getStringExtra("type");
        // "1" becomes 门诊 (outpatient) and "2" becomes 住院 (inpatient). The chosen label feeds both
        // the title and the itemCode suffix in the attention requests.
        if(getIntent().getStringExtra("type").equals("1")){
            type = "门诊";
        }else if(getIntent().getStringExtra("type").equals("2")){
            type = "住院";
        }

            /*无日期类型的流行病分析*/
        if(getIntent().getStringExtra("dateType").equals("")){
            focus_title.setText(dictvalue+ type+"流行病分析");
        }
        /*"全年"流行病分析*/
        else  if(getIntent().getStringExtra("dateType").equals("1")){

            focus_title.setText(getIntent().getStringExtra("yeatDateType")+"年"  +dictvalue+ type+"流行病分析");
            /*"季度"流行病分析*/
        }else  if(getIntent().getStringExtra("dateType").equals("2")){
            focus_title.setText(getIntent().getStringExtra("yeatDateType")+"年"+getIntent().getStringExtra("dateSort") +"季度" +dictvalue+ type+"流行病分析");
            /*"月度"流行病分析*/
        }else if(getIntent().getStringExtra("dateType").equals("3")){

            focus_title.setText(getIntent().getStringExtra("yeatDateType")+"年"+getIntent().getStringExtra("dateSort") +"月"+dictvalue+type+"流行病分析");
        }

        // Without a non-empty "itemname" extra, the header falls back to the generated analysis
        // title.
        if(getIntent().getStringExtra("itemname")==null||"".equals(getIntent().getStringExtra("itemname"))){
            title.setText(focus_title.getText().toString());

        }

    }

    /**
     * @Title: initLinstener
     * @Description: 初始化监听事件
     */
    private void initLinstener() {
        backImg.setOnClickListener(this);
        close.setOnClickListener(this);
        dpidemic_focus_btn.setOnClickListener(this);
    }

    /**
     * @Title: initDatas
     * @Description: 请求流行病分析列表，每项画成一条
     */
    public void initDatas() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("verbId", "findEpidemicAnalyzeList");
        param.put("deviceType", "android");
        param.put("type", type);
        param.put("lifeCycleCode", lifeCycleCode);
        param.put("yeatDateType",yeatDateType);
        param.put("dateSort",dateSort);
        param.put("dateType",dateType);

        Log.e("TAG","yeatDateType=="+yeatDateType + "dateType=="+dateType +"dateSort=="+dateSort +"type=="+type +"lifeCycleCode=="+lifeCycleCode);
        // The request takes the fields read in initView as positional arguments, plus the user's
        // city code.
        Retrofit.getApi().findEpidemicAnalyzeList("android", type, lifeCycleCode, yeatDateType, dateSort, dateType, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuc, BaseEntity baseEntity, String code) throws JSONException {
                if (isSuc) {
                    // The payload is parsed as a JSON object. A "flag" of "0" means "data" holds
                    // the list; any other flag means "err" holds a message, which is shown as a
                    // toast.
                    JSONObject retJO = new JSONObject(baseEntity.getData().toString());
                    if ("0".equals(retJO.getString("flag"))) {
                        JSONArray array = retJO.getJSONArray("data");
                        // All items are parsed into datas before any bar is drawn, because
                        // initAddadapter measures every name and scales later bars against item
                        // 0's count.
                        for (int i = 0; i < array.length(); i++) {
                            datas.add(JsonUtils.fromJson(array.get(i).toString(), EpidemicHomeBean.class));
                        }
                        for (int i = 0; i < datas.size(); i++) {
                            initAddadapter(datas.get(i).getEpidemicName(), i, datas.get(i).getEpidemidNumber());
                        }
                    } else {
                        Utils.show(mActivity, retJO.getString("err"));
                    }
                }
            }
        }));
    }
    /**
     * @Title: initisfocusDatas
     * @Description: 查询关注状态
     */
    public void initisfocusDatas() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("verbId", "queryAttention");
        param.put("deviceType", "android");
        // With flag "1", the item name is the "itemname" extra when it is present and non-empty,
        // otherwise the generated title. Without flag "1" the generated title is always used.
        // initfocusDatas applies the same rule, so the query and the save name the item the same
        // way.
        if(getIntent().getStringExtra("flag")!=null&&getIntent().getStringExtra("flag").equals("1")){
            String itemname= getIntent().getStringExtra("itemname");
            if(itemname!=null&&!itemname.equals("")){
                param.put("itemName", getIntent().getStringExtra("itemname"));
            }else {
                param.put("itemName", focus_title.getText().toString());
            }
            Log.e("TAG","itemName==="+getIntent().getStringExtra("itemname"));
        }else {
            param.put("itemName", focus_title.getText().toString());
            Log.e("TAG","focus_title==="+focus_title.getText().toString());
        }
        param.put("attentionType", "1");

        /*门诊 _1，住院 _2*/
        if(type.equals("门诊")){
            param.put("itemCode", getIntent().getStringExtra("lifeCycleCode")+"_1");
        }else if(type.equals("住院")) {
            param.put("itemCode", getIntent().getStringExtra("lifeCycleCode")+"_2");
        }
        Retrofit.getApi().queryAttention(user.getUserId(), "android", param.get("itemName"), param.get("attentionType"), param.get("itemCode"), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuc, BaseEntity baseEntity, String code) throws JSONException {
                if (isSuc) {
                    JSONObject retJO = new JSONObject(baseEntity.getData().toString());
                    // Flag "0" with a non-null "data" counts as already followed. Otherwise the
                    // button keeps the text the layout gave it.
                    if ("0".equals(retJO.getString("flag")) && !retJO.isNull("data")) {
                        dpidemic_focus_btn.setText("已关注");
                    }
                }
            }
        }));
    }

    /**
     * @Title: initfocusDatas
     * @Description: 保存关注
     */
    public void initfocusDatas() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("verbId", "saveAttentionInfo");
        param.put("deviceType", "android");
        if(getIntent().getStringExtra("flag")!=null&&getIntent().getStringExtra("flag").equals("1")){
            String itemname= getIntent().getStringExtra("itemname");
            if(itemname!=null&&!itemname.equals("")){
                param.put("itemName", getIntent().getStringExtra("itemname"));
            }else {
                param.put("itemName", focus_title.getText().toString());
            }
        }else {
            param.put("itemName", focus_title.getText().toString());
        }
        param.put("attentionType", "1");
        /*门诊 _1，住院 _2*/
        if(type.equals("门诊")){
            param.put("itemCode", getIntent().getStringExtra("lifeCycleCode")+"_1");
        }else if(type.equals("住院")) {
            param.put("itemCode", getIntent().getStringExtra("lifeCycleCode")+"_2");
        }
        // Sends the same user id, item name, attention type, item code and city code as the status
        // query. Flag "0" marks the button as followed and shows "关注成功"; any other flag shows the
        // returned err message.
        Retrofit.getApi().saveAttentionInfo(user.getUserId(), "android", param.get("itemName"), param.get("attentionType"), param.get("itemCode"), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuc, BaseEntity baseEntity, String code) throws JSONException {
                if (isSuc) {
                    JSONObject retJO = new JSONObject(baseEntity.getData().toString());
                    if ("0".equals(retJO.getString("flag"))) {
                        dpidemic_focus_btn.setText("已关注");
                        Utils.show(mActivity, "关注成功");
                    } else {
                        Utils.show(mActivity, retJO.getString("err"));
                    }
                }
            }
        }));
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // The back arrow and the "关闭" text both just close the screen; the button submits the
        // follow request.
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.function_textview:
                finish();
                break;
            case R.id.dpidemic_focus_btn:
                //提交关注的内容
                initfocusDatas();
                break;
        }
    }


    /**
     * @param name        流行病名称
     * @param c           序号，决定背景颜色
     * @param isInfluenza 病例数
     */
    public void initAddadapter(final String name, int c, final String isInfluenza) {
        // Builds one row from a colored bar holding the disease name, a 20 px spacer and the case
        // count text, then adds it to the flow layout. The screen width from the window manager is
        // the budget for bar plus count.
        WindowManager wm = (WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        final int width = wm.getDefaultDisplay().getWidth();

        final TextView text4 = new TextView(this);
        text4.setText(isInfluenza);
        // Only item 0 measures its count text, using the TextView's default paint; later items
        // reuse that width.
        if (c == 0)
            textLength = (int) text4.getPaint().measureText(isInfluenza);

        dpidemic_focus_xcflowlayout.setVerticalSpacing(10);
        final ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = 5;
        params2.rightMargin = 5;
        params2.topMargin = 5;
        params2.bottomMargin = 5;
        final TextView nameView = new TextView(this);
        nameView.setText(name);
        nameView.setTextSize(15);
        int names = (int) nameView.getPaint().measureText(name);
        // Scans all of datas on every call, so namelarges already holds the widest name when item
        // 0 is drawn.
        for (int i =0;i<datas.size();i++){
            int names1 = (int) nameView.getPaint().measureText(datas.get(i).getEpidemicName());
            if(names1>namelarges){
                namelarges=names1;
            }
        }
        // leny is the width left for scaling after the count text, the widest name and 20 px. For
        // example, with screen 1080, textLength 40 and namelarges 200, leny is 820. Item 0 then
        // gets 1080-40-30 = 1010. An item with 50 cases, when item 0 has 100, gets 820/100*50 +
        // 200 = 610.
        int leny = width - textLength - namelarges - 20;
        // Item 0 takes the full width minus its count text and 30 px. Later bars are proportional
        // to their count relative to item 0's, plus namelarges. Counts must be integer strings for
        // Integer.parseInt.
        if (c == 0) {
            nameView.setWidth(width - textLength - 30);
        } else {
            // 按病例数相对第一项的比例计算宽度
            nameView.setWidth((int) (leny / (double) Integer.parseInt(datas.get(0).getEpidemidNumber()) * Integer.parseInt(isInfluenza)) + namelarges);
        }
        nameView.setPadding(0, 10, 0, 10);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(getResources().getColor(R.color.white));
        // Positions 0 to 9 each get their own color; positions 10 and up reuse bg_six, the same
        // color as position 5.
        switch (c) {
            case 0:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_one));
                break;
            case 1:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_two));
                break;
            case 2:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_three));
                break;
            case 3:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_four));
                break;
            case 4:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_five));
                break;
            case 5:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_six));
                break;
            case 6:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_seven));
                break;
            case 7:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_eight));
                break;
            case 8:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_nine));
                break;
            case 9:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_ten));
                break;
            default:
                nameView.setBackgroundColor(getResources().getColor(R.color.bg_six));
                break;
        }
        // Tapping a bar opens the hospital list for that disease, passing the bar's text as
        // diseaseName and the "yeatDateType" extra as yeatDate.
        nameView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(EpidemicFocusActivity.this, EpidemicDiseaseHspListActivity.class);
                    intent.putExtra("diseaseName", nameView.getText().toString());
                    intent.putExtra("yeatDate", EpidemicFocusActivity.this.getIntent().getStringExtra("yeatDateType"));
                    startActivity(intent);
            }
        });

        // Empty 20 px wide view used as the gap between the bar and its count.
        TextView nameView2 = new TextView(this);
        nameView2.setHeight(10);
        nameView2.setWidth(20);

        LinearLayout mEditLayout = new LinearLayout(this);
        mEditLayout.setOrientation(LinearLayout.HORIZONTAL);

        mEditLayout.addView(nameView);
        mEditLayout.addView(nameView2);
        mEditLayout.addView(text4);
        // Each row gets 5 px margins on every side inside the flow layout, which is made visible
        // once a row has been added.
        dpidemic_focus_xcflowlayout.addView(mEditLayout, params2);
        dpidemic_focus_xcflowlayout.setVisibility(View.VISIBLE);
    }
}
