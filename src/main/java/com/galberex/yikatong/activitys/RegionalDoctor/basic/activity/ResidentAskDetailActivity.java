/*
 * Shows a doctor one resident consultation, named by the "askId" extra. It loads the message
 * thread from the server into an XListView and lets the doctor reply with text, an image or a
 * voice clip, or close the consultation. Each successful reply, and each "D4" broadcast for this
 * consultation, reloads the detail with tag "flag", which clears receiveList before rebuilding it.
 * setListViewData then refreshes the adapter, and reflashFooterViewLay sets the action button from
 * the consultation's state. Voice and image replies are first uploaded through UpYunTool; only the
 * returned URLs go to docReply. Playback marks the playing URL on the adapter, downloading remote
 * clips to a local cache first.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.czt.mp3recorder.MP3RecorderListener;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.PublicKeys;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentAskDetailListAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.PushMessagemsgBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskDatareceiveListBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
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
import com.galberex.yikatong.xlistview.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 医生端居民咨询详情界面
 */
public class ResidentAskDetailActivity extends ActivitySupport implements XListView.IXListViewListener {
    /**
     * Comes from the intent in onCreate; a null or empty value makes the activity finish before
     * any view is set up.
     */
    private String askId = "";
    private ResidentAskDataBean data;
    /**
     * The adapter is given this same list instance, so the list is only cleared and appended in
     * place and then followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<ResidentAskDatareceiveListBean> receiveList = new ArrayList<ResidentAskDatareceiveListBean>();
    private TextView tvBack, tvTitle;
    private ImageView backimg;
    private View askFooterLay;
    private TextView title;
    private ResidentAskDetailListAdapter mAdapter;
    private TextView footerTextView;
    private ImageView communitBtn;
    /**
     * Only reflashFooterViewLay changes this, and only to 1; until then the button click takes the
     * close-dialog branch.
     */
    private int communitOperate; // 0,关闭咨询 1，评价
    private XListView refreshListView;
    protected MP3Recorder mMp3Recorder;
    protected FrameLayout container_basechat;
    protected ImageView speechdel_indicator;
    protected ChatInputView mChatInputView;
    /**
     * Holds the MD5 keys of mp3 URLs whose download is still running, so a second tap on the same
     * clip does not start a parallel download.
     */
    protected ArrayList<String> mp3DownLoadCache = new ArrayList<String>();
    /**
     * Pixel offsets for the delete indicator, set in onCreate: a negative value moves it up by
     * 60dp, and the end value lands it 10dp below its start.
     */
    protected float animTotalY = 0;
    protected float animEndY = 0;
    /**
     * Read in the recorder's stop callback, so it must be set before mMp3Recorder.stop() is
     * called.
     */
    private boolean isSendSpeecher = false; // 是否需要发送语音
    /**
     * While false, remote clips are downloaded to a cache file and played from there instead of
     * being streamed.
     */
    private boolean isPlayOnline = false;
    protected PlayUtil mPlayUtil = new PlayUtil();
    /**
     * When true, the image button shows isOnlyTextSendInfo instead of opening the picture dialog.
     */
    protected boolean isOnlyTextSend = false;
    protected String isOnlyTextSendInfo = "首条通知只能发送文字";

