/*
 * Shows one doctor's profile and lets the user follow or unfollow that doctor. Most fields come
 * straight from the launching Intent's extras, and the photo is loaded by the "docId" extra.
 * onCreate starts two async requests: one reads the follow state for the "docid" extra and sets
 * the icon and isfocus, and the other fetches the hospital detail for "hspId" and overwrites the
 * address. A tap on the follow icon sends either an unfollow or a follow request depending on
 * isfocus, and each response updates the icon and isfocus again.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import com.galberex.yikatong.application.Constant;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约界面
 */
public class AppointDocIntroduction extends ActivitySupport implements android.view.View.OnClickListener {

    // 返回
    private TextView tvBack;

    // 标题
    private TextView tvTitle;
    private TextView hspname;
    private TextView docname;
    private TextView doc_post;
    private ImageView followimg;
    private TextView doc_dept;
    private TextView skill_txt;
    private RoundImageView appoint_doctorimg;
    private LinearLayout hsp_address_ll;
    private TextView hsp_address_txt;
    private TextView synopsis;
    /**
     * Loaded once in onCreate; its id and city code go into every request this screen sends.
     */
    User user;
    /**
     * Follow state: 0 means followed (yellow icon), 3 means not followed (grey icon); onClick
     * tests only for 0, so any other value counts as not followed.
     */
    private int isfocus = 3;
    private String userId;
    private TextView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_doctor_introduction);
        // Must be read before initDatas and initData, because both dereference user when building
        // their requests.
        user = StoreMember.getInstance().getMember(this);
        Log.e("TAG", "docid=" + getIntent().getStringExtra("docid") + "docId=" + getIntent().getStringExtra("docId"));

        // 初始化控件
        initViews();
        // 添加监听
        setListner();
        // Runs after initViews because the response callbacks write to followimg and the address
        // views; the two requests are independent and may finish in either order.
        initDatas();
        initData();
    }

    // 初始化界面
    private void initViews() {
        // 头像
        appoint_doctorimg = (RoundImageView) findViewById(R.id.appoint_doctorimg);
        // The photo URL is the base URL plus the "docId" extra; the drawable is passed as the
        // placeholder for the image view.
        ImageLoaderUtil.loadImage(Constant.BaseUrl + "IntelligentMedical//GetDoctorPhoto?docId=" + getIntent().getStringExtra("docId"), appoint_doctorimg, AppointDocIntroduction.this,
                R.drawable.plugin_camera_no_pictures);
        Log.e("TAG","url====" + Constant.BaseUrl + "IntelligentMedical//searchHspAction.do?verbId" +
                "=getDoctorPhoto&doctorId="+ getIntent().getStringExtra("docId")+"&imageType=png&defaultImage=searchTreatment/images/u30.png&contentType=image/png");
        // 标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        hsp_address_ll = (LinearLayout) findViewById(R.id.hsp_address_ll);
        hsp_address_txt = (TextView) findViewById(R.id.hsp_address_txt);
        // Initial address from the extra; initData later replaces it with the server's value when
        // that request succeeds.
        hsp_address_txt.setText(getIntent().getStringExtra("hspaddress"));
        tvTitle.setText(getIntent().getStringExtra("doc_name"));
        // 返回
        tvBack = (TextView) findViewById(R.id.tv_back);
        synopsis = (TextView) findViewById(R.id.synopsis);//简介
        hspname = (TextView) findViewById(R.id.hsp_name);
        docname = (TextView) findViewById(R.id.doc_name);
        doc_post = (TextView) findViewById(R.id.doc_post);
        doc_dept = (TextView) findViewById(R.id.doc_dept);
        skill_txt = (TextView) findViewById(R.id.skill_txt);//擅长
        followimg = (ImageView) findViewById(R.id.follow_img);
        hspname.setText(getIntent().getStringExtra("hsp_name"));
        docname.setText(getIntent().getStringExtra("doc_name"));
        doc_post.setText(getIntent().getStringExtra("doc_zhize"));
        doc_dept.setText(getIntent().getStringExtra("hsp_dept"));
        // When the extra is absent, "暂无" is shown; an empty string is not treated as absent and
        // shows as blank.
        if (getIntent().getStringExtra("skill") != null){
            skill_txt.setText(getIntent().getStringExtra("skill"));
        }else {
            skill_txt.setText("暂无");
        }
        // With no synopsis extra, the view keeps whatever text the layout gives it.
        if (getIntent().getStringExtra("synopsis") != null){
            synopsis.setText(getIntent().getStringExtra("synopsis"));
        }
    }

    // 初始化适配器
    public void initAdapter() {
    }

    // 初始化数据
    public void initData() {

        // 参数
        Retrofit.getApi().getHspDetail("android", getIntent().getStringExtra("hspId"),
                user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                // A failed call is ignored silently, so the address stays as passed in the Intent.
                if (result) {
                    // The ReJson parse only acts as a guard: a body that does not parse, or that
                    // has no data, stops here before the raw JSON is read.
                    ReJson rejson = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    if (rejson == null || rejson.getData() == null) {
                        Log.i("TAG", "查询失败2");
                        return;
                    }
                    // 添加数据
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // flag must be the JSON string "0"; a numeric 0 comes back from get as an
                        // Integer, and "0".equals on it is false.
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONObject e = jsonObject.getJSONObject("data");
                            // getString throws JSONException if "address" is missing, which lands
                            // in the catch below and leaves the earlier text in place.
                            hsp_address_txt.setText(e.getString("address"));
                            // An empty server address hides the whole address row rather than
                            // showing a blank line.
                            if(hsp_address_txt.getText().toString().equals("")){
                                hsp_address_ll.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败3");
                        return;
                    }
                }
            }
        }));
    }

    //初始化关注状态
    public void initDatas() {

        // 参数
        Retrofit.getApi().getFocusInfo("android", getIntent().getStringExtra("docid"),
                user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                // On failure the icon keeps its layout default and isfocus stays 3, so a tap will
                // try to follow.
                if (result) {
                    // 添加数据
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // throws if "err" is missing
                        jsonObject.getString("err");

                        // flag "0" means the user already follows this doctor; any other flag is
                        // shown as not followed.
                        if ("0".equals(jsonObject.get("flag"))) {
                            isfocus = 0;
                            followimg.setBackgroundResource(R.drawable.focus_img_huang);
                        } else {
                            followimg.setBackgroundResource(R.drawable.focus_img_hui);
                            isfocus = 3;
                        }

                    } catch (JSONException e) {
                        // A parse error, including a missing "err", leaves the icon and isfocus
                        // unchanged.
                        return;
                    }

                }
            }
        }));
    }

    //关注

    public void initfocusDatas() {


        // 参数
        Retrofit.getApi().focusDoc("android", getIntent().getStringExtra("docid"),
                user.getId(), getIntent().getStringExtra("doc_name"), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                if (result) {
                    // 添加数据
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // err is read before flag, so a reply without "err" throws and shows no
                        // toast even when the follow succeeded.
                        String err = jsonObject.getString("err");

                        if ("0".equals(jsonObject.get("flag"))) {
                            Toast.makeText(AppointDocIntroduction.this, "关注成功！", Toast.LENGTH_LONG).show();
                            // isfocus is switched to 0 only after the server confirms, so the next
                            // tap sends an unfollow.
                            isfocus = 0;
                            followimg.setBackgroundResource(R.drawable.focus_img_huang);

                        } else {
                            // On a non-zero flag the server's message is shown and isfocus is left
                            // as it was.
                            Toast.makeText(AppointDocIntroduction.this, err, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        return;
                    }

                }
            }
        }));
    }

    //取消关注

    public void initcancelfocusDatas() {

        // 参数
        Retrofit.getApi().releaseFocusDoc("android", getIntent().getStringExtra("docid"),
                user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                if (result) {
                    // 添加数据
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // As in the follow request, a reply without "err" ends in the catch with
                        // no visible result.
                        String err = jsonObject.getString("err");

                        if ("0".equals(jsonObject.get("flag"))) {
                            Toast.makeText(AppointDocIntroduction.this, "取消关注成功！", Toast.LENGTH_LONG).show();
                            followimg.setBackgroundResource(R.drawable.focus_img_hui);
                            // Returning to 3 makes the next tap send a follow request.
                            isfocus = 3;
                        } else {
                            Toast.makeText(AppointDocIntroduction.this, err, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败，网络出错");
                        return;
                    }

                }
            }
        }));
    }

    // 添加监听
    protected void setListner() {
        followimg.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        hsp_address_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        // 返回
        switch (arg0.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.follow_img:
                // The request is chosen from isfocus as it stands at tap time; it only changes
                // when a response arrives.
                if (isfocus == 0) {
                    //取消关注
                    this.initcancelfocusDatas();
                } else {
                    //关注
                    this.initfocusDatas();
                }
                break;
        }
    }
}
