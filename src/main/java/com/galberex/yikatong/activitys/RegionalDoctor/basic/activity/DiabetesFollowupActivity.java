/*
 * Shows a diabetes follow-up form for one resident whose record arrives in the intent extras,
 * saves the form to the server, and then confirms the saved record either by sending a
 * confirmation message or by scanning a QR code. onCreate inflates the two popup layouts, reads
 * the resident, wires every view in initView and fills the header in setView. Choice rows open a
 * bottom list popup backed by FollowupBean lists whose ischeck flags hold the selection, and date
 * rows open a picker whose result comes back through handleMessage. The confirm button runs
 * setJson, then getDocinfo, then surePop. From that popup the send row calls sendSure, while the
 * scan row opens the scanner, whose ZxingEvent leads to zxingSure when the scanned text matches
 * the resident's pid. subdata and savedJson carry the saved record between these steps, and
 * popupWindow always points at the most recently created popup.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.FollowupListpopAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SubmitFollowupBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.ZxingEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.FlowLayout;
import com.galberex.yikatong.zxing.QRScannerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback so that date picker replies posted to handler arrive in
 * handleMessage. It is also its own touch listener, which lets the multi-line symptom field scroll
 * inside the page; both roles are bound in onCreate and initView.
 */
public class DiabetesFollowupActivity extends ActivitySupport implements Handler.Callback, View.OnTouchListener {

    /**
     * Created in onCreate with this activity as its callback and passed to each date picker. A
     * reply carries one of the three codes below as msg.what and the chosen date string as
     * msg.obj.
     */
    private Handler handler;
    /**
     * These message codes tell handleMessage which date row a picked date belongs to, and each
     * code has its own range check there.
     */
    private static final  int FOLLOWUPDATE = 0;
    private static final  int HEMOGLOBINDATE = 1;
    private static final  int NEXTFOLLOWUPDATE = 2;

    /**
     * Shared by all date rows to parse currentdate back into a Date for the picker's start value.
     * Its zero-padded yyyy-MM-dd pattern is also what lets handleMessage compare dates as plain
     * strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Taken once, when the activity object is built, so every "today" check on this screen uses
     * the creation date even if the screen stays open past midnight.
     */
    private Date curDate = new Date(System.currentTimeMillis());
    /**
     * Today's date is the follow-up date's default, the starting date of every picker, and the
     * bound in both range checks of handleMessage.
     */
    private String currentdate = sdf.format(curDate);

    private ImageView backimg;
    private TextView title;
    private TextView tvBack;
    private TextView tvTitle;

    private RelativeLayout residentdetail_rl;                       //居民详情
    private FlowLayout id_flowlayout;
    private TextView name_txt;
    private TextView sex_txt;
    private TextView age_txt;
    private ImageView head_img;
    private RelativeLayout accessmode_rl;                           //随访方式
    private TextView accessmode_txt;
    private RelativeLayout symptom_rl;                              //症状
    private EditText symptom_txt;
    private EditText symptomother_edit;
    private EditText smoke_edit;
    private EditText drink_edit;
    private RelativeLayout pulse_rl;
    private TextView pulse_txt;
    private RelativeLayout psychic_rl;
    private TextView psychic_txt;
    private RelativeLayout behavior_rl;
    private TextView behavior_txt;
    private EditText weight_edit;

    private RelativeLayout medication_rl;
    private TextView medication_txt;
    private RelativeLayout untowardeffect_rl;
    private TextView untowardeffect_txt;
    private RelativeLayout hypoglycemia_rl;
    private TextView hypoglycemia_txt;
    private RelativeLayout followupclassify_rl;
    private TextView followupclassify_txt;
    private TextView nextfollowupdate_txt;
    private TextView hemoglobin_date;
    private TextView followup_date;
    private Button  sure_btn;

    private EditText onedrugname_edit;
    private EditText onedrugusage_edit;
    private EditText onedrugamountper_edit;
    private EditText twodrugname_edit;
    private EditText twodrugusage_edit;
    private EditText twodrugamountper_edit;
    private EditText threedrugname_edit;
    private EditText threedrugusage_edit;
    private EditText threedrugamountper_edit;

    private EditText shousuoya_edit;
    private EditText shuzhangya_edit;
    private EditText mubiaoweight_edit;
    private EditText constitution_edit;
    private EditText mubiaoconstitution_edit;
    private EditText othertizheng_edit;
    private EditText mubiaosmoke_edit;
    private EditText mubiaodrink_edit;
    private EditText motionzhou_edit;
    private EditText motionfenzhong_edit;
    private EditText mubiaomotionzhou_edit;
    private EditText mubiaomotionfenzhong_edit;
    private EditText food_edit;
    private EditText mubiaofood_edit;
    private EditText bloodsugar_edit;
    private EditText hemoglobin_edit;
    private RelativeLayout hemoglobindate_rl;
    private RelativeLayout nextfollowupdate_rl;
    private RelativeLayout followupdate_rl;
    private EditText otherjiancha_edit;
    private EditText ydsname_edit;
    private EditText ydsclass_edit;
    private EditText ydsyongfa_edit;
    private EditText ydsyongliang_edit;
    private EditText zhuanzhenreason_edit;
    private EditText zhuanzhenkeshi_edit;
    private EditText docqianming_edit;

    private ListView followuplistview;
    private FollowupListpopAdapter popadapter;
    /**
     * Holds the window most recently created by newPopup or surePop. Every dismiss call in the
     * listeners acts on this field, so they can only close the latest window.
     */
    private PopupWindow popupWindow;
    private View followuplistpopview;
    /**
     * Inflated on its own in onCreate, this view is passed to showAtLocation by both popups only
     * as the anchor.
     */
    private View thisview;                               //弹窗显示时的parent
    private View popview;                               //二维码

