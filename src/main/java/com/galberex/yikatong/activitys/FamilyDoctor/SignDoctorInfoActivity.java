/*
 * Shows the user's own family doctor. The layout is picked from IsSignFlag as it stands on entry.
 * A home-page request then decides whether the user is signed and, if so, builds a
 * GotoSignDoctorBean for the signed team and requests its members. The member answer goes through
 * setData, which pulls the leader into item and fills the header text views, much as the team
 * index screen does. item is shared by the intent extra, setData and the consult button, so the
 * button asks about whichever doctor was last stored there.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SignDoctorIndexAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetHomePageInfoResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsSignFlag;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorIndexResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoDataBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignDoctorInfoActivity extends BaseActivity {
    private SharedPreferences share;
    private String userId;
    private SignDoctorInfoActivity mActivity;


    private TextView sign_doctor_title, sign_team_his_tv,//标题
            sign_team_introduce_tv, sign_teamheader_name_tv//团队介绍  负责人
    ,sign_doctor_name_tv, sign_doctor_depart_tv, sign_doctor_begood_tv//家庭医生
    ,sign_doctor_intro_tv,sign_team_ohone_tv;//个人介绍
    private ImageButton sign_doctor_back_ibt;
    private ImageView sign_doctor_head_iv;//头像

    private List<SignDoctorInfoBean> mDataList = new ArrayList<>();
    private SignDoctorIndexAdapter mAdapter;
    /**
     * Doctor shown and consulted. It starts as the "TAG_CLASS" extra and is later replaced by the
     * team leader when member data arrives.
     */
    private SignDoctorInfoBean item;

    /**
     * Null until the home-page callback builds it. loadData and setTeamHeader read it, and
     * loadData is only called after it is set.
     */
    private GotoSignDoctorBean gotoSignDoctorBean;
    private GetHomePageInfoResult getHomePageInfoResult;
    private Button sign_doctor_consult_bt;

    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = StoreMember.getInstance().getMember(this);
        // The layout is fixed by the flag at entry. The home-page request below may change the
        // flag afterwards without changing this layout.
        if (IsSignFlag.getInstance().isSignFlag()) {
            setContentView(R.layout.sign_service_fragment_lay);
            sign_doctor_consult_bt = (Button) findViewById(R.id.sign_doctor_consult_bt);
            sign_doctor_consult_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    Intent intent2=new Intent(mActivity,AskCreate2Activity.class);
                    // item comes from the intent extra or the member data; until one of them is
                    // set, the click does nothing.
                    intent2.putExtra("tag_text",item.hspStaffBaseinfoId);
                    intent2.putExtra("TAG_TEXT_ONE",item.doctorName);
                    startActivity(intent2);
                }
            });
            sign_doctor_head_iv = (ImageView) findViewById(R.id.photo_img);
            // The head image is a local drawable, not a photo taken from the doctor data.
            Picasso.with(this).load(R.drawable.loginman).into(sign_doctor_head_iv);
        }else{
            setContentView(R.layout.no_sign_service_fragment_lay);
        }
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        // The request is only enqueued here. Its later callback relies on the views and adapter
        // bound below in onCreate.
        getHomePageInfo();
        item = (SignDoctorInfoBean) getIntent().getSerializableExtra("TAG_CLASS");
        initView();
        // doctor details can only be shown once the views are bound and the item is read
        if (IsSignFlag.getInstance().isSignFlag() && item != null) {
            sign_doctor_name_tv.setText(item.doctorName);//名字
            sign_doctor_depart_tv.setText(item.deptName);//科室
            sign_doctor_begood_tv.setText(item.skill);
            sign_doctor_intro_tv.setText(item.synopsis);
        }
        initListener();
        initData();
    }

    private void initView() {
        sign_doctor_back_ibt = (ImageButton) findViewById(R.id.goto_sign_back_ibt);
        sign_doctor_title = (TextView) findViewById(R.id.goto_sign_title);
        sign_doctor_title.setText("我的家庭医生");
        // These lookups go through mActivity, so initView must run after mActivity is assigned.
        sign_team_his_tv = (TextView) mActivity.findViewById(R.id.sign_team_his_tv);//医院
        sign_team_introduce_tv = (TextView) mActivity.findViewById(R.id.sign_team_introduce_tv);
        sign_teamheader_name_tv = (TextView) mActivity.findViewById(R.id.sign_teamheader_name_tv);
        sign_doctor_name_tv = (TextView) findViewById(R.id.sign_doctor_name_tv);//名字
        sign_doctor_depart_tv = (TextView) findViewById(R.id.sign_doctor_depart_tv);//科室
        sign_doctor_begood_tv = (TextView) findViewById(R.id.sign_doctor_begood_tv);//擅长
        sign_doctor_intro_tv = (TextView) findViewById(R.id.sign_doctor_intro_tv);//医生简介
        sign_team_ohone_tv = (TextView) mActivity.findViewById(R.id.sign_team_ohone_tv);//电话
    }


    private void initListener() {
        sign_doctor_back_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("teamId", gotoSignDoctorBean.id);//团队列表id
        map.put("pageNo", "");
        map.put("pageSize", "");
        map.put("verbId", "queryCommuSignTeamMenber");
        // As in the team index screen, the request sends only the team id and the user's city
        // code.
        Retrofit.getApi().QueryCommuSignTeamMenber(gotoSignDoctorBean.id, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity results, String error) throws JSONException {
                if (StringUtil.isEmpty(results.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(results.getData().toString());
                    // A flag of "1" shows the error toast. An empty member list skips setData,
                    // leaving the list cleared and the header unchanged.
                    if ("1".equals(jsonObj.getString("flag"))) {
                        ToastUtil.makeShortToast(mActivity, "服务器返回数据出错");
                        return;
                    }
                    mDataList.clear();
                    SignDoctorIndexResult signDoctorList = JsonUtils.fromJson(results.getData().toString(), SignDoctorIndexResult.class);
                    if (!ListUtils.isEmpty(signDoctorList.data.commuSignTeamMenberFormList)) {
                        setData(signDoctorList.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void initData() {
        // No click listener is passed, so member rows here have no consult or detail action. The
        // list view is bound only when the current layout contains one.
        mAdapter = new SignDoctorIndexAdapter(mActivity, mDataList, null);
        ListView listView = (ListView) findViewById(R.id.listView);
        if (listView != null) {
            listView.setAdapter(mAdapter);
        }
    }
    private void setData(SignDoctorInfoDataBean dataBean) {
        List<SignDoctorInfoBean> commuSignTeamMenberFormList = dataBean.commuSignTeamMenberFormList;
        // Finds the member whose trimmed staff id equals teamLeaderId, stores it in item for the
        // consult button, and removes it from the rows.
        for (int i = 0; i < commuSignTeamMenberFormList.size(); i++) {//遍历出团队负责人
            if (commuSignTeamMenberFormList.get(i).hspStaffBaseinfoId.trim().equals(dataBean.teamLeaderId)) {
                item = commuSignTeamMenberFormList.get(i);
                //从list删除团队负责人
                commuSignTeamMenberFormList.remove(i);
            }
        }
        // When no member matched and item is still the intent extra, that extra is updated below.
        // If item is null, the field writes throw and the exception is caught in loadData's
        // callback.
        setTeamHeader(item, dataBean);
        item.teamId = dataBean.id;
        item.doctorName = dataBean.teamPrincipal;
        item.hspName = Utils.hspNameOrAreaName(dataBean.hspName,dataBean.areaName);
        mDataList.addAll(commuSignTeamMenberFormList);
        // mAdapter is created in initData, over the team member list of the signed layout.
        mAdapter.notifyDataSetChanged();
    }


    private void setTeamHeader(SignDoctorInfoBean teamHeader, SignDoctorInfoDataBean dataBean) {
        if (TextUtils.isEmpty(dataBean.teamComments))
            sign_team_introduce_tv.setText("暂时没有团队介绍");
        else
            sign_team_introduce_tv.setText(Utils.blankToEmpty(dataBean.teamComments));
        sign_teamheader_name_tv.setText(Utils.blankToEmpty(dataBean.teamPrincipal));
        sign_team_his_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.hspName));
        sign_team_ohone_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.teamPhone));
    }

    private void getHomePageInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "getHomePage");
        Retrofit.getApi().GetHomePage(user.getPid(),user.getUserId(),user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity results, String error) throws JSONException {
                // An empty payload or a flag of "1" both mark the user as not signed. Otherwise
                // the parsed home page marks them signed.
                if (StringUtil.isEmpty(results.getData().toString())) {
                    IsSignFlag.getInstance().setSignFlag(false);//未签约
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(results.getData().toString());
                    String returnFlag = jsonObj.getString("flag");
                    if ("1".equals(returnFlag)) {
                        IsSignFlag.getInstance().setSignFlag(false);//未签约
                        return;
                    }
                    getHomePageInfoResult = JsonUtils.fromJson(results.getData().toString(),GetHomePageInfoResult.class);
                    IsSignFlag.getInstance().setSignFlag(true);//签约
                    // Copies only the fields that this screen and the team index read: team id,
                    // name, hospital, phone and the signing record id.
                    gotoSignDoctorBean = new GotoSignDoctorBean();//查询 已签约签约ID
                    gotoSignDoctorBean.id = getHomePageInfoResult.data.commuSignTeamForm.id;
                    gotoSignDoctorBean.teamName = getHomePageInfoResult.data.commuSignTeamForm.teamName;
                    gotoSignDoctorBean.hspName = getHomePageInfoResult.data.commuSignTeamForm.hspName;
                    gotoSignDoctorBean.teamPhone = getHomePageInfoResult.data.commuSignTeamForm.teamPhone;
                    gotoSignDoctorBean.signPsnId = getHomePageInfoResult.data.commuSignPsn.id;
                    // setOnClickListener replaces the earlier back handler with an identical one.
                    initListener();
                    // loadData asks for the team's members and hands them to setData.
                    loadData();
                } catch (Exception e) {
                    // A failure while parsing leaves the flag untouched. A failure while copying
                    // fields leaves the flag true with gotoSignDoctorBean partly filled, and
                    // loadData is not called.
                    e.printStackTrace();
                }
            }
        }));
    }
}
