/*
 * Shows a doctor-consultation screen where the user writes a question to one doctor, picks which
 * family member it is about, attaches pictures, and sees earlier questions in a pull-to-refresh
 * list. onCreate requires the doctor id and name extras; only after both are present does it build
 * views, load the first page of questions and register the message receiver. The question form is
 * a header inside the question list, and a slide-up panel offers the family members. Submitting
 * either sends the text straight away or first uploads the pending pictures, whose returned URLs
 * and tips are kept in fields that the add request then reads. The paging offset currentNo is
 * shared by refresh, load-more and the broadcast reload.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.AskCreateMemberAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.ResidentAskListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.UpImgAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskListItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskListItemBeanResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.FamilyMemberListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MessageItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.TimeUtils;
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.VerifyIdCard;
import com.galberex.yikatong.util.upimg.TakeAndGetPictureDialog;
import com.galberex.yikatong.util.upimg.UpImgHelper;
import com.galberex.yikatong.util.upyuntools.UpYunListTool;
import com.galberex.yikatong.util.upyuntools.UpYunResult;
import com.galberex.yikatong.util.upyuntools.UpyunImageListListener;
import com.galberex.yikatong.view.animview.AnimLinearLayout;
import com.galberex.yikatong.view.animview.AnimScrollListener;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the XListView listener so that pull-down and pull-up on converList arrive at
 * onRefresh and onLoadMore.
 */
