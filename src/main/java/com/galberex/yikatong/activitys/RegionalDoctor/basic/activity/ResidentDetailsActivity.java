/*
 * Shows one resident's details: a list header with photo, sex, birthday, phone, area, ID number,
 * tag labels and a family member grid, above a list of service record groups whose items can open
 * PDFs. onCreate loads the stored user, binds the views, then getDetail requests the detail using
 * the "id" intent extra and the user's city code. On a successful response with flag "0", the data
 * is kept in detaildata, missing record lists are filled in, the records are appended to the
 * shared list, and initViewSetHeaderInfo fills the header and attaches the list adapter. The call
 * buttons route through onCall, which checks the CALL_PHONE permission on API 23 and above before
 * dialing.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.GridViewMemberAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentDetailgwfuAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentDetailBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataphsrecordsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SignResidentDetailDataserviceRecordsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.LabelUpdateEvent;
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
import com.galberex.yikatong.view.InScrollViewGridView;
import com.galberex.yikatong.view.chartview.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResidentDetailsActivity extends ActivitySupport {

    private TextView tvTitle;
    private TextView tvBack;


    /**
     * Inflated once in initView and added to the ListView as a header, so the resident info
     * scrolls together with the service records; initHeadview looks up every header widget inside
     * it, so it must exist before that method runs.
     */
    private View mHeaderView;

    private ImageView headerIv;
    private ImageView sexIv;
    private TextView nameTv;
    private TextView childbearStatus_isTwoChild;//两孩情况
    private TextView childbearStatusTv;//孕期情况
    private TextView phoneTv;
    private TextView birthdayTv;
    private TextView shequ_tv;
    private TextView idcard_tv;
    private TextView phone_tv;
    private LinearLayout pregnantTimeContainer;
    private LinearLayout childbearStatus_Container;
    private TextView mociyuejing_tv;
    private TextView editlabelTv;

    private InScrollViewGridView gridView;

    private LinearLayout show_familymember_layout;
    private FlowLayout id_flowlayout;
    private ImageView callBtn;
    private ImageView callBtns;
    private View callBtn_views;
    private View callBtn_view;
    private Button sendMessage;
    private ListView listView;

    /**
     * Assigned only from a successful response whose flag is "0"; while it is null,
     * initViewSetHeaderInfo does nothing.
     */
    private SignResidentDetailDataBean detaildata;
    /**
     * Shared with ResidentDetailgwfuAdapter and read by listOnClickListener through group indexes.
     * It is final so the adapter and the click listener keep working on the same instance, which
     * getDetail fills with addAll.
     */
    private final List<SignResidentDetailDataphsrecordsBean> list = new ArrayList<>();
    private ResidentDetailgwfuAdapter detailadapter;
    private GridViewMemberAdapter gridViewMemberAdapter;
    User user;

    private String ids="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.residentdetail_layout);
        user = StoreMember.getInstance().getMember(this);
        // Order matters: initView inflates mHeaderView, which initHeadview dereferences, and
        // getDetail runs last because its callback writes into the views bound by the first two.
        initView();
        initHeadview();
        getDetail();
    }


    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("居民详情");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        // The null check keeps the header from being inflated and added to the ListView a second
        // time if initView runs again.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(ResidentDetailsActivity.this).inflate(R.layout.resident_detail_info_view, null);
            listView.addHeaderView(mHeaderView);
        }


        sendMessage = (Button) findViewById(R.id.sendMessage);
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResidentDetailsActivity.this, ResidentNoticeFirstDetailActivity.class);
                // The notice screen receives the "residentId" extra, while getDetail loads the
                // resident by the "id" extra.
                intent.putExtra("NOTICE_MEMBER_IDS_KEY", getIntent().getStringExtra("residentId"));
                startActivity(intent);
            }
        });
    }

    private void initHeadview() {
        headerIv = (ImageView) mHeaderView.findViewById(R.id.headerIv);
        sexIv = (ImageView) mHeaderView.findViewById(R.id.sexIv);
        nameTv = (TextView) mHeaderView.findViewById(R.id.nameTv);

        childbearStatus_isTwoChild = (TextView) mHeaderView.findViewById(R.id.childbearStatus_isTwoChild);
        childbearStatusTv = (TextView) mHeaderView.findViewById(R.id.childbearStatusTv);
        phoneTv = (TextView) mHeaderView.findViewById(R.id.phoneTv);
        birthdayTv = (TextView) mHeaderView.findViewById(R.id.birthdayTv);
        shequ_tv = (TextView) mHeaderView.findViewById(R.id.shequ_tv);


        idcard_tv = (TextView) mHeaderView.findViewById(R.id.idcard_tv);
        phone_tv = (TextView) mHeaderView.findViewById(R.id.phone_tv);

        pregnantTimeContainer = (LinearLayout) mHeaderView.findViewById(R.id.pregnantTimeContainer);
        childbearStatus_Container = (LinearLayout) mHeaderView.findViewById(R.id.childbearStatus_Container);
        mociyuejing_tv = (TextView) mHeaderView.findViewById(R.id.mociyuejing_tv);
        editlabelTv = (TextView) mHeaderView.findViewById(R.id.editlabelTv);
        id_flowlayout = (FlowLayout) mHeaderView.findViewById(R.id.id_flowlayout);
        gridView = (InScrollViewGridView) mHeaderView.findViewById(R.id.gridView);
        callBtn = (ImageView) mHeaderView.findViewById(R.id.callBtn);
        callBtns = (ImageView) mHeaderView.findViewById(R.id.callBtns);
        callBtn_views = mHeaderView.findViewById(R.id.callBtn_views);
        callBtn_view = mHeaderView.findViewById(R.id.callBtn_view);
        // Each call button dials the text shown in its own TextView at the moment of the click, so
        // it follows whatever initViewSetHeaderInfo last wrote there.
        callBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callNumber = phone_tv.getText().toString().trim();
                onCall(callNumber);
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callNumber = phoneTv.getText().toString().trim();
                onCall(callNumber);
            }
        });
        show_familymember_layout = (LinearLayout) mHeaderView.findViewById(R.id.show_familymember_layout);

        editlabelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    /**
     * Request code that identifies the CALL_PHONE permission request made in onCall.
     */
    private static final int REQUEST_CALL_PERMISSION = 123;

    private void callDirectly(String callNumber) {
        // ACTION_CALL with a "tel:" URI starts the call directly instead of opening the dialer,
        // which is why the CALL_PHONE permission must be granted first.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + callNumber));
        startActivity(intent);
    }

    public void onCall(String callNumber) {
        // From API 23, CALL_PHONE is a runtime permission. If it is not granted, the permission is
        // requested and this call returns without dialing. Below API 23 the permission is granted
        // at install, so the number is dialed at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                return;
            } else {
                // have permission
                callDirectly(callNumber);
            }
        } else {
            callDirectly(callNumber);
        }
    }

    public static int getResdientDefaultPicRes(String sex, String birthday) {
        // The result depends only on the sex code: "0" gives the woman icon, and any other value,
        // including null, gives the man icon.
        if ("0".equals(sex)) {
            return R.mipmap.ykt_woman_small;
        } else {
            return R.mipmap.ykt_man_small;
        }
    }

    /**
     * Attaches the service record adapter and fills the header from detaildata. It needs
     * detaildata.resident to be present and dateOfBirth to be a numeric string for Long.parseLong;
     * because getDetail calls this inside its try block, a parse failure there is only printed and
     * the header stays partly filled.
     */
    private void initViewSetHeaderInfo() {
        if (detaildata != null) {
            detailadapter = new ResidentDetailgwfuAdapter(ResidentDetailsActivity.this, list, listOnClickListener);
            listView.setAdapter(detailadapter);
            Log.e("TAG", "正常执行---" + detaildata.resident.photoPath);
            // A usable photo URL is loaded remotely, resized to 160x160 and cropped to an oval,
            // with the man icon shown while it loads. Otherwise the avatar is chosen from the sex
            // code.
            if (StringUtils.isAvailablePicassoUrl(detaildata.resident.photoPath)) {
                Picasso.with(this)
                        .load(detaildata.resident.photoPath)
                        .resize(160, 160)
                        .placeholder(R.mipmap.ykt_man_small)
                        .transform(new RoundedTransformationBuilder().oval(true).build())
                        .into(headerIv);
            } else {
                Picasso.with(this)
                        .load(getResdientDefaultPicRes(detaildata.resident.sexCode + "", TimeUtils.formatymd(Long.parseLong(detaildata.resident.dateOfBirth)) + ""))
                        .into(headerIv);
            }
            nameTv.setText(detaildata.resident.name);

            // The childbearing section appears only for residents whose sex name is not "男", who
            // are 20 or older, and whose maternal value is the string "true". For example, a woman
            // aged 25 with maternal "true" shows the container and the status line and hides the
            // two-child line; with maternal "false" the container stays hidden.
            if ("男".equals(detaildata.resident.sexName)) {
                sexIv.setImageResource(R.mipmap.inquiry_man);
                childbearStatus_Container.setVisibility(View.GONE);
            } else {
                sexIv.setImageResource(R.mipmap.inquiry_woman);
                if (Utils.getUserAge(detaildata.resident.dateOfBirth) >= 20) {
                    childbearStatus_Container.setVisibility(View.GONE);
                    if (detaildata.resident.maternal != null && "true".equals(detaildata.resident.maternal)) {
                        childbearStatus_Container.setVisibility(View.VISIBLE);
                        childbearStatusTv.setVisibility(View.VISIBLE);
                        childbearStatus_isTwoChild.setVisibility(View.GONE);
                    } else {
                        childbearStatusTv.setVisibility(View.GONE);
                    }
                } else {
                    childbearStatus_Container.setVisibility(View.GONE);
                }
            }
            phoneTv.setText(detaildata.resident.mobileTel);
            birthdayTv.setText(TimeUtils.formatymd(Long.parseLong(detaildata.resident.dateOfBirth)));
            shequ_tv.setText(detaildata.resident.areaName);
            idcard_tv.setText(detaildata.resident.idNo);

            // When a number field is blank, its call button and its neighbouring view are hidden,
            // so no call is placed with an empty number.
            if ("".equals(phone_tv.getText().toString().trim())) {
                callBtn_views.setVisibility(View.GONE);
                callBtns.setVisibility(View.GONE);
            }
            if ("".equals(phoneTv.getText().toString().trim())) {
                callBtn_view.setVisibility(View.GONE);
                callBtn.setVisibility(View.GONE);
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            // One label view is inflated per tag with attachToRoot false and then added
            // explicitly, so FlowLayout lays it out with the label's own layout params.
            // residentTags must not be null here.
            for (int i = 0; i < detaildata.residentTags.size(); i++) {
                TextView item_listitem = (TextView) inflater.inflate(R.layout.label_show_tv,
                        id_flowlayout, false);
                item_listitem.setText(detaildata.residentTags.get(i));
                id_flowlayout.addView(item_listitem);

            }
            // Hides the family section when the list is empty after getDetail has dropped the
            // resident's own entry; otherwise the grid adapter shows the members.
            if (detaildata.family.size()==0){
                show_familymember_layout.setVisibility(View.GONE);
            }else{
                gridViewMemberAdapter = new GridViewMemberAdapter(this, detaildata.family);
                gridView.setAdapter(gridViewMemberAdapter);
            }
        }
    }



    public void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "getResidentDetail");
        Log.e("TAG", "居民id==" + getIntent().getStringExtra("id") + "居民姓名==" + getIntent().getStringExtra("name"));
        params.put("securityUserBaseinfoId", getIntent().getStringExtra("id"));
        // The detail is requested by the "id" intent extra and the user's city code. When success
        // is false, the callback does nothing.
        Retrofit.getApi().getResidentDetail(getIntent().getStringExtra("id"),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (success) {
                    try {
                        ResidentDetailBean bean = JsonUtils.fromJson(baseEntity.getData().toString(), ResidentDetailBean.class);
                        // A flag of "0" marks success. Any other flag, or an unparseable body,
                        // shows the server's err text if there is one and a generic failure toast
                        // if not.
                        if (bean != null && "0".equals(bean.flag)) {
                            detaildata = bean.data;
                            if (detaildata.family != null) {
                                for (int i = 0; i < detaildata.family.size(); i++) {
                                    // Family entries whose pid matches the resident's own pid are
                                    // removed, so the resident does not show up in their own
                                    // family grid.
                                    if (detaildata.resident.pid.equals(detaildata.family.get(i).pid)) {
                                        detaildata.family.remove(i);
                                    }

                                }
                            }
                            if (detaildata.phsRecords != null) {
                                for (int i = 0; i < detaildata.phsRecords.size(); i++) {
                                    // A null serviceRecords is replaced with an empty list, so the
                                    // adapter and listOnClickListener can index each group's
                                    // records without null checks.
                                    if (detaildata.phsRecords.get(i).serviceRecords == null) {
                                        List<SignResidentDetailDataserviceRecordsBean> list = new ArrayList<SignResidentDetailDataserviceRecordsBean>();
                                        detaildata.phsRecords.get(i).serviceRecords = list;
                                    }
                                }
                                // The records are appended without clearing the list first.
                                list.addAll(detaildata.phsRecords);
                            }
                            initViewSetHeaderInfo();
                        } else {
                            if (bean != null && bean.err != null) {
                                Toast.makeText(ResidentDetailsActivity.this, bean.err, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ResidentDetailsActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during parsing or filling the header is only printed, and
                        // no toast is shown.
                        e.printStackTrace();
                    }
                }
            }
        }));
    }


    /**
     * Reads the group index from the R.id.bigposition tag and the record index from the
     * R.id.childposition tag, which index the shared list directly, so the ListView header row
     * does not shift them. It opens the record's PDF in SeePDFActivity, and a record with a null
     * pdfUrl ignores the click.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.gwfuwu_rl) {
                int bigPosition = (int) v.getTag(R.id.bigposition);
                int childPosition = (int) v.getTag(R.id.childposition);
                if (list.get(bigPosition).serviceRecords.get(childPosition).pdfUrl != null) {
                    Intent intent = new Intent(ResidentDetailsActivity.this, SeePDFActivity.class);
                    intent.putExtra("path", list.get(bigPosition).serviceRecords.get(childPosition).pdfUrl);
                    intent.putExtra("title", "pdf");
                    startActivity(intent);
                }
            }
        }
    };



    public void onEventMainThread(LabelUpdateEvent labelUpdateEvent) {
    }

    private void doHttpDoctorManagegetmodifyResidentTags(String tags) {
        Map<String, String> params = new HashMap<>();
        params.put("verbId", "saveUserTag");
        params.put("userTagList", tags);
    }







}
