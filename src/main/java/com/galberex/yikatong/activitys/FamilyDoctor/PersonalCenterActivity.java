/*
 * Shows and edits a resident's personal information in a screen whose form is a header view above
 * a list of health push records. The resident arrives as a ResidentInfoBean in the "TAG_CLASS"
 * intent extra and fills the form first. A network check then decides whether a health record
 * exists. If it does, card data overwrites the form, the sex and area controls stop taking clicks,
 * and the resident detail and tag list are requested. A successful tag-list reply then triggers
 * the push-list request. Tags edited elsewhere come back as a MemberLabelEvent, and
 * onActivityResult handles the camera, gallery and area pickers.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.ResidentPushMainAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AreaListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetResidentDetailResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.HealthCardBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.PhsRecordsResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentTagsBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UserTagListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.event.MemberLabelEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.FlowLayout;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.BitmapBean;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.LoginResidentBean;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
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
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: residentInfo is the single resident model that the form, the network callbacks and
 * the save path all read and write.
 */
public class PersonalCenterActivity extends BaseActivity {
    private LoginResidentBean loginbean = new LoginResidentBean();
    /**
     * savePersonalInfo opens its confirm dialog only while this is empty.
     */
    private String headerUrl = "";
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<PhsRecordsResult> pushPlanList = new ArrayList<>();
    private ResidentPushMainAdapter mServieMainAdapter;
    private ListView listView;
    private View mHeaderView;
    private TextView personal_tv, personal_back;
    private ImageView userHeader;
    private LinearLayout serviceContainer, areaView, trueNameLay, RGsex_lay;
    private EditText idCardEt, trueNameTv, phoneNumTv;
    private RadioGroup RGsex;
    private RadioButton RBSexman, RBSexwomen;
    private TextView areaTv, editlabelTv, show_flowlayout_tv;
    private FlowLayout id_flowlayout;
    /**
     * Full tag list from the server, each with an isSetting flag; it is also what the tag editor
     * receives.
     */
    private List<ResidentTagsBean> listLabledata = new ArrayList<>();
    /**
     * Tags whose isSetting is "1"; these are the ones drawn in the flow layout and joined into
     * tagIds.
     */
    private List<ResidentTagsBean> listLabledataSet = new ArrayList<>();
    /**
     * Tags whose isSetting is anything other than "1", including null.
     */
    private List<ResidentTagsBean> listLabledataSetNo = new ArrayList<>();
    // 已有标签IDs
    private String tagIds;
    private String photo = "";
    private BitmapBean bitmapBean = null;
    private Bitmap bitmap;

    private String fullFilePath = "";
    private String baseFilePath = "";
    /**
     * Photo file names come from this timestamp down to milliseconds, so two shots in the same
     * second still get different files.
     */
    private SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddhhmmssSSS");
    /**
     * Request codes that onActivityResult switches on; area selection uses the literal 100
     * instead.
     */
    private final int REQUEST_CAMERA = 9527;
    private final int REQUEST_CODE_PICK_IMAGE = 9528;
    private SharedPreferences share;
    private String userId;
    private ResidentInfoBean residentInfo;
    private User user;

    private LinearLayout lable_Container;
    private Button saveBtn;
    private boolean isExistHealthCard;//是否建档

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the user must be loaded before the health-card query, and header views
        // must exist before initData, initListener and the query callback write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_lay);

