/*
 * Lets a resident write a consultation to one doctor and browse, open and delete their own earlier
 * consultations on the same screen. The doctor id and name come from the launching intent.
 * onCreate finds the activity views, inflates a header (member picker, text box and picture grid)
 * into the XListView, then loads the first page of records and the family member list. Submitting
 * uploads any picked pictures first and then sends the add request with up to three picture URLs.
 * The record offset currentNo, askList, memberListDatas, currentMemeber and the
 * savepath/savePicTip slots are shared by the request callbacks, the list callbacks and the click
 * handlers.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.DisplayUtil;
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

/**
 * * @Description:精简版本的问诊退，完成下面的功能
 *  <br/>1、创建问诊
 * <br/>2、找申请问诊和获得批准问诊信息
 */
public class AskCreate2Activity extends BaseActivity implements XListView.IXListViewListener{
    public static final String ASK_DOCTOR_ID_KEY="ASK_DOCTOR_ID_KEY";
    private ImageButton back_img;
    private TextView title_tv,ask_tv;
    private EditText contentET;
    private XListView converList;
    private LinearLayout memberContainer;
    private TextView memberName;
    private ImageView memberSexImage;
    private TextView memberAge;
    private  ListView listview;
    private SharedPreferences share;
    private User user;
    private String userId,sex,name;
    private AskCreate2Activity mContext;
    private View mHeaderView;
    private GridView upimg_noscrollgridview;
    /**
     * Compressed local paths handed to the uploader; rebuilt on every upload and cleared after a
     * consultation is created.
     */
    private final ArrayList<String> imgUrls = new ArrayList<String>();
    private TakeAndGetPictureDialog takeAndGetPictureDialog;
    /**
     * Read from the "tag_text" and "TAG_TEXT_ONE" extras; onCreate finishes the screen if either
     * is empty.
     */
    private String doctorId,doctorName;//医生信息
    private ResidentAskListAdapter mAdapter;//问诊记录的适配器
    private AskCreateMemberAdapter memberAdapter;
    /**
     * The picture URL and tip slots are filled from the first three upload results and sent by
     * doHttpAskAddAsk; a slot stays "" when fewer pictures were uploaded.
     */
    private String savepath1="";
    private String savepath2="";
    private String savepath3="";
    private String savePicTip1="";
    private String savePicTip2="";
    private String savePicTip3="";
    private ImageView arrowView;
    /**
     * After a successful load, the first entry is the member selected at that moment, followed by
     * the members returned by the server.
     */
    private List<FamilyMemberBean> memberListDatas=new ArrayList<FamilyMemberBean>();
    private AnimLinearLayout listviewContainer;
    private List<AskListItemBean> askList=new ArrayList<AskListItemBean>();
    /**
     * A record offset, not a page number: it moves in steps of the page size 20, so the third page
     * is requested with 40.
     */
    private int currentNo=0;
    private boolean enableLoadMore=true;
    /**
     * Starts as the logged-in user, built in initDate, and is replaced when a row of the member
     * list is tapped.
     */
    private FamilyMemberBean currentMemeber;
    /**
     * 接受信息的广播
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // A new consultation message resets the offset and reloads the first page, so the new
        // record at the top is shown.
        @Override public void onReceive(Context context, Intent intent) {
            if(Utils.getMessageBroadCastString("TYPE_ASK").equals(intent.getAction())) {
                // The list is reloaded only when the broadcast carries a MessageItemBean that can
                // be read back.
                MessageItemBean item = Utils.serializableGet(intent, MessageItemBean.class);
                if(item!=null){
                    currentNo=0;
                    doHttpAskGetAsk();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_create_activity_lay);
        this.user = StoreMember.getInstance().getMember(this);
        mContext=this;
        // Both extras are checked before any view or receiver is set up, so an early return leaves
        // the receiver unregistered, which onDestroy relies on.
        doctorId=getIntent().getStringExtra("tag_text");
        doctorName=getIntent().getStringExtra("TAG_TEXT_ONE");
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
        share=getSharedPreferences("userInfo",MODE_PRIVATE);
        // These user fields feed the default member and the list request.
        userId=user.getUserId();
        sex=user.getCommConfigSexName();
        name=user.getName();
        initView();
        initListener();
        // Sets up the shared picture helper; its drr list holds the picked pictures and is read
        // when the user submits.
        UpImgHelper.getInstance().initalize(this, 3, 800);
        // Must run before initDate, because initDate uses memberContainer, upimg_noscrollgridview
        // and the member views found inside the header.
        addHeaderPictrue();
        initDate();
        doHttpAskGetAsk();
        // Registered last, only after both doctor extras passed the checks above.
        mContext.registerReceiver(mReceiver,new IntentFilter(Utils.getMessageBroadCastString("TYPE_ASK")));
    }
    /**
     * Shared with onActivityResult and the submit callback, which redraw the grid after the
     * picture list changes.
     */
    UpImgAdapter upimgAdapter;
    private void initDate() {
        // Picture cells report taps to MyOnClickListener with their index as the view tag.
        upimgAdapter=new UpImgAdapter(mContext,MyOnClickListener);
        upimg_noscrollgridview.setAdapter(upimgAdapter);
        memberAdapter=new AskCreateMemberAdapter(mContext,memberListDatas);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // The footer row serves as the add-member entry; a tap on it reaches myOnItemClickListener
        // with id -1.
        View footView = mInflater.inflate(R.layout.ask_create_member_footer, null);
        footView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(mContext, 43)));
        listview.addFooterView(footView);
        listview.setAdapter(memberAdapter);
        memberContainer.setOnClickListener(MyOnClickListener);
        listview.setOnItemClickListener(myOnItemClickListener);
        // Pushes the member panel out of view before the first draw.
        initAnim();
        // The default member is the logged-in user, so a consultation can be sent without opening
        // the member picker.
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
        // Age is later derived from this string through Utils.getAgeByYear.
        currentMemeber.birthDay=VerifyIdCard.getBirthDateFromCard(user.getIdNo())+"";
        updateUIByCurrentMemeber();
        // On success this list is rebuilt, with the currently selected member placed first.
        doHttpGetFamilyMember();
        mAdapter = new ResidentAskListAdapter(mContext,askList,MyOnClickListener);
        converList.setAdapter(mAdapter);
        // Pull-down calls onRefresh and pull-up calls onLoadMore through the listener set on the
        // next lines.
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(this);
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 //解决了ListView添加HeaderView后的错位问题
                AskListItemBean itemInfo = (AskListItemBean) converList.getItemAtPosition(i);
                // Header and footer rows give null here and are ignored.
                if(itemInfo!=null){
                    Intent intent=new Intent(mContext,AskDetailActivity.class);
                    intent.putExtra("tag_text",itemInfo.askId);//是记录的ID
                    mContext.startActivity(intent);
                    // After the detail screen is opened, a status of "0" is set to "1" locally so
                    // the row redraws without a reload.
                    if(itemInfo.status.equals("0")){
                        itemInfo.status="1";
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 区域一：请求我申请过得记录
     * 1、请求和申请的记录
     *
     */
    private void doHttpAskGetAsk(){
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("verbId", "findAskList");
        paramMap.put("userId", userId);//居民ID
        paramMap.put("pageSize", "20");//每页数量
        paramMap.put("currentNo", currentNo+"");//当前页码
        paramMap.put("doctorId", doctorId);
        // Sends the user id, page size "20", the offset currentNo and the city code; the result
        // arrives in the callback below.
        Retrofit.getApi().FindAskList(user.getUserId(),        // 居民用户Id
                "20",        // 每页多少条数据
                currentNo+"",        // 分页用，显示第几页数据
                currentNo+"",        // 分页用，显示第几页数据
                "",
                user.getCITYCODE(),        // 城市编码
                "",
                "",
                "",
                "",
                "",
                ""
        ).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSucceed, BaseEntity result, String message) throws JSONException {
                if(isSucceed) {
                    Log.e("获得的数据为：",result.getData().toString()+"1111111");
                    // An empty payload ends the callback without touching the list.
                    if (StringUtil.isEmpty(result.getData().toString())) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(result.getData().toString());
                        // Only a flag of "0" is parsed into items; any other flag goes to
                        // onAskListFailed.
                        if (("0").equals(jsonObject.getString("flag"))) {
                            AskListItemBeanResult itemResult = JsonUtils.fromJson(result.getData().toString(), AskListItemBeanResult.class);
                            // Offset 0 replaces the list, and a later offset appends to it. For
                            // example, the second page (offset 20) is added after the first 20
                            // rows.
                            if(currentNo==0){
                                askList.clear();
                                askList.addAll(itemResult.data);
                            }else{
                                askList.addAll(itemResult.data);
                            }
                            // An empty page turns load-more off until a later response brings
                            // items again.
                            if(itemResult.data.size()>0){
                                enableLoadMore=true;
                            }else {
                                enableLoadMore=false;
                            }
                            // The refresh and loading indicators are stopped here when flag is
                            // "0", and by onAskListFailed otherwise.
                            converList.setCanLoading(enableLoadMore);
                            converList.stopRefreshAndLoading();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            onAskListFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error is handled like a failed request, so the offset is rolled
                        // back and the indicators stop.
                        onAskListFailed();
                        return;
                    }
                }else{
                    onAskListFailed();
                    showShortToast(message);
                    Log.e("捕获的错误是",message);
                }
            }
        }));
    }
    /**
     * 查询家庭成员列表信息
     */
    public void doHttpGetFamilyMember() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("verbId", "listFamilyMember");

        paramMap.put("userId", userId);
        Log.e("userId==",userId);
        // Sends the user id, pid, area id and city code.
        Retrofit.getApi().ListFamilyMember(user.getUserId(),
                user.getPid(),
                user.getAreaId(),
                user.getCITYCODE()
        ).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSucceed, BaseEntity result, String message) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    if (("0").equals(jsonObject.getString("flag"))) {
                            // The selected member is added first, ahead of the server list, so the
                            // picker always starts with the current choice.
                            memberListDatas.clear();
                            FamilyMemberListResult itemResult = JsonUtils.fromJson(result.getData().toString(), FamilyMemberListResult.class);
                            memberListDatas.add(currentMemeber);
                            memberListDatas.addAll(itemResult.data);
                            // The adapter was given memberListDatas itself, so a notify is enough
                            // to redraw.
                            memberAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }


            }
        }));
    }
    public void updateUIByCurrentMemeber() {
        if (this.currentMemeber != null) {
            memberName.setText(this.currentMemeber.name);
            // A sex of "男" selects the man icon; any other value, including null, shows the woman
            // icon.
            if("男".equals(this.currentMemeber.sex)){
                memberSexImage.setImageResource(R.drawable.inquiry_man);
            }else {
                memberSexImage.setImageResource(R.drawable.inquiry_woman);
            }
            // Age comes from the birth string through Utils.getAgeByYear, followed by the "岁"
            // suffix.
            memberAge.setText(Utils.getAgeByYear(this.currentMemeber.birthDay) + "岁");
        }
    }

    @SuppressLint("NewApi")
    private void initAnim() {
        // Scrolls the panel content by the screen height so it starts fully hidden; scrollY 0
        // means fully shown.
        listviewContainer.scrollTo(0, DisplayUtil.getDispalyHeight(mContext));
        listviewContainer.setAnimScrollListener(myAnimScrollListener);
        // Before Honeycomb, View.setAlpha is not available, so a transparent colour is used
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            animbgview.setAlpha(0f);
        } else {
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        }
    }
    @SuppressLint("NewApi")
    private final AnimScrollListener myAnimScrollListener = new AnimScrollListener() {
        @Override
        public void onAnimScroll(int l, int t, boolean finish) {
            // temp is the shown fraction of the panel. For example, with height 1000 and t 250 it
            // is 0.75: the background alpha is 0.75 and the arrow is selected.
            float temp = (listviewContainer.getHeight() - t) * 1f / listviewContainer.getHeight();
            // Values within 0.02 of either end snap to 0 or 1, so the background ends fully clear
            // or fully opaque.
            if (temp <= 0.02f) {
                temp = 0f;
            } else if (temp >= 0.98f) {
                temp = 1f;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        		animbgview.setAlpha(temp);
            }

            // The arrow's selected state flips at the halfway point and is only set when it
            // changes.
            if (temp > 0.5f) {
                if(!arrowView.isSelected()){
                    arrowView.setSelected(true);
                }
            } else {
                if(arrowView.isSelected()){
                    arrowView.setSelected(false);
                }
            }

            // The background becomes a tap-to-close area only once the panel is fully open and the
            // animation has ended.
            if (finish && t == 0) {
                animbgview.setOnClickListener(MyOnClickListener);
                animbgview.setClickable(true);
            }
        }
    };

    /**
     * Slides the panel from its full height to 0. The background listener is restored by
     * myAnimScrollListener when the slide ends at 0.
     */
    public void showMemeberSelect() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Pre-Honeycomb devices get a solid tint, because the alpha fade in the scroll
            // listener does not run there.
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.inquiry_memeber_bg));
        }
        listviewContainer.startBounceAnimY(listviewContainer.getHeight(), 0, 600);
        animbgview.setOnClickListener(null);//这个弹出来时没必要加监听事件，等全部弹出来，再加监听事件
        animbgview.setClickable(false);
    }

    /**
     * Slides the panel from 0 back down by its height, the reverse of showMemeberSelect.
     */
    public void hideMemeberSelect() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        }
        listviewContainer.startBounceAnimY(0, listviewContainer.getHeight(), 600);
        animbgview.setOnClickListener(null);//收起后背景不需要点击监听
        animbgview.setClickable(false);
    }
    /**
     * Wraps the form header in a LinearLayout and adds it as the XListView's header, so the form
     * scrolls with the records.
     */
    private void addHeaderPictrue() {
        // 作为HeaderView加进去
        LinearLayout moduleGroupLayout = new LinearLayout(this);
        moduleGroupLayout.setOrientation(LinearLayout.VERTICAL);
        moduleGroupLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflation and the view lookups run only once; later calls reuse the same header view.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(this).inflate(R.layout.ask_create_act, null);
            mHeaderView.setTag("mHeaderView");
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            arrowView=(ImageView) mHeaderView.findViewById(R.id.arrowView);
            memberName=(TextView) mHeaderView.findViewById(R.id.memberName);
            memberAge=(TextView) mHeaderView.findViewById(R.id.memberAge);
            memberSexImage=(ImageView) mHeaderView.findViewById(R.id.memberSexImage);
            memberContainer=(LinearLayout) mHeaderView.findViewById(R.id.memberContainer);
            contentET=(EditText) mHeaderView.findViewById(R.id.contentET);
            upimg_noscrollgridview=(GridView)mHeaderView.findViewById(R.id.upimg_noscrollgridview);
        }
        moduleGroupLayout.addView(mHeaderView);
        // Runs before initDate calls setAdapter; older Android versions only accept header views
        // added before the adapter is set.
        converList.addHeaderView(moduleGroupLayout);
    }

    /**
     * Finds the views in the activity layout. The views inside the list header are found in
     * addHeaderPictrue.
     */
    private void initView() {
        back_img=(ImageButton) findViewById(R.id.back_img);
        title_tv=(TextView) findViewById(R.id.title_tv);
        title_tv.setText("我要咨询");
        ask_tv=(TextView) findViewById(R.id.ask_tv);
        converList=(XListView)findViewById(R.id.converList);
        animbgview=findViewById(R.id.animbgview);
        listviewContainer=(AnimLinearLayout) findViewById(R.id.listviewContainer);
        listview=(ListView) findViewById(R.id.listview);
    }

    private void initListener() {
        back_img.setOnClickListener(MyOnClickListener);
        ask_tv.setOnClickListener(MyOnClickListener);
    }

    private View animbgview;
    //下面是操作
    private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id is used as the position: the footer's id -1 gives a null item, and any
            // other id looks up that row's member.
            FamilyMemberBean item = (FamilyMemberBean) parent.getItemAtPosition((int) id);
            // The footer row opens the member editor with request 101; onActivityResult reloads
            // the members when it returns RESULT_OK.
            if (id==-1&&item==null) {
                Intent intent=new Intent(mContext,FamilyMemberOperateActivity.class);
                startActivityForResult(intent,101);
            }else if(item!=null){
                // Picking a member updates the header and closes the panel.
                currentMemeber=item;
                updateUIByCurrentMemeber();
                hideMemeberSelect();
            }
        }
    };
    private OnClickListener MyOnClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                case R.id.memberContainer: {
                    // scrollY 0 means the panel is open, so it is closed. A scrollY of at least
                    // its height means it is hidden, so it is opened. Taps in between, while it is
                    // moving, are ignored.
                    if(listviewContainer.getScrollY()==0){
                        hideMemeberSelect();
                    }else{
                        if(listviewContainer.getScrollY()>=listviewContainer.getHeight()){
                            showMemeberSelect();
                        }
                    }
                    break;
                }
                case R.id.back_img:
                    finish();
                    break;
                case R.id.ask_tv:
                    // A consultation needs a selected member and non-empty text; either check
                    // failing leaves the button enabled.
                    if(currentMemeber==null){
                        ToastUtil.makeShortToast(AskCreate2Activity.this,"请选择咨询对象");
                        return;
                    }
                    if(TextUtils.isEmpty(contentET.getText().toString())){
                        ToastUtil.makeShortToastUI(AskCreate2Activity.this,"请输入咨询内容");
                        return;
                    }
                    // Disabled to block a second submission; the add callback enables it again.
                    ask_tv.setEnabled(false);
                    // With pictures picked, the upload runs first and its callback sends the
                    // consultation; otherwise the consultation is sent directly.
                    if(UpImgHelper.getInstance().drr.size()>0){
                        uploadPictures();
                    }else {
                        doHttpAskAddAsk();
                    }
                    break;
                case R.id.animbgview:
                    hideMemeberSelect();
                    break;
                case R.id.deleteBtn:
                    // The adapter tags each delete button with its row position. The record id and
                    // position are captured now and used after the dialog is confirmed.
                    final int position=(int)v.getTag();
                    final String id= askList.get(position).askId;
                    new Common_Dialog_Submit(mContext, "是否确认删除该问诊记录？", new BaseDialogClickListener() {
                        @Override public void onDialogItemClick(View v, Object obj) {
                            switch (v.getId()) {
                                // Only the confirm button deletes; other dialog buttons do nothing
                                // here.
                                case R.id.dialog_submit:
                                    doHttpAskDeleteAsk(id,position);
                                    break;
                            }
                        }
                    }).show();
                    break;
                case R.id.upimg_image:
                    // An index equal to the helper's picture count is the add slot after the last
                    // picture, so it opens the take/choose dialog; a lower index opens that
                    // picture for editing with request 100.
                    int index=(int)v.getTag();
                    if(index==UpImgHelper.getInstance().getSize()){
                        takeAndGetPictureDialog = new TakeAndGetPictureDialog(mContext);
                        takeAndGetPictureDialog.show();
                    }else {
                        Intent intent=new Intent(mContext,AskPicOperateActivity.class);
                        intent.putExtra("PIC_INDEX_KEY",index);
                        startActivityForResult(intent,100);
                    }
                    break;
            }
        }
    };

    /**
     * 删除问诊记录
     */
    private void doHttpAskDeleteAsk(final String askId, final int position){
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("verbId", "deleteDoctorAsk");
        paramMap.put("askId", askId);
        // Sends the record id and city code.
        Retrofit.getApi().DeleteDoctorAsk(askId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSucceed, BaseEntity result, String message) throws JSONException {
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    if (("0").equals(jsonObject.getString("flag"))) {
                        CommonResult itemsResult = JsonUtils.fromJson(result.getData().toString(), CommonResult.class);
                        // Removes by the position captured when the delete button was tapped.
                        askList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }));
    }

    /**
     * 提交问诊
     */
    private void doHttpAskAddAsk() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("verbId", "addDoctorAsk");
        paramMap.put("doctorId", doctorId);
        paramMap.put("userId", userId);//这个是居民的ID
        paramMap.put("residentId", currentMemeber.memberId);
        paramMap.put("doctorName", doctorName);
        paramMap.put("residentName", currentMemeber.name);
        paramMap.put("content", contentET.getText().toString());
        paramMap.put("picUrl1", savepath1);
        Log.e("上传得路径：",savepath1);
        paramMap.put("picTip1", savePicTip1);
        paramMap.put("picUrl2", savepath2);
        paramMap.put("picTip2", savePicTip2);
        paramMap.put("picUrl3", savepath3);
        paramMap.put("picTip3", savePicTip3);
        // Sends the user id, the selected member's id, the user's name, the doctor name, the text,
        // the doctor id, the city code and the three picture slots.
        Retrofit.getApi().AddDoctorAsk(
                user.getUserId(), currentMemeber.memberId, user.getName(), doctorName,
                contentET.getText().toString(), doctorId, user.getCITYCODE(),
                savepath1, savePicTip1, savepath2, savePicTip2, savepath3, savePicTip3
        ).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSucceed, BaseEntity result, String message) throws JSONException {
                // The button is enabled again as soon as any response arrives, before the result
                // is checked.
                ask_tv.setEnabled(true);
                if (result == null || StringUtil.isEmpty(result.toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    // On success the picture state is cleared, the detail screen opens with the
                    // returned data under the same "tag_text" key the list uses, and this screen
                    // closes.
                    if (("0").equals(jsonObject.getString("flag"))) {
                        CommonResult itemsResult = JsonUtils.fromJson(result.getData().toString(), CommonResult.class);
                        savepath1="";
                        savepath2="";
                        savepath3="";
                        imgUrls.clear();
                        UpImgHelper.getInstance().drr.clear();
                        upimgAdapter.notifyDataSetChanged();
                        Intent intent=new Intent(AskCreate2Activity.this, AskDetailActivity.class);
                        intent.putExtra("tag_text",itemsResult.data);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.makeShortToast(mContext,"提问失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }));
    }
    /**
     * 上传图片
     */
    private void uploadPictures() {
        // Rebuilt from the helper's current pictures; empty entries are skipped and each path is
        // swapped for its compressed copy.
        imgUrls.clear();
        for (String s : UpImgHelper.getInstance().drr) {
            if (!TextUtils.isEmpty(s)) {
                imgUrls.add(UpImgHelper.getInstance().getImageCompressPath(s));
            }
        }
        UpYunListTool tool = new UpYunListTool(this.getApplicationContext(), imgUrls, new UpyunImageListListener() {
            @Override
            public void onUpyunImageBack(boolean Isok, ArrayList<UpYunResult> list) {
                // All six slots are reset first, so values from an earlier upload are not reused.
                savepath1="";
                savepath2="";
                savepath3="";
                savePicTip1="";
                savePicTip2="";
                savePicTip3="";
                // At most three results are used. For example, with two results savepath1 and
                // savepath2 get their thumbUrl values and savepath3 stays "".
                for (int i=0;i<list.size();i++){
                    if(i>=3){
                        break;
                    }
                    UpYunResult upYunResult = list.get(i);
                    if(i==0){
                        savepath1=upYunResult.thumbUrl;
                        savePicTip1=upYunResult.picTip;
                    }else if(i==1){
                        savepath2=upYunResult.thumbUrl;
                        savePicTip2=upYunResult.picTip;
                    }else if(i==2){
                        savepath3=upYunResult.thumbUrl;
                        savePicTip3=upYunResult.picTip;
                    }
                }
                // The consultation is sent once the upload callback arrives, using whatever slots
                // were filled.
                doHttpAskAddAsk();
            }
        });
        // Starts the upload; nothing is submitted until onUpyunImageBack runs.
        tool.doUpyunImage();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the response then replaces askList instead of appending to it.
        currentNo=0;
        doHttpAskGetAsk();
    }
    @Override
    public void onLoadMore() {
        // Moves the offset one page of 20 ahead (0 to 20 to 40); onAskListFailed moves it back if
        // the request fails.
        currentNo+=20;
        doHttpAskGetAsk();
    }

    /**
     * Undoes the offset step of a failed load-more. For example, a failure at 40 returns it to 20,
     * while a failure at 0 leaves it at 0. Stops both indicators.
     */
    private void onAskListFailed() {
        if(currentNo>0){
            currentNo-=20;
        }
        converList.stopRefreshAndLoading();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the member editor reloads the members. Every other result,
        // including picture picking and request 100, goes to the picture helper, and the grid is
        // redrawn.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            doHttpGetFamilyMember();
        }else{
            UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
            upimgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23:
                // For request code 23 the dialog continues only if the first permission was
                // granted and the dialog exists; otherwise a toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && takeAndGetPictureDialog != null) {
                    takeAndGetPictureDialog.seturl();
                } else {
                    Toast.makeText(this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 广播只在医生信息完整时注册过
        if(!TextUtils.isEmpty(doctorId) && !TextUtils.isEmpty(doctorName)){
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so this uses the same test that guarded registration in onCreate.
            mContext.unregisterReceiver(mReceiver);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * 问诊状态变化时刷新列表
     */
    @Subscribe
    public void onEventMainThread(AskItemStatusChangeEvent event) {
        // Only the first record with a matching askId is updated; its status becomes the event's
        // status as a string, and the list is redrawn once.
        for(AskListItemBean itemInfo:askList){
            if(itemInfo.askId.equals(event.askId)){
                itemInfo.status=event.status+"";
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
