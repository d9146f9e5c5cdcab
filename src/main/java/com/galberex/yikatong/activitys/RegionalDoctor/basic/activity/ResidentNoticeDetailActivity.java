/*
 * Shows one doctor notice to a resident as a chat thread, and lets the user reply with text,
 * photos or recorded voice. On start it loads the notice and its replies from
 * getDoctorNotifyDetail into listDatas, which is the list the adapter draws. It reloads them on a
 * pull, or when an "E3" broadcast names the same notifyid extra. A reply goes from the chat input
 * listeners through an UpYunTool upload (for voice and images) to doHttpReceiveAskAll, which
 * appends the saved reply to listDatas. Voice uses an MP3Recorder whose stop callback sends only
 * if isSendSpeecher was set before stopping, and playback uses PlayUtil with downloaded files
 * cached by URL hash.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.czt.mp3recorder.MP3RecorderListener;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.PublicKeys;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentNoticeDetailAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.GroukMemberDefeatedInfo;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.NoticeSendBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.PushMessagemsgBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListDataReceiveBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.DisplayUtil;
import com.galberex.yikatong.util.EncryptUtils;
import com.galberex.yikatong.util.FileUtils;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.util.chartutil.MPlayListener;
import com.galberex.yikatong.util.chartutil.PlayUtil;
import com.galberex.yikatong.util.mp3http.FileAsyncHttp;
import com.galberex.yikatong.util.mp3http.FileHttpListener;
import com.galberex.yikatong.util.upimg.TakeAndGetPictureDialog;
import com.galberex.yikatong.util.upimg.UpImgHelper;
import com.galberex.yikatong.util.upyuntools.UpYunResult;
import com.galberex.yikatong.util.upyuntools.UpYunTool;
import com.galberex.yikatong.util.upyuntools.UpyunFileListener;
import com.galberex.yikatong.view.chartview.ChatInputSendListener;
import com.galberex.yikatong.view.chartview.ChatInputStatusListener;
import com.galberex.yikatong.view.chartview.ChatInputView;
import com.galberex.yikatong.view.chartview.FlowLayout;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 居民通知详情
 */
public class ResidentNoticeDetailActivity extends ActivitySupport {
    private ImageView        backimg;
    private TextView         function;
    private TextView          title;
    private PullToRefreshListView refreshListView;
    private final int                        pagesize      = 10;
    /**
     * The same list instance is handed to the adapter, so every load and send changes it in place
     * and then calls notifyDataSetChanged for the rows to update.
     */
    private final List<ResidentNoticeListDataReceiveBean> listDatas     = new ArrayList<>();
    private       LinearLayout               ll;
    private       TextView                   tvTitle;
    private       TextView                   tvBack;
    private User user;

    private View        groupHeaderView;                  //头部View
    private FlowLayout  headflowlayoutView;
    private HashMap<String, String> mapString;

    private Bundle mBundle;
    private ResidentNoticeDetailAdapter mAdapter;

    /**
     * Read by the recorder's stop callback, so it must be set or cleared before
     * mMp3Recorder.stop() is called to decide whether the recording is uploaded.
     */
    private boolean isSendSpeecher = false;//是否是发送语音
    private boolean isPlayOnline = false;
    private MP3Recorder mMp3Recorder;
    private PlayUtil mPlayUtil        = new PlayUtil();

    /**
     * Both offsets are filled in onCreate: the indicator first rises to animTotalY (negative, so
     * upward) and then drops to animEndY below its start.
     */
    private float animTotalY = 0f;
    private float animEndY   = 0f;
    /**
     * When true, the image button only shows isOnlyTextSendInfo instead of opening the picture
     * dialog.
     */
    private boolean isOnlyTextSend=false;
    private String isOnlyTextSendInfo="首条通知只能发送文字";

    protected ChatInputView mChatInputView;
    protected ImageView     speechdel_indicator;
    /**
     * Holds the MD5 keys of MP3 URLs whose download is in progress, so a second tap on the same
     * voice row does not start a second download.
     */
    protected ArrayList<String> mp3DownLoadCache = new ArrayList<>();
    private View             mChatView;
    protected FrameLayout container_basechat;
    private int         askNums;
    private ResidentNoticeDetailActivity mContext;