        user = StoreMember.getInstance().getMember(this);
        // Both the initial form values and the idCard are read from this bean.
        residentInfo = (ResidentInfoBean) getIntent().getSerializableExtra("TAG_CLASS");
        // Without a resident there is nothing to fill, so the screen shows a toast and closes.
        if (residentInfo == null) {
            ToastUtil.makeShortToast(this, "数据异常");
            finish();
        }
        //创建自己的相机文件夹目录
        baseFilePath = Environment.getExternalStorageDirectory() + "/jz";
        File baseFilePathFile = new File(baseFilePath);
        if (!baseFilePathFile.exists()) {
            baseFilePathFile.mkdirs();
        }
        // userId from the "userInfo" preferences goes into the parameter maps built by the request
        // methods.
        share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        initView();
        addHeaderView();
        initAdapter();
        initData();
        initListener();
        //建档情况查询
        getIsExistHealthCard(residentInfo.idCard);
    }

    //动态请求权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera permission; only the first grant result is checked.
        switch (requestCode) {
            //摄像头权限申请
            case 1:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //没有相机的权限，后面可以跳转到设置中打开
                    ToastUtil.makeShortToast(PersonalCenterActivity.this, "请到手机设置界面-开启应用拍照权限");
                }
                break;
        }
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        // 设置标题
        personal_tv = findViewById(R.id.tv_title);
        personal_tv.setText("个人信息");
        personal_back = findViewById(R.id.tv_back);
        listView = findViewById(R.id.listView);
        saveBtn = findViewById(R.id.saveBtn);
    }

    /**
     * 添加头视图给listview
     */
    private void addHeaderView() {
        // The guard keeps the header from being inflated and added to the list twice.
        if (mHeaderView == null) {
            // The view is inflated with no parent; the ListView supplies layout params when it
            // adds the header.
            mHeaderView = LayoutInflater.from(PersonalCenterActivity.this).inflate(R.layout.personal_center_activity_info_lay, null);
            userHeader = mHeaderView.findViewById(R.id.userHeader);// 头像
            trueNameTv = mHeaderView.findViewById(R.id.trueNameTv);// 姓名
            trueNameLay = mHeaderView.findViewById(R.id.trueNameLay);// 姓名
            RBSexman = mHeaderView.findViewById(R.id.RBSexman);// 男
            RBSexwomen = mHeaderView.findViewById(R.id.RBSexwomen);// 女
            RGsex = mHeaderView.findViewById(R.id.RGsex);
            RGsex_lay = mHeaderView.findViewById(R.id.RGsex_lay);
            areaView = mHeaderView.findViewById(R.id.areaView);// 地区所属
            areaTv = mHeaderView.findViewById(R.id.areaTv);// 地区
            idCardEt = mHeaderView.findViewById(R.id.idCardEt);// 身份证号
            phoneNumTv = mHeaderView.findViewById(R.id.phoneNumTv);// 联系方式
            lable_Container = mHeaderView.findViewById(R.id.lable_Container);// 标签
            editlabelTv = mHeaderView.findViewById(R.id.editlabelTv);// 编辑标签
            id_flowlayout = mHeaderView.findViewById(R.id.id_flowlayout);
            show_flowlayout_tv = mHeaderView.findViewById(R.id.show_flowlayout_tv);
            serviceContainer = mHeaderView.findViewById(R.id.serviceContainer);// 推送数据信息
            // The header is added before initAdapter calls setAdapter, which older ListView
            // versions require.
            listView.addHeaderView(mHeaderView);
        }
    }

    private void initListener() {
        // Every click goes through the single myOnClickListener, which switches on view id.
        personal_back.setOnClickListener(myOnClickListener);
        userHeader.setOnClickListener(myOnClickListener);
        areaView.setOnClickListener(myOnClickListener);
        RGsex.setOnCheckedChangeListener(groupCheckListener);
        editlabelTv.setOnClickListener(myOnClickListener);
        saveBtn.setOnClickListener(myOnClickListener);
    }

    /**
     * 建档情况查询(返回是否建档)
     *
     * @param idCard
     */
    private void getIsExistHealthCard(String idCard) {
        // The query is keyed on the logged-in user's id number and city code.
        Retrofit.getApi()
                .IsExistHealthCard(user.getIdNo(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity forResponseData, String message) throws JSONException {
                        // A failed call, which may carry no body, leaves the screen as it is.
                        if (!isSuccess || StringUtil.isEmpty(forResponseData.getData().toString())) {
                            return;
                        }
                        try {
                            // The data payload is a JSON string: "flag" is read first, and only
                            // "0" is handled, so any other flag leaves the screen as it is. A
                            // missing flag throws and is caught below.
                            JSONObject idReesul = new JSONObject(forResponseData.getData().toString());
                            String flag = idReesul.getString("flag");
                            if ("0".equals(flag)) {
                                IsExistHealthCardResult idDataResult = JsonUtils.fromJson(forResponseData.getData().toString(), IsExistHealthCardResult.class);
                                isExistHealthCard = idDataResult.data.isExistHealthCard;
                                // With a record, the card's birthday, hospital, name and sex
                                // overwrite what came in the intent, so the form shows the card
                                // values.
                                if (isExistHealthCard) {
                                    HealthCardBean healthCard = idDataResult.data.healthCard;
                                    residentInfo.birthday = healthCard.birthDay;
                                    residentInfo.hspId = healthCard.hspConfigCode;
                                    residentInfo.hspName = healthCard.hspConfigName;
                                    residentInfo.name = healthCard.name;
                                    residentInfo.sex = healthCard.sex;

                                    trueNameTv.setText(residentInfo.name);
                                    areaTv.setText(residentInfo.hspName);
                                    //性别格式化
                                    if (residentInfo.sex.equals("男")) {
                                        RBSexman.setChecked(isExistHealthCard);
                                    } else {
                                        RBSexwomen.setChecked(isExistHealthCard);
                                    }
                                    lable_Container.setVisibility(View.VISIBLE);
                                    serviceContainer.setVisibility(View.VISIBLE);
                                    //建档情况下不可修改
                                    trueNameTv.setFocusable(isExistHealthCard);
                                    RBSexman.setClickable(!isExistHealthCard);
                                    RBSexwomen.setClickable(!isExistHealthCard);
                                    areaView.setClickable(!isExistHealthCard);
                                    //查看健康档案
                                    getResidentDetail();
                                    //已有标签
                                    getfindUserTagList();
                                } else {
                                    stopProgressDialog();
                                    //未建档
                                    lable_Container.setVisibility(View.GONE);
                                    serviceContainer.setVisibility(View.GONE);
                                    //未建档情况下不可修改
                                    trueNameTv.setFocusable(isExistHealthCard);
                                    RBSexman.setClickable(isExistHealthCard);
                                    RBSexwomen.setClickable(isExistHealthCard);
                                    areaView.setClickable(isExistHealthCard);

                                    //未建档提示
                                    ToastUtil.makeShortToast(PersonalCenterActivity.this, "您暂时没有建档，请联系社区进行建档！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 用户修改信息参数组装
     */
    private void updateUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("mobileTel", residentInfo.phoneNo);
        // Sends the logged-in user's id, the phone number that doHttpModifyResidentInfo just
        // copied into residentInfo, and the city code; no other field is sent.
        Retrofit.getApi()
                .UpdateUserInfo(user.getUserId(), residentInfo.phoneNo, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity forResponseData, String message) throws JSONException {
                        // On failure the server's message is shown and the success toast is
                        // skipped.
                        if (!isSuccess) {
                            ToastUtil.makeShortToast(PersonalCenterActivity.this, message);
                            return;
                        }
                        ToastUtil.makeShortToast(PersonalCenterActivity.this, "保存成功");
                    }
                }));
    }

    /**
     * 适配器加载
     */
    private void initAdapter() {
        // The adapter keeps a reference to pushPlanList, which is why later refreshes only mutate
        // that list.
        mServieMainAdapter = new ResidentPushMainAdapter(this.getApplicationContext(), pushPlanList);
        listView.setAdapter(mServieMainAdapter);
    }

    /**
     * 填充数据
     */
    private void initData() {
        // 姓名
        trueNameTv.setText(residentInfo.name);
        // 地区
        areaTv.setText(residentInfo.hspName);
        // 手机号
        phoneNumTv.setText(residentInfo.phoneNo);
        //身份证号
        if (TextUtils.isEmpty(residentInfo.idCard)) {
            idCardEt.setText("");
        } else {
            idCardEt.setText(residentInfo.idCard);
            idCardEt.setEnabled(false);
        }
        // 性别
        if ("男".equals(residentInfo.sex)) {
            RBSexman.setChecked(true);
        } else {
            residentInfo.sex = "女";
            RBSexwomen.setChecked(true);
        }
    }

    private void getfindUserTagList() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "findUserTagList");
        map.put("residentId", userId);
        Retrofit.getApi()
                .FindUserTagList(user.getPid(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity forResponseData, String message) throws JSONException {
                        // A failed call or empty body ends here, and the push list is then never
                        // requested from this path.
                        if (isSuccess) {
                            if (StringUtil.isEmpty(forResponseData.getData().toString())) {
                                return;
                            }
                            try {
                                JSONObject idReesul = new JSONObject(forResponseData.getData().toString());
                                String flag = idReesul.getString("flag");
                                if ("0".equals(flag)) {
                                    UserTagListResult result = JsonUtils.fromJson(
                                            forResponseData.getData().toString(),
                                            UserTagListResult.class);
                                    setLableData(result);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after any successful, non-empty reply, even when the flag is
                            // not "0" or parsing threw.
                            getfindPushList();
                        }
                    }
                }));
    }

    /**
     * 设置数据
     *
     * @param result
     */
    private void setLableData(UserTagListResult result) {
        // An empty server list keeps the earlier tags and views and only shows a toast.
        if (ListUtils.isEmpty(result.data)) {
            ToastUtil.makeShortToast(getApplicationContext(), "暂时没有标签信息");
            return;
        }
        // The list is refilled in place rather than reassigned, because the tag editor is handed
        // this same list object.
        listLabledata.clear();
        listLabledata.addAll(result.data);
        setLableTypeData();
    }

    /**
     * 拆分标签
     */
    private void setLableTypeData() {
        // 清空所有标签集合
        listLabledataSet.clear();
        listLabledataSetNo.clear();
        id_flowlayout.removeAllViews();
        // The fetched list holds every tag; isSetting "1" marks the ones the resident has.
        for (int i = 0; i < listLabledata.size(); i++) {
            // Example: tags A ("1"), B ("0") and C (null) split into set [A] and not-set [B, C].
            if ("1".equals(listLabledata.get(i).isSetting)) {
                listLabledataSet.add(listLabledata.get(i));
            } else {
                listLabledataSetNo.add(listLabledata.get(i));
            }
        }

        // With no set tags the hint text shows and tagIds keeps whatever it held before.
        if (ListUtils.isEmpty(listLabledataSet)) {
            show_flowlayout_tv.setVisibility(View.VISIBLE);
        } else {
            show_flowlayout_tv.setVisibility(View.GONE);
            LayoutInflater mInflater = LayoutInflater.from(this.getApplicationContext());
            for (int i = 0; i < listLabledataSet.size(); i++) {
                // The view is inflated against the flow layout to get its layout params but not
                // attached, so addView attaches it exactly once.
                TextView tv = (TextView) mInflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                tv.setText(listLabledataSet.get(i).tagName);
                id_flowlayout.addView(tv);
            }
            //已有标签ID
            tagIds = getTagIds(listLabledataSet);
        }
    }

    /**
     * Joins tag ids with commas. An empty or null list gives null and a toast; the callers here
     * only pass non-empty lists.
     */
    private String getTagIds(List<ResidentTagsBean> list) {
        if (ListUtils.isEmpty(list)) {
            ToastUtil.makeShortToast(getApplicationContext(), "标签id集合异常");
            return null;
        }
        StringBuilder tagIdStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            tagIdStr.append(list.get(i).tagId + ",");
        }
        // Drops the trailing comma: ids 3, 7 and 12 build "3,7,12," and return "3,7,12".
        return tagIdStr.substring(0, tagIdStr.length() - 1);
    }

    /**
     * 接受标签编辑的回调
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(MemberLabelEvent event) {
        // Replaces only the set tags with the editor's current list; listLabledata and
        // listLabledataSetNo keep the fetched state. With the default @Subscribe mode, this runs
        // on the thread that posts the event.
        listLabledataSet.clear();
        id_flowlayout.removeAllViews();
        listLabledataSet.addAll(event.listLabelCurrent);
        if (ListUtils.isEmpty(listLabledataSet)) {
            show_flowlayout_tv.setVisibility(View.VISIBLE);
        } else {
            show_flowlayout_tv.setVisibility(View.GONE);
            LayoutInflater mInflater = LayoutInflater.from(this.getApplicationContext());
            for (int i = 0; i < listLabledataSet.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                tv.setText(listLabledataSet.get(i).tagName);
                id_flowlayout.addView(tv);
            }
            //已有标签ID
            tagIds = getTagIds(listLabledataSet);
        }
    }

    /**
     * 推送列表
     */
    private void getfindPushList() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "findPushList");
        map.put("userId", userId);
        // Keyed on the user's userId and city code; the reply is parsed with the same result type
        // as the resident detail.
        Retrofit.getApi()
                .FindPushList(user.getUserId(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity forResponseData, String message) throws JSONException {
                        if (!isSuccess || StringUtil.isEmpty(forResponseData.getData().toString())) {
                            return;
                        }
                        try {
                            GetResidentDetailResult result = JsonUtils.fromJson(forResponseData.getData().toString(), GetResidentDetailResult.class);
                            // Rows are replaced only for flag "0" with non-empty phsRecords; any
                            // other reply leaves the current rows.
                            if ("0".equals(result.flag) && result.data != null && !ListUtils.isEmpty(result.data.phsRecords)) {
                                pushPlanList.clear();
                                pushPlanList.addAll(result.data.phsRecords);
                                mServieMainAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void getResidentDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("verbId", "getResidentDetail");
        // Keyed on the user's pid and city code.
        Retrofit.getApi()
                .GetResidentDetail(user.getPid(), user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity forResponseData, String message) throws JSONException {
                        if (!isSuccess || StringUtil.isEmpty(forResponseData.getData().toString())) {
                            return;
                        }
                        try {
                            JSONObject resultDetail = new JSONObject(forResponseData.getData().toString());
                            String flag = resultDetail.getString("flag");
                            // Only flag "0" reaches setData; other flags and parse errors leave
                            // the views untouched.
                            if ("0".equals(flag)) {
                                GetResidentDetailResult resultDetails = JsonUtils.fromJson(forResponseData.getData().toString(),
                                        GetResidentDetailResult.class);
                                setData(resultDetails);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Tags here arrive as plain strings and are only drawn; they do not touch listLabledata or
     * tagIds.
     */
    private void setData(GetResidentDetailResult result) {
        // 标签集合
        id_flowlayout.removeAllViews();
        // An empty tag list shows the hint; the push records below are filled either way.
        if (ListUtils.isEmpty(result.data.residentTags)) {
            show_flowlayout_tv.setVisibility(View.VISIBLE);
        } else {
            show_flowlayout_tv.setVisibility(View.GONE);
            LayoutInflater mInflater = LayoutInflater.from(this.getApplicationContext());
            for (int i = 0; i < result.data.residentTags.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                tv.setText(result.data.residentTags.get(i));
                id_flowlayout.addView(tv);
            }
        }
        // 推送数据集合
        pushPlanList.clear();
        // Runs after the clear above, so an empty record list leaves pushPlanList empty and
        // returns.
        if (ListUtils.isEmpty(result.data.phsRecords)) {
            return;
        }
        Log.e("00000000000000", result.data.phsRecords.toString());
        pushPlanList.addAll(result.data.phsRecords);
        mServieMainAdapter.notifyDataSetChanged();
    }

    /**
     * 数据提交，保存个人信息
     */
    private void savePersonalInfo() {
        //获取输入框信息
        residentInfo.name = trueNameTv.getText().toString();
        residentInfo.idCard = idCardEt.getText().toString().toLowerCase();
        residentInfo.phoneNo = phoneNumTv.getText().toString();
        // A blank or whitespace-only phone number ends the save with no message.
        if (phoneNumTv.getText().toString().trim() == null || phoneNumTv.getText().toString().trim().length() == 0) {
            return;
        }
        if (TextUtils.isEmpty(headerUrl)) {
            new Common_Dialog_Submit(this, "确定要保存吗？",
                    new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View view, Object object) {
                            // Only the dialog's submit button starts the request; any other button
                            // in the dialog does nothing here.
                            if (view.getId() == R.id.dialog_submit) {// 确定
                                doHttpModifyResidentInfo();
                            }
                        }
                    }).show();
        }
    }

    private void upLoadHeardUrl() {
    }

    private void doHttpModifyResidentInfo() {
        //获取输入框信息
        residentInfo.name = trueNameTv.getText().toString();
        residentInfo.idCard = idCardEt.getText().toString().toLowerCase();
        residentInfo.phoneNo = phoneNumTv.getText().toString();
        updateUserInfo();
    }

    /**
     * 拍照
     */
    private void toPhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is kept in fullFilePath so onActivityResult can decode the same file after the
        // camera returns.
        fullFilePath = baseFilePath + "/" + SDF.format(new Date()) + ".jpg";
        File file = new File(fullFilePath);
        // FileProvider7 turns the file into a Uri the camera app can write to.
        Uri imageUri = FileProvider7.getUriForFile(this, file);
        cameraIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    public void finish() {
        // Every call to finish, from the back link or the missing-resident check, reports
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The photo is read from fullFilePath and decoded downscaled by getBitmap; the
                // bean keeps the path and bitmap together.
                bitmap = getBitmap(fullFilePath, true);
                bitmapBean = new BitmapBean();
                bitmapBean.setFilePath(fullFilePath);
                bitmapBean.setBitmap(bitmap);
                userHeader.setImageBitmap(bitmap);
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode != RESULT_OK) {
                    return;
                }
                final Uri uri = data.getData();
                Log.e("TAG", "uri=====" + uri);
                Log.e("TAG", "getImagePath=====" + getImagePath(uri));
                try {
                    Uri sourceUri = data.getData();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The picked image is decoded at one eighth of its width and height, in
                    // RGB_565 with 2 bytes per pixel, to keep memory low.
                    options.inSampleSize = 8;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(sourceUri), null, options);

                    // A file Uri is first turned into a media content Uri so the DATA column query
                    // can find the path.
                    Uri uri1 = getUri(this, data);
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri1, proj, null, null, null);
                    // With no cursor, the path comes from getImagePath and the file is decoded at
                    // full size, only if it exists on disk.
                    if (cursor == null) {
                        File file = new File(getImagePath(uri));
                        if (file.exists()) {
                            Bitmap bitmap2 = BitmapFactory
                                    .decodeFile(getImagePath(uri));
                            bitmapBean = new BitmapBean();
                            bitmapBean.setFilePath(getImagePath(uri));
                            bitmapBean.setBitmap(bitmap2);
                            userHeader.setImageBitmap(bitmap2);
                        }
                        return;
                    } else if (cursor.moveToFirst()) {
                        //将光标移至开头 ，这个很重要，不小心很容易引起越界
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        //最后根据索引值获取图片路径
                        String imgPath = cursor.getString(column_index);
                        Log.e("TAG", "path=====" + imgPath);
                        Log.e("TAG", "bitmap=====" + bitmap);
                        bitmapBean = new BitmapBean();
                        bitmapBean.setFilePath(imgPath);
                        bitmapBean.setBitmap(bitmap);
                        userHeader.setImageBitmap(bitmap);
                    }
                    cursor.close();
                } catch (IOException e) {
                    Log.e("TAG-->Error", e.toString());
                }
                break;
            // Area picker result: the AreaListBean in "TAG_CLASS" supplies the hospital code and
            // name, written into residentInfo and shown.
            case 100:// 区域选择
                if (resultCode != RESULT_OK) {
                    return;
                }
                final AreaListBean list = (AreaListBean) data.getSerializableExtra("TAG_CLASS");
                residentInfo.hspId = list.hspConfigCode;
                residentInfo.hspName = list.hspConfigName;
                areaTv.setText(residentInfo.hspName);
                break;
            default:
                break;
        }
    }

    /**
     * Other schemes are returned unchanged. For a file Uri, the media store is searched for an
     * image whose DATA equals the decoded path.
     */
    public static Uri getUri(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri.getScheme().equals("file")) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // On multiple matches the last row's _ID wins.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    //set _id value
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                // An index of 0 means no match, and the original file Uri is kept.
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                        Log.i("urishi", uri.toString());
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Reads the DATA column of the first row. With no cursor it falls back to the Uri's own path,
     * which fits file Uris.
     */
    private String getImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            String img_url = cursor.getString(column_index);
            Log.e("TAG", "返回imgUrl===" + img_url);
            return img_url;
        } else {
            Log.e("TAG", "返回uri.getPath()===" + uri.getPath());
            return uri.getPath();
        }
    }

    /**
     * Two passes: the first reads only the dimensions, and the second decodes with a sample size
     * from the shorter side divided by 100.
     */
    private Bitmap getBitmap(String filePath, boolean interceptFlag) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth, h = options.outHeight, size = 1;
        if (interceptFlag) {
            // Example: 4000x3000 gives size 30. BitmapFactory rounds that down to the power of two
            // 16, giving about 250 by 187.
            if (w > h) {
                size = (int) (options.outHeight / 100f);
            } else if (w < h) {
                size = (int) (options.outWidth / 100f);
            }
            // Images under 100 px on the short side give 0, which is raised to 1. Square images
            // skip both branches and stay at 1, as does interceptFlag false.
            if (size <= 0)
                size = 1;
        }
        options.inSampleSize = size;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private final RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only a check of the male button writes residentInfo.sex; any other id leaves it
            // unchanged.
            switch (checkedId) {
                case R.id.RBSexman:
                    residentInfo.sex = "男";
                    break;

                default:
                    break;
            }
        }
    };
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.userHeader:
                    break;
                case R.id.areaView:
                    // Request code 100 matches the area branch in onActivityResult.
                    Intent intent01 = new Intent(PersonalCenterActivity.this, Common_AreaSelect_Activity.class);
                    startActivityForResult(intent01, 100);
                    break;
                case R.id.editlabelTv:
                    Intent intent02 = new Intent(PersonalCenterActivity.this, ManageEditLabelActivity.class);
                    // The cast works because listLabledata is an ArrayList, which is Serializable.
                    intent02.putExtra("TAG_LIST", (Serializable) listLabledata);
                    startActivity(intent02);
                    break;
                case R.id.saveBtn:
                    savePersonalInfo();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus when the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