public class AskCreateActivity extends BaseActivity implements
        XListView.IXListViewListener {
    public final static String ASK_DOCTOR_ID_KEY = "ASK_DOCTOR_ID_KEY";
    private TextView title_tv, ask_tv;
    private ImageButton back_img;
    private XListView converList;
    private AskCreateActivity mContext;

    private User user;
    private GridView upimg_noscrollgridview;// 选择图片的gridview
    UpImgAdapter upimgAdapter;
    /**
     * Rebuilt from the helper's pending pictures on each upload as compressed file paths, and
     * cleared after a question is created.
     */
    private final ArrayList<String> imgUrls = new ArrayList<>(); // 待上传的压缩图片路径
    /**
     * Picture slots one to three, filled in upload-result order by uploadPictures and sent by
     * doHttpAskAddAsk; an empty string means that slot has no picture.
     */
    private String savepath1 = "";// 服务器返回的路径
    private String savepath2 = "";
    private String savepath3 = "";

    /**
     * Tips that pair with savepath1 to savepath3, set and reset together with them.
     */
    private String savePicTip1 = "";
    private String savePicTip2 = "";
    private String savePicTip3 = "";

    /**
     * The form header (member row, question text, picture grid), inflated once and wrapped into
     * converList's header.
     */
    private View mHeaderView;

    /**
     * Its alpha follows how far the member panel has slid in, so it darkens the screen as the
     * panel opens.
     */
    private View animbgview;// anim动画的空白图层
    private AnimLinearLayout listviewContainer;// 放listview的动画布局
    private ListView listview;
    private AskCreateMemberAdapter memberAdapter;
    /**
     * Backs memberAdapter; after each load, the selected member comes first and is followed by the
     * members the server returns.
     */
    private List<FamilyMemberBean> memberListDatas=new ArrayList<>();
    private EditText contentET;
    private LinearLayout memberContainer;
    private TextView memberName;
    private TextView memberAge;
    private ImageView memberSexImage;
    private ImageView arrowView;
    private ResidentAskListAdapter mAdapter;
    private List<AskListItemBean> askList = new ArrayList<AskListItemBean>();
    /**
     * Row offset of the next page request, moved in steps of 20 to match the page size sent.
     */
    private int currentNo = 0;
    private boolean enableLoadMore = true;

    private TakeAndGetPictureDialog takeAndGetPictureDialog;
    private SharedPreferences share;

    /**
     * The person the question is about; it starts as the logged-in user and changes when a row in
     * the member panel is tapped.
     */
    private FamilyMemberBean currentMemeber;
    private String userId;
    private String sex;
    private String name;
    private String doctorId,doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_create_activity_lay);
        user=StoreMember.getInstance().getMember(context);
        mContext = AskCreateActivity.this;
        // The doctor id arrives under "tag_text" and the name under "TAG_TEXT_ONE"; the screen
        // closes with a toast if either is empty.
        doctorId = getIntent().getStringExtra("tag_text");
        doctorName = getIntent().getStringExtra("TAG_TEXT_ONE");
        if(TextUtils.isEmpty(doctorId)){
            ToastUtil.makeShortToast(this,"数据异常");
            finish();
            return;
        }
        if(TextUtils.isEmpty(doctorName)){
            ToastUtil.makeShortToast(this,"数据异常");
            finish();
            return;
        }
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = user.getUserId();
        sex = user.getCommConfigSexName();
        name = user.getName();
        // Order matters: initView finds the views that initListener wires, and addHeaderPictrue
        // must run before initDate because it looks up the header views that initDate uses.
        initView();
        initListener();
        UpImgHelper.getInstance().initalize(this,3,800);
        // Adding the header here, before initDate sets the list adapter, keeps the form above the
        // question rows.
        addHeaderPictrue();
        initDate();
        doHttpAskGetAsk();
        // Registered only on the path that passed the extras check, which is the same condition
        // onDestroy tests before unregistering.
        mContext.registerReceiver(mReceiver, new IntentFilter(Utils.getMessageBroadCastString("TYPE_ASK")));
    }
    /**
     * Wires the picture grid, the member panel and the question list, sets the default member, and
     * starts the family-member request.
     */
    private void initDate() {
        upimgAdapter = new UpImgAdapter(getApplicationContext(),MyOnClickListener);
        upimg_noscrollgridview.setAdapter(upimgAdapter);
        memberAdapter = new AskCreateMemberAdapter(getApplicationContext(),memberListDatas);
        View memeberFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ask_create_member_footer, null);
        // The 43dp footer acts as the add-member row; its click comes through
        // myOnItemClickListener with id -1.
        memeberFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DisplayUtil.dipTopx(getApplicationContext(),43)));
        listview.addFooterView(memeberFooter);
        listview.setAdapter(memberAdapter);
        memberContainer.setOnClickListener(MyOnClickListener);
        listview.setOnItemClickListener(myOnItemClickListener);
        initAnim();
        // The default member is the user themselves: memberId and userId are both the user's id,
        // and the text fields are empty strings rather than null.
        currentMemeber=new FamilyMemberBean();
        currentMemeber.address="";
        currentMemeber.areaName="";
        currentMemeber.headUrl="";
        currentMemeber.idCard="";
        currentMemeber.linkPhone="";
        currentMemeber.memberId=userId;
        currentMemeber.name=name;
        currentMemeber.relationName="";
        currentMemeber.userId=userId;
        currentMemeber.sex=sex;
        // The birth date comes from the user's ID card number and is turned into a string by
        // concatenation, whatever type the helper returns.
        currentMemeber.birthDay=""+VerifyIdCard.getBirthDateFromCard(user.getIdNo());
        updateUIByCurrentMemeber();
        doHttpGetFamilyMember();
        mAdapter = new ResidentAskListAdapter(getApplicationContext(), askList,MyOnClickListener);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(this);
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItemAtPosition counts the header row, so a tap on the form header gives no
                // bean and is ignored.
                AskListItemBean tmp = (AskListItemBean) converList
                        .getItemAtPosition(position);
                if (tmp != null) {
                    Intent intent = new Intent(mContext,
                            AskDetailActivity.class);
                    intent.putExtra("tag_text", tmp.askId);
                    mContext.startActivity(intent);
                    // A status of "0" is switched to "1" on the local bean and the adapter is
                    // redrawn, so the row changes without a new request.
                    if(tmp.status.equals("0")){
                        tmp.status="1";
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Requests one page of 20 questions at offset currentNo. Offset 0 replaces askList and any
     * other offset appends; an empty page turns load-more off.
     */
    private void doHttpAskGetAsk() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "findAskList");
        params.put("userId", user.getUserId());
        params.put("pageSize", "20");
        params.put("currentNo", currentNo + "");
        params.put("doctorId", doctorId);

        Call<BaseEntity> call = Retrofit.getApi().FindAskList(user.getUserId(),"20",currentNo+"",currentNo+"","",user.getCITYCODE(),"","","","","","");
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isOnSuccess, BaseEntity baseEntity, String message) throws JSONException {
                // The refresh and load-more indicators are stopped before anything else, so they
                // end on failure and on empty data too.
                converList.stopRefreshAndLoading();
                if (isOnSuccess) {
                    Log.e("获得的数据为：",baseEntity.getData().toString()+"1111111");
                    // Empty data returns here and leaves the current list and load-more state
                    // untouched.
                    if(StringUtil.isEmpty(baseEntity.getData().toString())){
                        return;
                    }
                    try {
                        JSONObject obj=new JSONObject(baseEntity.getData().toString());
                        String flag=obj.getString("flag");
                        // Only flag "0" changes the list; other flags are ignored, and parse
                        // errors are caught and printed.
                        if("0".equals(flag)){
                            AskListItemBeanResult result= JsonUtils.fromJson(baseEntity.getData().toString(),AskListItemBeanResult.class);
                            if (currentNo == 0) {
                                askList.clear();
                                askList.addAll(result.data);
                            } else {
                                askList.addAll(result.data);
                            }
                            // Any non-empty page keeps load-more on, even one shorter than 20.
                            // Example: with currentNo at 40, an empty page turns it off until the
                            // next refresh.
                            if (result.data.size() > 0) {
                                enableLoadMore = true;
                            } else {
                                enableLoadMore = false;
                            }
                            converList.setCanLoading(enableLoadMore);
                            converList.stopRefreshAndLoading();
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    showShortToast(message);
                    Log.e("捕获的错误是", message);
                }
            }
        }));
    }

    /**
     * 接受广播
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the TYPE_ASK message action is handled, and only when a MessageItemBean can be
            // read from the intent.
            if (Utils.getMessageBroadCastString("TYPE_ASK").equals(
                    intent.getAction())) {
                MessageItemBean tmp = Utils
                        .serializableGet(intent, MessageItemBean.class);
                if (tmp != null) {
                    // A reload here starts again from offset 0, so it replaces the list.
                    currentNo = 0;
                    doHttpAskGetAsk();
                }
            }
        }
    };

    /**
     * 发送请求获取家庭成员信息列表
     */
    public void doHttpGetFamilyMember() {
        // Rebuilds the member panel list from the server reply. The selected member is put first,
        // so after a reload the current choice stays at the top.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "listFamilyMember");
        params.put("userId", userId);

        Call<BaseEntity> call = Retrofit.getApi().ListFamilyMember(user.getUserId(),user.getPid(),user.getAreaId(),user.getCITYCODE());
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isOnSuccess, BaseEntity baseEntity, String message) throws JSONException {

                // Empty data returns without touching the list; a flag other than "0" also leaves
                // it unchanged.
                if(StringUtil.isEmpty(baseEntity.getData().toString())){
                    return;
                }
                try {
                    JSONObject obj=new JSONObject(baseEntity.getData().toString());
                    String flag=obj.getString("flag");
                    if("0".equals(flag)){
                        memberListDatas.clear();
                        FamilyMemberListResult result= JsonUtils.fromJson(baseEntity.getData().toString(),FamilyMemberListResult.class);
                        memberListDatas.add(currentMemeber);
                        memberListDatas.addAll(result.data);
                        memberAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

    }

    /**
     * Shows the selected member's name, a sex icon and an age in the form header.
     */
    public void updateUIByCurrentMemeber(){
        if(currentMemeber!=null){
            memberName.setText(currentMemeber.name);
            // Only the exact value "男" gives the male icon; any other value, including null, gives
            // the female one.
            if("男".equals(currentMemeber.sex)){
                memberSexImage.setImageResource(R.drawable.inquiry_man);
            }else{
                memberSexImage.setImageResource(R.drawable.inquiry_woman);
            }
            memberAge.setText(Utils.parseUserAge(String.valueOf(TimeUtils.parseTime(currentMemeber.birthDay,TimeUtils.DATE_FORMAT_DATE))));
            // This second setText replaces the label set just above, so the age shown is the value
            // from getAgeByYear followed by "岁".
            memberAge.setText(Utils.getAgeByYear(currentMemeber.birthDay)+"岁");
        }
    }

    /**
     * 初始化动画
     */
    @SuppressLint("NewApi")
    private void initAnim() {
        // Starts the panel scrolled down by the full display height so it is off screen, with the
        // background fully transparent.
        listviewContainer
                .scrollTo(0, DisplayUtil.getDispalyHeight(mContext));
        listviewContainer.setAnimScrollListener(myAnimScrollListener);
        // View alpha only exists from API 11, so older devices fall back to a transparent
        // background colour.
        if (Build.VERSION.SDK_INT >= 11) {
            animbgview.setAlpha(0);
        } else {
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        }
    }

    private final AnimScrollListener myAnimScrollListener = new AnimScrollListener() {

        @SuppressLint("NewApi")
        @Override
        public void onAnimScroll(int l, int t, boolean isTouch) {

            // Alpha is the share of the panel that is visible: (height - t) / height. Example:
            // height 600 and t 150 give 0.75; t 600 gives 0.
            float fa = listviewContainer.getHeight() - t;
            float alpha = fa * 1.0f / listviewContainer.getHeight();
            // Values within 0.02 of either end snap to 0 or 1, so the background ends fully clear
            // or fully dark.
            if (alpha <= 0.02f) {
                alpha = 0f;
            } else if (alpha >= 0.98f) {
                alpha = 1f;
            }
            if (Build.VERSION.SDK_INT >= 11) {
                animbgview.setAlpha(alpha);
            }

            // The arrow is shown as selected once more than half of the panel is visible, and is
            // only set when its state actually changes.
            if (alpha > 0.5f) {
                if (!arrowView.isSelected()) {
                    arrowView.setSelected(true);
                }
            } else {
                if (arrowView.isSelected()) {
                    arrowView.setSelected(false);
                }
            }

            // Only when a touch drag brings the panel fully open (t of 0) is the background made
            // clickable, so a tap outside then closes it.
            if (isTouch && t == 0) {
                animbgview.setOnClickListener(MyOnClickListener);
                animbgview.setClickable (true);
            }
        }
    };

    /**
     * 弹出成员选择列表
     */
    public void showMemeberSelect() {
        // Bounces the panel from hidden (scroll equal to its height) to open (scroll 0) over 600
        // ms.
        if (Build.VERSION.SDK_INT < 11) {
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.inquiry_memeber_bg));
        }
        listviewContainer.startBounceAnimY(listviewContainer.getHeight(), 0,
                600);

        // The background click is cleared until the panel is open again; onAnimScroll re-arms it
        // after a touch drag opens it fully.
        animbgview.setOnClickListener(null);
        animbgview.setClickable(false);

    }

    /**
     * 收起成员选择列表
     */
    public void hideMemeberSelect() {
        // The reverse of showMemeberSelect: it scrolls from 0 back to the full height and clears
        // the background click.
        if (Build.VERSION.SDK_INT < 11) {
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        }
        listviewContainer.startBounceAnimY(0, listviewContainer.getHeight(),
                600);

        animbgview.setOnClickListener(null);
        animbgview.setClickable(false);

    }

    /**
     * Wraps the form header in a vertical LinearLayout with list layout parameters and adds it as
     * converList's header.
     */
    private void addHeaderPictrue() {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        // The header is inflated and its child views cached into fields only on the first call.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(this).inflate(
                    R.layout.ask_create_act, null);
            mHeaderView.setTag("mHeaderView");
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            arrowView=(ImageView)mHeaderView.findViewById(R.id.arrowView);
            memberName = (TextView) mHeaderView.findViewById(R.id.memberName);
            memberAge = (TextView) mHeaderView.findViewById(R.id.memberAge);
            memberSexImage = (ImageView) mHeaderView
                    .findViewById(R.id.memberSexImage);
            memberContainer = (LinearLayout) mHeaderView
                    .findViewById(R.id.memberContainer);
            contentET = (EditText) mHeaderView.findViewById(R.id.contentET);
            upimg_noscrollgridview = (GridView) mHeaderView.findViewById(R.id.upimg_noscrollgridview);

        }
        linearLayout.addView(mHeaderView);
        converList.addHeaderView(linearLayout);
    }

    private void initView() {
        back_img = (ImageButton) findViewById(R.id.back_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("我要咨询");
        ask_tv = (TextView) findViewById(R.id.ask_tv);
        converList = (XListView) findViewById(R.id.converList);
        animbgview = findViewById(R.id.animbgview);
        listviewContainer = (AnimLinearLayout) findViewById(R.id.listviewContainer);
        listview = (ListView) findViewById(R.id.listview);
    }

    private void initListener() {
        back_img.setOnClickListener(MyOnClickListener);
        ask_tv.setOnClickListener(MyOnClickListener);

    }

    /**
     * Handles taps in the member panel, looking the bean up by the row id.
     */
    private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            FamilyMemberBean memeberTmp = (FamilyMemberBean) parent
                    .getItemAtPosition((int) id);
            // The footer has id -1 and no bean; it opens the member editor with request code 101,
            // and onActivityResult reloads the members when that returns OK.
            if (id == -1 && memeberTmp == null) {
                Intent intent = new Intent(mContext,
                        FamilyMemberOperateActivity.class);
                startActivityForResult(intent, 101);
            } else if (memeberTmp != null) {
                // Any other row becomes the selected member, the header is refreshed and the panel
                // closes.
                currentMemeber = memeberTmp;
                updateUIByCurrentMemeber();

                hideMemeberSelect();
            }
        }
    };

    /**
     * One listener serves the back button, the submit button, the member row, the dim background,
     * the delete buttons in question rows and the picture cells, told apart by view id.
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.memberContainer:
                    // A scroll of 0 means the panel is open, so it closes; a scroll of at least
                    // its height means it is hidden, so it opens. Taps while it is part way are
                    // ignored.
                    if (listviewContainer.getScrollY() == 0) {
                        hideMemeberSelect();
                    } else {
                        if (listviewContainer.getScrollY() >= listviewContainer
                                .getHeight()) {
                            showMemeberSelect();
                        }
                    }
                    break;
                case R.id.back_img:
                    finish();
                    break;
                case R.id.ask_tv:
                    if(currentMemeber==null){
                        ToastUtil.makeShortToast(AskCreateActivity.this,"请选择咨询对象");
                        return;
                    }
                    if(TextUtils.isEmpty(contentET.getText().toString())){
                        ToastUtil.makeShortToastUI(AskCreateActivity.this,"请输入咨询内容");
                        return;
                    }
                    // Disabled so a second tap cannot send the question twice; doHttpAskAddAsk's
                    // callback turns it back on.
                    ask_tv.setEnabled(false);
                    // drr is the helper's list of chosen pictures; when it is non-empty the
                    // question is sent only after the upload finishes.
                    if(UpImgHelper.getInstance().drr.size()>0){
                        Log.e("嗷嗷嗷",UpImgHelper.getInstance().drr.size()+"走上传图片了");
                        uploadPictures();
                    }else{
                        Log.e("嗷嗷嗷",UpImgHelper.getInstance().drr.size()+"走询问了");
                        doHttpAskAddAsk();
                    }

                    break;
                case R.id.animbgview:
                    hideMemeberSelect();
                    break;
                case R.id.deleteBtn:
                    // The tag holds the row's index in askList. It is captured now and used to
                    // remove the row after the server confirms the delete.
                    final int position = (Integer) v.getTag();
                    final String askId = askList.get(position).askId;
                    new Common_Dialog_Submit(mContext, "是否确认删除该问诊记录？",
                            new BaseDialogClickListener() {

                                @Override
                                public void onDialogItemClick(View v, Object obj) {
                                    switch (v.getId()) {
                                        // The delete is sent only when the dialog's submit button
                                        // is pressed; any other dialog button does nothing.
                                        case R.id.dialog_submit:
                                            doHttpAskDeleteAsk(askId, position);

                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }).show();

                    break;
                case R.id.upimg_image:
                    // The tag is the cell index. The cell equal to the helper's picture count is
                    // the add cell. Example: with 2 pictures, cells 0 and 1 open a preview and
                    // cell 2 opens the camera or album dialog.
                    int mimgsize = (Integer) v.getTag();
                    if (mimgsize == UpImgHelper.getInstance().getSize()) {
                        takeAndGetPictureDialog=new TakeAndGetPictureDialog(mContext);
                        takeAndGetPictureDialog.show();
                    } else {
                        showPriver(mimgsize);
                    }
                    break;
                default:
                    break;
            }
        }
        /**
         * 顯示相冊大圖片
         */
        protected void showPriver(int i) {
            // Opens the picture screen for index i with request code 100; its result goes to
            // UpImgHelper through onActivityResult.
            Intent intent = new Intent(mContext,
                    AskPicOperateActivity.class);
            intent.putExtra("PIC_INDEX_KEY",
                    i);
            startActivityForResult(intent, 100);
        }
    };

    /**
     * 利用接口进行删除
     *
     * @param askId
     * @param position
     */
    private void doHttpAskDeleteAsk(final String askId, final int position) {
        // Deletes one question on the server and, on flag "0", removes the row at the position
        // captured when the button was tapped.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "deleteDoctorAsk");
        params.put("askId", askId);
        Call<BaseEntity> call = Retrofit.getApi().DeleteDoctorAsk(askId,user.getCITYCODE());
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isOnSuccess, BaseEntity baseEntity, String message) throws JSONException {
                if(StringUtil.isEmpty(baseEntity.getData().toString())){
                    return;
                }
                try {
                    JSONObject obj=new JSONObject(baseEntity.getData().toString());
                    String flag=obj.getString("flag");
                    if("0".equals(flag)){
                        CommonResult result= JsonUtils.fromJson(baseEntity.getData().toString(),CommonResult.class);
                        askList.remove(position);
                        mAdapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 提出问题
     */
    private void doHttpAskAddAsk() {
        // Creates the question using the selected member's id, the text, the doctor, the city code
        // and the three picture URL and tip pairs, which are empty strings when there are no
        // pictures.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "addDoctorAsk");
        params.put("doctorId", doctorId);
        params.put("userId", userId);
        params.put("residentId", currentMemeber.memberId);
        params.put("doctorName", doctorName);
        params.put("residentName", currentMemeber.name);
        params.put("content", contentET.getText().toString());
        params.put("picUrl1", savepath1);
        params.put("picTip1", savePicTip1);
        params.put("picUrl2", savepath2);
        params.put("picTip2", savePicTip2);
        params.put("picUrl3", savepath3);
        params.put("picTip3", savePicTip3);
        Call<BaseEntity> call = Retrofit.getApi().AddDoctorAsk(user.getUserId(),currentMemeber.memberId,user.getName(),doctorName,contentET.getText().toString(),doctorId,user.getCITYCODE(),savepath1,savePicTip1,savepath2,savePicTip2,savepath3,savePicTip3);
        call.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isOnSuccess, BaseEntity baseEntity, String message) throws JSONException {
                // Re-enabled before any checks, so the user can retry after every outcome,
                // including empty or failed replies.
                ask_tv.setEnabled(true);
                if(baseEntity == null || StringUtil.isEmpty(baseEntity.toString())){
                    return;
                }
                try {
                    JSONObject obj=new JSONObject(baseEntity.getData().toString());
                    String flag=obj.getString("flag");
                    // On flag "0", the picture state is cleared, the new question's detail opens
                    // with the returned data as its id, and this screen closes; any other flag
                    // shows a failure toast.
                    if("0".equals(flag)){
                        CommonResult result= JsonUtils.fromJson(baseEntity.getData().toString(),CommonResult.class);
                        savepath1 = "";
                        savepath2 = "";
                        savepath3 = "";
                        imgUrls.clear();
                        UpImgHelper.getInstance().drr.clear();
                        upimgAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(AskCreateActivity.this,
                                AskDetailActivity.class);
                        intent.putExtra("tag_text", result.data);
                        startActivity(intent);
                        finish();
                    }
                    else{
                        ToastUtil.makeShortToast(mContext,"提问失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Builds the upload list from every non-empty pending picture, using each one's compressed
        // path rather than the original.
        imgUrls.clear();
         for(String url:UpImgHelper.getInstance().drr){
             if(!TextUtils.isEmpty(url)){
                 Log.e("有图片",url);
                 imgUrls.add(UpImgHelper.getInstance().getImageCompressPath(url));
             }

         }
        new UpYunListTool(this, imgUrls, new UpyunImageListListener() {
            @Override
            public void onUpyunImageBack(boolean bl, ArrayList<UpYunResult> result) {
                // All six slots are reset first so values from an earlier upload cannot carry over
                // into this question.
                savepath1 = "";
                savepath2 = "";
                savepath3 = "";
                savePicTip1 = "";
                savePicTip2 = "";
                savePicTip3 = "";
                // At most three results are used, in order. Example: with two results, slots 1 and
                // 2 are filled and slot 3 stays empty.
                for (int i = 0; i < result.size() &&i<3; i++) {
                    UpYunResult upYunResult = result.get(i);
                    Log.e("上传返回的结果是：",result.get(i).thumbUrl);
                    if (i == 0) {
                        savepath1 = upYunResult.thumbUrl;
                        savePicTip1 = upYunResult.picTip;
                    } else if (i == 1)  {
                        savepath2 = upYunResult.thumbUrl;
                        savePicTip2 = upYunResult.picTip;
                    }else if (i == 2) {
                        savepath3 = upYunResult.thumbUrl;
                        savePicTip3 = upYunResult.picTip;
                    }
                }
                // The question is sent whatever bl reports, with whichever slots were filled.
                doHttpAskAddAsk();
            }
        }).doUpyunImage();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at offset 0, which replaces the list.
        currentNo = 0;
        doHttpAskGetAsk();
    }

    @Override
    public void onLoadMore() {
        // Advances by one page of 20 rows. Example: 0, then 20, then 40.
        currentNo = currentNo + 20;
        doHttpAskGetAsk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 (the member editor) reloads the members; every other
        // result goes to the picture helper and the grid is redrawn.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            doHttpGetFamilyMember();// 重新请求数据
        }else{
            UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
            upimgAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // For request code 23, the first result being granted while the picture dialog exists
            // lets the dialog continue through seturl; anything else shows a short denial toast.
            case 23:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && takeAndGetPictureDialog != null) {
                    takeAndGetPictureDialog.seturl();
                }
                else {
                    Toast.makeText(AskCreateActivity.this, "CALL_PHONE Denied",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 只有通过参数校验后才注册了广播
        if (!TextUtils.isEmpty(doctorId) && !TextUtils.isEmpty(doctorName)) {
            mContext.unregisterReceiver(mReceiver);
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void finish() {
        super.finish();
        // After the base finish, a question-list call is built with the current paging arguments
        // and then cancelled.
        Call<BaseEntity> call = Retrofit.getApi().FindAskList(user.getUserId(),"20",currentNo+"",currentNo+"","",user.getCITYCODE(),"","","","","","");
        call.cancel();
    }

    /**
     * When an event's askId matches any loaded question, the list is redrawn once and the loop
     * stops; with no match nothing happens.
     */
    @Subscribe
    public void onEventMainThread(AskItemStatusChangeEvent event) {
        for (AskListItemBean entity : askList) {
            if (entity.askId.equals(event.askId)) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