    private RelativeLayout zxing_rl;
    private RelativeLayout send_rl;

    /**
     * These option lists for the choice rows are filled once by setData. Each bean's ischeck flag
     * is the selection state, so a choice made in one popup opening is still ticked the next time
     * the same list is shown, and setJson reads the same flags.
     */
    private List<FollowupBean> followuptypelist = new ArrayList<>();        //接受方式
    private List<FollowupBean> zhengzhuanglist = new ArrayList<>();         //症状
    private List<FollowupBean> pulselist = new ArrayList<>();               //足背动脉搏动
    private List<FollowupBean> psychiclist = new ArrayList<>();             //心理调适
    private List<FollowupBean> behaviorlist = new ArrayList<>();            //遵医行为
    private List<FollowupBean> medicationlist = new ArrayList<>();          //药物治疗
    private List<FollowupBean> untowardeffectlist = new ArrayList<>();              //不良反映
    private List<FollowupBean> hypoglycemialist = new ArrayList<>();               //低血糖反映
    private List<FollowupBean> followupclassifylist = new ArrayList<>();       //随访分类

    /**
     * The record returned by the last save with flag 0. The send row, the scan result handler and
     * the repeat check in getDocinfo all read its data fields, so a save must succeed before
     * either confirm path has anything to confirm.
     */
    private SubmitFollowupBean subdata;
    /**
     * getDocinfo compares the freshly built form text with this string; only an identical string
     * skips a new save request.
     */
    private String savedJson;                                               //subdata保存的表单

