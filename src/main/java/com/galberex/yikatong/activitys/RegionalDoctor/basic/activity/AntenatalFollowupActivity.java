/*
 * Builds and submits a prenatal follow-up record for one managed resident, whose summary arrives
 * in the intent extras. onCreate registers with EventBus, inflates the detached popup layouts and
 * wires the form in initView. Dates come back from a picker through handleMessage, and three
 * option lists are picked in a bottom popup built by newPopup. The confirm button opens a second
 * popup offering a QR scan or a direct send. Both paths end in setJson, which packs the form into
 * JSON for getDocinfo; on success getDocinfo chains to sendSure or zxingSure. One popupWindow
 * field and the ischeck flags of the option lists are shared by all of these steps.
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

import org.json.JSONException;
import org.json.JSONObject;

//孕妇产前随访
public class AntenatalFollowupActivity extends ActivitySupport implements Handler.Callback,View.OnTouchListener {

    private TextView tvTitle;
    private TextView tvBack;
    private TextView followup_date;//随访日期
    private TextView nextfollowuptime_txt;//下次随访时间
    /**
     * Its text is sent under the visitTime key by setJson.
     */
    private EditText xiangmu_edit;//典型
    private RelativeLayout followupdate_rl;//随访日期
    private RelativeLayout nextfollowuptime_rl;//下次随访时间
    private EditText yunzhou_edit;//孕周
    private EditText zhusu_edit;//主诉
    private EditText tizhong_edit;//体重
    private EditText gongdigaodu_edit;//宫底高度
    private EditText yaowei_edit;//腹围
    private EditText taiwei_edit;//胎位
    private EditText taixinlv_edit;//胎心率
    private EditText shuzhangya_edit;//舒张压
    private EditText shousuoya_edit;//收缩压
    private EditText xuehongdanbai_edit;//血红蛋白
    private EditText niaodanbai_edit;//尿蛋白
    //非典型
    private RelativeLayout fenlei_rl;
    private TextView fenlei_txt;
    private EditText otherfenlei_edit;//分类其他
    private RelativeLayout zhidao_rl;
    /**
     * An EditText rather than a plain label, so the comma-joined picks written by newPopup stay
     * editable; onTouch lets it scroll inside its parent.
     */
    private EditText zhidao_txt;//指导
    private EditText otherzhidao_edit;//其他指导
    private RelativeLayout zhuanzhen_rl;
    private TextView zhuanzhen_txt;
    private EditText otherjiancha_edit;//其他检查
    private EditText zhuanzhenyuanyin_edit;//转诊原因
    private EditText zhuanzhenjigou_edit;//转诊机构及科室
    private EditText docname_edit;//随访医生信息
    private Button sure_btn;//确认按钮


    /**
     * Inflated but never added to the content view; it is only passed as the parent view to
     * showAtLocation by both popups.
     */
    private View thisview;
    private View popview;
    /**
     * Reassigned by every surePop and newPopup call; the dismiss, cancel and touch handlers read
     * this field, so they act on whichever popup was created most recently.
     */
    private PopupWindow popupWindow;
    private RelativeLayout zxing_rl;//扫描
    private RelativeLayout send_rl;//发短信


    /**
     * Inflated once in onCreate and reused by every newPopup call, which rebinds its buttons,
     * adapter and item listener each time.
     */
    private View followuplistpopview;
    private FollowupListpopAdapter popadapter;
    private ListView followuplistview;

    private FlowLayout id_flowlayout;// 标签

    private TextView name_txt; //姓名
    private TextView age_txt;  //年龄
    private TextView sex_txt;  //性别
    private ImageView head_img;//头像

    private RelativeLayout residentdetail_rl;

    private Bundle mBundle;
    /**
     * Null when the extras do not hold the resident; setView is skipped then, but the click, scan
     * and submit paths still read its fields.
     */
    private GetManageResidentListResultDataBean bean;

    User user;

    /**
     * Receives the date picker results; FOLLOWUPDATE and NEXTFOLLOWUPDATE are the msg.what codes
     * that handleMessage switches on.
     */
    private Handler handler;
    private static final int FOLLOWUPDATE = 0;
    private static final int NEXTFOLLOWUPDATE = 1;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date curDate = new Date(System.currentTimeMillis());
    /**
     * Fixed when the activity is constructed; both date pickers reopen at this date rather than at
     * a date picked earlier.
     */
    private String currentdate = sdf.format(curDate);

    /**
     * The ischeck flags in these three lists live as long as the activity, so reopening a popup
     * shows the earlier picks, and setJson reads zhidaolist directly.
     */
    private List<FollowupBean> fenleilist = new ArrayList<>();
    private List<FollowupBean> zhidaolist = new ArrayList<>();
    private List<FollowupBean> zhuanzhenlist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes first so a ZxingEvent posted by the scanner reaches this
        // activity while the scanner sits on top of it; onDestroy undoes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antenatalfollowup_layout);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        user = StoreMember.getInstance().getMember(this);
        handler = new Handler(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        thisview = inflater.inflate(R.layout.myrecommend, null);
        followuplistpopview = inflater.inflate(R.layout.followuplistpopview, null);
        followuplistview = (ListView) followuplistpopview.findViewById(R.id.followuplistview);
        // popview and its two rows must be inflated before initView, which sets click listeners on
        // zxing_rl and send_rl.
        popview = inflater.inflate(R.layout.followupsure_poplayout, null);
        zxing_rl = (RelativeLayout)popview. findViewById(R.id.zxing_rl);
        send_rl = (RelativeLayout)popview.findViewById(R.id.send_rl);


        mBundle = getIntent().getExtras();
        // The resident summary is read from the extras; setView runs only when it was found, and
        // after initView has looked up the views it fills.
        bean = BaseUtil.serializableGet(mBundle, GetManageResidentListResultDataBean.class);
        initView();
        if (bean != null) {
            setView();
        }
    }

    /**滑动输入框*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only zhidao_txt registers this listener. While its text can scroll, the parent is asked
        // not to steal the drag, and it may intercept again on ACTION_UP. Returning false lets the
        // EditText handle the event itself.
        if (v.getId() == R.id.zhidao_txt) {
            if (canVerticalScroll(zhidao_txt)) {
                //禁止Parent拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //释放Parent拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares the text layout height with the visible height inside the compound padding.
     * Example: layout 300, view 200, padding 10 and 10 give an extent of 180 and a difference of
     * 120, so scrollY 0 returns true (0 < 119). When the text fits, e.g. a difference of -50 at
     * scrollY 0, it returns false (0 < -51 fails).
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void setView(){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        /**设置标签*/
        if(bean!=null&&bean.tagNames!=null){
            // Each comma-separated tag becomes one label; "a,b" gives two. An empty tagNames still
            // splits into one empty element and so gives one blank label.
            String[] tags = bean.tagNames.split(",");
            for(int i = 0;i<tags.length;i++){
                // Inflated with the flow layout as parent only for its layout params (attachToRoot
                // false); the next lines add it explicitly.
                TextView tv_my_init_type_hobby = (TextView) layoutInflater.inflate(R.layout.label_show_tv, id_flowlayout,false);
                tv_my_init_type_hobby.setText(tags[i]);
                id_flowlayout.addView(tv_my_init_type_hobby);
            }
        }

        // Usable URLs are loaded at 160x160 with an oval transform and a placeholder; anything
        // else shows the bundled default picture.
        if (StringUtils.isAvailablePicassoUrl(bean.photoUrl)) {
            Picasso.with(this).load(bean.photoUrl).resize(160,160).placeholder(R.mipmap.default_photo_round).transform
                    (new RoundedTransformationBuilder().oval(true).build()).into(head_img);
        } else {
            Picasso.with(this).load(R.mipmap.ykt_man_small).into(head_img);
        }
        name_txt.setText(bean.name);//姓名
        sex_txt.setText(bean.sexName);//性别
        age_txt.setText(bean.age); //年龄
    }

    /***
     * 扫码结果回调，核对居民后提交
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ZxingEvent event) {
        // Guards the equals call below; without a pid the scan cannot be matched, so nothing is
        // submitted.
        if(bean.pid==null){
            Utils.show(this, "数据异常");
            return;
        }
        Log.e("TAG", "pid==" + bean.pid);
        // The scanned text must equal the resident's pid exactly. Any flag other than "faxiaoxi"
        // sends getDocinfo down the zxingSure branch.
        if (bean.pid.equals(event.result)) {
            setJson("saoma");
        } else {
            Utils.show(this, "数据不匹配");
        }
    }

    private void initView() {

        residentdetail_rl = (RelativeLayout) findViewById(R.id.residentdetail_rl);
        residentdetail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the pid as "id" together with residentId and name to the details screen.
                Intent intent = new Intent(AntenatalFollowupActivity.this, ResidentDetailsActivity.class);
                intent.putExtra("id", bean.pid);
                intent.putExtra("residentId", bean.residentId);
                intent.putExtra("name", bean.name);
                startActivity(intent);
            }
        });

        //分类
        FollowupBean followupBean = new FollowupBean();
        followupBean.ischeck = false;
        followupBean.name = "未见异常";
        fenleilist.add(followupBean);
        FollowupBean followupBean_1 = new FollowupBean();
        followupBean_1.ischeck = false;
        followupBean_1.name = "异常";
        fenleilist.add(followupBean_1);

        //指导
        FollowupBean followupBean_s = new FollowupBean();
        followupBean_s.ischeck = false;
        followupBean_s.name = "生活方式";
        zhidaolist.add(followupBean_s);
        FollowupBean followupBean_s_1 = new FollowupBean();
        followupBean_s_1.ischeck = false;
        followupBean_s_1.name = "营养";
        zhidaolist.add(followupBean_s_1);
        FollowupBean followupBean_s_2 = new FollowupBean();
        followupBean_s_2.ischeck = false;
        followupBean_s_2.name = "心里";
        zhidaolist.add(followupBean_s_2);
        FollowupBean followupBean_s_3 = new FollowupBean();
        followupBean_s_3.ischeck = false;
        followupBean_s_3.name = "运动";
        zhidaolist.add(followupBean_s_3);
        FollowupBean followupBean_s_4 = new FollowupBean();
        followupBean_s_4.ischeck = false;
        followupBean_s_4.name = "自我监测";
        zhidaolist.add(followupBean_s_4);
        FollowupBean followupBean_s_5 = new FollowupBean();
        followupBean_s_5.ischeck = false;
        followupBean_s_5.name = "分娩准备";
        zhidaolist.add(followupBean_s_5);
        FollowupBean followupBean_s_6 = new FollowupBean();
        followupBean_s_6.ischeck = false;
        followupBean_s_6.name = "母乳喂养";
        zhidaolist.add(followupBean_s_6);

        //转诊
        FollowupBean followupBean_f = new FollowupBean();
        followupBean_f.ischeck = false;
        followupBean_f.name = "有";
        zhuanzhenlist.add(followupBean_f);
        FollowupBean followupBean_f_1 = new FollowupBean();
        followupBean_f_1.ischeck = false;
        followupBean_f_1.name = "无";
        zhuanzhenlist.add(followupBean_f_1);



        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("孕妇产前随访");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //典型
        xiangmu_edit = (EditText) findViewById(R.id.xiangmu_edit);
        followupdate_rl = (RelativeLayout) findViewById(R.id.followupdate_rl);
        followupdate_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parse is of a string the same sdf produced, so it returns the creation date.
                // Utils.getDatePicker gets the handler and a what code, and handleMessage expects
                // the chosen date as a String in msg.obj.
                Date d=null;
                try {
                    d=sdf.parse(currentdate);
                    Utils.getDatePicker(AntenatalFollowupActivity.this, d, handler, FOLLOWUPDATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        nextfollowuptime_rl = (RelativeLayout) findViewById(R.id.nextfollowuptime_rl);
        nextfollowuptime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date d=null;
                try {
                    d=sdf.parse(currentdate);
                    Utils.getDatePicker(AntenatalFollowupActivity.this, d, handler, NEXTFOLLOWUPDATE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        followup_date = (TextView) findViewById(R.id.followup_date);
        nextfollowuptime_txt = (TextView) findViewById(R.id.nextfollowuptime_txt);
        yunzhou_edit = (EditText) findViewById(R.id.yunzhou_edit);
        zhusu_edit = (EditText) findViewById(R.id.zhusu_edit);
        tizhong_edit = (EditText) findViewById(R.id.tizhong_edit);
        gongdigaodu_edit = (EditText) findViewById(R.id.gongdigaodu_edit);
        yaowei_edit = (EditText) findViewById(R.id.yaowei_edit);
        taiwei_edit = (EditText) findViewById(R.id.taiwei_edit);
        taixinlv_edit = (EditText) findViewById(R.id.taixinlv_edit);
        shuzhangya_edit = (EditText) findViewById(R.id.shuzhangya_edit);
        shousuoya_edit = (EditText) findViewById(R.id.shousuoya_edit);
        xuehongdanbai_edit = (EditText) findViewById(R.id.xuehongdanbai_edit);
        niaodanbai_edit = (EditText) findViewById(R.id.niaodanbai_edit);
        //非典型
        fenlei_rl = (RelativeLayout) findViewById(R.id.fenlei_rl);
        fenlei_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPopup(fenleilist, "fenlei");
            }
        });
        fenlei_txt = (TextView) findViewById(R.id.fenlei_txt);
        zhidao_rl = (RelativeLayout) findViewById(R.id.zhidao_rl);
        zhidao_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPopup(zhidaolist, "zhidao");
            }
        });
        zhidao_txt = (EditText) findViewById(R.id.zhidao_txt);
        // Uses the activity's onTouch so the guidance text can scroll inside its scrolling parent.
        zhidao_txt.setOnTouchListener(this);//滑动输入框
        zhuanzhen_rl = (RelativeLayout) findViewById(R.id.zhuanzhen_rl);
        zhuanzhen_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPopup(zhuanzhenlist, "zhuanzhen");
            }
        });
        zhuanzhen_txt = (TextView) findViewById(R.id.zhuanzhen_txt);
        otherjiancha_edit = (EditText) findViewById(R.id.otherjiancha_edit);
        otherfenlei_edit = (EditText) findViewById(R.id.otherfenlei_edit);
        otherzhidao_edit = (EditText) findViewById(R.id.otherzhidao_edit);
        zhuanzhenyuanyin_edit = (EditText) findViewById(R.id.zhuanzhenyuanyin_edit);
        zhuanzhenjigou_edit = (EditText) findViewById(R.id.zhuanzhenjigou_edit);
        docname_edit = (EditText) findViewById(R.id.docname_edit);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        // Confirmation does not submit directly; it opens the scan-or-send popup built by surePop.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surePop();
            }
        });

        // Dismissing first restores the window alpha. Submission then happens later in
        // onEventMainThread, once the scanner posts its ZxingEvent.
        zxing_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(AntenatalFollowupActivity.this, QRScannerActivity.class);
                startActivity(intent);
            }
        });
        // Submits at once; "faxiaoxi" makes getDocinfo follow its success with sendSure.
        send_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setJson("faxiaoxi");
            }
        });

        // These must be found here because setView, called right after initView, writes into them.
        id_flowlayout = (FlowLayout) findViewById(R.id.id_flowlayout);
        name_txt = (TextView) findViewById(R.id.name_txt);
        age_txt = (TextView) findViewById(R.id.age_txt);
        sex_txt = (TextView) findViewById(R.id.sex_txt);
        head_img = (ImageView) findViewById(R.id.head_img);

    }

    private void surePop() {
        // A new 300 px tall, focusable popup is built on each confirm. It dims the activity window
        // to alpha 0.7, and onDismiss restores it to 1.
        popupWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.WRAP_CONTENT, 300, true);
        popupWindow.setContentView(popview);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // A fully transparent background; on older Android versions PopupWindow needs a background
        // for outside touches and the back key to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        // 居中显示PopupWindow
        popupWindow.showAtLocation(thisview, Gravity.CENTER,
                0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                popupWindow.dismiss();
            }
        });

        // 设置触摸外部监听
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
    public boolean handleMessage(Message msg) {
        // The date string from the picker is shown as is; setJson later reads it back from these
        // TextViews.
        switch (msg.what) {
            case FOLLOWUPDATE://随访日期
                followup_date.setText((String) msg.obj);
                break;
            case NEXTFOLLOWUPDATE://下次随访时间
                nextfollowuptime_txt.setText((String) msg.obj);
                break;


        }
        // Returning false also lets Handler.handleMessage run, which does nothing extra for a
        // plain Handler.
        return false;
    }

    /**
     * One popup view serves all three lists; flag picks the rules. For "fenlei" and "zhuanzhen" a
     * tap checks only the tapped row, while for "zhidao" a tap toggles that row. The click
     * handlers update the lists named by flag, not the list parameter, which only feeds the
     * adapter.
     */
    private void newPopup(final List<FollowupBean> list, final String flag) {

        Button followupcheck_cancel = (Button) followuplistpopview.findViewById(R.id.type_screen_cancel);
        Button followupcheck_sure = (Button) followuplistpopview.findViewById(R.id.type_screen_sure);
        followupcheck_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; ticks made with item taps are already written into
                // the list and stay set.
                popupWindow.dismiss();
            }
        });
        followupcheck_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // At most one row is checked here, so the checked name replaces the label; with
                // none checked the label keeps its old text.
                if ("fenlei".equals(flag)) {//分类
                    for (int i = 0; i < fenleilist.size(); i++) {
                        if (fenleilist.get(i).ischeck) {
                            fenlei_txt.setText(fenleilist.get(i).name);
                        }
                    }
                } else if ("zhidao".equals(flag)) {
                    // Joins the checked names in list order. If rows 1 and 4 are checked, the
                    // first match sets "营养" and the second appends ",自我监测". With none checked the
                    // field is cleared to an empty string.
                    String zhidaoStr="";
                    for (int i = 0; i < zhidaolist.size(); i++) {
                        if (zhidaolist.get(i).ischeck&& "".equals(zhidaoStr)) {
                            zhidaoStr=zhidaolist.get(i).name;
                        }else if (zhidaolist.get(i).ischeck) {
                            zhidaoStr=zhidaoStr+","+zhidaolist.get(i).name;
                        }
                    }
                    zhidao_txt.setText(zhidaoStr);
                }else if ("zhuanzhen".equals(flag)) {
                    for (int i = 0; i < zhuanzhenlist.size(); i++) {
                        if (zhuanzhenlist.get(i).ischeck) {
                            zhuanzhen_txt.setText(zhuanzhenlist.get(i).name);
                        }
                    }
                }

            }
        });
        // A fresh adapter for the list being shown; setList and notifyDataSetChanged redraw the
        // check marks after each tap.
        popadapter = new FollowupListpopAdapter(this, list);
        followuplistview.setAdapter(popadapter);
        followuplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("fenlei".equals(flag)) {//分类
                    for (int i = 0; i < fenleilist.size(); i++) {
                        Log.e("TAG", "i==" + i + ";position==" + position);
                        // Exactly one entry ends up checked: the tapped position becomes true and
                        // every other becomes false.
                        fenleilist.get(i).ischeck = (i == position);
                    }
                    popadapter.setList(fenleilist);
                    popadapter.notifyDataSetChanged();

                } else if ("zhidao".equals(flag)) {
                    // A multi-select toggle: a second tap on the same row unchecks it.
                    zhidaolist.get(position).ischeck = !zhidaolist.get(position).ischeck;
                    popadapter.setList(zhidaolist);
                    popadapter.notifyDataSetChanged();
                }else if ("zhuanzhen".equals(flag)) {
                    for (int i = 0; i < zhuanzhenlist.size(); i++) {
                        zhuanzhenlist.get(i).ischeck = (i == position);
                    }
                    popadapter.setList(zhuanzhenlist);
                    popadapter.notifyDataSetChanged();
                }
            }
        });

        // A full-width, 800 px popup at the bottom, with the same dimming, restore and
        // outside-touch handling as surePop.
        popupWindow = new PopupWindow(followuplistpopview,
                ViewGroup.LayoutParams.FILL_PARENT, 800, true);
        popupWindow.setContentView(followuplistpopview);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        // 底部显示PopupWindow
        popupWindow.showAtLocation(thisview, Gravity.BOTTOM,
                0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                popupWindow.dismiss();
            }
        });

        // 设置触摸外部监听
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

    /**
     * 发送确认请求
     * @param jsonStr
     */
    private void sendSure(String jsonStr) {
        // Posts the JSON built in getDocinfo with the user's city code. Only when isSuccess is
        // true is the data field parsed as TestBean.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "sendSureMessage");
        params.put("jsonStr", jsonStr);
        Retrofit.getApi().sendSureMessage(jsonStr, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String message) {
                if (isSuccess) {
                    try {
                        TestBean testBean = JsonUtils.fromJson(result.getData().toString(), TestBean.class);
                        // A flag of "0" is treated as success: a toast, then the activity closes.
                        // Any other flag shows the server's err text.
                        if (testBean != null && "0".equals(testBean.flag)) {
                            Utils.show(AntenatalFollowupActivity.this, "提交成功");
                            finish();
                        } else if (testBean != null) {
                            Utils.show(AntenatalFollowupActivity.this, testBean.err);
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
     * 扫描确认请求
     *
     * @param tableName
     * @param columName
     * @param keyValue
     * @param itemName
     */
    private void zxingSure(String tableName, String columName, String keyValue, String itemName) {
        // Sent with submitType "2", the resident's id and name, the logged-in doctor and the
        // resident's hspId. keyValue is the JSON string of ID and SIGN_DATE built in getDocinfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "signCompleteConfirm");
        params.put("table", tableName);
        params.put("column", columName);
        params.put("keyValue", keyValue);
        params.put("submitType", "2");
        params.put("userId", bean.residentId);
        params.put("userName", bean.name);
        params.put("itemName", itemName);
        Retrofit.getApi().signCompleteConfirm(tableName, columName, keyValue, "2", bean.residentId, bean.name, user.getDoctorId(), user.getDoctorName(), itemName, bean.hspId, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity result, String message) {
                if (isSuccess) {
                    try {
                        TestBean testBean = JsonUtils.fromJson(result.getData().toString(), TestBean.class);
                        // Same handling as sendSure: flag "0" shows a toast and finishes; other
                        // flags show err.
                        if (testBean != null && "0".equals(testBean.flag)) {
                            Utils.show(AntenatalFollowupActivity.this, "提交成功");
                            finish();
                        } else if (testBean != null) {
                            Utils.show(AntenatalFollowupActivity.this, testBean.err);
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
     * 提交服务并生成医生签字信息
     */
    private void getDocinfo(final String biaoshi, String jsonStr) {
        // Saves the record first; the follow-up request starts only after this response has flag
        // "0", so the two network calls never overlap.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "saveBds");
        params.put("jsonStr", jsonStr);
        Retrofit.getApi().saveBds(jsonStr, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(
                new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String message) {
                        if (isSuccess) {

                            try {
                                SubmitFollowupBean submitFollowupBean = JsonUtils.fromJson(result.getData().toString(), SubmitFollowupBean.class);
                                if (submitFollowupBean != null && "0".equals(submitFollowupBean.flag)) {
                                    // For "faxiaoxi" the saved record's table, column, id, service
                                    // name and sign date are forwarded with the resident and
                                    // doctor ids. Any other flag, as with "saoma" from the scan
                                    // path, packs only id and sign date as keyValue for zxingSure.
                                    if ("faxiaoxi".equals(biaoshi)) {
                                        JSONObject object = new JSONObject();
                                        object.put("columName", submitFollowupBean.data.columName);
                                        object.put("id", submitFollowupBean.data.id);
                                        object.put("serviceName", submitFollowupBean.data.serviceName);
                                        object.put("signDate", submitFollowupBean.data.signDate);
                                        object.put("tableName", submitFollowupBean.data.tableName);
                                        object.put("securityId", bean.residentId);
                                        object.put("doctorName", user.getDoctorName());
                                        object.put("doctorId", user.getDoctorId());
                                        sendSure(object.toString());
                                    } else {
                                        JSONObject object1 = new JSONObject();
                                        object1.put("ID", submitFollowupBean.data.id);
                                        object1.put("SIGN_DATE", submitFollowupBean.data.signDate);
                                        zxingSure(submitFollowupBean.data.tableName, submitFollowupBean.data.columName, object1.toString(), submitFollowupBean.data.serviceName);
                                    }

                                } else {
                                    Utils.show(AntenatalFollowupActivity.this, submitFollowupBean.err);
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
     * Every field is sent as the raw text of its view, so an empty input becomes "". The biaoshi
     * flag is passed through unchanged for getDocinfo to branch on.
     */
    private void setJson(String biaoshi) {
        JSONObject object = new JSONObject();
        try {

            object.put("securityUserBaseinfoId", bean.pid);
            object.put("pmi", bean.archiveNo);
            object.put("name", bean.name);
            object.put("createUserId", "");
            object.put("createUserName", "");
            object.put("visitTime",xiangmu_edit.getText().toString());
            object.put("signDateTime",followup_date.getText().toString());
            object.put("nextDateTime",nextfollowuptime_txt.getText().toString());
            object.put("gestationalWeeks",yunzhou_edit.getText().toString());
            object.put("comments",zhusu_edit.getText().toString());
            object.put("weight",tizhong_edit.getText().toString());
            object.put("uterusHeight",gongdigaodu_edit.getText().toString());
            object.put("abdomen", yaowei_edit.getText().toString());
            object.put("fhr",taixinlv_edit.getText().toString());
            object.put("sbp",shousuoya_edit.getText().toString());
            object.put("dbp",shuzhangya_edit.getText().toString());
            object.put("hemoglobin",xuehongdanbai_edit.getText().toString());
            object.put("proteinuria",niaodanbai_edit.getText().toString());
            object.put("otherCheck",otherjiancha_edit.getText().toString());
            object.put("cdpcId1", "");//分类
            // JSONObject.put replaces an existing key, so cdpcId1 ends up carrying the text of
            // fenlei_txt.
            object.put("cdpcId1",fenlei_txt.getText().toString());
            object.put("otherCategories",otherfenlei_edit.getText().toString());
            // Only checked guidance items produce keys. Checking positions 0 and 2 yields cdpcId2
            // and cdpcId4, and the other cdpcId3 to cdpcId8 keys are left out.
            for(int i=0;i<zhidaolist.size();i++){
                if(zhidaolist.get(i).ischeck){
                    switch(i){
                        case 0:
                            object.put("cdpcId2",zhidaolist.get(i).name);
                            break;
                        case 1:
                            object.put("cdpcId3",zhidaolist.get(i).name);
                            break;
                        case 2:
                            object.put("cdpcId4",zhidaolist.get(i).name);
                            break;
                        case 3:
                            object.put("cdpcId5",zhidaolist.get(i).name);
                            break;
                        case 4:
                            object.put("cdpcId6",zhidaolist.get(i).name);
                            break;
                        case 5:
                            object.put("cdpcId7",zhidaolist.get(i).name);
                            break;
                        case 6:
                            object.put("cdpcId8",zhidaolist.get(i).name);
                            break;
                    }
                }
            }
            object.put("otherComment8",otherzhidao_edit.getText().toString());
            // cdpcId9 is always sent as "", and the chosen referral text goes under cdpcName9.
            object.put("cdpcId9", "");//转诊
            object.put("cdpcName9",zhuanzhen_txt.getText().toString());
            object.put("transferReason",zhuanzhenyuanyin_edit.getText().toString());
            object.put("transferHospital",zhuanzhenjigou_edit.getText().toString());
            object.put("followupDoctorName",docname_edit.getText().toString());
            object.put("fetalp",taiwei_edit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("TAG", "封装数据==" + object.toString());
        getDocinfo(biaoshi, object.toString());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so EventBus stops delivering ZxingEvent to this
        // finished activity and drops its reference to it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
