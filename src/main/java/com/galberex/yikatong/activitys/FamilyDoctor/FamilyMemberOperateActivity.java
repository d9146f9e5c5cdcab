/*
 * Shows one family member's profile in a ListView whose header view holds the form and whose rows
 * are service push records; the user can switch it into edit mode and save. onCreate reads the
 * user id from the "userInfo" preferences and the member from the "TAG_CLASS" extra, builds the
 * views, fills the fields, then starts two async requests: one for the resident detail (tags and
 * push records) and one for the tag list, which is split into selected and unselected tags. Edits
 * arrive through the area picker, the contact picker and the photo results, the relation popup and
 * a MemberLabelEvent, and each one updates familyMember or tagIds. Saving validates the form,
 * uploads a newly picked head image first when there is one, then calls add or modify according to
 * isUpdateInfo. A reply flag of "0" closes the screen with RESULT_OK.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.FamilyMemberrRelationChoiceAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.ResidentDetailLabelAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.ResidentPushMainAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AreaListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetResidentDetailResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.IsExistHealthCardResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.PhsRecordsResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentTagsBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UserTagListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.event.MemberLabelEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.FlowLayout;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.upimg.TakeAndGetPictureDialog;
import com.galberex.yikatong.util.upimg.UpImgHelper;
import com.galberex.yikatong.util.upyuntools.UpYunListTool;
import com.galberex.yikatong.util.upyuntools.UpYunResult;
import com.galberex.yikatong.util.upyuntools.UpyunImageListListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加或修改家庭成员
 */
