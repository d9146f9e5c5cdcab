/*
 * Shows a family doctor team. It reads the team passed in the "TAG_CLASS" intent extra and
 * requests that team's members by team id and city code. The answer is split into a leader, shown
 * in the header views, and the other members, shown in the list. onCreate binds the views,
 * listeners and adapter before loadData, so the network callback can fill views and notify an
 * adapter that already exist. The shared IsSignFlag singleton picks the title and button text and
 * where the service button leads. Taps on a member row or its consult button are resolved through
 * the view tag as an index into mDataList.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SignDoctorIndexAdapter;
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
import com.galberex.yikatong.view.InScrollViewListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约首页 team
 */

public class SignDoctorIndexActivity extends BaseActivity {
    //签约首页 基本信息 start
    private ImageView photo_img;//图片
    private TextView contract_doctor_name_Tv,contract_doctor_department_Tv,contract_doctor_position_Tv;//姓名 科室  职位
    private TextView area_name_Tv;//所属机构

    private TextView sign_index_title;
    private LinearLayout sign_team_introduce_lay,team_header_info_lay,team_header_lay;
    private TextView sign_team_introduce_tv,sign_teamheader_name_tv,sign_team_his_tv,sign_team_ohone_tv;
    private LinearLayout back_lay;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<SignDoctorInfoBean> mDataList = new ArrayList<>();
    private SignDoctorIndexAdapter mAdapter;
    private InScrollViewListView listView;
    private Button more_service_bt;
    private SignDoctorIndexActivity mActivity;
    /**
     * Team chosen by the caller. Its id keys the member request, and its phone, hospital name,
     * team name and signPsnId feed the header and the next screens.
     */
    private GotoSignDoctorBean gotoSignDoctorBean;
    private SharedPreferences share;
    private String userId;