    private Bundle mBundle;
    /**
     * The resident this form is for. setJson, the header, both confirm paths and the resident
     * detail link take their ids and names from it.
     */
    private GetManageResidentListResultDataBean bean;
    /**
     * The logged-in member. Its city code goes with every request, and its doctor id and name are
     * added to the scan confirmation.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deabetesfollowup_layout);
        // Registered here and unregistered in onDestroy, so scan results are received only while
        // this activity exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        user = StoreMember.getInstance().getMember(this);
        handler=new Handler(this);
        LayoutInflater inflater =LayoutInflater.from(this);
        thisview = inflater.inflate(R.layout.myrecommend,null);
        // The option popup's content is inflated once and reused by every newPopup call; each call
        // replaces only the adapter and the listeners.
        followuplistpopview = inflater.inflate(R.layout.followuplistpopview,null);
        followuplistview = (ListView) followuplistpopview.findViewById(R.id.followuplistview);

        // The confirm popup's content has to exist before initView runs, because initView attaches
        // the scan and send listeners to its two rows.
        popview = inflater.inflate(R.layout.followupsure_poplayout,null);
        zxing_rl = (RelativeLayout) popview.findViewById(R.id.zxing_rl);
        send_rl = (RelativeLayout) popview.findViewById(R.id.send_rl);

        mBundle=getIntent().getExtras();
        // bean may be null if the intent carried no resident. setJson and setView check for that,
        // but the click handlers do not.
        bean=BaseUtil.serializableGet(mBundle, GetManageResidentListResultDataBean.class);

        // initView has to run first: setView adds tag labels to id_flowlayout and fills the header
        // text views, and initView is where these are looked up.
        initView();
        setView();

    }

    //zxing扫描完成后
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ZxingEvent zxing) {
        // Called after the scanner posts a ZxingEvent. The scanned text must equal the resident's
        // pid exactly. Only then is the saved record's ID and SIGN_DATE wrapped as JSON and passed
        // to zxingSure, together with the table, column and service names returned by the save. A
        // null pid or a mismatch only shows a toast.
        if (bean.pid == null) {
            Utils.show(this,"数据异常");
            return;
        }
        Log.e("TAG","pid=="+bean.pid);
        if (bean.pid.equals(zxing.result)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ID",subdata.data.id);
                jsonObject.put("SIGN_DATE",subdata.data.signDate);
                zxingSure(subdata.data.tableName,subdata.data.columName,jsonObject.toString(),subdata.data.serviceName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Utils.show(this,"pid不匹配");
        }
    }

    //居民基本信息填充
    private void setView(){
        // Each comma-separated tag becomes one label. It is inflated against id_flowlayout without
        // attaching, so it gets that parent's layout params, and is then added explicitly. For
        // tagNames "a,b" two labels are added, and an empty tagNames string still adds one empty
        // label, because split returns one element.
        LayoutInflater inflater =LayoutInflater.from(this);

        if (bean != null){
            if (bean.tagNames != null) {
                String[] taglist = bean.tagNames.split(",");
                for (int i=0;i<taglist.length;i++){
                    TextView tv= (TextView)inflater
                            .inflate(R.layout.label_show_tv,id_flowlayout,false);
                    tv.setText(taglist[i]);
                    id_flowlayout.addView(tv);
                }
            }
        }
        // The fields below need bean, so a missing resident leaves them empty.
        if (bean == null) return;
        // Only a URL that StringUtils accepts is loaded. It is resized to 160 by 160 and cut to an
        // oval, with a placeholder while it loads; otherwise a bundled default image is shown.
        if (StringUtils.isAvailablePicassoUrl(bean.photoUrl)){
            Picasso.with(this).load(bean.photoUrl)
                    .resize(160,160)
                    .placeholder(R.mipmap.default_photo_round)
                    .transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(head_img);
        }else {
            Picasso.with(this).load(R.mipmap.ykt_man_small).into(head_img);
        }
        name_txt.setText(bean.name);
        sex_txt.setText(bean.sexName);
        age_txt.setText(bean.age);
    }

    /**
     * Looks up every view and attaches the click listeners, then fills the option lists through
     * setData. The header views are found before setData, and the title and form fields after it.
     * The two defaults set at the end are display text only: no option bean is checked, so the
     * visit mode popup first opens with nothing ticked even though the row shows 门诊.
     */
    private void initView(){

        residentdetail_rl = (RelativeLayout) findViewById(R.id.residentdetail_rl);
        residentdetail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the resident detail screen, passing pid under the key id, plus residentId
                // and name under their own keys.
                Intent intent = new Intent(DiabetesFollowupActivity.this, ResidentDetailsActivity.class);
                intent.putExtra("id",bean.pid);
                intent.putExtra("residentId",bean.residentId);
                intent.putExtra("name",bean.name);
                startActivity(intent);
            }
        });

        zxing_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the confirm popup before opening the scanner. The scan result does not
                // return to this listener; it comes back through the ZxingEvent handled in
                // onEventMainThread.
                popupWindow.dismiss();
                Intent openCameraIntent = new Intent(DiabetesFollowupActivity.this, QRScannerActivity.class);
                startActivity(openCameraIntent);
            }
        });

        send_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Builds the confirmation request from the saved record in subdata plus the
                // resident's ids. The doctor name and id go as empty strings and pdfType is a
                // fixed code. sendSure posts the request and closes the screen when the reply's
                // flag is 0.
                JSONObject jsonObject = new JSONObject();
                 try {
                    jsonObject.put("columName" ,subdata.data.columName);
                    jsonObject.put("id",subdata.data.id);
                    jsonObject.put("serviceName" ,subdata.data.serviceName);
                    jsonObject.put("signDate" ,subdata.data.signDate);
                    jsonObject.put("tableName" ,subdata.data.tableName);
                    jsonObject.put("securityId" ,bean.residentId);
                    jsonObject.put("doctorName" ,"");
                    jsonObject.put("doctorId" ,"");
                    jsonObject.put("hspId" ,bean.hspId);
                    jsonObject.put("pid" ,bean.pid);
                    jsonObject.put("pdfType" ,"EMRA12");
                    sendSure(jsonObject.toString());
                 } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        sure_btn = (Button) findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press builds the form. getDocinfo saves it unless it is the form already
                // saved, so an edit made after a save is saved again and the popup confirms that
                // record; an unchanged form only reopens the popup.
                setJson("faxiaoxi");
            }
        });
        id_flowlayout = (FlowLayout) findViewById(R.id.id_flowlayout);
        name_txt = (TextView) findViewById(R.id.name_txt);
        age_txt = (TextView) findViewById(R.id.age_txt);
        sex_txt = (TextView) findViewById(R.id.sex_txt);
        head_img = (ImageView) findViewById(R.id.head_img);
        // setData is called only from here. A second call would append another copy of every
        // option, since it only adds to the lists and never clears them.
        setData();

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("糖尿病随访");
        // 返回
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //随访日期
        followupdate_rl = (RelativeLayout) findViewById(R.id.followupdate_rl);
        followupdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Every date row parses currentdate, so the picker always opens on today
                    // rather than on the date already chosen for that row. The picked value comes
                    // back through handler under the code given here.
                    Date myDate = sdf.parse(currentdate);
                    Utils.getDatePicker(DiabetesFollowupActivity.this,myDate,handler,FOLLOWUPDATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        followup_date = (TextView) findViewById(R.id.followup_date);
        //接受方式
        accessmode_rl = (RelativeLayout) findViewById(R.id.accessmode_rl);
        accessmode_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice row passes its own list and a type string to newPopup; that string
                // selects the branch in the confirm and item-tap switches.
                newPopup(followuptypelist,"suifangfangshi");
            }
        });
        accessmode_txt = (TextView) findViewById(R.id.accessmode_txt);
        //症状
        symptom_rl = (RelativeLayout) findViewById(R.id.symptom_rl);
        symptom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(zhengzhuanglist,"zhengzhuang");
            }
        });
        symptom_txt = (EditText) findViewById(R.id.symptom_txt);
        // The symptom text is filled from the popup, and this listener lets the text scroll inside
        // the scrolling page when it grows past the field's height.
        symptom_txt.setOnTouchListener(this);
        symptomother_edit = (EditText) findViewById(R.id.symptomother_edit);
        weight_edit = (EditText) findViewById(R.id.weight_edit);
        //足背动脉搏动
        pulse_rl = (RelativeLayout) findViewById(R.id.pulse_rl);
        pulse_txt = (TextView) findViewById(R.id.pulse_txt);
        pulse_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(pulselist,"pulse");
            }
        });
        smoke_edit = (EditText) findViewById(R.id.smoke_edit);
        drink_edit = (EditText) findViewById(R.id.drink_edit);
        //糖化血红蛋白日期
        hemoglobindate_rl = (RelativeLayout) findViewById(R.id.hemoglobindate_rl);
        hemoglobindate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date myDate = sdf.parse(currentdate);
                    // Opens the picker for the test date, which handleMessage accepts without any
                    // range check.
                    Utils.getDatePicker(DiabetesFollowupActivity.this,myDate,handler,HEMOGLOBINDATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        hemoglobin_date = (TextView) findViewById(R.id.hemoglobin_date);
        //下次随访时间
        nextfollowupdate_rl = (RelativeLayout) findViewById(R.id.nextfollowupdate_rl);
        nextfollowupdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Date myDate = sdf.parse(currentdate);
                    // Opens the picker for the next follow-up date, which handleMessage only
                    // accepts if it is after today.
                    Utils.getDatePicker(DiabetesFollowupActivity.this,myDate,handler,NEXTFOLLOWUPDATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        nextfollowupdate_txt = (TextView) findViewById(R.id.nextfollowupdate_txt);
        //心理调适
        psychic_rl = (RelativeLayout) findViewById(R.id.psychic_rl);
        psychic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(psychiclist,"psychic");
            }
        });
        psychic_txt = (TextView) findViewById(R.id.psychic_txt);
        //遵医行为
        behavior_rl = (RelativeLayout) findViewById(R.id.behavior_rl);
        behavior_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(behaviorlist,"behavior");
            }
        });
        behavior_txt = (TextView) findViewById(R.id.behavior_txt);
        //药物治疗
        medication_rl = (RelativeLayout) findViewById(R.id.medication_rl);
        medication_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(medicationlist,"medication");
            }
        });
        medication_txt = (TextView) findViewById(R.id.medication_txt);
        //不良反映
        untowardeffect_rl = (RelativeLayout) findViewById(R.id.untowardeffect_rl);
        untowardeffect_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(untowardeffectlist,"buliangfanying");
            }
        });
        untowardeffect_txt = (TextView) findViewById(R.id.untowardeffect_txt);
        //低血糖反应
        hypoglycemia_rl = (RelativeLayout) findViewById(R.id.hypoglycemia_rl);
        hypoglycemia_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(hypoglycemialist,"dixuetangfanying");
            }
        });
        hypoglycemia_txt = (TextView) findViewById(R.id.hypoglycemia_txt);
        //随访分类
        followupclassify_rl = (RelativeLayout) findViewById(R.id.followupclassify_rl);
        followupclassify_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPopup(followupclassifylist,"suifangfenlei");
            }
        });
        followupclassify_txt = (TextView) findViewById(R.id.followupclassify_txt);

        //血压收缩压
        shousuoya_edit = (EditText) findViewById(R.id.shousuoya_edit);
        //舒张压
        shuzhangya_edit = (EditText) findViewById(R.id.shuzhangya_edit);
        //目标体重
        mubiaoweight_edit = (EditText) findViewById(R.id.mubiaoweight_edit);
        //体质指数
        constitution_edit = (EditText) findViewById(R.id.constitution_edit);
        //体质指数目标
        mubiaoconstitution_edit = (EditText) findViewById(R.id.mubiaoconstitution_edit);
        //其他体征
        othertizheng_edit = (EditText) findViewById(R.id.othertizheng_edit);
        //吸烟
        smoke_edit = (EditText) findViewById(R.id.smoke_edit);
        //吸烟目标
        mubiaosmoke_edit = (EditText) findViewById(R.id.mubiaosmoke_edit);
        //饮酒
        drink_edit = (EditText) findViewById(R.id.drink_edit);
        //饮酒目标
        mubiaodrink_edit = (EditText) findViewById(R.id.mubiaodrink_edit);
        //体育锻炼
        motionzhou_edit = (EditText) findViewById(R.id.motionzhou_edit);
        motionfenzhong_edit = (EditText) findViewById(R.id.motionfenzhong_edit);
        //体育锻炼目标
        mubiaomotionzhou_edit = (EditText) findViewById(R.id.mubiaomotionzhou_edit);
        mubiaomotionfenzhong_edit = (EditText) findViewById(R.id.mubiaomotionfenzhong_edit);
        //膳食情况
        food_edit = (EditText) findViewById(R.id.food_edit);
        mubiaofood_edit = (EditText) findViewById(R.id.mubiaofood_edit);
        //血糖
        bloodsugar_edit = (EditText) findViewById(R.id.bloodsugar_edit);
        //糖化血红蛋白
        hemoglobin_edit = (EditText) findViewById(R.id.hemoglobin_edit);
        //其他检查
        otherjiancha_edit = (EditText) findViewById(R.id.otherjiancha_edit);
        //用药
        ydsname_edit = (EditText) findViewById(R.id.ydsname_edit);
        ydsclass_edit = (EditText) findViewById(R.id.ydsclass_edit);
        ydsyongfa_edit = (EditText) findViewById(R.id.ydsyongfa_edit);
        ydsyongliang_edit = (EditText) findViewById(R.id.ydsyongliang_edit);
        //转诊
        zhuanzhenreason_edit = (EditText) findViewById(R.id.zhuanzhenreason_edit);
        zhuanzhenkeshi_edit = (EditText) findViewById(R.id.zhuanzhenkeshi_edit);
        //签名
        docqianming_edit = (EditText) findViewById(R.id.docqianming_edit);

        //药物
        onedrugname_edit = (EditText) findViewById(R.id.onedrugname_edit);
        onedrugusage_edit = (EditText) findViewById(R.id.onedrugusage_edit);
        onedrugamountper_edit = (EditText) findViewById(R.id.onedrugamountper_edit);
        twodrugname_edit = (EditText) findViewById(R.id.twodrugname_edit);
        twodrugusage_edit = (EditText) findViewById(R.id.twodrugusage_edit);
        twodrugamountper_edit = (EditText) findViewById(R.id.twodrugamountper_edit);
        threedrugname_edit = (EditText) findViewById(R.id.threedrugname_edit);
        threedrugusage_edit = (EditText) findViewById(R.id.threedrugusage_edit);
        threedrugamountper_edit = (EditText) findViewById(R.id.threedrugamountper_edit);

        // Shows today as the follow-up date until the picker replaces it. setJson sends whatever
        // this text holds as signDateTime.
        followup_date.setText(currentdate);
        accessmode_txt.setText("门诊");

        // The signature field starts empty, and its text is sent as followupDoctorName.
        docqianming_edit.setText("");

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on symptom_txt are handled here. While the field has text to scroll, the
        // parent is told not to take the gesture, so the finger scrolls the text instead of the
        // page. On ACTION_UP the parent gets interception back for the next gesture. Returning
        // false leaves the event to the EditText's own handling.
        switch (v.getId()) {
            case R.id.symptom_txt:
                if (canVerticalScroll(symptom_txt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     *
     * 方法描述：判断EditText是否可以滚动
     * @param editText
     * @return true：可以滚动  false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // The visible text height is the view height minus the compound paddings. Example: a 300
        // px layout in a 200 px view with paddings of 10 and 10 gives an extent of 180 and a
        // difference of 120.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // Equal heights mean there is nothing to scroll. A negative difference, meaning the text
        // is shorter than the field, also ends in false below, because scrollY 0 is neither above
        // 0 nor below a negative bound.
        if (scrollDifference == 0) {
            return false;
        }
        // True while the text is not at the top (scrollY above 0) or not yet at the bottom. In the
        // example above, scrollY 0 gives 0 < 119, so the field can still scroll down, and the
        // minus one counts a position one pixel short of the end as the bottom.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dates arrive as yyyy-MM-dd strings, with every part zero-padded to a fixed width, so
        // compareTo orders them the same way as the dates themselves. Returning false means the
        // Handler's own handleMessage also runs, and it does nothing by default.
        switch (msg.what) {
            case FOLLOWUPDATE:
                // The follow-up date may be today or earlier. A later date is refused with a toast
                // and the old text stays.
                if (((String)msg.obj).compareTo(currentdate) > 0) {
                    Utils.show(this,"随访日期不能大于当天！");
                } else followup_date.setText((String)msg.obj);
                break;
            case HEMOGLOBINDATE:
                // The test date is taken as is, with no range check.
                hemoglobin_date.setText((String)msg.obj);
                break;
            case NEXTFOLLOWUPDATE:
                // The next follow-up date must be strictly after today. Today itself is refused,
                // because compareTo returns 0 for it.
                if (((String)msg.obj).compareTo(currentdate) <= 0) {
                    Utils.show(this,"下次随访日期不能小于当天！");
                } else nextfollowupdate_txt.setText((String)msg.obj);
                break;
            default:
                break;
        }
        return false;
    }
    //选项列表弹窗
    private void newPopup(List<FollowupBean> list , String type) {
        // Shows list as a bottom sheet of options and routes taps and the confirm button by type.
        // The content view, list view and buttons are shared by all choice rows, so every call
        // replaces their listeners, and the popupWindow field gets a new window.
        Button cancelbtn = (Button) followuplistpopview.findViewById(R.id.type_screen_cancel);
        Button surebtn = (Button) followuplistpopview.findViewById(R.id.type_screen_sure);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, each single-choice branch copies the name of the checked item into
                // its text view. When nothing is checked the loop finds no match and the text
                // keeps its old value.
                popupWindow.dismiss();
                switch (type) {
                    case "suifangfangshi":
                        for (int i=0;i<followuptypelist.size();i++){
                            if (followuptypelist.get(i).ischeck){
                                accessmode_txt.setText(followuptypelist.get(i).name);
                            }
                        }
                        break;
                    case "zhengzhuang":
                        // Symptoms are multiple choice: the checked names are joined with commas
                        // in list order, and the first match replaces the empty string, so there
                        // is no leading comma. Checking positions 1 and 3 gives 多饮,多尿, and
                        // checking none writes empty text.
                        String result ="";
                        for (int i=0;i<zhengzhuanglist.size();i++){
                            if (zhengzhuanglist.get(i).ischeck && "".equals(result)){
                                result = zhengzhuanglist.get(i).name;
                            }else if (zhengzhuanglist.get(i).ischeck){
                                result = result + "," + zhengzhuanglist.get(i).name;
                            }
                        }
                        symptom_txt.setText(result);
                        break;
                    case "pulse":
                        for (int i=0;i<pulselist.size();i++){
                            if (pulselist.get(i).ischeck){
                                pulse_txt.setText(pulselist.get(i).name);
                            }
                        }
                        break;
                    case "psychic":
                        for (int i=0;i<psychiclist.size();i++){
                            if (psychiclist.get(i).ischeck){
                                psychic_txt.setText(psychiclist.get(i).name);
                            }
                        }
                        break;
                    case "behavior":
                        for (int i=0;i<behaviorlist.size();i++){
                            if (behaviorlist.get(i).ischeck){
                                behavior_txt.setText(behaviorlist.get(i).name);
                            }
                        }
                        break;
                    case "medication":
                        for (int i=0;i<medicationlist.size();i++){
                            if (medicationlist.get(i).ischeck){
                                medication_txt.setText(medicationlist.get(i).name);
                            }
                        }
                        break;
                    case "buliangfanying":
                        for (int i=0;i<untowardeffectlist.size();i++){
                            if (untowardeffectlist.get(i).ischeck){
                                untowardeffect_txt.setText(untowardeffectlist.get(i).name);
                            }
                        }
                        break;
                    case "dixuetangfanying":
                        for (int i=0;i<hypoglycemialist.size();i++){
                            if (hypoglycemialist.get(i).ischeck){
                                hypoglycemia_txt.setText(hypoglycemialist.get(i).name);
                            }
                        }
                        break;
                    case "suifangfenlei":
                        for (int i=0;i<followupclassifylist.size();i++){
                            if (followupclassifylist.get(i).ischeck){
                                followupclassify_txt.setText(followupclassifylist.get(i).name);
                            }
                        }
                        break;
                }
            }
        });
        popadapter =new FollowupListpopAdapter(this,list);
        followuplistview.setAdapter(popadapter);
        followuplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap changes the shared list straight away, so cancelling the popup does not
                // undo it. The new checked state stays for the next opening and for setJson.
                switch (type) {
                    case "suifangfangshi":
                        for (int i=0;i<followuptypelist.size();i++){
                            Log.e("TAG","i=="+i+";position=="+position);
                            // Single choice: every item except the tapped position is cleared, so
                            // at most one item stays checked.
                            followuptypelist.get(i).ischeck = i==position ? true : false;
                        }
                        // The adapter is given the same list again and redrawn, so the tick marks
                        // follow the new flags.
                        popadapter.setList(followuptypelist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "zhengzhuang":
                        // Symptoms toggle, so several can be checked at once, and a second tap on
                        // an item unchecks it.
                        zhengzhuanglist.get(position).ischeck = !(zhengzhuanglist.get(position).ischeck);
                        popadapter.setList(zhengzhuanglist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "pulse":
                        for (int i=0;i<pulselist.size();i++){
                            pulselist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(pulselist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "psychic":
                        for (int i=0;i<psychiclist.size();i++){
                            psychiclist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(psychiclist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "behavior":
                        for (int i=0;i<behaviorlist.size();i++){
                            behaviorlist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(behaviorlist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "medication":
                        for (int i=0;i<medicationlist.size();i++){
                            medicationlist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(medicationlist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "buliangfanying":
                        for (int i=0;i<untowardeffectlist.size();i++){
                            untowardeffectlist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(untowardeffectlist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "dixuetangfanying":
                        for (int i=0;i<hypoglycemialist.size();i++){
                            hypoglycemialist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(hypoglycemialist);
                        popadapter.notifyDataSetChanged();
                        break;
                    case "suifangfenlei":
                        for (int i=0;i<followupclassifylist.size();i++){
                            followupclassifylist.get(i).ischeck =  i==position ? true : false;
                        }
                        popadapter.setList(followupclassifylist);
                        popadapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Full width and 800 pixels high. The final true makes the window focusable, so it takes
        // key input such as back.
        popupWindow = new PopupWindow(
                followuplistpopview, ViewGroup.LayoutParams.MATCH_PARENT, 800, true);
        popupWindow.setContentView(followuplistpopview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The literal 00000000 is octal zero, which gives a fully transparent color for the popup
        // background.
        ColorDrawable dw = new ColorDrawable(00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the activity window to 70 percent while the popup shows; the dismiss listener sets
        // alpha back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Shown at the bottom of the screen; thisview only supplies the anchor.
        popupWindow.showAtLocation(thisview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it and is consumed, with true returned from
                // the interceptor.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }



    //弹窗选项数据
    private void setData(){
        // Inside this method the local variable named bean hides the resident field of the same
        // name. Order within each list matters: setJson maps symptom positions 0 to 8 onto the
        // keys cdpcId2 to cdpcId10, so inserting or moving a symptom changes the key it is sent
        // under. Every option starts unchecked.
        FollowupBean bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "门诊";
        followuptypelist.add(bean);

        FollowupBean bean1 = new FollowupBean();
        bean1.ischeck = false;
        bean1.name = "家庭";
        followuptypelist.add(bean1);

        FollowupBean bean2 = new FollowupBean();
        bean2.ischeck = false;
        bean2.name = "电话";
        followuptypelist.add(bean2);

        // The symptom list gets nine entries in all, positions 0 through 8, matching the nine
        // cases in setJson.
        FollowupBean bean3 = new FollowupBean();
        bean3.ischeck = false;
        bean3.name = "无症状";
        zhengzhuanglist.add(bean3);

        FollowupBean bean4 = new FollowupBean();
        bean4.ischeck = false;
        bean4.name = "多饮";
        zhengzhuanglist.add(bean4);

        FollowupBean bean5 = new FollowupBean();
        bean5.ischeck = false;
        bean5.name = "多食";
        zhengzhuanglist.add(bean5);

        FollowupBean bean6 = new FollowupBean();
        bean6.ischeck = false;
        bean6.name = "多尿";
        zhengzhuanglist.add(bean6);

        FollowupBean bean7 = new FollowupBean();
        bean7.ischeck = false;
        bean7.name = "视力模糊";
        zhengzhuanglist.add(bean7);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "感染";
        zhengzhuanglist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "手脚麻木";
        zhengzhuanglist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "下肢浮肿";
        zhengzhuanglist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "体重明显下降";
        zhengzhuanglist.add(bean);

        // The psychic and behavior lists hold the same three names but separate bean objects, so
        // ticking one list never affects the other.
        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "良好";
        psychiclist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "一般";
        psychiclist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "差";
        psychiclist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "良好";
        behaviorlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "一般";
        behaviorlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "差";
        behaviorlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "规律";
        medicationlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "间断";
        medicationlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "不服药";
        medicationlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "有";
        untowardeffectlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "无";
        untowardeffectlist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "无";
        hypoglycemialist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "偶尔";
        hypoglycemialist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "频繁";
        hypoglycemialist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "控制满意";
        followupclassifylist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "控制不满意";
        followupclassifylist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "不良反应";
        followupclassifylist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "并发症";
        followupclassifylist.add(bean);


        // Pulse options are single choice, and setJson sends the checked name as cdpcName11.
        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "触及正常";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "减弱（双侧）";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "减弱（左侧）";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "减弱（右侧）";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "消失（双侧）";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "消失（左侧）";
        pulselist.add(bean);

        bean = new FollowupBean();
        bean.ischeck = false;
        bean.name = "消失（右侧）";
        pulselist.add(bean);

    }

    //提交按钮，获取json，调用保存接口
    private void getDocinfo(String whichInfo, final String jsonStr){
        // The comparison covers the whole JSON text, so any changed field, even one cleared to
        // empty, counts as a new form and is posted again. Without a saved record the request is
        // always sent.
        if (subdata != null && jsonStr.equals(savedJson)) {
            surePop();
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("verbId","saveDiabetes");
        param.put("jsonStr",jsonStr);
        // Posts the form with the member's city code. The callback runs later, so the confirm
        // popup opens only after the server replies. A failed call, where isSuccess is false, does
        // nothing here.
        Retrofit.getApi().saveDiabetes(jsonStr,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity ret, String message) {
                if (isSuccess){
                    try {
                        // The data part of the response is turned back into text and parsed as
                        // SubmitFollowupBean. A parse failure falls into the catch below and is
                        // only logged, with no popup and no toast.
                        SubmitFollowupBean data = JsonUtils.fromJson(ret.getData().toString(), SubmitFollowupBean.class);
                        // Only flag "0" counts as a saved record. It is kept in subdata, with the
                        // form it saved, for the signing step, and the confirm popup is opened.
                        // Any other flag shows the server's err text.
                        if (data != null && "0".equals(data.flag)){
                            subdata = data;
                            savedJson = jsonStr;
                            surePop();
                        }else if (data != null){
                            Utils.show(DiabetesFollowupActivity.this,data.err);
                        }
                    }catch (Exception e){
                        Log.e("TAG","被catch了");
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    private void sendSure(String jsonStr){
        Map<String, String> param = new HashMap<>();
        param.put("verbId","sendSureMessage");
        param.put("jsonStr",jsonStr);
        // Posts the JSON built by the send row. Flag 0 shows a success toast and closes the
        // screen, and any other flag shows the server's err text. A failed call or a parse error
        // leaves the screen open.
        Retrofit.getApi().sendSureMessage(jsonStr,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity ret, String message) {
                if (isSuccess){
                    try {
                        TestBean data = JsonUtils.fromJson(ret.getData().toString(), TestBean.class);
                        if (data != null && "0".equals(data.flag)){
                            Utils.show(DiabetesFollowupActivity.this,"提交成功");
                            finish();
                        }else if (data != null){
                            Utils.show(DiabetesFollowupActivity.this,data.err);
                        }
                    }catch (Exception e){
                        Log.e("TAG","被catch了");
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    //二维码签名提交
    private  void zxingSure(String table,String column,String keyValue,String itemName) {
        // Asks the server to mark the saved record as signed. Table, column and item name come
        // from the save reply, keyValue is the ID and SIGN_DATE JSON, and submitType is the fixed
        // value 2. The resident's id, name and hspId are added, along with the doctor's id and
        // name taken from user.
        Map<String, String> param = new HashMap<>();
        param.put("verbId", "signCompleteConfirm");
        param.put("table", table);
        param.put("column", column);
        param.put("keyValue", keyValue);
        param.put("submitType", "2");
        param.put("userId", bean.residentId);
        param.put("userName", bean.name);
        param.put("itemName", itemName);
        param.put("hspId", bean.hspId);

        Retrofit.getApi().signCompleteConfirm(table,column,keyValue,"2",bean.residentId,bean.name,user.getDoctorId()
               ,user.getDoctorName(),itemName,bean.hspId,user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity ret, String message) {
                        // Outcome handling matches sendSure: flag 0 shows a toast and closes the
                        // screen, any other flag shows err, and failures leave the screen open.
                        if (isSuccess) {
                            try {
                                TestBean data = JsonUtils.fromJson(ret.getData().toString(), TestBean.class);
                                if (data != null && "0".equals(data.flag)) {
                                    Utils.show(DiabetesFollowupActivity.this, "提交成功");
                                    finish();
                                } else if (data != null) {
                                    Utils.show(DiabetesFollowupActivity.this, data.err);
                                }
                            } catch (Exception e) {
                                Log.e("TAG", "被catch了");
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Reads every form view into one flat JSON object and hands its text to getDocinfo, passing
     * whichInfo along unchanged. Choice rows are sent as the text shown in their view, and each id
     * key paired with a choice name is sent as an empty string.
     */
    private void setJson(String whichInfo){
        // Without a resident there are no ids to send, so nothing is built or saved.
        if (bean == null){
            Utils.show(this,"信息异常，不能提交");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("securityUserBaseinfoId" ,bean.pid);
            jsonObject.put("pmi" ,bean.archiveNo);
            jsonObject.put("createUserId","");
            jsonObject.put("createUserName","");
            jsonObject.put("name" , bean.name);
            jsonObject.put("cdpcId1" ,"");
            jsonObject.put("cdpcName1" ,accessmode_txt.getText());

            // Each checked symptom is sent under its own key, chosen by its position in the list:
            // position 0 goes to cdpcId2 and position 8 to cdpcId10. Unchecked symptoms leave
            // their key out entirely rather than sending an empty value.
            for (int i=0;i<zhengzhuanglist.size();i++){
                if (zhengzhuanglist.get(i).ischeck){
                    switch (i){
                        case 0:
                            jsonObject.put("cdpcId2" ,zhengzhuanglist.get(i).name);
                            break;
                        case 1:
                            jsonObject.put("cdpcId3" ,zhengzhuanglist.get(i).name);
                            break;
                        case 2:
                            jsonObject.put("cdpcId4" ,zhengzhuanglist.get(i).name);
                            break;
                        case 3:
                            jsonObject.put("cdpcId5" ,zhengzhuanglist.get(i).name);
                            break;
                        case 4:
                            jsonObject.put("cdpcId6" ,zhengzhuanglist.get(i).name);
                            break;
                        case 5:
                            jsonObject.put("cdpcId7" ,zhengzhuanglist.get(i).name);
                            break;
                        case 6:
                            jsonObject.put("cdpcId8" ,zhengzhuanglist.get(i).name);
                            break;
                        case 7:
                            jsonObject.put("cdpcId9" ,zhengzhuanglist.get(i).name);
                            break;
                        case 8:
                            jsonObject.put("cdpcId10" ,zhengzhuanglist.get(i).name);
                            break;

                    }
                }
            }

            jsonObject.put("otherComment10" ,symptomother_edit.getText().toString());
            jsonObject.put("sbp" ,shousuoya_edit.getText().toString());
            jsonObject.put("dbp" ,shuzhangya_edit.getText().toString());
            jsonObject.put("bodyWeight" ,weight_edit.getText().toString());
            jsonObject.put("bodyWeightNext" ,mubiaoweight_edit.getText().toString());
            jsonObject.put("bmi" ,constitution_edit.getText().toString());
            jsonObject.put("bmiNext" ,mubiaoconstitution_edit.getText().toString());
            jsonObject.put("cdpcId11" ,"");

            // Pulse is single choice, so at most one name is written. With none checked, the
            // cdpcName11 key is absent.
            for (int i=0;i<pulselist.size();i++){
                if (pulselist.get(i).ischeck){
                    jsonObject.put("cdpcName11" ,pulselist.get(i).name);
                }
            }
            jsonObject.put("other" ,othertizheng_edit.getText().toString());
            jsonObject.put("smokingDailyAmount" ,smoke_edit.getText().toString());
            jsonObject.put("smokingDailyAmountNext" ,mubiaosmoke_edit.getText().toString());
            jsonObject.put("drinkingDailyAmount" ,drink_edit.getText().toString());
            jsonObject.put("drinkingDailyAmountNext" ,mubiaodrink_edit.getText().toString());
            jsonObject.put("activityFreq" ,motionzhou_edit.getText().toString());
            jsonObject.put("duration" ,motionfenzhong_edit.getText().toString());
            jsonObject.put("activityFreqNext" ,mubiaomotionzhou_edit.getText().toString());
            jsonObject.put("durationNext" ,mubiaomotionfenzhong_edit.getText().toString());
            jsonObject.put("stapleAmount" ,food_edit.getText().toString());
            jsonObject.put("stapleAmountNext" ,mubiaofood_edit.getText().toString());
            jsonObject.put("commConfigComplianceId" ,"");
            jsonObject.put("commConfigComplianceName" ,medication_txt.getText().toString());
            jsonObject.put("cdpcId12" ,"");
            jsonObject.put("cdpcName12" ,untowardeffect_txt.getText().toString());
            jsonObject.put("cdpcId13" ,"");
            jsonObject.put("cdpcName13" ,behavior_txt.getText().toString());
            jsonObject.put("cdpcId14" ,"");
            jsonObject.put("cdpcName14" ,psychic_txt.getText().toString());
            jsonObject.put("limosisGlucose" ,bloodsugar_edit.getText().toString());
            jsonObject.put("glycohemoglobin" ,hemoglobin_edit.getText().toString());
            jsonObject.put("glycohemoglobinDate" ,hemoglobin_date.getText().toString());
            jsonObject.put("otherExam" ,otherjiancha_edit.getText().toString());
            jsonObject.put("cdpcId15" ,"");
            jsonObject.put("cdpcName15" ,followupclassify_txt.getText().toString());
            jsonObject.put("cdpcId16" ,"");
            jsonObject.put("cdpcName16" ,hypoglycemia_txt.getText().toString());
            jsonObject.put("insulin" ,ydsname_edit.getText().toString());
            jsonObject.put("insulinType" ,ydsclass_edit.getText().toString());
            jsonObject.put("insulinMethod" ,ydsyongfa_edit.getText().toString());
            jsonObject.put("insulinDosage" ,ydsyongliang_edit.getText().toString());
            jsonObject.put("transferReason" ,zhuanzhenreason_edit.getText().toString());
            jsonObject.put("transferHospital" ,zhuanzhenkeshi_edit.getText().toString());
            jsonObject.put("followupDoctorName" ,docqianming_edit.getText().toString());
            // The visible follow-up date, already range-checked in handleMessage, becomes
            // signDateTime. If no next date was picked, nextDateTime carries whatever text that
            // view currently holds.
            jsonObject.put("signDateTime" ,followup_date.getText().toString());
            jsonObject.put("nextDateTime" ,nextfollowupdate_txt.getText().toString());

            //只提交填写了药名的用药
            JSONArray array = new JSONArray();
            // Rows keep their fixed seqNo and are not renumbered: with only the second drug row
            // named, drugList holds one entry with seqNo 2.
            if (!"".equals(onedrugname_edit.getText().toString())){
                JSONObject object = new JSONObject();
                object.put("seqNo" ,"1");
                object.put("medicalName" ,onedrugname_edit.getText().toString());
                object.put("medUsage" ,onedrugusage_edit.getText().toString());
                object.put("amountPer" ,onedrugamountper_edit.getText().toString());
                array.put(object);
            }
            if (!"".equals(twodrugname_edit.getText().toString())){
                JSONObject object = new JSONObject();
                object.put("seqNo" ,"2");
                object.put("medicalName" ,twodrugname_edit.getText().toString());
                object.put("medUsage" ,twodrugusage_edit.getText().toString());
                object.put("amountPer" ,twodrugamountper_edit.getText().toString());
                array.put(object);
            }
            if (!"".equals(threedrugname_edit.getText().toString())){
                JSONObject object = new JSONObject();
                object.put("seqNo" ,"3");
                object.put("medicalName" ,threedrugname_edit.getText().toString());
                object.put("medUsage" ,threedrugusage_edit.getText().toString());
                object.put("amountPer" ,threedrugamountper_edit.getText().toString());
                array.put(object);
            }
            // If no row has a drug name, an empty array is still sent under drugList.
            jsonObject.put("drugList" ,array);

        } catch (JSONException e) {
            // A JSONException stops the filling, and whatever was put in before it is still passed
            // to getDocinfo below.
            e.printStackTrace();
        }
        getDocinfo(whichInfo,jsonObject.toString());
    }
    //二维码pop显示
    private void surePop(){
        // Confirm popup holding the scan and send rows, centered, sized to its content's width and
        // 300 pixels high. Like newPopup it replaces the popupWindow field, so the row listeners
        // set in initView dismiss this window while it is showing.
        popupWindow = new PopupWindow(
                popview, ViewGroup.LayoutParams.WRAP_CONTENT, 300, true);
        popupWindow.setContentView(popview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the activity window behind the popup the same way newPopup does, and the dismiss
        // listener below restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(thisview, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in onCreate, so no later scan
        // event reaches this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
