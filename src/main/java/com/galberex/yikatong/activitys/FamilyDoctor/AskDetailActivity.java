/*
 * Shows one consultation thread between the signed-in user and a doctor, loads it from the server,
 * and lets the user reply with text, one picture or a recorded voice clip. Each load fetches the
 * whole thread and, when the reply holds messages, replaces the contents of the list shared with
 * AskDetailListAdapter. A load runs at start, on pull-up, after a successful send and after an
 * AskItemStatusChangeEvent. After each load the doctor header, footer and evaluate button are
 * redrawn from the ask's shutSign and status. Pictures and voice files are first uploaded through
 * UpYunTool2, and only the returned URL is posted with AddAskReceive. Voice recording is driven by
 * ChatInputView statuses 0, 2 and 3, and isSendSpeecher decides whether the recorder's stop
 * callback sends the clip.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.AskDetailListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskInfoListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskReceiveListItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DoctorEvaluateModel;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.event.DownloadFileUtils;
import com.galberex.yikatong.activitys.FamilyDoctor.mp3.MP3Recorder;
import com.galberex.yikatong.activitys.FamilyDoctor.mp3.MP3RecorderListener;
import com.galberex.yikatong.activitys.PublicKeys;
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
import com.galberex.yikatong.activitys.updatephoto.util.DisplayUtil;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.EncryptUtils;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.MPlayListener;
import com.galberex.yikatong.util.chartutil.PicassoUtil;
import com.galberex.yikatong.util.chartutil.PlayUtil;
import com.galberex.yikatong.util.mp3http.FileAsyncHttp;
import com.galberex.yikatong.util.mp3http.FileHttpListener;
import com.galberex.yikatong.util.upimg.TakeAndGetPictureDialog;
import com.galberex.yikatong.util.upimg.UpImgHelper;
import com.galberex.yikatong.util.upyuntools.UpYunResult;
import com.galberex.yikatong.util.upyuntools.UpYunTool2;
import com.galberex.yikatong.util.upyuntools.UpyunFileListener;
import com.galberex.yikatong.view.chartview.ChatInputSendListener;
import com.galberex.yikatong.view.chartview.ChatInputStatusListener;
import com.galberex.yikatong.view.chartview.ChatInputView;
import com.galberex.yikatong.xlistview.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Implements IXListViewListener only for pull-up loading; pull-down is switched off in
 * addFootView, so onRefresh stays empty.
 */
