/*
 * Shows the signed-service details for one resident and lets the doctor confirm completed
 * services. onCreate reads the resident bean from the intent extras, fills the header (tags,
 * photo, name, age) and fetches the grouped service records into list, which
 * SignServiceDetailAdapter renders. A click on a record whose submitStatus is "0" or "2" opens a
 * popup and stores that record's group and child indexes in bigflag and childflag. The popup
 * either posts a confirmation message directly or opens the QR scanner, whose result comes back as
 * a ZxingEvent over EventBus. The result is checked against bean.pid before the sign-complete
 * confirmation is sent. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.SignServiceDetailAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignServiceDeatilsDataRecordsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignServiceDetailsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignServiceDetailsDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.ZxingEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity.SeePDFActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.FlowLayout;
import com.galberex.yikatong.zxing.QRScannerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//签约服务详情页面
public class SignServiceDetailsActivity extends ActivitySupport {

    /**
     * Backing list shared with the adapter, so it must be changed in place and never reassigned.
     * Each entry is a service group whose records list initData guarantees is non-null.
     */
    private final List<SignServiceDetailsDataBean> list = new ArrayList<SignServiceDetailsDataBean>();
    private ListView listview;
    private SignServiceDetailAdapter adapter;
    private TextView tvTitle;
    private TextView tvBack;
    /**
     * zxing_rl and send_rl live inside popview, not the activity layout. residentdetail_rl is in
     * the activity layout and opens the resident details screen.
     */
    private RelativeLayout zxing_rl,
            send_rl,
            residentdetail_rl;
    private View thisview,
            popview;
    /**
     * Resident taken from the launching intent's extras. Click handlers, requests and the scan
     * check all dereference it.
     */
    private GetManageResidentListResultDataBean bean;
    private Bundle mBundle;
    private PopupWindow popupWindow;
    private FlowLayout id_flowlayout;
    private TextView name_txt,
            age_txt;
    /**
     * Static so setView can pass it to Picasso through the class name. It is reassigned on every
     * initView.
     */
    public static ImageView head_img;
    User user;
    /**
     * Group index and record index of the record last picked through chakan_txt. Both the send_rl
     * handler and the scan handler read them, and they stay 0 until a pick is made.
     */
    private int bigflag,
            childflag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signservicedetails_layout);
        // Registered before the scanner can be launched, so a ZxingEvent posted when a scan
        // finishes reaches onEventMainThread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        user = StoreMember.getInstance().getMember(SignServiceDetailsActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SignServiceDetailsActivity.this);
        thisview = inflater.inflate(R.layout.myrecommend, null);
        // Inflated here so initView can wire send_rl and zxing_rl before surePop ever builds the
        // PopupWindow around popview.
        popview = inflater.inflate(R.layout.followupsure_poplayout, null);
        zxing_rl = (RelativeLayout) popview.findViewById(R.id.zxing_rl);
        send_rl = (RelativeLayout) popview.findViewById(R.id.send_rl);
        mBundle=getIntent().getExtras();
        // The bean must be read before initView and initData, because both use it immediately.
        bean= BaseUtil.serializableGet(mBundle,GetManageResidentListResultDataBean.class);
        initView();
        initData();
    }

    private void initView() {
        residentdetail_rl=(RelativeLayout)findViewById(R.id.residentdetail_rl);
        residentdetail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SignServiceDetailsActivity.this,ResidentDetailsActivity.class);
                // The resident's pid is passed under the extra key "id", alongside residentId and
                // name.
                intent.putExtra("id",bean.pid);
                intent.putExtra("residentId",bean.residentId);
                intent.putExtra("name",bean.name);
                startActivity(intent);
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("签约服务详情");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        // The adapter gets listOnClickListener, so row clicks are dispatched by view id and the
        // positions stored in each view's tags.
        adapter = new SignServiceDetailAdapter(SignServiceDetailsActivity.this, list, listOnClickListener);
        listview.setAdapter(adapter);

        id_flowlayout=(FlowLayout)findViewById(R.id.id_flowlayout);
        name_txt=(TextView)findViewById(R.id.name_txt);
        age_txt=(TextView)findViewById(R.id.age_txt);
        head_img=(ImageView)findViewById(R.id.head_img);
        // Must run after the header views above are looked up, because setView writes into them.
        setView();

        send_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popupWindow exists here because send_rl is only reachable inside the popup that
                // surePop created.
                popupWindow.dismiss();
                JSONObject object=new JSONObject();
                try {
                    // The payload describes the record at list[bigflag].records[childflag], chosen
                    // by the last chakan_txt click.
                    object.put("columName",list.get(bigflag).records.get(childflag).columName);
                    object.put("id",list.get(bigflag).records.get(childflag).id);
                    object.put("serviceName",list.get(bigflag).records.get(childflag).serverContent);
                    // serverDate must be a decimal number string. It is parsed as a long and
                    // formatted as a date by TimeUtils.formatymd.
                    object.put("signDate",TimeUtils.formatymd(Long.parseLong(list.get(bigflag).records.get(childflag).serverDate)));
                    object.put("tableName",list.get(bigflag).records.get(childflag).tableName);
                    object.put("securityId",bean.residentId);
                    // Doctor name and id go out empty in this payload. Resident identity comes
                    // from bean as securityId, hspId and pid.
                    object.put("doctorName","");
                    object.put("doctorId","");
                    object.put("hspId",bean.hspId);
                    object.put("pid",bean.pid);
                    Log.e("TAG","pdftype=="+list.get(bigflag).records.get(childflag).pdfType);
                    object.put("pdfType",list.get(bigflag).records.get(childflag).pdfType);
                    sendSure(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
        });
        zxing_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The scanner's result is not returned through onActivityResult. It arrives later
                // as a ZxingEvent.
                Intent intent=new Intent(SignServiceDetailsActivity.this,QRScannerActivity.class);
                startActivity(intent);
            }
        });


    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ZxingEvent zxingEvent) {
       // A null pid is rejected before the equals call below, which would otherwise throw.
       if(bean.pid==null){
           Utils.show(SignServiceDetailsActivity.this, "数据异常");
           return;
       }
        Log.e("TAG","pid=="+bean.pid);
        if(bean.pid.equals(zxingEvent.result)){
            JSONObject object=new JSONObject();
            try {
                // keyValue is a small JSON object with the keys ID and SIGN_DATE. SIGN_DATE uses
                // the same formatted date as the send path.
                object.put("ID",list.get(bigflag).records.get(childflag).id);
                object.put("SIGN_DATE",TimeUtils.formatymd(Long.parseLong(list.get(bigflag).records.get(childflag).serverDate)));
                zxingSure(list.get(bigflag).records.get(childflag).tableName,
                        list.get(bigflag).records.get(childflag).columName,
                        object.toString(),
                        list.get(bigflag).records.get(childflag).serverContent
                        );
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            Utils.show(SignServiceDetailsActivity.this, "数据不匹配");
        }

    }
    /**
     * 扫描签约完成确认信息
     */
    private void zxingSure(String tableName,String columName,String jsonStr,String serviceName){
        Map<String,String> params=new HashMap<String,String>();
        params.put("verbId","signCompleteConfirm");
        params.put("table",tableName);
        params.put("column",columName);
        params.put("keyValue",jsonStr);
        params.put("submitType","2");
        params.put("userId",bean.residentId);
        params.put("userName",bean.name);
        params.put("doctorId","");
        params.put("doctorName","");
        params.put("itemName",serviceName);
        params.put("hspId",bean.hspId);


        // The request is built from the positional arguments. The doctor's id, name and city code
        // come from the stored user.
        Retrofit.getApi()
                .signCompleteConfirm(tableName,columName,jsonStr,"2",bean.residentId,bean.name,user.getDoctorId(),user.getDoctorName(),serviceName,bean.hspId, user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean b, BaseEntity baseEntity, String s) {
                if (b) {
                    try {
                        TestBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), TestBean.class);
                        // A response that parses to null is ignored silently.
                        if (bean == null) {
                        } else {
                            // flag "0" means success. Setting submitStatus to "1" takes the record
                            // out of the "0"/"2" states, so chakan_txt will no longer open the
                            // popup for it.
                            if ("0".equals(bean.flag)) {
                                Utils.show(SignServiceDetailsActivity.this, "提交成功");
                                list.get(bigflag).records.get(childflag).submitStatus="1";
                                adapter.notifyDataSetChanged();
                            } else {
                                Utils.show(SignServiceDetailsActivity.this, bean.err);
                            }
                        }
                    } catch (Exception e) {
                        // Parsing or lookup failures are only logged. The user sees no message.
                        Log.e("TAG","被catch了");
                        e.printStackTrace();
                    }


                }
            }
        }));
    }

    /**
     * 发送确认信息
     */
    private void sendSure(String jsonStr){
        Map<String,String> params=new HashMap<String,String>();
        params.put("verbId","sendSureMessage");
        params.put("jsonStr",jsonStr);

        Retrofit.getApi().sendSureMessage(jsonStr,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean b, BaseEntity baseEntity, String s) {
                if (b) {
                    try {
                        TestBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), TestBean.class);
                        if (bean == null) {
                        } else {
                            if ("0".equals(bean.flag)) {
                                Utils.show(SignServiceDetailsActivity.this, "提交成功");
                            } else {
                                Utils.show(SignServiceDetailsActivity.this, bean.err);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("TAG","被catch了");
                        e.printStackTrace();
                    }


                }
            }
        }));

    }

    /**
     * Fills the header from bean. Each comma-separated tag becomes one label, so tagNames "A,B"
     * adds two TextViews to the FlowLayout. Tags are added only when bean and tagNames are
     * non-null.
     */
    private void setView(){
        LayoutInflater mInflater = LayoutInflater.from(this);
        if (bean != null) {
            if (bean.tagNames != null) {
                String[] labelList = bean.tagNames.split(",");
                for (int i = 0; i < labelList.length; i++) {
                    TextView view = (TextView) mInflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                    view.setText(labelList[i]);
                    id_flowlayout.addView(view);
                }
            }
        }
        if (StringUtils.isAvailablePicassoUrl(bean.photoUrl))
        {

            // A usable photo URL is loaded resized to 160x160 and clipped to an oval, with a round
            // placeholder shown while loading. Otherwise a fixed default image is shown.
            Picasso.with(this).load(bean.photoUrl)
                    .resize(160, 160).placeholder(R.mipmap.default_photo_round)
                    .transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(SignServiceDetailsActivity.head_img);

        } else {
            Picasso.with(this).load(R.mipmap.ykt_man_small).into(SignServiceDetailsActivity.head_img);
        }
        name_txt.setText(bean.name);
        age_txt.setText(bean.age);
    }

    /**
     * Builds a new focusable popup on every call, with wrapped-content width and a 300-pixel
     * height, centred on the screen. The activity window is dimmed to alpha 0.7 while the popup is
     * open and restored to 1.0 in the dismiss listener.
     */
    private void surePop() {
        popupWindow = new PopupWindow(popview, WindowManager.LayoutParams.WRAP_CONTENT, 300, true);
        popupWindow.setContentView(popview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On older Android versions, a PopupWindow needs a background drawable for outside touches
        // to dismiss it. A fully transparent colour satisfies this without changing the look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha =0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(thisview, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it and is consumed. Every other touch passes
                // through to the popup's views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    //随访console点击事件
    private final View.OnClickListener listOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Rows reuse this one listener, so the clicked view's id selects the action and
                // its tags supply the positions.
                int id=v.getId();
            switch (id) {
                case R.id.zhixing:
                    // zhixing carries a single untyped tag holding the group position. The
                    // follow-up screen is chosen by exact match on the group's message text, and
                    // the serialized bean is passed along.
                    int position = (Integer) v.getTag();
                    //跳转到高血压随访表页面
                    if ("高血压患者健康管理".equals(list.get(position).message)) {
                        Intent intent = new Intent(SignServiceDetailsActivity.this, HypertensionFollowupActivity.class);
                        BaseUtil.serializablePut(intent, bean);
                        startActivity(intent);
                    } else if ("2型糖尿病患者健康管理".equals(list.get(position).message)) {
                        Intent intent = new Intent(SignServiceDetailsActivity.this, DiabetesFollowupActivity.class);
                        BaseUtil.serializablePut(intent, bean);
                        startActivity(intent);
                    } else if ("孕产随访".equals(list.get(position).message)) {
                        Intent intent = new Intent(SignServiceDetailsActivity.this, AntenatalFollowupActivity.class);
                        BaseUtil.serializablePut(intent, bean);
                        startActivity(intent);
                    } else {
                        Utils.show(SignServiceDetailsActivity.this, "暂不支持此随访类型");
                    }
                    break;
                case R.id.chakan_txt:
                     // chakan_txt and rl carry two keyed tags, the group position and the record
                     // position within that group.
                     int bigposition=(Integer)v.getTag(R.id.bigposition);
                     int childposition=(Integer)v.getTag(R.id.childposition);
                    //提交状态为2或0时弹出确认窗口
                    if("2".equals(list.get(bigposition).records.get(childposition).submitStatus)||"0".equals(list.get(bigposition).records.get(childposition).submitStatus)) {
                        surePop();
                        // The indexes are saved right after the popup is shown. They are read only
                        // when a popup button is clicked later, so this order is fine.
                        bigflag = bigposition;
                        childflag = childposition;
                    }
                    break;
                case R.id.rl:
                    bigposition=(Integer)v.getTag(R.id.bigposition);
                    childposition=(Integer)v.getTag(R.id.childposition);
                    // The PDF viewer opens only when the record has a pdfUrl. The URL is passed as
                    // "path" with the fixed title "pdf".
                    if(list.get(bigposition).records.get(childposition).pdfUrl!=null){
                        Intent intent=new Intent(SignServiceDetailsActivity.this,SeePDFActivity.class);
                        intent.putExtra("path",list.get(bigposition).records.get(childposition).pdfUrl);
                        intent.putExtra("title","pdf");
                        startActivity(intent);
                    }

                    break;
            }
                }
    };
    /**
     * Fetches the service groups by the resident's signPsnId and the user's city code. On flag "0"
     * it appends them to list, so a single call from onCreate starts from an empty list.
     */
    private void initData() {
        Retrofit.getApi().getSignService(bean.signPsnId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean b, BaseEntity baseEntity, String s) {
                if (b) {
                    try {
                        SignServiceDetailsBean signServiceDetailsBean = JsonUtils.fromJson(baseEntity.getData().toString(), SignServiceDetailsBean.class);
                        if (baseEntity.getData().toString() != null && "0".equals(signServiceDetailsBean.flag)) {
                            list.addAll(signServiceDetailsBean.data);
                            for (int i=0;i< list.size();i++){
                                // Groups with no records get an empty list, so the adapter and the
                                // records.get lookups in the click handlers never see null.
                                if (list.get(i).records==null){

                                    List<SignServiceDeatilsDataRecordsBean> listchild = new ArrayList<SignServiceDeatilsDataRecordsBean>();
                                    list.get(i).records= listchild;
                                }
                            }
                            adapter.notifyDataSetChanged();

                        } else if (baseEntity.getData().toString() == null) {
                            Toast.makeText(SignServiceDetailsActivity.this, "获取签约服务失败", Toast.LENGTH_LONG).show();
                        }else{
                            // Any non-success flag shows the server's err text for a long
                            // duration.
                            Toast.makeText(SignServiceDetailsActivity.this, signServiceDetailsBean.err, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Parse failures are only printed, and the list stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate, so the destroyed activity stops receiving scan
        // results.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