    /**
     * Starts as an empty bean so the header tap and the service button have something to send
     * before the members arrive. setData replaces it with the leader found in the response.
     */
    private SignDoctorInfoBean teamHeader = new SignDoctorInfoBean();

    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_doctor_index_activity_lay);
        user = StoreMember.getInstance().getMember(this);
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        gotoSignDoctorBean = (GotoSignDoctorBean) getIntent().getSerializableExtra("TAG_CLASS");
        // Without the bean, no views, listeners or adapter are set up and no request is made. The
        // activity stays open on its bare layout after the toast.
        if (gotoSignDoctorBean == null){
            ToastUtil.makeShortToast(mActivity,"数据异常");
            return;
        }
        initView();
        initListener();
        initAdapter();
        loadData();
    }

    private void initView() {
        back_lay = (LinearLayout) findViewById(R.id.back_lay);
        sign_index_title = (TextView) findViewById(R.id.sign_index_title);
        sign_team_introduce_lay = (LinearLayout) findViewById(R.id.sign_team_introduce_lay);
        sign_teamheader_name_tv = (TextView) findViewById(R.id.sign_teamheader_name_tv);
        sign_team_introduce_tv = (TextView) findViewById(R.id.sign_team_introduce_tv);
        sign_team_his_tv = (TextView) findViewById(R.id.sign_team_his_tv);
        sign_team_ohone_tv = (TextView) findViewById(R.id.sign_team_ohone_tv);
        listView = (InScrollViewListView) findViewById(R.id.listView);
        more_service_bt = (Button) findViewById(R.id.more_service_bt);
        photo_img = (ImageView) findViewById(R.id.photo_img);
        contract_doctor_name_Tv = (TextView) findViewById(R.id.contract_doctor_name_Tv);
        contract_doctor_department_Tv = (TextView) findViewById(R.id.contract_doctor_department_Tv);
        contract_doctor_position_Tv = (TextView) findViewById(R.id.contract_doctor_position_Tv);
        area_name_Tv = (TextView) findViewById(R.id.area_name_Tv);
        team_header_lay = (LinearLayout) findViewById(R.id.team_header_lay);
        // The flag is read once here to set the texts. The service button reads it again on each
        // click, so its target can differ from its label if the flag changes later.
        if (IsSignFlag.getInstance().isSignFlag()){
            more_service_bt.setText("我的签约服务");
            sign_index_title.setText("家庭医生签约团队介绍");
        }else{
            more_service_bt.setText("查看提供的服务");
            sign_index_title.setText("家庭医生团队介绍");
        }
    }

    private void initListener() {
        back_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more_service_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed users go to their own service list, keyed by the signing record id.
                // Others see the team's offered services, with the leader bean and the team name.
                if (IsSignFlag.getInstance().isSignFlag()) {//查询 以前是否签约
                    Intent intent = new Intent(mActivity, MySignServiceListActivity.class);
                    intent.putExtra("tag_text", gotoSignDoctorBean.signPsnId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, SignServiceListActivity.class);
                    intent.putExtra("TAG_CLASS", teamHeader);
                    intent.putExtra("tag_text", gotoSignDoctorBean.teamName);
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SignDoctorInfoBean item = (SignDoctorInfoBean) parent.getItemAtPosition(position);
            }
        });

        team_header_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever teamHeader holds at tap time: the empty placeholder before the
                // response, the leader after it.
                Intent intent = new Intent(mActivity, SignDoctorInfoActivity.class);
                intent.putExtra("TAG_CLASS", teamHeader);
                startActivity(intent);
            }
        });
        sign_team_ohone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the team phone comes out empty after blankToEmpty, the tap does nothing.
                if (TextUtils.isEmpty(Utils.blankToEmpty(gotoSignDoctorBean.teamPhone))){
                    return;
                }
                onCallPhono();
            }
        });
    }

    /**
     * 拨号
     */
    private void onCallPhono() {
        // From API 23, CALL_PHONE is a runtime permission. If it is not yet granted, the
        // permission is only requested with code 123 and nothing is dialled in this call. Older
        // versions dial at once.
        if (Build.VERSION.SDK_INT>=23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(SignDoctorIndexActivity.this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignDoctorIndexActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
            } else {
                callDirectly();
            }
        }else{
            callDirectly();
        }
    }

    private void callDirectly(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials immediately rather than opening the dialer, which is why the
        // permission check comes first.
        intent.setData(Uri.parse("tel:"+Utils.blankToEmpty(gotoSignDoctorBean.teamPhone)));
        startActivity(intent);
    }

    private void initAdapter() {
        // MyOnClickListener is a field initialised with the instance, so it is already set when
        // onCreate reaches this. The adapter must tag the consult button and the row with their
        // positions for that listener to work.
        mAdapter = new SignDoctorIndexAdapter(mActivity, mDataList,MyOnClickListener);
        listView.setAdapter(mAdapter);
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("teamId", gotoSignDoctorBean.id);
        map.put("pageNo", "");
        map.put("pageSize", "");
        map.put("verbId", "queryCommuSignTeamMenber");
        // The request itself carries only the team id and the logged-in user's city code.
        Retrofit.getApi().QueryCommuSignTeamMenber(gotoSignDoctorBean.id, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity results, String error) throws JSONException {
                // An empty payload ends the callback silently, and the list keeps whatever it
                // held.
                if (StringUtil.isEmpty(results.getData().toString()))
                    return;
                try {
                    JSONObject jsonObj = new JSONObject(results.getData().toString());
                    String returnFlag = jsonObj.getString("flag");
                    // A flag of "1" marks a server-side failure. Any other value goes on to parse
                    // the members.
                    if ("1".equals(returnFlag)) {
                        ToastUtil.makeShortToast(mActivity, "服务器返回数据出错");
                        return;
                    }
                    // Cleared only after the flag check, so a failed answer leaves the old rows.
                    // An empty member list then returns with the list cleared and the header
                    // untouched.
                    mDataList.clear();
                    SignDoctorIndexResult signDoctorInfo = JsonUtils.fromJson(results.getData().toString(), SignDoctorIndexResult.class);
                    if (ListUtils.isEmpty(signDoctorInfo.data.commuSignTeamMenberFormList))
                        return;
                    setData(signDoctorInfo.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
    //点击事件
    private View.OnClickListener MyOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Both cases read the position from the view's tag, which must be an Integer within
            // mDataList's range.
            switch (v.getId()){
                case R.id.consult_doctor_bt:
                    int positionOne = (int) v.getTag();
                    SignDoctorInfoBean signDoctorInfoBeanOne = mDataList.get(positionOne);
                    Intent intent2=new Intent(mActivity,AskCreate2Activity.class);
                    intent2.putExtra("tag_text",signDoctorInfoBeanOne.hspStaffBaseinfoId);
                    intent2.putExtra("TAG_TEXT_ONE",signDoctorInfoBeanOne.doctorName);
                    startActivity(intent2);
                    break;
                case R.id.relative_lay:
                    int positionP = (int) v.getTag();
                    SignDoctorInfoBean signDoctorInfoBeanP = mDataList.get(positionP);
                    Intent intentP=new Intent(mActivity,DoctorDetailActivity.class);
                    intentP.putExtra("tag_text",signDoctorInfoBeanP.hspStaffBaseinfoId);
                    // Along with the staff id, the detail screen receives TAG_BOOLEAN set to true.
                    intentP.putExtra("TAG_BOOLEAN",true);
                    startActivity(intentP);
                    break;
            }
        }
    };

    /**
     * Compares each member's trimmed hspStaffBaseinfoId with teamLeaderId. A match becomes
     * teamHeader and is removed, so the list shows only the other members. For example, with ids "
     * 7", "8", "9" and leader "7", teamHeader is the first bean and the list keeps "8" and "9". A
     * null id throws here, and the exception is caught in loadData's callback.
     */
    private void setData(SignDoctorInfoDataBean dataBean) {
        List<SignDoctorInfoBean> commuSignTeamMenberFormList = dataBean.commuSignTeamMenberFormList;
        for (int i = 0; i < commuSignTeamMenberFormList.size(); i++) {//遍历出团队负责人
            if (commuSignTeamMenberFormList.get(i).hspStaffBaseinfoId.trim().equals(dataBean.teamLeaderId)) {
                teamHeader = commuSignTeamMenberFormList.get(i);
                //从list删除团队负责人
                commuSignTeamMenberFormList.remove(i);
            }
        }
        // If no member matches, teamHeader stays the previous bean, and its team id, doctor name
        // and hospital are still overwritten below.
        setTeamHeader(teamHeader, dataBean);
        teamHeader.teamId = dataBean.id;
        teamHeader.doctorName = dataBean.teamPrincipal;
        // Hospital name is chosen by Utils.hspNameOrAreaName from the response's hospital and area
        // names.
        teamHeader.hspName = Utils.hspNameOrAreaName(dataBean.hspName,dataBean.areaName);
        mDataList.addAll(commuSignTeamMenberFormList);
        mAdapter.notifyDataSetChanged();
    }

    private void setTeamHeader(SignDoctorInfoBean teamHeader, SignDoctorInfoDataBean dataBean) {
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder text.
        if (TextUtils.isEmpty(dataBean.teamComments))
            sign_team_introduce_tv.setText("暂时没有团队介绍");
        else
            sign_team_introduce_tv.setText(Utils.blankToEmpty(dataBean.teamComments));
        sign_teamheader_name_tv.setText(Utils.blankToEmpty(dataBean.teamPrincipal));
        // Hospital and phone come from the bean the caller passed, not from the response; the
        // teamHeader parameter is not read here.
        sign_team_his_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.hspName));
        sign_team_ohone_tv.setText(Utils.blankToEmpty(gotoSignDoctorBean.teamPhone));
    }
}