    public static final String GROUP_ITEM_KEY           = "GROUP_ITEM_KEY";
    public static final String NOTICE_MEMBER_COUNT      = "NOTICE_MEMBER_COUNT";
    public static final String NOTICE_MEMBER_IDS_KEY    = "NOTICE_MEMBER_IDS_KEY";
    public static final String NOTICE_MEMBER_NAMES_KEY  = "NOTICE_MEMBER_NAMES_KEY";
    public static final String NOTICE_MEMBER_INFO  = "NOTICE_MEMBER_INFO";

    private TakeAndGetPictureDialog takeAndGetPictureDialog;
    /**
     * Read by setView; each entry supplies a name or a residentId plus an errorMsg for one failure
     * line.
     */
    public ArrayList<GroukMemberDefeatedInfo> failList;
    private int mSendCounts;
    private String mSendObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.residentnoticedetail);
        user = StoreMember.getInstance().getMember(this);
        mContext = this;
        // The rise distance is negated so the delete indicator moves up; for example, if dipTopx
        // gives 180 px for 60 dp, the indicator animates to y = -180.
        animTotalY = -DisplayUtil.dipTopx(mContext, 60f);
        animEndY = DisplayUtil.dipTopx(mContext, 10f);
        UpImgHelper.getInstance().initalize(this, 3, 800);

        mBundle = getIntent().getExtras();

        // The read-marking call is made only when a non-empty messageid extra was passed in; a
        // missing or empty extra skips it.
        if (getIntent().getStringExtra("messageid") != null && !"".equals(getIntent().getStringExtra("messageid"))) {

            updataMessage(getIntent().getStringExtra("messageid"));
        }
        IntentFilter filter = new IntentFilter();

        filter.addAction("E3");
        // Reloads of this screen are driven by "E3" broadcasts, and TestBean events close it; both
        // registrations are undone in onDestroy.
        registerReceiver(mReceiver, filter);
        EventBus.getDefault().register(this);

        // The order matters: initView finds container_basechat and the input view, addChatView
        // needs that container and creates mAdapter and refreshListView, and the first load uses
        // both.
        initView();
        addChatView();
        initListener();
        doHttpGetGroupChatListInfo();
    }

    private void updataMessage(String messageid) {
        // The callback body is empty, so the outcome of marking the message is ignored and nothing
        // on screen changes.
        Retrofit.getApi().updateMessage(messageid, "android", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean b, BaseEntity data, String s) {

                    }
                }));
    }

    private void initView(){
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("通知");
        tvBack=(TextView)findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        container_basechat = (FrameLayout) findViewById(R.id.container_basechat);
        mChatInputView = (ChatInputView) findViewById(R.id.chatinputview);
        speechdel_indicator = (ImageView) findViewById(R.id.speechdel_indicator);
    }

    private void addChatView() {
        // The chat layout is inflated without a parent and then added to container_basechat by
        // hand.
        mChatView =  LayoutInflater.from(mContext).inflate(R.layout.notice_chat_view_lay, null);
        refreshListView = (PullToRefreshListView) mChatView.findViewById(R.id.refreshListView);
        container_basechat.addView(mChatView);
        mAdapter = new ResidentNoticeDetailAdapter(this, listDatas,"",this);
        refreshListView.setAdapter(mAdapter);
        refreshListView.setOnRefreshListener(listOnRefreshListener2);
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        mChatInputView.setStatusListener(chatInputStatusListener);
        mChatInputView.setSendListener(chatInputSendListener);
        mPlayUtil.setMPlayListener(mp3MPlayListener);
    }

    private final ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {
        @Override
        public void onDeleteViewStart(long durtion) {
            // The indicator is shown before the two-step animation, and animStep2 hides it again
            // when it ends.
            speechdel_indicator.setVisibility(View.VISIBLE);
            animStep1();
        }

        @Override
        public void onDeleteViewFinish() {

        }
    };

    private final MPlayListener mp3MPlayListener = new MPlayListener() {

        @Override
        public void onMediaPlayStop(String fileName) {
            onMp3PlayStop();
        }

        @Override
        public void onMediaPlayStartError(String fileName) {
            onMp3PlayStop();
        }
    };

    private void animStep1() {
        // Passing true makes the alpha, rotation and translation share one interpolator, so they
        // run as one combined motion.
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);

        // One full turn around the view's own center, which runs alongside the 500 ms fade-in and
        // the 1000 ms rise.
        RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);
        animationSet.addAnimation(rotateAnim);

        // Horizontal start and end are equal, so the view moves only vertically, from about 0 to
        // animTotalY.
        TranslateAnimation transAnim = new TranslateAnimation(0.1f, 0.1f, 0.1f, animTotalY);
        transAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second step is chained from the end of the rise, so it never overlaps the
                // first.
                animStep2();
            }
        });
        transAnim.setDuration(1000);
        animationSet.addAnimation(transAnim);

        speechdel_indicator.startAnimation(animationSet);
    }

    private void animStep2() {
        AnimationSet animationSet = new AnimationSet(true);

        // It moves from the raised point down to animEndY; with -60 dp and +10 dp, that is a 70 dp
        // drop over one second.
        TranslateAnimation transAnim = new TranslateAnimation(0.1f, 0.1f, animTotalY, animEndY);
        transAnim.setDuration(1000);
        animationSet.addAnimation(transAnim);
        transAnim.setAnimationListener(new Animation.AnimationListener() {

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

    @Override
    protected void onDestroy() {
        // The receiver and EventBus are released first; the recorder flag is cleared before stop()
        // so its stop callback does not upload a half-made recording.
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        if (mMp3Recorder != null) {
            isSendSpeecher = false;
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        mPlayUtil.stopPlaying();
        super.onDestroy();
    }


    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {

            // The push content is read as ";"-separated fields, and the third one (index 2) is
            // compared with this screen's notifyid; for "a;b;N7" that is "N7".
            PushMessagemsgBean pushMessagemsgBean = BaseUtil.serializableGet(paramIntent, PushMessagemsgBean.class);
            if (pushMessagemsgBean != null) {
                String[] split = pushMessagemsgBean.messageContent.split(";");
                if (getIntent().getStringExtra("notifyid").equals(split[2])) {
                    // On a match, the whole thread is cleared and fetched again rather than one
                    // row being appended.
                    listDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    doHttpGetGroupChatListInfo();
                }
            }
        }
    };

    //上拉
    //下拉
    private final PullToRefreshBase.OnRefreshListener2<ListView> listOnRefreshListener2 = new PullToRefreshBase
            .OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Both pull directions do the same thing: they empty the list and reload the full
            // thread, because the detail request sends empty page fields.
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            doHttpGetGroupChatListInfo();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            doHttpGetGroupChatListInfo();
        }
    };

    public void onMp3PlayStop() {
        // An empty play URL tells the adapter that no row is playing; it is called on normal stop
        // and on a start error.
        mAdapter.setPlayUrl("");
    }

    public void sendMsgVoice(String spxFilePath, long durtion) {
        // The duration is in milliseconds and is cut to whole seconds by integer division; for
        // example, 2700 ms becomes "2".
        final String audioTime = "" + durtion / 1000;
        new UpYunTool(this, spxFilePath, new UpyunFileListener() {
            @Override
            public void onUpyunFileBack(UpYunResult response) {
                // The reply is sent only if the upload reports success, using the uploaded file
                // URL; on failure nothing is sent or shown.
                if (response.isTrueUpYun) {
                    Log.e("TAG","录音路径=="+response.fileUrl+"；；时间=="+audioTime);
                    doHttpReceiveAskSound(response.fileUrl, audioTime);
                }
            }
        }).doUpyunSound();
    }

    public void sendMsgText(String content) {
        // The length check runs before the blank check, so 600 spaces get the over-500 toast
        // rather than the empty-content toast.
        if (content.length() > 500) {
            Toast.makeText(this, "超过500限制字数", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(content.trim())) {
            Toast.makeText(this, "请输入发送内容", Toast.LENGTH_LONG).show();
            return;
        }
        doHttpReceiveAskText(content);
    }

    public void sendMsgImage(String imgPath, String url) {
        Log.e("TAG", "发送图片url==" + url);
        // It is the compressed path passed in as url that gets uploaded, not imgPath, and the
        // reply uses the upload's thumbnail URL and picTip.
        new UpYunTool(mContext, url, new UpyunFileListener() {
            @Override
            public void onUpyunFileBack(UpYunResult upYunResult) {
                if (upYunResult.isTrueUpYun) {
                    doHttpReceiveAskImage(upYunResult.thumbUrl, upYunResult.picTip);
                }
            }
        }).doUpyunImage();
    }

    /**
     * 获取回复列表
     */
    private void doHttpGetGroupChatListInfo() {
        // Builds a parameter map, but the request itself passes receiverid, notifyid, two empty
        // page fields and the user's city code directly.
        HashMap<String, Object> paHashMap = new HashMap<String, Object>();

        paHashMap.put("verbId", "getDoctorNotifyDetail");
        paHashMap.put("residentId", getIntent().getStringExtra("receiverid"));
        Log.e("TAG","notifyId==="+getIntent().getStringExtra("notifyid"));
        paHashMap.put("notifyId",getIntent().getStringExtra("notifyid"));

        paHashMap.put("pageNo", "");
        paHashMap.put("pageSize", "");

        Retrofit.getApi().getDoctorNotifyDetail(getIntent()
                .getStringExtra("receiverid"), getIntent().getStringExtra("notifyid"), "","",
                user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean b, BaseEntity data, String s) {

                if (b) {
                    try {
                        Log.e("TAG", "正常执行1");
                        ResidentNoticeListBean residentNoticeListBean = JsonUtils.fromJson
                                (data.getData().toString(), ResidentNoticeListBean.class);
                        Log.e("TAG", "正常执行2");
                        if (data.getData().toString() != null && "0".equals(residentNoticeListBean.flag)) {
                            // The notice itself becomes the first row only when the list is empty,
                            // which is true on the first load and after every clear-and-reload.
                            if (listDatas.size()==0){
                                ResidentNoticeListDataReceiveBean residentNoticeListDataReceiveBean=new
                                        ResidentNoticeListDataReceiveBean();
                                residentNoticeListDataReceiveBean.audioTime=residentNoticeListBean.data.audioTime;
                                residentNoticeListDataReceiveBean.audioUrl=residentNoticeListBean.data.audioUrl;
                                residentNoticeListDataReceiveBean.content=residentNoticeListBean.data.content;
                                residentNoticeListDataReceiveBean.createTime=residentNoticeListBean.data.createTime;
                                residentNoticeListDataReceiveBean.doctorName=residentNoticeListBean.data.name;
                                residentNoticeListDataReceiveBean.notifyId=residentNoticeListBean.data.notifyId;
                                residentNoticeListDataReceiveBean.picUrl1=residentNoticeListBean.data.pic1;
                                residentNoticeListDataReceiveBean.picTip1=residentNoticeListBean.data.tip1;
                                // userType "0" marks this synthetic row as the notice itself,
                                // built from the notice fields rather than from a reply.
                                residentNoticeListDataReceiveBean.userType="0";
                                listDatas.add(residentNoticeListDataReceiveBean);
                            }
                            listDatas.addAll(residentNoticeListBean.data.doctorNotifyReceiveList);
                            // This removes later rows whose receiveId equals an earlier one's,
                            // keeping the first occurrence; for receiveIds [x, y, x, y], i=0 drops
                            // index 2 and i=1 drops index 3, leaving [x, y].
                            for (int i=0;i<listDatas.size()-1;i++){
                                for(int j=listDatas.size()-1;j>i;j--){
                                    if(listDatas.get(j).receiveId.equals(listDatas.get(i).receiveId)) {
                                        listDatas.remove(j);
                                    }
                                }
                            }
                            // Ten is the page size here: a batch of, say, 7 replies sets
                            // PULL_FROM_END, while 10 or more enables pulling from both ends.
                            if (Utils.getSize(residentNoticeListBean.data.doctorNotifyReceiveList) < 10) {
                                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            } else {
                                refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                        } else {
                            // A flag other than "0" keeps both pull directions enabled so the user
                            // can retry.
                            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        refreshListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                        // It scrolls to the newest row; with an empty list this selects position
                        // -1.
                        refreshListView.getRefreshableView().setSelection(listDatas.size() - 1);
                    } catch (Exception e) {
                        // A parsing or field error is only printed, and the list stays as far as
                        // it was built.
                        e.printStackTrace();
                    }
                } else {
                    refreshListView.onRefreshComplete();
                }
            }
        }));
    }


    /**
     * 填充发送失败信息
     */
    private void setView() {
        // Builds a header view whose flow layout holds one text line per failed resident in
        // failList.
        groupHeaderView = LayoutInflater.from(this).inflate(R.layout.group_header_lay, null);
        headflowlayoutView = (FlowLayout) groupHeaderView.findViewById(R.id.id_flowlayout);

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < failList.size(); i++) {
            // When the entry has no name, the display name is looked up from mapString by
            // residentId, giving "" if the id is not there.
            if (TextUtils.isEmpty(failList.get(i).name)) {
                list.add(setName(failList.get(i).residentId) + "居民发送失败，原因：" +
                        failList.get(i).errorMsg + ",请电话联系");
            } else {
                list.add(failList.get(i).name + "居民发送失败，原因：" +
                        failList.get(i).errorMsg + ",请电话联系");
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            // Each line is inflated against the flow layout for its layout params but not attached
            // (false), and is then added explicitly.
            TextView tv = (TextView) layoutInflater.inflate(R.layout.group_defeated_info_tv,
                    headflowlayoutView, false);
            tv.setText(list.get(i));
            headflowlayoutView.addView(tv);
        }
    }

    private String setName(String s) {
        String str = "";
        // A linear scan over mapString that returns the value for the key equal to s, or "" when
        // no key matches.
        for (Map.Entry<String, String> entry : mapString.entrySet()) {
            if (s.equals(entry.getKey())) {
                str = entry.getValue();
            }
        }
        return str;
    }


    /**
     * 文字接口
     *
     * @param content
     */
    private void doHttpReceiveAskText(String content) {
        // A text reply sends only content, and every picture and audio field is empty.
        doHttpReceiveAskAll(content, "", "", "", "");
    }

    /**
     * 图片接口
     *
     * @param imgUrl
     * @param tip
     */
    private void doHttpReceiveAskImage(String imgUrl, String tip) {
        // Image and voice replies send a single space as content, never an empty string.
        doHttpReceiveAskAll(" ", imgUrl, tip, "", "");
    }

    /**
     * 语音接口
     *
     * @param audioUrl
     * @param audioTime
     */
    private void doHttpReceiveAskSound(String audioUrl, String audioTime) {
        doHttpReceiveAskAll(" ", "", "", audioUrl, audioTime);
    }

    /**
     * 接口
     *
     * @param content
     * @param pic1
     * @param tip1
     * @param audioUrl
     * @param audioTime
     */
    private void doHttpReceiveAskAll(String content, String pic1, String tip1, String audioUrl, String audioTime) {
        // The map lists the save fields, but the call below passes the same values as positional
        // arguments, with pic2, pic3, tip2, tip3 and title always empty.
        HashMap<String, Object> paHashMap = new HashMap<String, Object>();

        paHashMap.put("verbId", "saveDoctorNotifyReceive");
        paHashMap.put("notifyId", getIntent().getStringExtra("notifyid"));
        paHashMap.put("content", content);
        paHashMap.put("audioUrl", audioUrl);
        paHashMap.put("audioTime", audioTime);
        paHashMap.put("pic1", pic1);
        paHashMap.put("pic2", "");
        paHashMap.put("pic3", "");
        paHashMap.put("tip1", tip1);
        paHashMap.put("tip2", "");
        paHashMap.put("tip3", "");
        paHashMap.put("title", "");
        Log.e("TAG","居民id=="+getIntent().getStringExtra("receiverid"));
        Log.e("TAG","通知id=="+getIntent().getStringExtra("notifyid"));
        paHashMap.put("receiverId", getIntent().getStringExtra("receiverid"));

        Retrofit.getApi().saveDoctorNotifyReceive(getIntent().getStringExtra("notifyid"), content, user.getDoctorId(), audioUrl, audioTime, pic1, "", "", tip1, "", "", "", getIntent().getStringExtra("receiverid")
                , user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean b, BaseEntity data, String s) {
                if (b) {
                    // The response data is parsed as a NoticeSendBean; flag "0" means the reply
                    // was stored.
                    NoticeSendBean noticeSendBean = JsonUtils.fromJson(data.getData().toString(), NoticeSendBean.class);

                    if (data.getData().toString() != null && "0".equals(noticeSendBean.flag)) {
                        // The stored reply is copied field by field into a new row and appended to
                        // the end of the thread.
                        ResidentNoticeListDataReceiveBean residentNoticeListDataReceiveBean = new ResidentNoticeListDataReceiveBean();
                        residentNoticeListDataReceiveBean.audioUrl=noticeSendBean.data.audioUrl;
                        residentNoticeListDataReceiveBean.userType=noticeSendBean.data.userType;
                        residentNoticeListDataReceiveBean.audioTime=noticeSendBean.data.audioTime;
                        residentNoticeListDataReceiveBean.content=noticeSendBean.data.content;
                        residentNoticeListDataReceiveBean.picTip1=noticeSendBean.data.tip1;
                        residentNoticeListDataReceiveBean.createTime=noticeSendBean.data.createTime;
                        residentNoticeListDataReceiveBean.notifyId=noticeSendBean.data.notifyId;
                        residentNoticeListDataReceiveBean.picUrl1=noticeSendBean.data.pic1;
                        residentNoticeListDataReceiveBean.playStatus=noticeSendBean.data.playStatus;
                        listDatas.add(residentNoticeListDataReceiveBean);

                        Log.e("TAG","添加数据成功");
                    } else {
                        // It shows the server's err text when there is one, and a generic
                        // send-failure toast otherwise.
                        if (TextUtils.isEmpty(noticeSendBean.err)) {
                            Toast.makeText(ResidentNoticeDetailActivity.this, "发送失败！", Toast.LENGTH_LONG)
                                    .show();
                        } else {

                            Toast.makeText(ResidentNoticeDetailActivity.this, noticeSendBean.err, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    // The list is refreshed and scrolled to the end after both success and a
                    // server-side failure, but not when the call itself fails.
                    mAdapter.notifyDataSetChanged();
                    refreshListView.getRefreshableView().setSelection(listDatas.size() - 1);
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestBean event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UpImgHelper handles the result first, which fills its drr list, before the size check
        // below reads it.
        UpImgHelper.getInstance().onUpImgActivityResult(this, requestCode, resultCode, data);
        if ((requestCode == UpImgHelper.REQUEST_TAKE_PIC || requestCode == UpImgHelper.REQUEST_PICK_PIC)
                && resultCode == RESULT_OK && UpImgHelper.getInstance().getSize() > 0) {
            // Only the first selected image is sent, even if the helper holds more.
            final String imgPath = UpImgHelper.getInstance().drr.get(0);
            sendMsgImage(imgPath, UpImgHelper.getInstance().getImageCompressPath(imgPath));
        }
    }

    @SuppressLint("DefaultLocale")
    public void playMp3(String mp3Url) {
        // A blank URL plays nothing.
        if (StringUtils.isBlank(mp3Url)) {
            return;
        }
        if (mp3Url.toLowerCase().startsWith("http")) {
            if (!isPlayOnline) {
                // A remote file is looked up in the local cache first, under a name derived from
                // the URL, so a voice note is downloaded once and then played from disk.
                File mp3File = getFileByURL(mp3Url);
                if (mp3File.exists()) {
                    onMp3PalyStart(mp3Url);
                    mPlayUtil.startPlaying("file://" + mp3File.getPath());
                } else {
                    final String cacheKey = EncryptUtils.EncodingMD5(mp3Url);
                    // If a download for this URL is already running, the tap is ignored.
                    if (mp3DownLoadCache.contains(cacheKey)) {
                        return;
                    }
                    mp3DownLoadCache.add(cacheKey);
                    new FileAsyncHttp().setUrl(mp3Url).doHttp(mp3File, new FileHttpListener() {

                        @Override
                        public void httpCallBackFile(File file, int statusCode) {
                            // The pending key is removed for any status, so a failed download can
                            // be retried by tapping again.
                            mp3DownLoadCache.remove(cacheKey);
                            // Playback starts only for HTTP status 200 and a file that exists;
                            // other results end silently.
                            if (statusCode == 200) {
                                if (file != null && file.exists()) {
                                    onMp3PalyStart(mp3Url);
                                    mPlayUtil.startPlaying("file://" + file.getPath());
                                }
                            }
                        }

                        @Override
                        public void httpCallBackProgress(long totalSize, long currSize, double speedOfProgress) {

                        }
                    });
                }
            } else {
                // In online mode the URL is streamed straight to the player without the cache.
                onMp3PalyStart(mp3Url);
                mPlayUtil.startPlaying(mp3Url);
            }
        } else if (mp3Url.toLowerCase().startsWith("file://")) {
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying(mp3Url);
        } else if (mp3Url.startsWith(File.separator)) {
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying("file://" + mp3Url);
        }
    }

    public void onMp3PalyStart(String url) {
        // The adapter uses this URL to mark which row is playing, until onMp3PlayStop clears it.
        mAdapter.setPlayUrl(url);
    }

    private File getFileByURL(String url) {
        // The MD5 of the URL plus ".mp3" gives a stable name, so the same URL always maps to the
        // same file under "cache".
        String fileNmae = EncryptUtils.EncodingMD5(url) + ".mp3";
        return FileUtils.createFileInContext(this, "cache" + File.separator + fileNmae);
    }

    /**
     * 录音时候
     */
    private final MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {

        @Override
        public void onMp3RecoderStart(boolean isSuccess) {

        }

        @Override
        public void onMp3RecoderSotp(String MFileName, long timeSpan, boolean isSuccess) {
            // Only a stop that followed the send action uploads the recording; a cancel or a
            // destroy clears the flag first, so the file is dropped.
            if (isSendSpeecher) {
                if (!TextUtils.isEmpty(MFileName)) {
                    // The third argument is the recorder's success flag. The
                    // recording is sent only when it is set and the recording lasts at least
                    // 1000 ms; shorter ones show a failure toast.
                    if (isSuccess) {
                        if (timeSpan >= 1000) {
                            sendMsgVoice(MFileName, timeSpan);
                        } else {
                            Toast.makeText(ResidentNoticeDetailActivity.this, "录音失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    };

    /**
     * 语音、文字、图片发送监听器
     */
    private final ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {
        @Override
        public void onChatSendVoice(View v, int action) {
            Log.e("TAG","录音");
            // On press, any earlier recorder is reported and the speech view is stopped, but a new
            // recorder is still created and started afterwards; none is created when the file
            // could not be made.
            if (action == MotionEvent.ACTION_DOWN) {
                isSendSpeecher = false;
                if (mMp3Recorder != null) {
                    Toast.makeText(ResidentNoticeDetailActivity.this, "上次录音还没有完成，请稍后操作", Toast.LENGTH_LONG).show();
                    mChatInputView.stopSpeecher(false);
                }
                // Each recording gets a new time-based "voice_" file under the sound folder in the
                // app's storage.
                String voiceFileName = FileUtils.getFilenameByTime("voice_", ".mp3");
                File file = FileUtils.createFileInContext(ResidentNoticeDetailActivity.this, PublicKeys
                        .StoreContext_XMPP_Sound + File
                        .separator + voiceFileName);
                if (file == null) {
                    Toast.makeText(ResidentNoticeDetailActivity.this, "没有存储卡，无法进行录音", Toast.LENGTH_LONG).show();
                    mChatInputView.stopSpeecher(false);
                    return;
                }
                mMp3Recorder = new MP3Recorder(file);
                mMp3Recorder.setRecorderListener(mp3RecorderListener);
                Log.e("TAG","录音1");
                mMp3Recorder.start();
                Log.e("TAG","录音2");
            }
            // Cancel clears the send flag before stopping, so the stop callback discards the
            // recording.
            if (action == MotionEvent.ACTION_CANCEL) {
                isSendSpeecher = false;
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
            // Action 2 sets the send flag before stopping, so the stop callback uploads the
            // recording if it lasted long enough.
            if (action == 2) {
                isSendSpeecher = true;
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
        }

        @Override
        public void onChatSendText(View v, String content) {
            Log.e("TAG","发送发送====");
                // All validation (length and blank content) happens in sendMsgText.
                sendMsgText(content);
        }

        @Override
        public void onChatSendImage(View v) {
            if (isOnlyTextSend){
                Toast.makeText(ResidentNoticeDetailActivity.this, isOnlyTextSendInfo, Toast
                        .LENGTH_LONG).show();
            }else {
                // The helper is set up again with different arguments from the ones used in
                // onCreate, right before the take-or-pick dialog opens.
                UpImgHelper.getInstance().initalize(ResidentNoticeDetailActivity.this, 1, 800);
                takeAndGetPictureDialog = new TakeAndGetPictureDialog(ResidentNoticeDetailActivity.this);
                takeAndGetPictureDialog.show();
            }
        }
    };
}