public class AskDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Same object as this, kept so anonymous listeners can pass the activity as a Context without
     * qualifying this.
     */
    private AskDetailActivity mContext;

    private FrameLayout container_basechat;
    private ChatInputView mChatInputView;
    private View mChatView;


    private LinearLayout doctorInfoView;
    private ImageView doctor_logo;
    private TextView doctorName, doctorArea, doctorDepart, doctorTitle;

    private ImageView communitBtn;//咨询评价btn


    private ImageView speechdel_indicator;
    /**
     * Vertical offsets in pixels for the delete-indicator animation, set in onCreate: animTotalY
     * is 60 dp upward (negative) and animEndY is 10 dp downward. animStep1 moves to the first and
     * animStep2 moves from there to the second.
     */
    private float animTotalY = 0;
    private float animEndY = 0;
    /**
     * One player for the whole screen; its stop and start-error callbacks clear the adapter's
     * playing URL through mp3MPlayListener.
     */
    private PlayUtil mPlayUtil = new PlayUtil();

    private XListView refreshListView;

    private AskDetailListAdapter mAdapter;

    private MP3Recorder mMp3Recorder;

    private String userId;
    private String askId;
    private String doctorId;

    private SharedPreferences share;
    private User user;

    /**
     * Decides what mp3RecorderListener does when the recorder stops: true only after ChatInputView
     * status 2, so cancelled or interrupted recordings are dropped instead of uploaded.
     */
    private boolean isSendSpeecher = false;
    /**
     * Chooses direct streaming over the cached-download path in playMp3; nothing in this class
     * sets it, so it stays false here.
     */
    private boolean isPlayOnline = false;
    /**
     * When true, the picture button only shows isOnlyTextSendInfo instead of opening the picker.
     */
    private boolean isOnlyTextSend = false;
    private String isOnlyTextSendInfo = "首条通知只能发送文字";


    /**
     * Footer under the list holding the reply-status text; inflated once and reused by
     * addFootView, then shown or hidden by reflashFooterViewLay.
     */
    private View askFooterLay = null;
    private TextView footerTextView;

    /**
     * Latest parsed thread; the click handlers read the doctor id from it, so they depend on a
     * load having finished.
     */
    private AskInfoListResult askInfoListResult;
    private DownloadFileUtils downloadFileUtils;
    /**
     * Keeps the doctor header from being redrawn on every reload; only the first reply with
     * messages fills it.
     */
    private boolean IsDoctorInfoInit = false;

    /**
     * Rebuilt on each load that returns messages and handed to AskEvaluateActivity by the evaluate
     * button.
     */
    private DoctorEvaluateModel mDoctorEvaluateModel;


    /**
     * The single list given to AskDetailListAdapter. Reloads clear and refill this same instance
     * so notifyDataSetChanged sees the new rows, which is why it is final.
     */
    private final ArrayList<AskReceiveListItemBean> reciverDataList = new ArrayList<>();


    private TakeAndGetPictureDialog takeAndGetPictureDialog;

    /**
     * Passed to the adapter when it is first created.
     */
    private boolean isShowImg = true;


    /**
     * MD5 keys of MP3 URLs whose download is in progress, so repeated taps on the same clip start
     * only one download.
     */
    protected ArrayList<String> mp3DownLoadCache = new ArrayList<>();

    private TextView ask_back_img;
    private TextView ask_title_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail_activity_lay);
        mContext = this;
        user = StoreMember.getInstance().getMember(context);
        share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");

        // The unread-reset event goes out before askId is checked, so it is posted even when the
        // screen then closes for missing data; its id comes from the TAG_TEXT_ONE extra, not the
        // ask id.
        UnReadMessageEvent event = new UnReadMessageEvent();
        event.messageId = getIntent().getStringExtra("TAG_TEXT_ONE");
        //通知外面的回话记录，把未读条数变为0，重点是让上一个回话列表刷新背景
        EventBus.getDefault().post(event);
        askId = getIntent().getStringExtra("tag_text");
        animTotalY = -DisplayUtil.dipTopx(mContext, 60);
        animEndY = DisplayUtil.dipTopx(mContext, 10);

        // Without an ask id there is nothing to load, so the screen closes before any view or
        // listener is set up.
        if (TextUtils.isEmpty(askId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
            return;
        }

        // Order matters: addChatView needs container_basechat from initView, and initListener
        // needs mChatInputView. The first load runs last, once the list and its footer exist.
        initView();

        addChatView();

        initListener();

        doHttpAskGetAskInfoList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one initView uses for RECORD_AUDIO, and only the first result is
        // read because that request asks for one permission. A denial only shows a hint; starting
        // a recording does not check the permission again.
        if (requestCode == 1) {
            boolean flag = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!flag) {
                //提示授权某项权限
                showShortToast("请开启应用录音权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before stop, so if stopping reports through mp3RecorderListener, the
        // clip is dropped rather than uploaded from a closing screen.
        if (mMp3Recorder != null) {
            isSendSpeecher = false;
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        mPlayUtil.stopPlaying();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        container_basechat = (FrameLayout) findViewById(R.id.container_basechat);
        mChatInputView = (ChatInputView) findViewById(R.id.chatinputview);
        speechdel_indicator = (ImageView) findViewById(R.id.speechdel_indicator);
        ask_back_img = (TextView) findViewById(R.id.tv_back);
        ask_title_tv = (TextView) findViewById(R.id.tv_title);
        ask_title_tv.setText("咨询");
        // Asks for microphone access up front under request code 1; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    private void initListener() {
        mChatInputView.setStatusListener(chatInputStatusListener);
        mChatInputView.setSendListener(chatInputSendListener);
        mPlayUtil.setMPlayListener(mp3MPlayListener);
        ask_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void addChatView() {
        // The chat body (doctor header, message list and evaluate button) is a separate layout
        // added into container_basechat, so its views are looked up on mChatView, not on the
        // activity.
        mChatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.chat_view_lay2, null);
        doctorInfoView = (LinearLayout) mChatView.findViewById(R.id.doctorInfoView);

        doctor_logo = (ImageView) mChatView.findViewById(R.id.doctor_logo);
        doctorName = (TextView) mChatView.findViewById(R.id.doctorName);
        doctorArea = (TextView) mChatView.findViewById(R.id.doctorArea);
        doctorDepart = (TextView) mChatView.findViewById(R.id.doctorDepart);
        doctorTitle = (TextView) mChatView.findViewById(R.id.doctorTitle);
        refreshListView = (XListView) mChatView.findViewById(R.id.refreshListView);
        communitBtn = (ImageView) mChatView.findViewById(R.id.communitBtn);


        // Added before addFootView runs, because that method needs refreshListView and communitBtn
        // from this layout.
        container_basechat.addView(mChatView);
        addFootView();

    }


    private void addFootView() {
        if (askFooterLay == null) {//如果 askFooterLay 没有初始化
            askFooterLay = LayoutInflater.from(mContext).inflate(R.layout.ask_list_item_footer_lay, null);
            footerTextView = (TextView) askFooterLay.findViewById(R.id.footerTv);//淡蓝色的更新文本View对象
        }
        refreshListView.addFooterView(askFooterLay);//将加载更多的几个布局添加到底部
        refreshListView.setPullLoadEnable(true);//使得上拉有效
        refreshListView.setPullRefreshEnable(false);//关闭下拉功能
        refreshListView.setXListViewListener(this);
        refreshListView.setShowComplete(false);
        // The evaluate button gets its click handler here; whether it is enabled is decided later
        // by reflashFooterViewLay.
        communitBtn.setOnClickListener(mClickListener);
    }


    /**
     * Fetches the full thread for askId with the user's city code. Every caller uses it to replace
     * what is shown, not to fetch another page.
     */
    private void doHttpAskGetAskInfoList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("verbId", "findAskDetail");
        maps.put("askId", askId);
        Retrofit.getApi().FindAskDetail(askId, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String errorMsg) throws JSONException {
                // The load-more spinner stops on every reply, whatever its outcome.
                refreshListView.stopRefreshAndLoading();
                Log.e("得到的详情是", data.getData().toString());
                // An empty payload ends here without any message, even when the call failed.
                if (StringUtil.isEmpty(data.getData().toString())) {
                    return;
                } else {
                    if (isSuccess) {
                        try {
                            org.json.JSONObject resultObject = new org.json.JSONObject(data.getData().toString());
                            // Only flag "0" counts as a valid thread; any other flag, or a parse
                            // exception caught below, leaves the screen unchanged.
                            if ("0".equals(resultObject.getString("flag"))) {
                                askInfoListResult = JsonUtils.fromJson(data.getData().toString(), AskInfoListResult.class);
                                Log.e("askInfoListResult的值是", String.valueOf(askInfoListResult.toString()));
                                setListViewData(askInfoListResult, data.getData().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Failed calls show the server's error text.
                        showShortToast(errorMsg);
                        Log.e("你出错了", errorMsg);
                    }
                }
            }
        }));
    }


    /**
     * Applies a parsed reply. With at least one message, it rebuilds the evaluation model, records
     * doctorId for later sends, fills the header once and swaps the list contents. With no
     * messages the old rows stay, but the adapter, footer and button are still refreshed.
     */
    private void setListViewData(AskInfoListResult objectResult, String loadString) {
        if (objectResult != null && ListUtils.getSize(objectResult.data.receiveList) > 0) {

            mDoctorEvaluateModel = new DoctorEvaluateModel();
            mDoctorEvaluateModel.doctorId = objectResult.data.doctorId;
            mDoctorEvaluateModel.doctorName = objectResult.data.doctorName;
            mDoctorEvaluateModel.doctorHeadUrl = objectResult.data.doctorHeadUrl;

            mDoctorEvaluateModel.doctorTitle = objectResult.data.doctorPostTittle;
            mDoctorEvaluateModel.doctorAreaName = objectResult.data.doctorHspConfigName;
            mDoctorEvaluateModel.doctorDepartName = objectResult.data.doctorDeptName;
            mDoctorEvaluateModel.askId = askId;

            if (mDoctorEvaluateModel != null) {
                mDoctorEvaluateModel.askId = askId;
                if (ListUtils.getSize(objectResult.data.receiveList) > 0) {
                    // residentId and residentName are each taken from the first message with a
                    // non-empty value, scanned separately, so they may come from different
                    // messages; e.g. if only the third of five messages has a residentId, that
                    // value is used.
                    for (int i = 0; i < objectResult.data.receiveList.size(); i++) {
                        if (!TextUtils.isEmpty(objectResult.data.receiveList.get(i).residentId)) {
                            mDoctorEvaluateModel.residentId = objectResult.data.receiveList.get(i).residentId;
                            break;
                        }
                    }
                    for (int i = 0; i < objectResult.data.receiveList.size(); i++) {
                        if (!TextUtils.isEmpty(objectResult.data.receiveList.get(i).residentName)) {
                            mDoctorEvaluateModel.residentName = objectResult.data.receiveList.get(i).residentName;
                            break;
                        }
                    }
                }
            }

            // Kept so doHttpAskAddAskedAll can address replies to this doctor.
            doctorId = objectResult.data.doctorId;
            doctorInfoView.setVisibility(View.VISIBLE);
            if (!IsDoctorInfoInit) {
                initDoctorInfo(objectResult);
                IsDoctorInfoInit = true;
            }
            // Cleared and refilled in place rather than reassigned, since the adapter holds this
            // list.
            reciverDataList.clear();
            reciverDataList.addAll(objectResult.data.receiveList);

        }
        refreshListView.setShowComplete(true);

        // The adapter is built once from the first reply's data; later calls only update the
        // remind text and notify, relying on the shared list.
        if (mAdapter == null) {
            mAdapter = new AskDetailListAdapter(mContext, reciverDataList, isShowImg, false, objectResult.data, myOnClickListener);
            mAdapter.initAskRemindTV(objectResult.data.askRemind);
            refreshListView.setAdapter(mAdapter);
        } else {
            if (objectResult != null) {
                mAdapter.initAskRemindTV(objectResult.data.askRemind);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Footer and button state follow each reload, then the list is moved toward its last rows.
        if (objectResult != null) {
            reflashFooterViewLay(objectResult);
            refreshListView.setSelection(refreshListView.getBottom());
        }
    }


    /**
     * 重新设置FooterView，咨询中;待医生回复...
     */
    private void reflashFooterViewLay(AskInfoListResult objectResult) {
        if (objectResult == null) {
            return;
        }
        // With shutSign "0" the input stays available unless the ask is evaluated (status "3").
        // With any other shutSign the footer and input are hidden whatever the status. In both
        // branches the button is enabled only for status "2".
        if (objectResult.data.shutSign.equals("0")) {
            if (objectResult.data.status.equals("3")) { //已经评价
                askFooterLay.setVisibility(View.GONE);
                mChatInputView.setVisibility(View.GONE);
                communitBtn.setImageResource(R.drawable.inquiry_evaluation_ok);

                //已经评价（已完结、无法结束）;无法评价
                communitBtn.setEnabled(false);
            } else if (objectResult.data.status.equals("2")) { //医生回复完毕
                // Status "2" on an open ask shows the server's replied text and lets the button
                // open evaluation.
                footerTextView.setText(objectResult.data.replyedRemind);
                communitBtn.setImageResource(R.drawable.inquiry_evaluation);
                //咨询评价
                communitBtn.setEnabled(true);
            } else { //医生没有回复
                footerTextView.setText(objectResult.data.noReplyRemind);
                communitBtn.setImageResource(R.drawable.inquiry_waitingforreply);
                //等待回复(关闭||无法结束)
                communitBtn.setEnabled(false);
            }
        } else {
            // Nothing in this class sets the footer or input back to VISIBLE, so once hidden they
            // stay hidden while the screen is open.
            askFooterLay.setVisibility(View.GONE);
            mChatInputView.setVisibility(View.GONE);
            if (objectResult.data.status.equals("3")) { //已经评价
                communitBtn.setImageResource(R.drawable.inquiry_evaluation_ok);
                communitBtn.setEnabled(false);
            } else if (objectResult.data.status.equals("2")) { //医生回复完毕
                // Status "2" on a closed ask still enables the button, which opens
                // AskEvaluateActivity through mClickListener.
                communitBtn.setImageResource(R.drawable.inquiry_closed);
                //结束咨询
                communitBtn.setEnabled(true);
            } else {
                //手动结束
                communitBtn.setImageResource(R.drawable.inquiry_close_ok);
                communitBtn.setEnabled(false);
            }
        }
    }


    /**
     * Runs once per screen via IsDoctorInfoInit. A usable head URL loads as an oval image with
     * loginman as placeholder; otherwise loginman is shown directly. Each text field is hidden
     * when its value is empty, so the header collapses around missing data.
     */
    private void initDoctorInfo(AskInfoListResult objectResult) {
        if (PicassoUtil.isAvailablePicassoUrl(objectResult.data.doctorHeadUrl)) {
            Picasso.with(mContext).load(Utils.getHeadUrl(objectResult.data.doctorHeadUrl)).placeholder(R.drawable.loginman)
                    .transform(new RoundedTransformationBuilder().oval(true).build()).into(doctor_logo);
        } else {
            Picasso.with(mContext).load(R.drawable.loginman).into(doctor_logo);
        }
        if (TextUtils.isEmpty(objectResult.data.doctorName)) {
            doctorName.setVisibility(View.GONE);
        } else {
            doctorName.setVisibility(View.VISIBLE);
            doctorName.setText(objectResult.data.doctorName);
        }

        if (TextUtils.isEmpty(objectResult.data.doctorHspConfigName)) {
            doctorArea.setVisibility(View.GONE);
        } else {
            doctorArea.setVisibility(View.VISIBLE);
            doctorArea.setText(objectResult.data.doctorHspConfigName);
        }

        if (TextUtils.isEmpty(objectResult.data.doctorDeptName)) {
            doctorDepart.setVisibility(View.GONE);
        } else {
            doctorDepart.setVisibility(View.VISIBLE);
            doctorDepart.setText(objectResult.data.doctorDeptName);
        }

        if (TextUtils.isEmpty(objectResult.data.doctorPostTittle)) {
            doctorTitle.setVisibility(View.GONE);
        } else {
            doctorTitle.setVisibility(View.VISIBLE);
            doctorTitle.setText(objectResult.data.doctorPostTittle);
        }

    }


    /**
     * Row views carry their adapter position as an Integer tag. Only the three left-side ask item
     * types open the doctor's detail page, and any other type does nothing; the doctor id comes
     * from askInfoListResult.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            int type = mAdapter.getItemViewType(position);
            switch (type) {
                case AskDetailListAdapter.TYPE_LEFT_ASK_TEXT:
                case AskDetailListAdapter.TYPE_LEFT_ASK_IMAGE:
                case AskDetailListAdapter.TYPE_LEFT_ASK_SOUND:
                    // 头像，咨询已发送，跳到医生详情页
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                    intent.putExtra("tag_text", askInfoListResult.data.doctorId);
                    intent.putExtra("TAG_BOOLEAN", false);
                    startActivity(intent);
                    break;

            }
        }
    };


    /**
     * Playback ending and failing to start both clear the adapter's playing URL.
     */
    private final MPlayListener mp3MPlayListener = new MPlayListener() {

        @Override
        public void onMediaPlayStop(String vUrl) {
            onMp3PlayStop();
        }

        @Override
        public void onMediaPlayStartError(String vUrl) {
            onMp3PlayStop();
        }

    };


    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.doctorInfoView) {// 头像，咨询已发送，跳到医生详情页
                Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                intent.putExtra("tag_text", askInfoListResult.data.doctorId);
                intent.putExtra("TAG_BOOLEAN", false);
                startActivity(intent);
            } else if (v.getId() == R.id.communitBtn) {//咨询评价页面跳转AskEvaluateActivity

                // Opens AskEvaluateActivity with askId and mDoctorEvaluateModel under request code
                // 121. onActivityResult does not act on 121; the reload after evaluation comes
                // through onEventMainThread.
                Intent intent = new Intent(mContext, AskEvaluateActivity.class);
                intent.putExtra("askId", askId);
                intent.putExtra("TAG_CLASS", mDoctorEvaluateModel);
                startActivityForResult(intent, 121);
            }
        }
    };


    /**
     * 播放mp3
     *
     * @param httpUrl
     */
    public void playMp3(final String httpUrl) {
        if (Utils.isBlank(httpUrl)) {
            return;
        }
        if (httpUrl.toLowerCase().startsWith("http")) {

            // With isPlayOnline false, remote clips are cached as the MD5 of the URL plus .mp3 and
            // played from disk. A cached file plays at once; otherwise it is downloaded first.
            if (!isPlayOnline) { // 在线播放、缓存播放

                final File file = getFileByURL(httpUrl);

                if (file.exists()) {// 有缓存
                    onMp3PalyStart(httpUrl);
                    mPlayUtil.startPlaying("file://" + file.getPath());
                } else { // 开始下载
                    final String mp3MD5Url = EncryptUtils.EncodingMD5(httpUrl);
                    // A second tap while the same URL is downloading is ignored. The key is
                    // removed in the callback whatever the outcome, so a failed download can be
                    // retried by tapping again.
                    if (!mp3DownLoadCache.contains(mp3MD5Url)) {
                        mp3DownLoadCache.add(mp3MD5Url);
                        new FileAsyncHttp().setUrl(httpUrl).doHttp(file, new FileHttpListener() {
                            @Override
                            public void httpCallBackProgress(long bytesWritten, long totalSize, double percent) {

                            }

                            @Override
                            public void httpCallBackFile(File mp3SaveFile, int statusCode) {
                                mp3DownLoadCache.remove(mp3MD5Url);
                                // Playback starts only for status 200 with an existing file; any
                                // other outcome ends silently.
                                if (statusCode == 200 && mp3SaveFile != null && mp3SaveFile.exists()) {//下载成功
                                    onMp3PalyStart(httpUrl);
                                    mPlayUtil.startPlaying("file://" + mp3SaveFile.getPath());
                                }
                            }
                        });
                    }
                }

            } else { // 在线播放
                // Marking the row first means a later stop or start-error callback, which clears
                // the URL, is not overwritten afterwards.
                onMp3PalyStart(httpUrl);// 必须放在前面
                mPlayUtil.startPlaying(httpUrl);
            }
        } else if (httpUrl.toLowerCase().startsWith("file://")) {
            onMp3PalyStart(httpUrl);// 必须放在前面
            mPlayUtil.startPlaying(httpUrl);
        } else if (httpUrl.startsWith(File.separator)) {
            onMp3PalyStart(httpUrl);// 必须放在前面
            mPlayUtil.startPlaying("file://" + httpUrl);
        }
    }


    /**
     * MP3开始播放
     *
     * @param mp3Url
     */
    public void onMp3PalyStart(String mp3Url) {
        // Tells the adapter which URL is playing; an empty string, as set by onMp3PlayStop, means
        // none. mAdapter must already exist, so playback needs a loaded thread.
        mAdapter.setPlayUrl(mp3Url);
    }


    /**
     * 音频文件缓存
     *
     * @param mp3Url
     */
    private File getFileByURL(String mp3Url) {
        // The same URL always maps to the same file name, so a clip downloaded once plays from
        // disk the next time; files are created under cache/ via FileUtils.
        String saveFileName = EncryptUtils.EncodingMD5(mp3Url) + ".mp3";
        return FileUtils.createFileInContext(mContext, "cache" + File.separator + saveFileName);
    }


    /**
     * MP3播放停止
     */
    public void onMp3PlayStop() {
        mAdapter.setPlayUrl("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UpImgHelper first; the code below then reads its drr list
        // for request codes 201 and 202.
        UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
        if (requestCode == 201 || requestCode == 202) {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is sent, and its compressed copy is what gets
                // uploaded.
                if (UpImgHelper.getInstance().getSize() > 0) {//拿到原图地址list
                    String selectedImagePath = UpImgHelper.getInstance().drr.get(0);
                    //压缩后的地址
                    String imageCompressPath = UpImgHelper.getInstance().getImageCompressPath(selectedImagePath);
                    sendMsgImage(selectedImagePath, imageCompressPath);//压缩后的地址
                }

            }
        }

    }

    /**
     * 发送图片消息
     *
     * @param selectedImagePath
     * @param selectedImageThumbnailPath
     */
    public void sendMsgImage(final String selectedImagePath, String selectedImageThumbnailPath) {
        // Uploads the compressed file, not the original, with the communityconsult argument. A
        // failed upload returns silently; on success only the returned thumbUrl and picTip are
        // posted as a picture reply.
        new UpYunTool2("communityconsult", mContext, selectedImageThumbnailPath, new UpyunFileListener() {//压缩后的地址
            @Override
            public void onUpyunFileBack(UpYunResult upYunResult) {
                if (!upYunResult.isTrueUpYun) {
                    return;
                }


                doHttpAskAddAskedImage(upYunResult.thumbUrl, upYunResult.picTip);
            }
        }).doUpyunImage();
    }

    /**
     * 发送消息回复
     *
     * @param content
     */
    private void doHttpAskAddAskedText(String content) {
        // Blank or whitespace-only text is refused. The 500 limit counts the untrimmed string, so
        // 500 characters pass and 501 are refused.
        if (content.toString().trim().length() == 0) {
            ToastUtil.makeShortToast(mContext, "内容不能为空");
            return;
        }
        if (content.length() > 500) {
            ToastUtil.makeShortToast(mContext, "超过500限制字符");
            return;
        }
        // Text replies fill only the content slot; the picture and audio fields go out as empty
        // strings.
        doHttpAskAddAskedAll(content, "", "", "", "");
    }

    /**
     * 发送消息回复(图片)
     */
    private void doHttpAskAddAskedImage(String thumbUrl, String picTip) {

        doHttpAskAddAskedAll("", thumbUrl, picTip, "", "");
    }

    /**
     * 发送消息回复(单独声音)
     *
     * @param soundFileUrl
     */
    private void doHttpAskAddAskedSound(String soundFileUrl, String recordTime) {
        // The sound URL is passed as the picUrl argument of doHttpAskAddAskedAll, which forwards
        // it to AddAskReceive just after askId, followed by the duration.
        doHttpAskAddAskedAll("", "", "", soundFileUrl, recordTime);
    }

    private void doHttpAskAddAskedAll(String content, String thumbUrl, String picTip,
                                      String picUrl, String recordTime) {

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("verbId", "addAskReceive");
        maps.put("askId", askId);
        maps.put("doctorId", doctorId);
        maps.put("content", content);
        maps.put("picUrl1", thumbUrl);
        maps.put("audioUrl", picUrl);
        maps.put("audioTime", recordTime);

        // One request carries every kind of reply, and callers leave unused fields empty. doctorId
        // comes from the last load, so it is null until a load with messages has run.
        Retrofit.getApi().AddAskReceive(content, doctorId, user.getCITYCODE(), thumbUrl, picTip, askId, picUrl, recordTime).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity date, String errorMsg) throws JSONException {
                if (isSuccess) {
                    if (StringUtil.isEmpty(date.getData().toString())) {
                        return;
                    } else {
                        try {
                            org.json.JSONObject resultObject = new org.json.JSONObject(date.getData().toString());
                            // After flag "0" the whole thread is fetched again so the new message
                            // appears, and the picked-image list is cleared so an old selection is
                            // not reused.
                            if ("0".equals(resultObject.getString("flag"))) {
                                //刷新数据，滑动ListviewIew底部
                                doHttpAskGetAskInfoList();
                                UpImgHelper.getInstance().drr.clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showShortToast(errorMsg);
                }
            }
        }));


    }


    /**
     * 语音开始上传
     *
     * @param soundUrl       语音地址
     * @param soundRecordSec 【时长】
     */
    public void sendMsgVoice(final String soundUrl, final long soundRecordSec) {
        // Milliseconds become whole seconds by integer division, e.g. 2500 ms gives "2" and 1999
        // ms gives "1".
        final String audioTime = (soundRecordSec / 1000) + "";
        new UpYunTool2("communityconsult", mContext, soundUrl, new UpyunFileListener() {
            @Override
            public void onUpyunFileBack(UpYunResult upYunResult) {
                if (!upYunResult.isTrueUpYun) {
                    return;
                }
                // The clip is posted only after a successful upload, using the uploaded fileUrl
                // rather than the local path.
                doHttpAskAddAskedSound(upYunResult.fileUrl, audioTime);
            }
        }).doUpyunSound();
    }

    private final MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {
        @Override
        public void onMp3RecoderStart(boolean isSuccess) {
        }

        @Override
        public void onMp3RecoderSotp(String mp3FilePath, long recordTime, boolean isSuccess) {
            // Sending needs all of these: the flag set by status 2, a non-empty path, a successful
            // recording and at least 1000 ms. For example, 999 ms shows the failure toast and 1000
            // ms is sent as "1" second.
            if (!isSendSpeecher) {
                return;
            }
            if (TextUtils.isEmpty(mp3FilePath)) {
                return;
            }
            if (!isSuccess) {// true：录音成功，false：录音失败
                return;
            }
            if (recordTime >= 1000) {
                sendMsgVoice(mp3FilePath, recordTime);
            } else {
                ToastUtil.makeShortToast(mContext, "录音失败");
            }
        }

    };


    private final ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {

        @Override
        public void onChatSendText(View view, String str) {
            doHttpAskAddAskedText(str);
        }

        // sendStatus 0 starts a recording, 2 stops and sends, and 3 stops and discards; other
        // values do nothing.
        @Override
        public void onChatSendVoice(View view, int sendStatus) {

            //录音开始
            if (sendStatus == 0) {
                isSendSpeecher = false; // 开始录音
                if (mMp3Recorder != null) {
                    ToastUtil.makeShortToast(mContext, "上次录音还没有完成，请稍后操作");
                    mChatInputView.stopSpeecher(false);// 停止语音，不发送
                }
                // Each recording gets its own time-named file under the XMPP sound folder. A null
                // file means it could not be created, so the recording is abandoned.
                String filename = FileUtils.getFilenameByTime("voice_", ".mp3");
                String path = PublicKeys.StoreContext_XMPP_Sound + File.separator + filename;
                File mp3File = FileUtils.createFileInContext(mContext, path);
                if (mp3File == null) {
                    ToastUtil.makeShortToast(mContext, "没有存储卡，无法进行录音");
                    mChatInputView.stopSpeecher(false);// 停止语音，不发送
                    return;
                }

                // A new recorder is created even after the first warning above. The reference to the
                // old recorder is replaced, and only the newest one is stopped later by status 2
                // or 3.
                mMp3Recorder = new MP3Recorder(mp3File);
                mMp3Recorder.setRecorderListener(mp3RecorderListener);
                mMp3Recorder.start();
            } else if (sendStatus == 3) {
                // In both stop branches the flag is set before stop(), so the stop callback sees
                // the right decision whenever it runs.
                isSendSpeecher = false;// 停止语音，不发送
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();// 录音停止
                    mMp3Recorder = null;
                }
            } else if (sendStatus == 2) {
                isSendSpeecher = true;// 立即发送，播放语音
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;// 录音停止
                }
            }
        }

        @Override
        public void onChatSendImage(View view) {
            if (isOnlyTextSend) {
                ToastUtil.makeShortToast(mContext, isOnlyTextSendInfo);
            } else {

                // With isOnlyTextSend false, UpImgHelper is set up for this activity and the
                // take-or-pick dialog opens; the pick result is handled in onActivityResult, which
                // acts only on codes 201 and 202.
                UpImgHelper.getInstance().initalize(AskDetailActivity.this, 1, 800);
                takeAndGetPictureDialog = new TakeAndGetPictureDialog(mContext);
                takeAndGetPictureDialog.show();
            }
        }

    };


    private final ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {
        @Override
        public void onDeleteViewStart(long recordTime) {
            // Starting the delete gesture shows the indicator and plays animStep1, then animStep2.
            // The finish callback does nothing, because animStep2 hides the indicator itself.
            speechdel_indicator.setVisibility(View.VISIBLE);
            animStep1();
        }

        @Override
        public void onDeleteViewFinish() {
        }


    };


    private void animStep1() {
        // A fade-in over 500 ms, a full turn around the view's center over 1000 ms and a rise to
        // animTotalY over 1000 ms run together; the end of the rise starts animStep2.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,
                1);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1000);
        animationSet.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(0.1f,
                0.1f, 0.1f, animTotalY);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animStep2();
            }
        });
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        speechdel_indicator.startAnimation(animationSet);
    }


    private void animStep2() {
        AnimationSet animationSet = new AnimationSet(true);
        // Moves from 60 dp above the start to 10 dp below it, then sets the view INVISIBLE so it
        // keeps its layout space.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.1f,
                0.1f, animTotalY, animEndY);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                speechdel_indicator.setVisibility(View.INVISIBLE);
            }
        });

        speechdel_indicator.startAnimation(animationSet);
    }

    /**
     * Left empty because pull-down refresh is disabled in addFootView; new data arrives through
     * onLoadMore instead.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Pull-up loads the whole thread again rather than an older page; the spinner is stopped
        // in the reply callback.
        doHttpAskGetAskInfoList();
    }


    /**
     * 咨询页面评价成功之后
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AskItemStatusChangeEvent event) {
        // Reloads so the footer and evaluate button reflect the new status; e.g. status "3" turns
        // the button into the disabled evaluated icon.
        doHttpAskGetAskInfoList();

    }

    @Override
    public void finish() {
        super.finish();
        Retrofit.getApi().FindAskDetail(askId, "410526").cancel();

    }
}
