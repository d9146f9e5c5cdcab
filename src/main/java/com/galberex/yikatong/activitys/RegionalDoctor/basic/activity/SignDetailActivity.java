/*
 * Shows one sign-up appointment request to a doctor and lets them accept or refuse it. On creation
 * it loads the stored user, prepares the refusal popup view, binds the screen's widgets and asks
 * for the request's detail by the "id" intent extra and the user's city code. A successful detail
 * reply fills the shared bean field and the screen. The accept and refuse actions read applyId
 * from that bean, so they do nothing until the detail has arrived. Refusing opens a dimmed popup
 * that asks for a reason, and either decision closes the screen once the server answers with flag
 * "0".
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignDetailBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignDetailDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.chartview.FlowLayout;

import java.util.HashMap;
import java.util.Map;

//预约签约列表详情

public class SignDetailActivity extends ActivitySupport {
    private TextView tvBack;
    private TextView tvTitle;
    private TextView name_txt,age_txt,sign_time,phone,signtype,signaddress,status;//姓名，年龄，签约时间,电话，签约方式，签约地址,状态
    private ImageView head_img;//头像
    private FlowLayout id_flowlayout;
    private Button sure_btn,jujue_btn;
    private LinearLayout btn_ll;
    /**
     * Detail of the request being shown; it stays null until getNews gets a reply with flag "0",
     * which is why both decision paths check it before reading applyId.
     */
    private SignDetailDataBean bean;
    private PopupWindow popupWindow;
    private View deletepopview;
    private TextView cancle,sure;//取消，确定拒绝
    private EditText content_edit;   // 拒绝原因
    /**
     * Inflated but never attached to this screen; it serves only as the anchor view passed to
     * showAtLocation for the refusal popup.
     */
    private View thisview;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signdetail_layout);
        // The stored user supplies the city code for every request and the doctor id for accept
        // and refuse, so it must be loaded before getNews runs.
        user= StoreMember.getInstance().getMember(SignDetailActivity.this);
        LayoutInflater mInflater = LayoutInflater.from(SignDetailActivity.this);
        thisview = mInflater.inflate(R.layout.signapplylist_layout, null);

        // Popup content is inflated once here and reused by every deletePopup call, so a reason
        // typed earlier stays in content_edit when the popup is reopened.
        deletepopview = mInflater.inflate(R.layout.jujue_popup, null);
        content_edit = (EditText) deletepopview.findViewById(R.id.content_edit);
        cancle = (TextView) deletepopview.findViewById(R.id.cancle);
        sure = (TextView) deletepopview.findViewById(R.id.sure);
        initView();
        // The detail request is sent after initView because its reply writes into the widgets
        // found there.
        getNews();
    }
    private void initView(){
        tvBack= (TextView) findViewById(R.id.tv_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("预约签约服务");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id_flowlayout= (FlowLayout) findViewById(R.id.id_flowlayout);
        name_txt= (TextView) findViewById(R.id.name_txt);
        age_txt= (TextView) findViewById(R.id.age_txt);
        head_img= (ImageView) findViewById(R.id.head_img);
        status= (TextView) findViewById(R.id.status);
        sign_time= (TextView) findViewById(R.id.sign_time);
        phone= (TextView) findViewById(R.id.phone);
        signtype= (TextView) findViewById(R.id.signtype);
        signaddress= (TextView) findViewById(R.id.signaddress);
        sure_btn= (Button) findViewById(R.id.sure_btn);
        jujue_btn= (Button) findViewById(R.id.jujue_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting needs the applyId from the loaded detail; a tap before the reply
                // arrives, or on a detail without applyId, is ignored.
                if(bean==null||bean.applyId==null){
                    return;
                }
                sureData();
            }
        });
        jujue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup at once; the check for a loaded detail happens later, in
                // jujueReson.
                deletePopup();
            }
        });
        btn_ll= (LinearLayout) findViewById(R.id.btn_ll);
    }
    /**
     * Each call rebinds the popup buttons and builds a new PopupWindow around the shared popup
     * view, 900 pixels high and centered on the screen.
     */
    private void deletePopup(){
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty reason is rejected; text made only of spaces is not
                // trimmed and passes as given.
                if (content_edit.getText().toString().equals("")){
                    Utils.show(SignDetailActivity.this,"请填写拒绝原因");
                }else{
                    jujueReson(content_edit.getText().toString());
                    // Dismissing fires the dismiss listener below, which restores full window
                    // opacity; the refusal request keeps running after the popup closes.
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(deletepopview, ViewGroup.LayoutParams.WRAP_CONTENT, 900, true);
        popupWindow.setContentView(deletepopview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity to 70% opacity while the popup is open; the dismiss listener
        // sets it back to 1.0.
        lp.alpha = 0.7f;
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
                // A touch outside the popup closes it and is consumed; other touches go on to the
                // popup's own views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    private void setView(){
        LayoutInflater mInflater = LayoutInflater.from(SignDetailActivity.this);
        // tagNames is a comma-separated list, so "a,b" gives two label views; a null list adds
        // none. Labels are appended to whatever the flow layout already holds.
        if(bean.tagNames!=null){
            String[] tags = bean.tagNames.split(",");
            for (int i = 0; i < tags.length; i++)
            {
                // Inflating with the flow layout as parent but attachToRoot false gives each label
                // layout params from label_show_tv; addView then attaches it.
                TextView tv = (TextView) mInflater.inflate(R.layout.label_show_tv,
                        id_flowlayout, false);
                tv.setText(tags[i]);
                id_flowlayout.addView(tv);
            }
        }
        ImageLoaderUtil.loadImage(bean.photoUrl,head_img
                ,SignDetailActivity.this,R.drawable.sex_man_default);
        name_txt.setText(bean.name);
        age_txt.setText(bean.age);
        // appointDate is parsed as a long timestamp. A null or non-numeric value throws here, and
        // the try block in getNews catches it, so the fields below stay unfilled.
        sign_time.setText(TimeUtils.formatymd(Long.parseLong(bean.appointDate)));
        phone.setText(bean.phone);
        // signWay "0" shows home signing; any other value, null included, shows signing at the
        // community service center.
        if("0".equals(bean.signWay)){
            signtype.setText("入户签约");
        }else{
            signtype.setText("去社区服务中心签约");
        }
        signaddress.setText(bean.address);
        // Only status "0" (unconfirmed) shows the accept and refuse buttons. "1", "2" and "3" hide
        // them, and any other value leaves the status text and the buttons as the layout defines
        // them.
        if("0".equals(bean.status)){
            status.setText("未确认");
            btn_ll.setVisibility(View.VISIBLE);
        }else if("2".equals(bean.status)){
            status.setText("已拒绝");
            btn_ll.setVisibility(View.GONE);
        }else if("1".equals(bean.status)){
            status.setText("已确认");
            btn_ll.setVisibility(View.GONE);
        }
        else if("3".equals(bean.status)){
            status.setText("已取消");
            btn_ll.setVisibility(View.GONE);
        }
    }
    private void getNews(){
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "getSignApplyDetail");
        Log.e("TAG","id=="+getIntent().getStringExtra("id"));
        params.put("applyId",getIntent().getStringExtra("id"));
        // The detail is fetched by the "id" extra and the user's city code.
        Retrofit.getApi().getSignApplyDetail(getIntent().getStringExtra("id"),user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        // A failed call shows nothing, and the screen keeps its layout defaults.
                        if (success) {
                            try {
                                SignDetailBean bean1 = JsonUtils.fromJson(entity.getData().toString(), SignDetailBean.class);
                                // Flag "0" marks a successful reply; any other flag shows the
                                // server's err text.
                                if(bean1!=null&&"0".equals(bean1.flag)){
                                    bean=bean1.data;
                                    setView();
                                }else{
                                    Toast.makeText(SignDetailActivity.this,bean1.err,Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                // Parse errors and anything thrown from setView are only logged
                                // here.
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }
    private void sureData(){
        // Accepting sends the doctor id, the request's applyId and the city code.
        Retrofit.getApi().acceptApplySign(user.getDoctorId(),bean.applyId,user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (success) {
                            try {
                                TestBean tags = JsonUtils.fromJson(entity.getData().toString(), TestBean.class);
                                if(tags!=null&&"0".equals(tags.flag)){
                                    Utils.show(SignDetailActivity.this,"已同意此申请");
                                    // Closes the detail screen once the server confirms the
                                    // acceptance.
                                    finish();
                                }else{
                                    Toast.makeText(SignDetailActivity.this,tags.err,Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }
    private void jujueReson(String reason){
        // The refuse button opens the popup without checking the bean, so the check for a loaded
        // detail happens here.
        if(bean==null||bean.applyId==null){
            return;
        }
        // The reason is sent as typed, along with the same doctor id, applyId and city code that
        // accepting uses.
        Retrofit.getApi().refusedApply(reason,user.getDoctorId(),bean.applyId,user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity entity, String message) {
                        if (success) {
                            try {
                                TestBean tags = JsonUtils.fromJson(entity.getData().toString(), TestBean.class);
                                if(tags!=null&&"0".equals(tags.flag)){
                                    Utils.show(SignDetailActivity.this,"已拒绝此申请");
                                    // Closes the detail screen once the server confirms the
                                    // refusal.
                                    finish();
                                }else{
                                    Toast.makeText(SignDetailActivity.this,tags.err,Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }
}