    private Context mContext;
    private View mChatView;
    User user;
    private TakeAndGetPictureDialog takeAndGetPictureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail_activity_layout);
        // The member's city code is passed with every server call below.
        user = StoreMember.getInstance().getMember(this);
        mContext = ResidentAskDetailActivity.this;

        // 注册广播
        IntentFilter filter = new IntentFilter();
        // Registered before the askId check, so even the early-finish path has a registration for
        // the unregister call in onDestroy to match.
        filter.addAction("D4");
        mContext.registerReceiver(mReceiver, filter);

        animTotalY = -DisplayUtil.dipTopx(this, 60);
        animEndY = DisplayUtil.dipTopx(this, 10);
        askId = getIntent().getStringExtra("askId");
        Log.e("获得的askid为：", String.valueOf(askId));
        // Stops here before any view lookup or network call, so the later methods can assume a
        // non-empty askId.
        if (askId == null || "".equals(askId)) {
            Utils.show(ResidentAskDetailActivity.this, "数据异常");
            ResidentAskDetailActivity.this.finish();
            return;
        }
        // Marking the pushed message as read is fire-and-forget; its result is ignored.
        if (getIntent().getStringExtra("messageid") != null && !"".equals(getIntent().getStringExtra("messageid"))) {
            updataMessage(getIntent().getStringExtra("messageid"));
        }
        // Order matters: initView finds container_basechat and mChatInputView, addChatView needs
        // the container, initListener needs the input view, and the first load needs
        // refreshListView to exist when its callback arrives.
        initView();
        addChatView();
        initListener();
        doHttpAskDoctorGetAskInfoList("");
    }

    //未读取的消息变为已读取消息
    private void updataMessage(String messageid) {
        Retrofit.getApi().UpdateMessage("android", messageid, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity key, String show) {

            }
        }));
    }

    private void initView() {
        tvBack = ((TextView) findViewById(R.id.tv_back));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText("居民咨询");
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
        // Inflated without a parent, then added to the container by hand.
        mChatView = LayoutInflater.from(mContext).inflate(R.layout.chat_view_lay, null);
        refreshListView = (XListView) mChatView.findViewById(R.id.refreshListView);
        communitBtn = (ImageView) mChatView.findViewById(R.id.communitBtn);
        container_basechat.addView(mChatView);
        addFootView();
    }

    private void addFootView() {
        // The footer is inflated only once, so a repeated call reuses the same view and its
        // footerTextView.
        if (askFooterLay == null) {
            askFooterLay = LayoutInflater.from(mContext).inflate(R.layout.ask_list_item_footer_lay, null);
            footerTextView = (TextView) askFooterLay.findViewById(R.id.footerTv);
        }
        refreshListView.addFooterView(askFooterLay);
        // Pull-up loading is on and pull-down refresh is off, so onLoadMore is the gesture that
        // reloads the thread.
        refreshListView.setPullLoadEnable(true);
        refreshListView.setPullRefreshEnable(false);
        refreshListView.setXListViewListener(this);
        refreshListView.setShowComplete(false);
        communitBtn.setOnClickListener(mOnClickListener);

    }

    private void initListener() {
        mChatInputView.setStatusListener(chatInputStatusListener);
        mChatInputView.setSendListener(chatInputSendListener);
        mPlayUtil.setMPlayListener(mp3MPlayListener);
    }

    /**
     * First half of the delete hint: fade in over 500 ms, one full spin about the view centre, and
     * a rise to animTotalY, all in one shared-interpolator set.
     */
    private void animStep1() {
        // 渐现/旋转/上移
        AnimationSet animSet = new AnimationSet(true);
        // 渐现
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(500);
        animSet.addAnimation(aa);
        // 旋转
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(1000);
        animSet.addAnimation(ra);
        // 上移
        TranslateAnimation ta = new TranslateAnimation(0.1f, 0.1f, 0.1f, animTotalY);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the fall animation once the rise ends, so the two steps run one after the
                // other.
                animStep2();
            }
        });
        ta.setDuration(1000);
        animSet.addAnimation(ta);
        // 执行动画
        speechdel_indicator.startAnimation(animSet);

    }

    private void animStep2() {
        // 下落
        AnimationSet animSet = new AnimationSet(true);
        // Falls from the raised offset to animEndY over one second, then hides the indicator.
        TranslateAnimation ta = new TranslateAnimation(0.1f, 0.1f, animTotalY, animEndY);
        ta.setDuration(1000);
        animSet.addAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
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
        // 执行动画
        speechdel_indicator.startAnimation(animSet);
    }

    private final ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {
        @Override
        public void onDeleteViewStart(long downTime) {
            // 提示用户移动到X
            speechdel_indicator.setVisibility(View.VISIBLE);
            // Shown first so the animation is visible, then the two-step rise-and-fall runs.
            animStep1();
        }

        @Override
        public void onDeleteViewFinish() {
        }
    };

    private final MPlayListener mp3MPlayListener = new MPlayListener() {
        @Override
        public void onMediaPlayStop(String mp3Url) {
            // Both a normal stop and a start failure clear the adapter's playing URL, so no row
            // stays marked as playing.
            onMp3PlayStop();
        }

        @Override
        public void onMediaPlayStartError(String mp3Url) {
            onMp3PlayStop();
        }
    };

    private final ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {

        @Override
        public void onChatSendVoice(View recorderView, int event) {
            Log.e("TAG", "录音");
            // 0 开始录音，3 取消录音，2 录音完成
            if (event == 0) {
                // Cleared at the start of each recording, so only a later finish event can cause a
                // send.
                isSendSpeecher = false;
                // 开始录音
                if (mMp3Recorder != null) {
                    Toast.makeText(ResidentAskDetailActivity.this, "上次录音还没有完成，请稍后操作", Toast.LENGTH_LONG).show();
                    mChatInputView.stopSpeecher(false);
                }
                // The file gets a time-based name under the sound folder; a null file means
                // nothing could be created, and recording is aborted before a recorder exists.
                String filename = FileUtils.getFilenameByTime("voice_", ".mp3");
                File file = FileUtils.createFileInContext(ResidentAskDetailActivity.this, PublicKeys.StoreContext_XMPP_Sound + File.separator + filename);
                if (file == null) {
                    Toast.makeText(ResidentAskDetailActivity.this, "没有存储卡，无法进行录音", Toast.LENGTH_LONG).show();
                    mChatInputView.stopSpeecher(false);
                    return;
                }
                // A non-null mMp3Recorder marks a recording in progress; the cancel, finish and
                // onDestroy paths null it after stopping.
                mMp3Recorder = new MP3Recorder(file);
                mMp3Recorder.setRecorderListener(mp3RecorderListener);
                Log.e("TAG", "录音1");
                mMp3Recorder.start();
                Log.e("TAG", "录音2");
            }
            if (event == 3) {
                // Cancel: the flag is cleared before stop so the stop callback discards the clip.
                isSendSpeecher = false;
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
            if (event == 2) {
                // Finish: the flag is set before stop so the stop callback goes on to upload and
                // send the clip.
                isSendSpeecher = true;
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
        }

        @Override
        public void onChatSendText(View chatInputEditText, String textString) {
            Log.e("TAG", "发送发送====");
            // Length and blank checks happen in sendMsgText, not here.
            sendMsgText(textString);
        }

        @Override
        public void onChatSendImage(View chatInputEditText) {
            if (isOnlyTextSend == true) {
                Toast.makeText(ResidentAskDetailActivity.this, isOnlyTextSendInfo, Toast.LENGTH_LONG).show();
            } else {
                // The helper is prepared before the dialog opens; the chosen picture comes back
                // through onActivityResult.
                UpImgHelper.getInstance().initalize(ResidentAskDetailActivity.this, 1, 800);
                takeAndGetPictureDialog = new TakeAndGetPictureDialog(ResidentAskDetailActivity.this);
                takeAndGetPictureDialog.show();
            }
        }
    };
    private final MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {
        @Override
        public void onMp3RecoderStart(boolean result) {

        }

        @Override
        public void onMp3RecoderSotp(String absPath, long totalTime, boolean success) {
            // A clip is sent only when sending was requested, the path is non-empty, the recorder
            // succeeded and the clip lasted at least 1000 ms. For example, an 800 ms clip only
            // shows the failure toast, while a 2500 ms clip is uploaded.
            if (isSendSpeecher) { // 接着发送
                if (!TextUtils.isEmpty(absPath) && success) {
                    if (totalTime >= 1000) {
                        sendMsgVoice(absPath, totalTime);
                    } else {
                        Toast.makeText(ResidentAskDetailActivity.this, "录音失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushMessagemsgBean pushMessagemsgBean = Utils.serializableGet(intent, PushMessagemsgBean.class);
            if (pushMessagemsgBean != null) {
                // messageContent is split on ';' and its third field is compared with this
                // screen's askId; for example "x;y;123" matches askId "123", and then the thread
                // is reloaded.
                String[] split = pushMessagemsgBean.messageContent.split(";");
                if (getIntent().getStringExtra("askId").equals(split[2])) {
                    // 当前页面
                    doHttpAskDoctorGetAskInfoList("flag");
                }
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.communitBtn) {
                // 0 asks for confirmation before calling the close request; 1 opens the evaluation
                // screen for this askId.
                if (communitOperate == 0) {
                    // 关闭本次咨询
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResidentAskDetailActivity.this);
                    builder.setTitle("关闭提示");
                    builder.setMessage("是否确认关闭此次咨询？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doHttpAskDoctorAskShut();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (communitOperate == 1) {
                    // 评价
                    Intent intent = new Intent(ResidentAskDetailActivity.this, AskEvaluateActivity.class);
                    intent.putExtra("askId", askId);
                    startActivity(intent);
                }
            }
        }
    };

    // 监听滑动listView
    @Override
    public void onRefresh() {
        // Unlike onLoadMore this does not clear the list first, and refresh is disabled in
        // addFootView.
        doHttpAskDoctorGetAskInfoList("");
    }

    @Override
    public void onLoadMore() {
        // The fetch below uses an empty tag, which appends without clearing, so the list is
        // emptied here and the adapter told at once so no stale rows show during the request.
        receiveList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        doHttpAskDoctorGetAskInfoList("");
    }

    private void reflashFooterViewLay() {
        // The footer text is hidden on every pass; only the button image and the input view depend
        // on the state below.
        footerTextView.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        // type=0，是医生咨询信息
        boolean isAnswer = false;
        // The consultation counts as answered if any received item has type "0"; one match ends
        // the scan.
        for (ResidentAskDatareceiveListBean bean : data.receiveList) {
            if ("0".equals(bean.type)) {
                isAnswer = true;
                break;
            }
        }
        // 没有关闭
        if ("0".equals(data.ask.shutSign)) {
            if (isAnswer == true) {
                if ("0".equals(data.ask.judgeSign)) {
                    communitBtn.setImageResource(R.mipmap.inquiry_waiting);
                    communitBtn.setEnabled(false);
                } else {
                    communitBtn.setImageResource(R.mipmap.inquiry_view);
                    communitBtn.setEnabled(true);
                    communitOperate = 1;
                }
            } else {
                communitBtn.setImageResource(R.mipmap.inquiry_new);
                communitBtn.setEnabled(false);
            }
        } else { // 关闭了
            // Once shut, the footer and chat input are hidden so no more replies can be sent.
            askFooterLay.setVisibility(View.GONE);
            mChatInputView.setVisibility(View.GONE);
            if ("0".equals(data.ask.judgeSign)) {
                communitBtn.setImageResource(R.mipmap.inquiry_close);
                communitBtn.setEnabled(false);
            } else {
                communitBtn.setImageResource(R.mipmap.inquiry_view);
                communitBtn.setEnabled(true);
                communitOperate = 1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The send flag is cleared before stopping, so the stop callback does not upload a clip
        // while the screen is being destroyed.
        if (mMp3Recorder != null) {
            isSendSpeecher = false;
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        // Playback is stopped before super.onDestroy, and the "D4" receiver is unregistered after
        // it.
        mPlayUtil.stopPlaying();
        super.onDestroy();
        // 注销广播
        unregisterReceiver(mReceiver);
    }

    /**
     * @Title：doHttpAskDoctorGetAskInfoList
     * @Description：医生查询咨询详情
     */

    private void doHttpAskDoctorGetAskInfoList(final String tag) {
        // Loads the whole consultation; on success it rebuilds receiveList and always calls
        // setListViewData, even when the parse fails or the server flag is not "0".
        Retrofit.getApi().getAskDocDetail(askId, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity key, String show) {
                if (success) {
                    try {
                        ResidentAskBean mData = JsonUtils.fromJson(key.getData().toString(), ResidentAskBean.class);
                        // Only a server flag of "0" is treated as success; otherwise the server's
                        // err text, or a generic message, is shown in a toast.
                        if (mData != null && "0".equals(mData.flag)) {

                            if ("flag".equals(tag)) {
                                receiveList.clear();
                            }

                            data = mData.data;

                            // A placeholder row, marked by receiveId "0" and carrying only the
                            // ask's createTime, always goes ahead of the received items. For
                            // example, 3 replies give 4 rows.
                            ResidentAskDatareceiveListBean receiveListBean = new ResidentAskDatareceiveListBean();
                            receiveListBean.receiveId = "0";
                            receiveListBean.createTime = mData.data.ask.createTime;
                            receiveList.add(receiveListBean);
                            receiveList.addAll(data.receiveList);

                            // With fewer than 10 rows, such as the 4 in the example above, further
                            // loading is turned off; nothing in this class turns it back on.
                            if (receiveList.size() < 10) {
                                refreshListView.setCanLoading(false);
                            }

                        } else {
                            if (mData != null && mData.err != null) {
                                Toast.makeText(ResidentAskDetailActivity.this, mData.err, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ResidentAskDetailActivity.this, "查询信息失败！", Toast.LENGTH_LONG).show();

                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only logged; the list then keeps whatever rows it had,
                        // and data keeps its earlier value.
                        e.printStackTrace();
                    }
                    setListViewData();
                } else {
                    // On a failed request the spinners are stopped and the current rows are
                    // redrawn, without changing data or the button state.
                    refreshListView.stopRefreshAndLoading();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }


    /**
     * @Title：setListViewData
     * @Description：刷新ListView 数据以及相关状态
     */
    private void setListViewData() {
        refreshListView.stopRefreshAndLoading();
        if (mAdapter == null) {
            // The adapter is built on the first call only, with receiveList and the data object
            // held at that time; later calls only notify it.
            mAdapter = new ResidentAskDetailListAdapter(this, this, receiveList, data);
            refreshListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Runs after the adapter update so the button and input state match the data just loaded.
        reflashFooterViewLay();
        refreshListView.setSelection(refreshListView.getBottom());
    }

    /**
     * @Description：发送文字咨询请求
     */
    private void doHttpReceiveAskText(String text) {
        // A text reply leaves every picture and sound field empty.
        doHttpReceiveAskAll(text, "", "", "", "");
    }

    /**
     * @param： @param url,示例图片 .jpg
     * @param： @param tipUrl，.jpg
     * @Title：doHttpReceiveAskImage
     * @Description：发送图片咨询请求
     */
    private void doHttpReceiveAskImage(String url, String tipUrl) {
        // Image and sound replies send a single space as the question text, not an empty string.
        doHttpReceiveAskAll(" ", url, tipUrl, "", "");
    }

    /**
     * @Title：doHttpReceiveAskSound
     * @Description：发送语音咨询请求，.mp3
     */
    private void doHttpReceiveAskSound(String soundUrl, String soundTime) {
        doHttpReceiveAskAll(" ", "", "", soundUrl, soundTime);
    }

    /**
     * @Title：doHttpReceiveAskAll
     * @Description：发送咨询回复 soundTime 单位 秒
     */
    private void doHttpReceiveAskAll(String qusetion, String questionPic, String smartPic, String sound, String soundTime) {
        // docReply's argument order differs from this method's: the sound URL and soundTime come
        // before the two picture URLs, followed by four empty strings and the city code.
        Retrofit.getApi().docReply(askId, qusetion, sound, soundTime, questionPic, smartPic, "", "", "", "", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity key, String show) {
                if (success) {
                    // A successful reply reloads with "flag", so the new message shows in a
                    // rebuilt list.
                    doHttpAskDoctorGetAskInfoList("flag");
                }

            }
        }));
    }

    /**
     * @Title：doHttpAskDoctorAskShut
     * @Description：医生关闭咨询
     */
    private void doHttpAskDoctorAskShut() {
        Retrofit.getApi().closeAskByDoc(askId, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity key, String show) {
                if (success) {
                    // The view changes only when the close result parses and its flag is "0";
                    // other outcomes leave the screen unchanged.
                    TestBean mdata = JsonUtils.fromJson(key.getData().toString(), TestBean.class);
                    if (mdata != null && mdata.flag.equals("0")) {
                        // 刷新界面
                        askFooterLay.setVisibility(View.GONE);
                        // Shows the waiting image and disables the button, as reflashFooterViewLay
                        // does for an answered but unjudged consultation.
                        communitBtn.setImageResource(R.mipmap.inquiry_waiting);
                        communitBtn.setEnabled(false);
                        mChatInputView.setVisibility(View.GONE);

                        // Posts the new shut state (shutSign 1) for this askId on the default
                        // EventBus, so any subscriber can update its own copy of the item.
                        AskItemStatusChangeEvent event = new AskItemStatusChangeEvent();
                        event.askId = askId;
                        event.shutSign = 1;
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }));
    }

    // ============================声音和图片的发送处理=====================================//
    public void sendMsgVoice(String absPath, final long totalTime) {
        // Integer division gives whole seconds, so 2500 ms becomes "2", as the doHttpReceiveAskAll
        // doc's unit of seconds expects.
        final String soundTime = "" + (totalTime / 1000);
        new UpYunTool(this, absPath, new UpyunFileListener() {// 上传语音
            @Override
            public void onUpyunFileBack(UpYunResult upYunResult) {
                // The reply is sent only after a successful upload; a failed upload shows nothing.
                if (upYunResult.isTrueUpYun == true) {
                    doHttpReceiveAskSound(upYunResult.fileUrl, soundTime); // 发送语音
                }
            }
        }).doUpyunSound();
    }

    /**
     * @Title：sendMsgText
     * @Description：发送文字信息
     */
    public void sendMsgText(String text) {
        // The length check runs first, so 501 spaces get the too-long message rather than the
        // empty-input one; the trim check then rejects blank text.
        if (text.length() > 500) {
            Toast.makeText(this, "输入内容超过500字", Toast.LENGTH_LONG).show();
            return;
        }
        if ("".equals(text.trim())) {
            Toast.makeText(this, "请输入发送内容", Toast.LENGTH_LONG).show();
            return;
        }
        doHttpReceiveAskText(text);
    }

    /**
     * 发送图片，上传压缩后的文件
     */
    public void sendMsgImage(String imgUrl, String compressPath) {
        // Only the compressed file is uploaded; the reply uses the upload's thumbUrl and picTip,
        // not imgUrl.
        new UpYunTool(this, compressPath, new UpyunFileListener() {// 上传图片
            @Override
            public void onUpyunFileBack(UpYunResult upYunResult) {
                if (upYunResult.isTrueUpYun == true) {
                    Log.e("TAG", "执行上传图片名称");
                    doHttpReceiveAskImage(upYunResult.thumbUrl, upYunResult.picTip);
                }
            }
        }).doUpyunImage();
    }

    public void onMp3PlayStop() {
        // Assumes a load has already created mAdapter.
        mAdapter.setPlayUrl("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "reque=" + requestCode);
        // The helper handles the result first, so drr and getSize reflect the picture just taken
        // or chosen.
        UpImgHelper.getInstance().onUpImgActivityResult(this, requestCode, resultCode, data);
        // 201 拍照，202 相册选图
        if ((requestCode == UpImgHelper.REQUEST_TAKE_PIC || requestCode == UpImgHelper.REQUEST_PICK_PIC) && resultCode == RESULT_OK && UpImgHelper.getInstance().getSize() > 0) {
            // Only the first picture in the helper's list is sent.
            String imgUrl = UpImgHelper.getInstance().drr.get(0);
            Log.e("TAG", "imageurl=" + UpImgHelper.getInstance().drr.get(0));
            String thumbUrl = UpImgHelper.getInstance().getImageCompressPath(imgUrl);
            Log.e("TAG", "thumburl===" + UpImgHelper.getInstance().getImageCompressPath(imgUrl));

            sendMsgImage(imgUrl, thumbUrl);
        }
    }

    /**
     * 正在播放的Mp3
     *
     */
    @SuppressLint("DefaultLocale")
    public void playMp3(final String mp3Url) {
        if (StringUtils.isBlank(mp3Url)) {
            return;
        }
        // The prefix test is case-insensitive and also matches "https".
        if (mp3Url.toLowerCase().startsWith("http")) { // 是网络
            if (isPlayOnline == false) { // 不支持在线播放的话，就先下载了，保存在本地
                // The cache file is named by the MD5 of the URL, so the same clip always maps to
                // the same local file and a second play skips the download.
                final File tmpFile = getFileByURL(mp3Url);
                if (tmpFile.exists()) {
                    // 直接播放
                    onMp3PalyStart(mp3Url);
                    mPlayUtil.startPlaying("file://" + tmpFile.getPath());
                } else { // 需要下载文件
                    // The same MD5 value used for the file name serves as the in-progress key.
                    final String cacheKey = EncryptUtils.EncodingMD5(mp3Url);
                    if (mp3DownLoadCache.contains(cacheKey)) {
                        return; // 已经正在下载了
                    } else {
                        // 没有下载，加入到队列中
                        mp3DownLoadCache.add(cacheKey);
                    }
                    // 实现下载
                    FileAsyncHttp fileAsyncHttp = new FileAsyncHttp();
                    fileAsyncHttp.setUrl(mp3Url).doHttp(tmpFile, new FileHttpListener() {
                        @Override
                        public void httpCallBackProgress(long current, long total, double progress) {

                        }

                        @Override
                        public void httpCallBackFile(File file, int statusCode) {
                            // The key is removed whatever the status, so after a failed download a
                            // new tap can try again.
                            mp3DownLoadCache.remove(cacheKey);
                            // Playback starts only on HTTP 200 with an existing file; other
                            // outcomes end silently.
                            if (statusCode == 200) {
                                if (file != null && file.exists()) { // 文件已经存在了
                                    onMp3PalyStart(mp3Url);
                                    mPlayUtil.startPlaying("file://" + file.getPath());
                                }
                            }
                        }
                    });
                }
            } else { // 支持在线播放的话，走起
                onMp3PalyStart(mp3Url);
                mPlayUtil.startPlaying(mp3Url);
            }
        } else if (mp3Url.toLowerCase().startsWith("file://")) { // 本地文件
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying(mp3Url);
        } else if (mp3Url.startsWith(File.separator)) { // 存储卡上的其他文件
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying("file://" + mp3Url);
        }
    }

    public void onMp3PalyStart(String mp3Url) {
        // Marks the row with this URL as playing; like onMp3PlayStop, it needs an adapter to
        // exist.
        mAdapter.setPlayUrl(mp3Url);
    }

    private File getFileByURL(String mp3UrlString) {
        // Builds the cache file name from the URL's MD5 plus ".mp3", placed under the context's
        // "cache" folder.
        String fileName = EncryptUtils.EncodingMD5(mp3UrlString) + ".mp3";
        return FileUtils.createFileInContext(this, "cache" + File.separator + fileName);
    }
}