public class FamilyMemberOperateActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to read a picked contact's display name and phone
     * number into the form.
     */
    private static final int PICK_CONTACT = 888;
    private TextView family_back, family_title_tv, family_right_tv;
    private PopupWindow popupWindow;
    private ListView listView;//实际里面整体就是一个ListView
    /**
     * Inflated once in addHeaderView and added to listView as its header; every form widget below
     * is found inside it, not in the activity layout.
     */
    private View mHeaderView;

    private RadioButton RBSexman, RBSexwomen;
    private RadioGroup RGsex;
    private EditText idCardEt, trueNameTv, phoneNumEt;
    private TextView areaTv, relationTv;
    private ImageView userHeader;
    private LinearLayout areaView, id_linearLayout, lable_Container;

    private TextView editlabelTv, show_flowlayout_tv;
    private FlowLayout id_flowlayout;


    private FamilyMemberrRelationChoiceAdapter mAdapter;//家庭成员关系选择
    private ResidentPushMainAdapter mServieMainAdapter;//服务推送Adapter
    private ResidentDetailLabelAdapter mLabelAdapter;//个人标签Adapter
    private LinearLayout serviceContainer;//服务推送布局
    /**
     * Read from the "userInfo" preferences in onCreate; it is an empty string when no value is
     * stored.
     */
    private String userId;
    private SharedPreferences share;
    private FamilyMemberBean familyMember;
    private boolean isExistHealthCard;//是否存在健康码
    private ArrayList<PhsRecordsResult> pushPlanList = new ArrayList<PhsRecordsResult>();//服务推送list（返回类型）
    private boolean isUpdateInfo = false; //false:家庭成员添加  true:家庭成员修改
    private boolean onClickFlag = false;  //是否可以点击  true:修改信息  false:查看信息
    /**
     * Backing list for the relation popup, so a clicked position indexes it directly;
     * choiceRelationDialog clears it before getData refills it, which keeps it at six entries.
     */
    private ArrayList<String> mArrayList = new ArrayList<String>();
    /**
     * Local path of the compressed picked image; empty means no new avatar, and a non-empty value
     * makes saving upload it before the add or modify request.
     */
    private String headerUrl = "";
    private boolean memberAreaChanged = false;//是否修改家庭成员社区
    /**
     * Stays null until a set of selected tags is known, and is sent as it is in the add and modify
     * requests.
     */
    private String tagIds;//选择填充标签ids  格式：id1,id2,ids3

    /**
     * Full tag list from the server, passed whole to the label editing screen and split by
     * isSetting into the two lists below.
     */
    private List<ResidentTagsBean> listLabledata = new ArrayList<ResidentTagsBean>();//标签数据源

    /**
     * Holds only tags whose isSetting is "1"; a value other than "1" or "0" puts a tag in neither
     * list.
     */
    private List<ResidentTagsBean> listLabledataSet = new ArrayList<ResidentTagsBean>();//标签数据源  标签已选择
    private List<ResidentTagsBean> listLabledataSetNo = new ArrayList<ResidentTagsBean>();//标签数据源  标签未选择


    /**
     * The order matters: initView must run before addHeaderView because the header is attached to
     * listView; the header is added before setAdapter; initDate fills fields before initListener,
     * so its setText and setChecked calls fire neither the ID watcher nor the sex listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_member_operate_activity_lay);
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId =  share.getString("userId", "");
        familyMember = (FamilyMemberBean) getIntent().getSerializableExtra("TAG_CLASS");
        initView();
        addHeaderView();
        initAdapter();
        initDate();
        initListener();
        // The form opens read-only; the right title button's first press unlocks name and sex.
        trueNameTv.setFocusable(false);//默认都不能编辑
        RBSexman.setClickable(false);
        RBSexwomen.setClickable(false);

        // familyMember is non-null here because initDate replaces a missing extra with a new bean.
        getResidentDetail();
        getfindUserTagList(familyMember.memberId);
    }

    /**
     * 成员详情：the member's tags and service records, shown by setData.
     */
    private void getResidentDetail() {
        // The reply body is parsed from data.getData().toString(); only a flag of "0" with
        // non-null data is shown, and any exception, including a null body, is printed and leaves
        // the screen unchanged.
        Retrofit.getApi()
                .GetResidentDetail(familyMember.memberId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity data, String message) {
                        try {
                            GetResidentDetailResult result = JsonUtils.fromJson(data.getData().toString(), GetResidentDetailResult.class);
                            if (result != null && "0".equals(result.flag) && result.data != null) {
                                setData(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 查看详情时，绑定View
     */
    private void initView() {
        family_back = (TextView) findViewById(R.id.tv_back);
        family_title_tv = (TextView) findViewById(R.id.tv_title);
        family_title_tv.setText("家庭成员");
        family_right_tv = (TextView) findViewById(R.id.tv_right);
        family_right_tv.setText("编辑");

        listView = (ListView) findViewById(R.id.listView);
    }

    /**
     * 添加HeaderView
     */
    private void addHeaderView() {

        // Guards against inflating and finding the header widgets a second time if this method is
        // called again.
        if (null == mHeaderView) {

            mHeaderView = LayoutInflater.from(this).inflate(R.layout.family_member_operate_info_activity_lay, null);
            id_linearLayout = (LinearLayout) mHeaderView.findViewById(R.id.id_linearLayout);
            relationTv = (TextView) mHeaderView.findViewById(R.id.relationTv);

            userHeader = (ImageView) mHeaderView.findViewById(R.id.userHeader);
            idCardEt = (EditText) mHeaderView.findViewById(R.id.idCardEt);
            trueNameTv = (EditText) mHeaderView.findViewById(R.id.trueNameTv);
            RBSexman = (RadioButton) mHeaderView.findViewById(R.id.RBSexman);
            RBSexwomen = (RadioButton) mHeaderView.findViewById(R.id.RBSexwomen);
            RGsex = (RadioGroup) mHeaderView.findViewById(R.id.RGsex);

            areaView = (LinearLayout) mHeaderView.findViewById(R.id.areaView);
            areaTv = (TextView) mHeaderView.findViewById(R.id.areaTv);
            phoneNumEt = (EditText) mHeaderView.findViewById(R.id.phoneNumEt);

            lable_Container = (LinearLayout) mHeaderView.findViewById(R.id.lable_Container);
            editlabelTv = (TextView) mHeaderView.findViewById(R.id.editlabelTv);
            id_flowlayout = (FlowLayout) mHeaderView.findViewById(R.id.id_flowlayout);//满屏弹性布局
            show_flowlayout_tv = (TextView) mHeaderView.findViewById(R.id.show_flowlayout_tv);
            serviceContainer = (LinearLayout) mHeaderView.findViewById(R.id.serviceContainer);

            // Removing before adding keeps a single copy of the header in the list.
            listView.removeHeaderView(mHeaderView);
            listView.addHeaderView(mHeaderView);
        }
        // Runs on every call, even when the header already exists, so the sex buttons start
        // locked.
        RBSexman.setClickable(false);
        RBSexwomen.setClickable(false);

    }

    /**
     * 绑定监听
     */
    private void initListener() {
        family_back.setOnClickListener(myOnClickListener);
        family_right_tv.setOnClickListener(myOnClickListener);
        userHeader.setOnClickListener(myOnClickListener);
        areaView.setOnClickListener(myOnClickListener);
        RGsex.setOnCheckedChangeListener(groupCheckListener);
        relationTv.setOnClickListener(myOnClickListener);

        editlabelTv.setOnClickListener(myOnClickListener);
        // Prepares the shared image helper, whose results onActivityResult later reads for the
        // avatar.
        UpImgHelper.getInstance().initialize(this, true, 360);

        idCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit fires a request with the trimmed text, partial numbers included;
                // whichever reply arrives last decides isExistHealthCard.
                getIsExistHealthCard(editable.toString().trim());

            }
        });

    }

    /**
     * 根据身份证号,获取是否存在健康码
     */
    private void getIsExistHealthCard(String idCard) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "isExistHealthCard");
        params.put("idNo", idCard);
        Retrofit.getApi()
                .IsExistHealthCard(idCard, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity data, String message) {
                        try {
                            IsExistHealthCardResult result = JsonUtils.fromJson(data.getData().toString(), IsExistHealthCardResult.class);
                            if (result != null && "0".equals(result.flag) && result.data != null) {
                                // Only a "0" reply with data changes the flag; failed or
                                // unparsable replies keep the previous value.
                                isExistHealthCard = result.data.isExistHealthCard;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Resident-detail tags arrive as plain strings and are drawn into the same flow layout that
     * setLableTypeData fills, so whichever of the two replies lands last decides the labels shown.
     */
    private void setData(GetResidentDetailResult result) {
        // 标签
        id_flowlayout.removeAllViews();
        // When there are no tags, only the placeholder text is shown; the push-plan refresh
        // below still runs.
        if (ListUtils.isEmpty(result.data.residentTags)) {
            show_flowlayout_tv.setVisibility(View.VISIBLE);
        } else {
            show_flowlayout_tv.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(FamilyMemberOperateActivity.this);

            for (int i = 0; i < result.data.residentTags.size(); i++) {
                TextView textView = (TextView) inflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                textView.setText(result.data.residentTags.get(i));
                id_flowlayout.addView(textView);
            }

        }

        //Adapter服务推送
        pushPlanList.clear();
        if (ListUtils.isEmpty(result.data.phsRecords)) {
            return;
        }
        // pushPlanList is the adapter's own list, so filling it in place and notifying refreshes
        // the rows without a new adapter.
        pushPlanList.addAll(result.data.phsRecords);
        mServieMainAdapter.notifyDataSetChanged();

    }

    /**
     * 个人标签信息获取
     */
    private void getfindUserTagList(String memberId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "findUserTagList");
        params.put("residentId", memberId);
        Retrofit.getApi()
                .FindUserTagList(memberId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity data, String message) {
                        try {
                            UserTagListResult result = JsonUtils.fromJson(data.getData().toString(), UserTagListResult.class);
                            // Only the flag is checked here; an empty tag list is handled in
                            // setLableData.
                            if (result != null && "0".equals(result.flag)) {
                                setLableData(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 设置个人标签数据
     */
    private void setLableData(UserTagListResult data) {
        // An empty reply shows a toast and keeps the earlier tag lists and labels untouched.
        if (ListUtils.isEmpty(data.data)) {
            ToastUtil.makeShortToast(this, "暂时没有标签信息");
            return;
        }
        listLabledata.clear();
        listLabledata.addAll(data.data);

        setLableTypeData();
    }

    /**
     * Rebuilds both partitions from listLabledata, then redraws the labels from the selected ones
     * only.
     */
    private void setLableTypeData() {
        listLabledataSet.clear();
        listLabledataSetNo.clear();
        for (int i = 0; i < listLabledata.size(); i++) {
            if (listLabledata.get(i).isSetting.equals("1")) {
                listLabledataSet.add(listLabledata.get(i));
            } else if (listLabledata.get(i).isSetting.equals("0")) {
                listLabledataSetNo.add(listLabledata.get(i));
            }
        }

        // With no selected tags, only the placeholder becomes visible; the flow views and tagIds
        // keep their earlier contents.
        if (ListUtils.isEmpty(listLabledataSet)) {
            show_flowlayout_tv.setVisibility(View.VISIBLE);
        } else {
            show_flowlayout_tv.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(FamilyMemberOperateActivity.this);

            id_flowlayout.removeAllViews();
            for (int i = 0; i < listLabledataSet.size(); i++) {
                TextView textView = (TextView) inflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
                textView.setText(listLabledataSet.get(i).tagName);
                id_flowlayout.addView(textView);
            }
            // tagIds is recomputed only when at least one tag is selected.
            tagIds = getTagIds(listLabledataSet);
        }
    }

    /**
     * 将list集合的标签id拼接为String
     * @param listLabledataSetlist
     * @return 格式为：id1,id2,ids3
     */
    private String getTagIds(List<ResidentTagsBean> listLabledataSetlist) {
        // Joins each tagId followed by a comma, then drops the last character. For example, ids 3
        // and 7 build "3,7," and return "3,7". An empty list shows a toast and returns null.
        String ids;
        if (ListUtils.isEmpty(listLabledataSetlist)) {
            ToastUtil.makeShortToast(this,"标签id集合异常");
            return null;
        }
        StringBuilder sb =  new StringBuilder();
        for (int i = 0; i < listLabledataSetlist.size(); i++) {
            String temp  = listLabledataSetlist.get(i).tagId +",";
            sb.append(temp);
        }
        ids = sb.substring(0, sb.length() - 1).toString();

        return ids;
    }

    /**
     * 绑定Adapter
     */
    private void initAdapter() {
        //服务推送
        mServieMainAdapter = new ResidentPushMainAdapter(this, pushPlanList);

        // The same adapter instance is refreshed in setData; the header added earlier sits above
        // its rows.
        listView.setAdapter(mServieMainAdapter);


    }

    /**
     * 初始化数据
     */
    private void initDate() {

        // A member passed in means editing an existing one, so the form is filled from it and
        // saving calls the modify request.
        if (null != familyMember) {
            isUpdateInfo = true;
            trueNameTv.setText(familyMember.name);
            relationTv.setText(familyMember.relationName);
            areaTv.setText(familyMember.areaName);
            phoneNumEt.setText(familyMember.linkPhone);
        } else {
            isUpdateInfo = false;
            // A new bean starts with sex "男" and an empty area, so the area check in
            // saveFamilyMemberInfo fails until one is picked.
            familyMember = new FamilyMemberBean();

            familyMember.sex = "男";//初始默认选中性别"男"
            familyMember.birthDay = "";
            familyMember.areaId = "";//初始默认社区为空
            familyMember.areaName = "";//初始默认社区为空
            areaTv.setText(familyMember.areaName);
            // The sex check at the end of this method then selects the button that matches
            // familyMember.sex, so the final checked state follows the bean.
            RBSexwomen.setChecked(true);

            pushPlanList.clear();
        }

        Utils.isAvailablePicassoUrl(familyMember.headUrl);
        // A known ID number is shown and locked; an empty one leaves the field editable.
        if (TextUtils.isEmpty(familyMember.idCard)) {
            idCardEt.setText("");
        } else {
            idCardEt.setText(familyMember.idCard);
            idCardEt.setEnabled(false);
        }

        if ("女".equals(familyMember.sex)) {
            RBSexwomen.setChecked(true);
        } else {
            RBSexman.setChecked(true);
        }
    }


    /**
     * 保存成员信息
     */
    private void saveFamilyMemberInfo() {

        // Fields are copied from the views first, so every check below reads the current input.
        // The checks run in this order: relation, sex against the ID, name, area, empty phone,
        // phone format; an empty ID card is reported only in the final else.
        familyMember.name = trueNameTv.getText().toString();
        familyMember.relationName = relationTv.getText().toString();
        familyMember.linkPhone = phoneNumEt.getText().toString();
        familyMember.idCard = idCardEt.getText().toString();
        if (TextUtils.isEmpty(familyMember.relationName)) {
            ToastUtil.makeShortToast(this, "请输入家人关系");
            return;
        }

        if (!TextUtils.isEmpty(familyMember.idCard)) {
            String sexId = "";
            // A 15-digit ID card carries the sex in its last digit (index 14); odd means male and
            // even means female. For example, "...3" must match "男". A non-digit here skips the
            // sex check.
            if (familyMember.idCard.length() == 15 && Character.isDigit(familyMember.idCard.charAt(14))) {//15位
                sexId = familyMember.idCard.substring(14, 15);
                if (Integer.parseInt(sexId) % 2 == 0) {
                    if (!"女".equals(familyMember.sex)) {
                        ToastUtil.makeShortToast(this, "您的身份证号显示的性别与设置的性别不一致，请重新设置性别！");
                        return;
                    }
                } else {
                    if (!"男".equals(familyMember.sex)) {
                        ToastUtil.makeShortToast(this, "您的身份证号显示的性别与设置的性别不一致，请重新设置性别！");
                        return;
                    }
                }
            }
            // An 18-digit ID carries the sex in the digit at index 16, with the same odd or even
            // rule. For example, "...2X" at indexes 16 and 17 gives 2, which must match "女". Only
            // one of the two length checks can apply.
            if (familyMember.idCard.length() == 18 && Character.isDigit(familyMember.idCard.charAt(16))) {
                sexId = familyMember.idCard.substring(16, 17);
                if (Integer.parseInt(sexId) % 2 == 0) {
                    if (!"女".equals(familyMember.sex)) {
                        ToastUtil.makeShortToast(this, "您的身份证号显示的性别与设置的性别不一致，请重新设置性别！");
                        return;
                    }
                } else {
                    if (!"男".equals(familyMember.sex)) {
                        ToastUtil.makeShortToast(this, "您的身份证号显示的性别与设置的性别不一致，请重新设置性别！");
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(familyMember.name)) {
                ToastUtil.makeShortToast(this, "请设置家庭成员姓名");
                return;
            }
            if (TextUtils.isEmpty(familyMember.areaId)) {
                ToastUtil.makeShortToast(this, "请输入家庭成员所在社区");
                return;
            }

            if (TextUtils.isEmpty(phoneNumEt.getText().toString())) {
                ToastUtil.makeShortToast(this, "请输入您的手机号码");
                return;
            }

            if (!Utils.isMobileNumber(phoneNumEt.getText().toString())) {
                ToastUtil.makeShortToast(this, "请输入正确的手机号码");
                return;
            }

            // Without a new avatar the request goes out at once; otherwise upLoadHeardUrl uploads
            // first and then makes the same add-or-modify choice.
            if (TextUtils.isEmpty(headerUrl)) {//未修改头像
                if (!isUpdateInfo) { //添加家庭成员
                    addFamilyMember();

                } else {//修改家庭成员资料
                    modifyFamilyMemberInfo();
                }
            } else {//修改了头像
                upLoadHeardUrl();
            }

        } else {
            ToastUtil.makeShortToast(this, "亲，家庭成员的身份证信息一定要填写哦！");
        }


    }

    /**
     * 修改成员资料
     */
    private void modifyFamilyMemberInfo() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "modifyFamilyMember");
        params.put("memberId", familyMember.memberId);
        params.put("name", familyMember.name);
        params.put("idCard", familyMember.idCard);
        params.put("areaId", familyMember.areaId);
        params.put("address", familyMember.address);
        params.put("tagIds", tagIds);
        params.put("linkPhone", familyMember.linkPhone);
        params.put("relationId", familyMember.relationName);
        params.put("headUrl", familyMember.headUrl);
        Retrofit.getApi()
                .ModifyFamilyMember(familyMember.memberId, familyMember.name, familyMember.idCard, familyMember.areaId,
                        familyMember.address, tagIds, familyMember.linkPhone, familyMember.relationName, familyMember.headUrl,
                        StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(saveCall));
    }

    /**
     * 添加成员
     */
    private void addFamilyMember() {
        // Adding sends the logged-in member's user id as the owner, where modify sends the
        // member's own memberId.
        Retrofit.getApi()
                .AddFamilyMember(StoreMember.getInstance().getMember(this).getUserId(), familyMember.name, familyMember.idCard,
                        familyMember.areaId, familyMember.address, tagIds, familyMember.linkPhone, familyMember.relationName,
                        familyMember.headUrl, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(saveCall));
    }

    /**
     * 添加、修改成员的结果：成功后返回成员列表刷新
     */
    private final ApiCall<BaseEntity> saveCall = new ApiCall<BaseEntity>() {
        // Shared by add and modify. On a flag other than "0" it shows result.err, or the transport
        // message when parsing gave null; exceptions are printed and the screen stays open.
        @Override
        public void onResult(boolean isSuccess, BaseEntity data, String message) {
            try {
                CommonResult result = JsonUtils.fromJson(data.getData().toString(), CommonResult.class);
                if (result != null && "0".equals(result.flag)) {
                    ToastUtil.makeShortToast(FamilyMemberOperateActivity.this, "保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.makeShortToast(FamilyMemberOperateActivity.this, result == null ? message : result.err);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 初始化数据
     */
    private ArrayList<String> getData(){
        // Appends the six relation names to mArrayList and returns that same list; the caller must
        // clear it first or entries repeat.
        mArrayList.add("父亲");
        mArrayList.add("母亲");
        mArrayList.add("配偶");
        mArrayList.add("子女");
        mArrayList.add("平辈");
        mArrayList.add("其他");
        return  mArrayList;
    }

    /**
     * 上传头像
     */
    private void upLoadHeardUrl() {
        // Uploads the single local image; on a failed or empty result headUrl keeps its old value,
        // and the save still goes ahead.
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(headerUrl);
        new UpYunListTool(getApplicationContext(), paths, new UpyunImageListListener() {
            @Override
            public void onUpyunImageBack(boolean Isok, ArrayList<UpYunResult> list) {
                if (Isok && !list.isEmpty()) {
                    familyMember.headUrl = list.get(0).thumbUrl;
                }
                if (!isUpdateInfo) {
                    addFamilyMember();
                } else {
                    modifyFamilyMemberInfo();
                }
            }
        }).doUpyunImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result first, so its stored picture list is current before the
        // camera and gallery branches read it.
        UpImgHelper.getInstance().onUpImgActivityResult(this, requestCode, resultCode, data);
        if ((requestCode == UpImgHelper.REQUEST_TAKE_PIC || requestCode == UpImgHelper.REQUEST_PICK_PIC)
                && resultCode == RESULT_OK) {
            // Takes the first stored picture path and keeps its compressed copy; a non-empty
            // headerUrl sends the next save through the upload path.
            String imageFilePath = UpImgHelper.getInstance().drr.get(0);
            headerUrl = UpImgHelper.getInstance().getImageCompressPath(imageFilePath);
        }else if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {//联系人
            if (data == null) {
                return;
            }
            Uri contactInfoUri = data.getData();
            Cursor cursor = this.getContentResolver().query(contactInfoUri,
                    null, null, null, null);
            // For each contact row, the name field is set; then each of its phone rows overwrites
            // the phone field, so the last number listed wins.
            while (cursor.moveToNext()) {
                //获取联系人的Id
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                //获取联系人的姓名
                String username = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                Cursor phone = this.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                                + contactId, null, null);
                trueNameTv.setText(username);
                trueNameTv.setSelection(username.length());
                while (phone.moveToNext()) {
                    String usernumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phoneNumEt.setText(usernumber);
                    phoneNumEt.setSelection(usernumber.length());

                }
                phone.close();
            }
            cursor.close();
        }else  if (requestCode == 100 && resultCode == RESULT_OK){//选择家庭成员所在社区返回
            memberAreaChanged = true;
            AreaListBean areaListBean = (AreaListBean) data.getSerializableExtra("TAG_CLASS");
            familyMember.areaId = areaListBean.hspConfigCode;
            familyMember.areaName = areaListBean.hspConfigName;
            areaTv.setText(areaListBean.hspConfigName);
        }
    }

    //处理回调
    @Subscribe
    public void onEventMainThread(MemberLabelEvent event) {//（MemberLabelEvent为EventBus存入类型，必须取同一个，否则取不到）
        // Replaces the selected tags with the event's list and redraws them; tagIds is recomputed,
        // so an empty list yields null and a toast.
        listLabledataSet.clear();
        id_flowlayout.removeAllViews();
        listLabledataSet.addAll(event.listLabelCurrent);

        LayoutInflater inflater = LayoutInflater.from(FamilyMemberOperateActivity.this);

        for (int i = 0; i < listLabledataSet.size(); i++) {
            TextView textView = (TextView) inflater.inflate(R.layout.label_show_tv, id_flowlayout, false);
            textView.setText(listLabledataSet.get(i).tagName);
            id_flowlayout.addView(textView);
        }
        tagIds = getTagIds(listLabledataSet);
    }

    /**
     * Keeps familyMember.sex in step with the checked button, since saving compares the ID digit
     * against this value and not against the buttons.
     */
    private final RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {//监听Radiobutton变化

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.RBSexman) {
                familyMember.sex = "男";

                Utils.isAvailablePicassoUrl(familyMember.headUrl);

            } else if (checkedId == R.id.RBSexwomen) {
                familyMember.sex = "女";

            }
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_back:// finish界面
                    finish();
                    break;

                // The first press unlocks name and sex and relabels the button; onClickFlag is
                // never reset, so every later press saves.
                case R.id.tv_right://编辑、保存
                    if (onClickFlag) {
                        saveFamilyMemberInfo();
                    } else {
                        onClickFlag = true;
                        trueNameTv.setFocusableInTouchMode(true);
                        RBSexman.setClickable(true);
                        RBSexwomen.setClickable(true);
                        family_right_tv.setText("保存");
                    }
                    break;

                case R.id.userHeader://头像
                    new TakeAndGetPictureDialog(FamilyMemberOperateActivity.this).show();
                    break;

                case R.id.relationTv://选择关系
                    choiceRelationDialog();
                    break;

                case R.id.areaView:
                    // Request code 100 must match the branch in onActivityResult that reads the
                    // returned AreaListBean.
                    Intent memberAreaIntent = new Intent(FamilyMemberOperateActivity.this, Common_AreaSelect_Activity.class);//选择家庭成员所在社区
                    memberAreaIntent.putExtra("tag_number",1);
                    startActivityForResult(memberAreaIntent, 100);
                    break;

                case R.id.editlabelTv://编辑标签
                    Intent intentLable = new Intent(FamilyMemberOperateActivity.this, ManageEditLabelActivity.class);
                    // Passes the full tag list, selected and unselected; no result is requested,
                    // and onEventMainThread is the method that applies a MemberLabelEvent.
                    intentLable.putExtra("TAG_LIST", (Serializable) listLabledata);
                    startActivity(intentLable);
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * popupWindow 点击事件
     */
    private final View.OnClickListener myDialogOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancelTv://取消
                    popupWindow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 选择关系弹窗
     */
    private void choiceRelationDialog(){
        // A new popup and adapter are built on every call; the popup field then points at the
        // newest one for dismissal.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.choice_relation_dialog_layout, null);

        ListView listView = (ListView) layout.findViewById(R.id.listView);
        TextView cancelTv = (TextView) layout.findViewById(R.id.cancelTv);

        cancelTv.setOnClickListener(myDialogOnClickListener);
        // Clearing before getData keeps the list at six entries, so a clicked position maps to the
        // right relation name.
        mArrayList.clear();
        mAdapter = new FamilyMemberrRelationChoiceAdapter(this,getData());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the shown text changes; saveFamilyMemberInfo later reads relationTv into
                // familyMember.relationName.
                String relationTag = mArrayList.get(position);
                relationTv.setText(relationTag);
                popupWindow.dismiss();
            }
        });

        // 当界面中所有的View对象没有一个想要相应点击事件，
        // 点击空白区域会导致PopupWindow消失
        popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the previous value, so the adjust-resize mode is the
        // one in force.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置背景色半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% while the popup is shown; the dismiss listener
        // below restores full opacity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Centres the popup over the decor view; the focusable flag passed to the constructor lets
        // the popup take touches.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
