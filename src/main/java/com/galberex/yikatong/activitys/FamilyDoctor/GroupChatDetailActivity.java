/*
 * Shows one doctor notice thread as a paged chat list and lets the user reply with text, an image
 * or a recorded voice clip. onCreate checks the GroupAskItem extra, builds the views and loads
 * page 1. onLoadMore fetches further pages of 20 rows into listDatas, the same list the adapter
 * was built on. Image and voice replies are uploaded first, then every reply is posted through
 * doHttpReceiveAskAll, whose success resets currentNo to 1 and reloads the thread. Voice clips in
 * the list play through playMp3, which caches downloads under an MD5 file name and tells the
 * adapter which URL is playing.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.GroupChatDetailListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GetGroupAskInfoListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskInfoItem;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GroupAskItem;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.mp3.MP3Recorder;
import com.galberex.yikatong.activitys.FamilyDoctor.mp3.MP3RecorderListener;
import com.galberex.yikatong.activitys.PublicKeys;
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
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.MPlayListener;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IXListViewListener so the list's pull-to-load-more calls onLoadMore; pull-to-refresh
 * is switched off in initAdapter, so onRefresh is left empty.
 */
public class GroupChatDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    private FrameLayout container_basechat;

    private View mChatView;
    private XListView refreshListView;
    private GroupChatDetailListAdapter mAdapter;
    /**
     * The adapter receives this same list object in its constructor, so it is only cleared and
     * filled in place, never reassigned, and notifyDataSetChanged then shows the new rows.
     */
    private final ArrayList<GroupAskInfoItem> listDatas = new ArrayList<GroupAskInfoItem>();

    private TextView ask_back_img, ask_title_tv;
    private ImageView speechdel_indicator;

    private SharedPreferences share;
    private String userId;
    private User user;
    private GroupAskItem item;

    /**
     * Pixel offsets for the delete-indicator animation, set in onCreate: animTotalY is 60 dp
     * upward (negative) and animEndY is 10 dp downward, both converted by DisplayUtil.dipTopx.
     */
    private float animTotalY = 0f;
    private float animEndY = 0f;

    private GroupChatDetailActivity mContext;

    /**
     * Non-null only while a recording runs: state 0 sets it, and a stop in state 2, a stop in
     * state 3 or onDestroy clears it.
     */
    private MP3Recorder mMp3Recorder;
    private PlayUtil mPlayUtil = new PlayUtil();
    private ChatInputView mChatInputView;

    /**
     * Read by mp3RecorderListener when a recording stops: true sends the clip and false drops it.
     * State 2 sets it, while state 0, state 3 and onDestroy clear it.
     */
    private boolean isSendSpeecher = false;

    private boolean isOnlyTextSend = false;
    private String isOnlyTextSendInfo = "首条通知只能发送文字";
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before a fetch, and a
     * failed fetch of a later page lowers it again.
     */
    private int currentNo = 1;

    private GetGroupAskInfoListResult getGroupAskInfoListResult;
    private GroupAskItem mGroupAskItemInfo;

    /**
     * Records whether the last page came back full; it is passed to setCanLoading after each
     * successful load.
     */
    private boolean enableLoadMore = true;
    private TakeAndGetPictureDialog takeAndGetPictureDialog;

    /**
     * MD5 keys of clips that are downloading right now, so a second tap on a clip that is still
     * loading does not start another download.
     */
    protected ArrayList<String> mp3DownLoadCache = new ArrayList<String>();
    private boolean isPlayOnline = false;

    /**
     * Scratch list that setGroupData reuses for the rows split out of the first notice; it is
     * cleared at each call.
     */
    private List<GroupAskInfoItem> listDatasNew = new ArrayList<GroupAskInfoItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail_activity_lay);

        mContext = this;
        // userId comes from the userInfo preferences and is handed to the adapter, while the
        // requests themselves use user.getUserId().
        share = this.getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        user = StoreMember.getInstance().getMember(this);


        // The unread event is posted before the extras are checked, so it goes out even when the
        // activity then finishes.
        UnReadMessageEvent unReadMessageEvent = new UnReadMessageEvent();
        unReadMessageEvent.messageId = getIntent().getStringExtra("tag_text");
        EventBus.getDefault().post(unReadMessageEvent);

        // Without a GroupAskItem, or with an empty notifyId, there is nothing to request, so the
        // activity shows a toast and closes before any view is set up.
        item = (GroupAskItem) getIntent().getSerializableExtra("TAG_CLASS");
        if (item == null) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
            return;
        }
        if (TextUtils.isEmpty(item.notifyId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
            return;
        }

        // For example, if dipTopx turns 60 dp into 180 px and 10 dp into 30 px, the indicator
        // rises 180 px and then drops to 30 px below its start.
        animTotalY = 0f - DisplayUtil.dipTopx(mContext, 60f);
        animEndY = DisplayUtil.dipTopx(mContext, 10f);
        // Order matters here. addListView needs the container found by initView, initListener
        // needs the chat input, and initAdapter needs the list from addListView. The first fetch
        // comes last because its reply fills the adapter.
        initView();
        addListView();
        initListener();
        initAdapter();
        doHttpGetGroupChatListInfo();
    }

    private void initView() {
        ask_back_img = (TextView) findViewById(R.id.tv_back);
        ask_title_tv = (TextView) findViewById(R.id.tv_title);
        container_basechat = (FrameLayout) findViewById(R.id.container_basechat);
        mChatInputView = (ChatInputView) findViewById(R.id.chatinputview);
        speechdel_indicator = (ImageView) findViewById(R.id.speechdel_indicator);
    }

    private void initListener() {
        mChatInputView.setStatusListener(chatInputStatusListener);
        mChatInputView.setSendListener(chatInputSendListener);
        mPlayUtil.setMPlayListener(mp3MPlayListener);

        ask_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void addListView() {
        // The list layout is inflated on its own and added into the FrameLayout of the activity
        // layout, so refreshListView is found through mChatView rather than through the activity.
        mChatView = LayoutInflater.from(mContext).inflate(R.layout.groupchat_detail_act_layout, null);
        refreshListView = (XListView) mChatView.findViewById(R.id.refreshListView);
        container_basechat.addView(mChatView);
    }


    private void initAdapter() {
        // Only load-more is switched on here; setCanLoading turns it off later when a page comes
        // back short.
        refreshListView.setPullLoadEnable(true);
        refreshListView.setPullRefreshEnable(false);
        refreshListView.setXListViewListener(this);
        refreshListView.setShowComplete(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UpImgHelper handles the result first, so its picked paths are in drr before drr.get(0)
        // is read. A send follows only for request codes 201 and 202 with RESULT_OK, and only the
        // first path is used.
        UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
        if ((requestCode == 201 || requestCode == 202) && resultCode == RESULT_OK) {
            if (UpImgHelper.getInstance().getSize() > 0) {
                String imageUrl = UpImgHelper.getInstance().drr.get(0);
                // The compressed thumbnail path, not imageUrl, is what goes on to be uploaded.
                String thumbUrl = UpImgHelper.getInstance().getImageCompressPath(imageUrl);
                Log.e("imageUrl = ", imageUrl);
                Log.e("thumbUrl = ", thumbUrl);
                sendMsgImage(imageUrl, thumbUrl);
            }
        }
    }

    public void sendMsgImage(String imageUrl, String thumbUrl) {
        // Uploads the file with the communitynotify name given to UpYunTool2. The reply is posted
        // only when the result has isTrueUpYun, so a failed upload ends without a message.
        UpYunTool2 mUpYunTool2 = new UpYunTool2("communitynotify", mContext, thumbUrl, new UpyunFileListener() {
            @Override
            public void onUpyunFileBack(UpYunResult mUpYunResult) {
                if (mUpYunResult.isTrueUpYun) {
                    doHttpReceiveAskImage(mUpYunResult.thumbUrl, mUpYunResult.picTip);
                }
            }
        });
        mUpYunTool2.doUpyunImage();
    }

    // ----------------------------------------------- 开始请求网络


    // 获取会话列表
    // FindDoctorNotifyDetail
    // 请求参数userid DOCTOR_NOTIFY_ID PAGE_ROWS(每页数量) PAGE_NUM（当前页） CITYCODE
    private void doHttpGetGroupChatListInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "findDoctorNotifyDetail");
        map.put("userId", userId);
        // The request map above is never used; the Retrofit call takes its parameters directly and
        // asks for page currentNo of 20 rows.
        Retrofit.getApi().FindDoctorNotifyDetail(user.getUserId(), item.notifyId, "20", "" + currentNo, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean Succeed, BaseEntity data, String message) throws JSONException {
                // The load-more spinner stops on every reply, whatever its outcome.
                refreshListView.stopRefreshAndLoading();
                // A failed call is skipped and a failed load-more steps the page back, so the
                // next pull asks for the same page again.
                if (!Succeed || StringUtil.isEmpty(data.getData().toString())) {
                    if (currentNo > 1) {
                        currentNo--;
                    }
                    return;
                }
                try {
                    // The payload is parsed twice: first as a plain JSONObject to read flag, which
                    // must be "0", and then into GetGroupAskInfoListResult. A non-zero flag on a
                    // later page steps currentNo back, the same as a failed call.
                    JSONObject obj = new JSONObject(data.getData().toString());
                    if ("0".equals(obj.getString("flag"))) {
                        getGroupAskInfoListResult = JsonUtils.fromJson(data.getData().toString(), GetGroupAskInfoListResult.class);
                        // The title puts the trimmed doctor name in brackets ahead of a fixed
                        // suffix. A null doctorName throws here, and the catch below then skips
                        // the whole page.
                        ask_title_tv.setText("(" + getGroupAskInfoListResult.data.doctorName.toString().trim() + ")" + "通知");
                        // The split runs on the fetched list before it is copied into listDatas,
                        // so the adapter only ever sees the split rows. Only the first page starts
                        // with the notice itself.
                        if (currentNo == 1)
                            setGroupData(getGroupAskInfoListResult.data.receiveList);
                        // The first page replaces the list; a later page from load-more is
                        // appended.
                        if (currentNo == 1) {
                            listDatas.clear();
                            listDatas.addAll(getGroupAskInfoListResult.data.receiveList);
                        } else {
                            listDatas.addAll(getGroupAskInfoListResult.data.receiveList);
                        }
                        // The adapter is built once, from the first successful reply and that
                        // reply's data object; later replies only change listDatas and notify.
                        if (mAdapter == null) {
                            mAdapter = new GroupChatDetailListAdapter(mContext, listDatas, getGroupAskInfoListResult.data, myOnClickListener, userId);
                            refreshListView.setAdapter(mAdapter);
                        }
                        // Load-more stays on while a full page of 20 rows arrives. Fewer turn it
                        // off.
                        if (getGroupAskInfoListResult.data.receiveList.size() >= 20)
                            enableLoadMore = true;
                        else
                            enableLoadMore = false;
                        refreshListView.setCanLoading(enableLoadMore);

                        mAdapter.notifyDataSetChanged();
                        // Scrolls to the last row after every load, load-more pages included; for
                        // example, 25 rows puts row 24 in view.
                        refreshListView.setSelection(mAdapter.getCount() - 1);
                    } else if (currentNo > 1) {
                        currentNo--;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }));
    }

    // 把首条通知拆成每张图片、文字各占一条
    private void setGroupData(List<GroupAskInfoItem> list) {
        // Replaces list.get(0) in place with one row per picture, followed by one text row when
        // there is content; each new row copies createTime, receiveId, userId and userType. For
        // example, content with picUrl1 and picUrl2 gives three rows: pic1, pic2, then the text. A
        // first item with an audioUrl is left as it is. An empty list makes get(0) throw, which
        // the caller's catch logs.
        listDatasNew.clear();
        final GroupAskInfoItem item = list.get(0);

        if (!TextUtils.isEmpty(item.audioUrl)) {
        } else if (TextUtils.isEmpty(item.content)) {
            if (!TextUtils.isEmpty(item.picUrl2)) {
                if (!TextUtils.isEmpty(item.picUrl3)) {
                    for (int i = 0; i < 3; i++) {
                        GroupAskInfoItem newItem = new GroupAskInfoItem();
                        // Each new row holds one picture in picUrl1 with picUrl2 and picUrl3
                        // blanked, so every split row carries at most one picture.
                        if (i == 0) {
                            newItem.picUrl1 = item.picUrl1;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        } else if (i == 1) {
                            newItem.picUrl1 = item.picUrl2;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        } else if (i == 2) {
                            newItem.picUrl1 = item.picUrl3;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        }
                        newItem.createTime = item.createTime;
                        newItem.receiveId = item.receiveId;
                        newItem.userId = item.userId;
                        newItem.userType = item.userType;

                        listDatasNew.add(newItem);
                    }
                    // remove(0) followed by addAll(0, ...) puts the split rows at the head, ahead
                    // of the rest of the page.
                    list.remove(0);
                    list.addAll(0, listDatasNew);
                } else {
                    for (int i = 0; i < 2; i++) {
                        GroupAskInfoItem newItem = new GroupAskInfoItem();
                        if (i == 0) {
                            newItem.picUrl1 = item.picUrl1;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        } else if (i == 1) {
                            newItem.picUrl1 = item.picUrl2;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        }
                        newItem.createTime = item.createTime;
                        newItem.receiveId = item.receiveId;
                        newItem.userId = item.userId;
                        newItem.userType = item.userType;

                        listDatasNew.add(newItem);
                    }
                    list.remove(0);
                    list.addAll(0, listDatasNew);
                }
            }
        } else {
            // With content, the split needs picUrl1: the pictures come first in their order and
            // the text row comes last. Content without picUrl1 stays a single row.
            if (!TextUtils.isEmpty(item.picUrl1)) {
                if (!TextUtils.isEmpty(item.picUrl2)) {
                    if (!TextUtils.isEmpty(item.picUrl3)) {
                        for (int i = 0; i < 4; i++) {
                            GroupAskInfoItem newItem = new GroupAskInfoItem();
                            if (i == 0) {
                                newItem.content = "";
                                newItem.picUrl1 = item.picUrl1;
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            } else if (i == 1) {
                                newItem.content = "";
                                newItem.picUrl1 = item.picUrl2;
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            } else if (i == 2) {
                                newItem.content = "";
                                newItem.picUrl1 = item.picUrl3;
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            } else if (i == 3) {
                                // The text row has all three picture fields blanked, so it carries
                                // only the content.
                                newItem.content = item.content;
                                newItem.picUrl1 = "";
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            }
                            newItem.createTime = item.createTime;
                            newItem.receiveId = item.receiveId;
                            newItem.userId = item.userId;
                            newItem.userType = item.userType;

                            listDatasNew.add(newItem);
                        }
                        list.remove(0);
                        list.addAll(0, listDatasNew);
                    } else {
                        for (int i = 0; i < 3; i++) {
                            GroupAskInfoItem newItem = new GroupAskInfoItem();
                            if (i == 0) {
                                newItem.content = "";
                                newItem.picUrl1 = item.picUrl1;
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            } else if (i == 1) {
                                newItem.content = "";
                                newItem.picUrl1 = item.picUrl2;
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            } else if (i == 2) {
                                newItem.content = item.content;
                                newItem.picUrl1 = "";
                                newItem.picUrl2 = "";
                                newItem.picUrl3 = "";
                            }
                            newItem.createTime = item.createTime;
                            newItem.receiveId = item.receiveId;
                            newItem.userId = item.userId;
                            newItem.userType = item.userType;

                            listDatasNew.add(newItem);
                        }
                        list.remove(0);
                        list.addAll(0, listDatasNew);
                    }
                } else {
                    for (int i = 0; i < 2; i++) {
                        GroupAskInfoItem newItem = new GroupAskInfoItem();
                        if (i == 0) {
                            newItem.content = "";
                            newItem.picUrl1 = item.picUrl1;
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        } else if (i == 1) {
                            newItem.content = item.content;
                            newItem.picUrl1 = "";
                            newItem.picUrl2 = "";
                            newItem.picUrl3 = "";
                        }
                        newItem.createTime = item.createTime;
                        newItem.receiveId = item.receiveId;
                        newItem.userId = item.userId;
                        newItem.userType = item.userType;

                        listDatasNew.add(newItem);
                    }
                    list.remove(0);
                    list.addAll(0, listDatasNew);
                }
            }
        }
    }

    // ---------------------------------------------------------- 点击事件

    // 医生的消息被点击时打开医生详情
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer row position, which getItemViewType maps to that row's
            // view type.
            int tag_int = (Integer) v.getTag();
            int type = mAdapter.getItemViewType(tag_int);
            switch (type) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case GroupChatDetailListAdapter.TYPE_LEFT_ASK_TEXT:
                case GroupChatDetailListAdapter.TYPE_LEFT_ASK_IMAGE:
                case GroupChatDetailListAdapter.TYPE_LEFT_ASK_SOUND:
                    // Only the three left-side ask types open the doctor page, passing the
                    // doctorId from the last loaded page and TAG_BOOLEAN false; the other types do
                    // nothing.
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                    intent.putExtra("tag_text", getGroupAskInfoListResult.data.doctorId);
                    intent.putExtra("TAG_BOOLEAN",false);
                    startActivity(intent);
                    break;
            }

        }
    };

    public void onMp3PlayStop() {
        // Passes an empty URL to the same adapter setter that onMp3PalyStart fills when playback
        // starts; both the stop callback and the start-error callback come here.
        mAdapter.setPlayUrl("");
    }

    private MPlayListener mp3MPlayListener = new MPlayListener() {

        @Override
        public void onMediaPlayStop(String startPlayPath) {
            onMp3PlayStop();
        }

        @Override
        public void onMediaPlayStartError(String startPlayPath) {
            onMp3PlayStop();
        }
    };

    private ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {

        @Override
        public void onChatSendVoice(View v, int state) {
            // State 0 starts a new clip in a time-named voice_ .mp3 file under the sound folder.
            // State 3 stops and drops the clip, and state 2 stops it and sends it through
            // mp3RecorderListener.
            if (state == 0) {
                isSendSpeecher = false;
                if (mMp3Recorder != null) {
                    ToastUtil.makeShortToast(mContext, "上次录音还没有完成，请稍后操作");
                    mChatInputView.stopSpeecher(false);
                }

                File file = null;
                String fileName = null;
                fileName = FileUtils.getFilenameByTime("voice_", ".mp3");
                file = FileUtils.createFileInContext(mContext, PublicKeys.StoreContext_XMPP_Sound + File.separator + fileName);
                // A null file ends here, so no MP3Recorder is created.
                if (file == null) {
                    ToastUtil.makeShortToast(mContext, "没有存储卡，无法进行录音");
                    mChatInputView.stopSpeecher(false);
                    return;
                }
                mMp3Recorder = new MP3Recorder(file);
                mMp3Recorder.setRecorderListener(mp3RecorderListener);
                mMp3Recorder.start();
            }
            if (state == 3) {
                isSendSpeecher = false;
                if (mMp3Recorder != null) {
                    // stop() runs with isSendSpeecher already false, so the stop callback drops
                    // the clip; the field is then nulled so state 0 can start the next recording.
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
            if (state == 2) {
                // isSendSpeecher is set true before stop(), so when the recorder reports its stop,
                // the clip is sent.
                isSendSpeecher = true;
                if (mMp3Recorder != null) {
                    mMp3Recorder.stop();
                    mMp3Recorder = null;
                }
            }
        }

        @Override
        public void onChatSendText(View v, String msgText) {
            sendMsgText(msgText);
        }

        @Override
        public void onChatSendImage(View v) {
            // While isOnlyTextSend is set, the picker is refused with the isOnlyTextSendInfo
            // toast; otherwise UpImgHelper is prepared and the picture dialog is shown.
            if (isOnlyTextSend) {
                ToastUtil.makeShortToast(mContext, isOnlyTextSendInfo);
            } else {
                UpImgHelper.getInstance().initalize(mContext, 1, 800);
                takeAndGetPictureDialog = new TakeAndGetPictureDialog(mContext);
                takeAndGetPictureDialog.show();
            }
        }
    };

    private MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {
        @Override
        public void onMp3RecoderStart(boolean isStart) {
        }

        @Override
        public void onMp3RecoderSotp(String fPath, long fTime, boolean iSuccess) {
            // A clip is sent only when four things hold: the stop was a send, the path is set, the
            // recorder reports success and the clip lasts at least 1000 ms. For example, an 800 ms
            // clip shows a failure toast, while an unsuccessful stop shows nothing.
            if (isSendSpeecher && !TextUtils.isEmpty(fPath)) {
                if (iSuccess) {
                    if (fTime >= 1000) {
                        sendMsgVoice(fPath, fTime);
                    } else {
                        ToastUtil.makeShortToast(mContext, "录音失败");
                    }
                }
            }
        }
    };

    private ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {
        @Override
        public void onDeleteViewStart(long showSeconds) {
            // Shows the indicator and starts the two-step animation, and animStep2 hides it again
            // at the end.
            speechdel_indicator.setVisibility(View.VISIBLE);
            animStep1();
        }

        @Override
        public void onDeleteViewFinish() {
        }
    };
    // ------------------------------------------------------ 发送消息相关

    // 这里是发送文字
    public void sendMsgText(String et_msg) {
        // Blank or whitespace-only text is refused. The 500 limit counts the untrimmed text, so
        // 498 characters plus three spaces is refused.
        if (et_msg.toString().trim().length() == 0) {
            ToastUtil.makeShortToast(mContext, "内容不能为空");
            return;
        }
        if (et_msg.length() > 500) {
            ToastUtil.makeShortToast(mContext, "超过500限制字符");
            return;
        }
        // **************************** 开始发送文字
        doHttpReceiveAskText(et_msg);
    }

    // 发送语音
    public void sendMsgVoice(String mp3File, final long durationTime) {
        // Whole seconds by integer division, so 2500 ms gives "2". Clips under 1000 ms never reach
        // this point because mp3RecorderListener refuses them.
        final String audioTime = "" + durationTime / 1000;
        UpYunTool2 mUpYunTool2 = new UpYunTool2("communitynotify", mContext, mp3File, new UpyunFileListener() {
            @Override
            public void onUpyunFileBack(UpYunResult mUpYunResult) {
                if (mUpYunResult.isTrueUpYun) {
                    doHttpReceiveAskSound(mUpYunResult.fileUrl, audioTime);
                }
            }
        });
        mUpYunTool2.doUpyunSound();
    }

    // ---------------------------------------------------- 动画相关

    private void animStep1() {
        // Over 1 s the indicator fades in during the first 500 ms, spins once about its centre and
        // moves from its place up to animTotalY. The end of the translation starts animStep2, and
        // AnimationSet(true) makes all three parts share one interpolator.
        AnimationSet set = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        set.addAnimation(alphaAnimation);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        set.addAnimation(rotateAnimation);

        // This TranslateAnimation constructor takes absolute pixels, so x stays at 0.1 while y
        // goes from 0.1 to animTotalY.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 0.1f, 0.1f, animTotalY);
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
        set.addAnimation(translateAnimation);

        speechdel_indicator.startAnimation(set);

    }

    private void animStep2() {
        AnimationSet set = new AnimationSet(true);
        // Moves the indicator from animTotalY down to animEndY over 1 s and then sets it INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 0.1f, animTotalY, animEndY);
        translateAnimation.setDuration(1000);
        set.addAnimation(translateAnimation);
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
        speechdel_indicator.startAnimation(set);
    }

    // --------------------------------------------------- 文字的直接发送

    // 发送文字
    private void doHttpReceiveAskText(String msgContent) {
        // Each kind of reply fills only its own fields and passes empty strings for the rest.
        doHttpReceiveAskAll(msgContent, "", "", "", "");
    }

    // 发送图片
    private void doHttpReceiveAskImage(String thumbUrl, String picTip) {
        doHttpReceiveAskAll("", thumbUrl, picTip, "", "");
    }

    // 发送语音
    private void doHttpReceiveAskSound(String audioUrl, String audioTime) {
        doHttpReceiveAskAll("", "", "", audioUrl, audioTime);
    }

    // 通用的发送
    private void doHttpReceiveAskAll(String content,String picUrl1, String picUrl2, String audioUrl, String audioTime) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "addDoctorNotifyReceive");
        map.put("userId", userId);
        map.put("notifyId", this.item.notifyId);
        map.put("content", content);
        map.put("picUrl1", picUrl1);
        map.put("audioUrl", audioUrl);
        map.put("audioTime", audioTime);
        map.put("userType", "1");
        // The Retrofit call takes its values in its own order. picUrl2 carries the upload's
        // picTip, userType is fixed at "1" and the city code comes from the stored User.
        Retrofit.getApi().AddDoctorNotifyReceive(content, user.getUserId(), this.item.notifyId, user.getCITYCODE(),picUrl1,picUrl2,"1",audioUrl, audioTime).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean Succeed, BaseEntity data, String message) throws JSONException {
                // Only a success with flag "0" acts: currentNo goes back to 1 so the reload
                // replaces listDatas and scrolls to the new last row, then the picked image paths
                // are cleared. Any other outcome leaves the screen as it was, with no toast.
                if (Succeed){
                    if (StringUtil.isEmpty(data.getData().toString())) return;
                    try {
                        JSONObject obj = new JSONObject(data.getData().toString());
                        if ("0".equals(obj.getString("flag"))) {
                            currentNo = 1;
                            doHttpGetGroupChatListInfo();
                            UpImgHelper.getInstance().drr.clear();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    public void playMp3(String mp3Url) {
        if (Utils.isBlank(mp3Url)) {
            return;
        }
        if (mp3Url.toLowerCase().startsWith("http")) {
            if (isPlayOnline) {
                onMp3PalyStart(mp3Url);
                mPlayUtil.startPlaying(mp3Url);
            } else {
                // A null from getFileByURL means no cache file could be made, so nothing plays.
                File f = getFileByURL(mp3Url);
                if (f == null) {
                    return;
                }
                if (f.exists()) {
                    onMp3PalyStart(mp3Url);
                    mPlayUtil.startPlaying("file://" + f.getPath());
                } else {
                    // The key is the MD5 of the URL, the same name getFileByURL uses for the file.
                    final String cacheKey = EncryptUtils.EncodingMD5(mp3Url);
                    if (mp3DownLoadCache.contains(cacheKey)) {
                        // 说明在下载中
                        return;
                    }
                    mp3DownLoadCache.add(cacheKey);
                    new FileAsyncHttp().setUrl(mp3Url).doHttp(f, new FileHttpListener() {
                        @Override
                        public void httpCallBackProgress(long bytesWritten, long totalSize, double percent) {
                        }

                        @Override
                        public void httpCallBackFile(File file, int iStatusCode) {
                            // The key is removed on every callback whatever the status, so a
                            // failed download can be tried again on the next tap; only status 200
                            // with an existing file plays.
                            mp3DownLoadCache.remove(cacheKey);
                            if (iStatusCode == 200) {
                                if (file != null && file.exists()) {
                                    onMp3PalyStart(mp3Url);
                                    mPlayUtil.startPlaying("file://" + file.getPath());
                                }
                            }
                        }
                    });
                }
            }
        } else if (mp3Url.toLowerCase().startsWith("file://")) {
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying(mp3Url);
        } else if (mp3Url.startsWith(File.separator)) {
            onMp3PalyStart(mp3Url);
            mPlayUtil.startPlaying("file://" + mp3Url);
        }
    }

    public void onMp3PalyStart(String playingUrl) {
        // Tells the adapter which URL is playing; each play branch calls this just before
        // startPlaying.
        mAdapter.setPlayUrl(playingUrl);
    }

    /**
     * The same URL always maps to the same cache/<md5>.mp3 file, so a cached clip is reused;
     * createFileInContext may return null, in which case playMp3 plays nothing.
     */
    private File getFileByURL(String url) {
        String md5Name = EncryptUtils.EncodingMD5(url);
        String nativeCacheFile = "cache" + File.separator + (md5Name + ".mp3");
        return FileUtils.createFileInContext(mContext, nativeCacheFile);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Page 1 was loaded by onCreate, so the first pull asks for page 2, and a failed or
        // non-"0" reply steps the number back.
        currentNo++;
        doHttpGetGroupChatListInfo();
    }

    @Override
    protected void onDestroy() {
        // isSendSpeecher is cleared before stop(), so a recording cut short by leaving the screen
        // is dropped rather than uploaded; playback is stopped as well.
        if (mMp3Recorder != null) {
            isSendSpeecher = false;
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        mPlayUtil.stopPlaying();
        super.onDestroy();
    }
}
