/*
 * Runs a screen where a doctor sends a notice to one or more residents as a chat thread of text,
 * image and voice messages. The first message, sent while listDatas is empty, creates the notice
 * through saveDoctorNotify and keeps the returned notifyId in notifiidlist. Later messages go
 * through saveDoctorNotifyReceiveList, which pairs that id with each resident ID in the
 * comma-separated mSendObject. After either call succeeds, doHttpGetGroupChatListInfo reloads the
 * thread for the first recipient, rebuilds listDatas and refreshes the adapter. Voice notes are
 * recorded to MP3 through ChatInputView gestures and images return through onActivityResult; both
 * are uploaded with UpYunTool before being posted, and playback caches remote MP3s in files named
 * by the MD5 of their URL.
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
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.czt.mp3recorder.MP3RecorderListener;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.PublicKeys;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentNoticeFirstDetailAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.NoticeFirstBean;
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
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps shared state in its fields: listDatas decides between creating and extending a notice,
 * notifiidlist holds the notice id, and mSendObject holds the recipients.
 */
public class ResidentNoticeFirstDetailActivity extends ActivitySupport {

	private ResidentNoticeFirstDetailActivity mContext;
	User user;

	public final static String GROUP_ITEM_KEY = "GROUP_ITEM_KEY";

	public final static String NOTICE_MEMBER_COUNT = "NOTICE_MEMBER_COUNT";
	public final static String NOTICE_MEMBER_INFO = "NOTICE_MEMBER_INFO";

	// 群成员昵称，用逗号隔开，例如 张三,李四
	public final static String NOTICE_MEMBER_NAMES_KEY = "NOTICE_MEMBER_NAMES_KEY";
	/**
	 * Intent extra key for the comma-separated recipient resident IDs; onCreate copies its value
	 * into mSendObject.
	 */
	public final static String NOTICE_MEMBER_IDS_KEY = "NOTICE_MEMBER_IDS_KEY";// 发送消息对象

	private ImageView backimg;
	private TextView title;

	// 群聊天信息视图
	protected ChatInputView mChatInputView;
	protected FrameLayout container_basechat;
	protected ImageView speechdel_indicator;
	private View mChatView;
	private PullToRefreshListView refreshListView;// 下拉Listview
	/**
	 * The list the adapter displays. Whether it is empty decides if the next send creates a new
	 * notice or adds to the existing one. doHttpGetGroupChatListInfo clears and refills it.
	 */
	private final List<ResidentNoticeListDataReceiveBean> listDatas = new ArrayList<ResidentNoticeListDataReceiveBean>();
	private ResidentNoticeFirstDetailAdapter mAdapter;
	/**
	 * Non-null only while a recording is in progress. Stop and cancel both reset it to null, so a
	 * non-null value at press time means the previous recording has not ended.
	 */
	private MP3Recorder mMp3Recorder;
	/**
	 * Set to true only by the send gesture (type 2). The recorder's stop callback reads it to
	 * decide whether the finished file is uploaded or discarded.
	 */
	private boolean isSendSpeecher = false;// 是否发送录音
	/**
	 * In playMp3, true plays an http URL directly. False downloads it to a local cache file first
	 * and plays that file.
	 */
	private boolean isPlayOnline = false;// 是否在线播放录音
	private PlayUtil mPlayUtil = new PlayUtil();

	private TakeAndGetPictureDialog takeAndGetPictureDialog;

	// 发送对象居民ID，多个用逗号隔开
	private String mSendObject;

	// 声音 动画参数
	private float animTotalY = 0;
	private float animEndY = 0;

	private boolean isOnlyTextSend = false;

	// MP3缓存
	protected ArrayList<String> mp3DownLoadCache = new ArrayList<String>();

	/**
	 * Notice ids returned by saveDoctorNotify. Follow-up sends and reloads use element 0, so every
	 * later message is attached to the first notice created on this screen.
	 */
	private List<String> notifiidlist = new ArrayList<String>();

	private TextView tvTitle;
	private TextView tvBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.residentnoticedetail);
		user = StoreMember.getInstance().getMember(this);
		mContext = this;

		// The values are converted from dp to pixels so the travel is the same physical distance
		// on any screen. The first value is negative, so step one moves the indicator up by 60dp;
		// step two slides it from there to 10dp below its start.
		animTotalY = -DisplayUtil.dipTopx(mContext, 60);
		animEndY = DisplayUtil.dipTopx(mContext, 10);

		// Sets up the image picker helper. onChatSendImage sets it up again with a different
		// second argument before the picker opens.
		UpImgHelper.getInstance().initalize(this, 3, 800);

		// Can hold one ID, for example "r1", or several, for example "r1,r2,r3". The send and
		// reload methods branch on whether it contains a comma.
		mSendObject = getIntent().getStringExtra(NOTICE_MEMBER_IDS_KEY);

		IntentFilter filter = new IntentFilter();
		filter.addAction("");
		// Registered here and unregistered in onDestroy. The pair must stay balanced, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(mReceiver, filter);
		// Order matters: initView finds container_basechat and mChatInputView, addChatView adds
		// the list into that container, and initListener attaches listeners to the input view.
		initView();
		addChatView();
		initListener();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("通知");
		tvBack = (TextView) findViewById(R.id.tv_back);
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

	/**
	 * Inflates the message list into the chat container and binds the adapter to the shared
	 * listDatas. Later changes to that list appear after notifyDataSetChanged. Pull-to-refresh is
	 * set to DISABLED, so the refresh listener is attached but the gesture does not trigger it.
	 */
	private void addChatView() {
		// 添加对话视图
		mChatView = LayoutInflater.from(mContext).inflate(
				R.layout.notice_chat_view_lay, null);
		refreshListView = (PullToRefreshListView) mChatView
				.findViewById(R.id.refreshListView);
		container_basechat.addView(mChatView);
		mAdapter = new ResidentNoticeFirstDetailAdapter(this, this, listDatas,
				"");
		refreshListView.setAdapter(mAdapter);
		// 获取头像数据
		String headUrl = "";
		Log.e("TAG", "头像地址==" + headUrl);
		mAdapter.setHeadurl(headUrl);
		refreshListView.setOnRefreshListener(listOnRefreshListener2);
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	private void initListener() {
		mChatInputView.setStatusListener(chatInputStatusListener);
		mChatInputView.setSendListener(chatInputSendListener);
		mPlayUtil.setMPlayListener(mp3MPlayListener);
	}

	/**
	 * Plays three animations at once on the delete indicator: a 500ms fade-in, a 1000ms full turn
	 * around its centre and a 1000ms upward slide by animTotalY. When the slide ends, it chains
	 * into animStep2.
	 */
	private void animStep1() {
		AnimationSet set = new AnimationSet(true);

		// 透明度
		// 从透明（0）到不透明（1）
		Animation alphaAnim = new AlphaAnimation(0f, 1f);
		// 设置动画执行的时间
		alphaAnim.setDuration(500);

		// 添加到动画集合中
		set.addAnimation(alphaAnim);

		// 旋转
		// fromDegrees角度值
		Animation rotateAnim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 设置动画执行的时间
		rotateAnim.setDuration(1000);

		// 添加到动画集合中
		set.addAnimation(rotateAnim);

		// 位移
		// 有fromXDelta 与 toXDelta 与fromYDelta 与 toYDelta
		Animation translateAnim = new TranslateAnimation(0.1f, 0.1f, 0.1f,
				animTotalY);
		// The listener sits on the translate animation. Its 1000ms duration matches the longest
		// member of the set, so step two starts only after the whole first set has played.
		translateAnim.setAnimationListener(new Animation.AnimationListener() {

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
		// 设置动画执行的时间
		translateAnim.setDuration(1000);

		// 添加到动画集合中
		set.addAnimation(translateAnim);

		speechdel_indicator.startAnimation(set);
	}

	/**
	 * Second stage of the delete animation: slides the indicator from animTotalY to animEndY over
	 * 1000ms. When the slide ends the indicator is hidden again, so it does not stay on screen
	 * after the gesture.
	 */
	private void animStep2() {
		AnimationSet animationS1set = new AnimationSet(true);
		TranslateAnimation translateAnim = new TranslateAnimation(0.1f, 0.1f,
				animTotalY, animEndY);
		// 设置动画执行的时间
		translateAnim.setDuration(1000);

		// 添加到动画集合中
		animationS1set.addAnimation(translateAnim);

		translateAnim.setAnimationListener(new Animation.AnimationListener() {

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
		speechdel_indicator.startAnimation(animationS1set);
	}

	/**
	 * Attached in addChatView. Because the list mode is DISABLED, pulling the list does not reach
	 * these callbacks.
	 */
	private final PullToRefreshBase.OnRefreshListener2<ListView> listOnRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (Utils.getSize(listDatas) > 0) {
				new String(listDatas.get(0).notifyId);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		}
	};
	/**
	 * When the input view starts its delete gesture, this makes the indicator visible and runs the
	 * two-stage animation. The totalTime argument is not used.
	 */
	private final ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {
		@Override
		public void onDeleteViewStart(long totalTime) {
			speechdel_indicator.setVisibility(View.VISIBLE);
			animStep1();
		}

		public void onDeleteViewFinish() {

		}
	};
	/**
	 * Handles the record button gestures by type: 0 starts recording, 3 cancels and 2 stops and
	 * sends. Other values fall through all three checks and do nothing.
	 */
	private final ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {
		@Override
		public void onChatSendVoice(View view, int type) {
			Log.e("TAG", "录音");

			// 按下开始录音
			if (type == 0) {
				// Cleared at press time so that a stop callback still pending from an earlier
				// recording cannot trigger a send.
				isSendSpeecher = false;
				// 如果开始录音
				if (mMp3Recorder != null) {
					Toast.makeText(ResidentNoticeFirstDetailActivity.this,
							"上次录音还没有完成，请稍后操作", Toast.LENGTH_LONG).show();
					mChatInputView.stopSpeecher(false);
				}
				// 文件名称 按时间生成
				String filename = FileUtils.getFilenameByTime("voice_", ".mp3");
				// Creates the file under the sound folder in app storage. A null result means
				// there is nowhere to write, so the input view is reset and no recorder is
				// created.
				File mMp3File = FileUtils
						.createFileInContext(
								ResidentNoticeFirstDetailActivity.this,
								PublicKeys.StoreContext_XMPP_Sound
										+ File.separator + filename);
				if (mMp3File == null) {
					Toast.makeText(ResidentNoticeFirstDetailActivity.this,
							"没有存储卡，无法进行录音", Toast.LENGTH_LONG).show();
					mChatInputView.stopSpeecher(false);
					return;
				}
				mMp3Recorder = new MP3Recorder(mMp3File);
				// The listener is attached before start() so that the stop callback, which decides
				// whether to send, is delivered.
				mMp3Recorder.setRecorderListener(mp3RecorderListener);
				Log.e("TAG", "录音1");
				mMp3Recorder.start();
				Log.e("TAG", "录音2");
			}

			if (type == 3) {
				// The flag is cleared before stop(), so the stop callback sees false and the
				// recording is dropped.
				isSendSpeecher = false;// 取消录制
				if (mMp3Recorder != null) {
					mMp3Recorder.stop();
					mMp3Recorder = null;
				}
			}

			// 发送语音
			if (type == 2) {
				// Must be set before stop(), because the stop callback reads this flag to decide
				// whether to upload the file.
				isSendSpeecher = true;// 发送录制
				if (mMp3Recorder != null) {
					mMp3Recorder.stop();
					mMp3Recorder = null;
				}
			}
		}

		@Override
		public void onChatSendText(View view, String text) {
			Log.e("TAG", "发送发送====");
			sendMsgText(text);
		}

		@Override
		public void onChatSendImage(View view) {
			UpImgHelper.getInstance().initalize(
					ResidentNoticeFirstDetailActivity.this,
					1, 800);
			takeAndGetPictureDialog = new TakeAndGetPictureDialog(
					ResidentNoticeFirstDetailActivity.this);
			takeAndGetPictureDialog.show();
		}
	};

	private final MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {

		@Override
		public void onMp3RecoderStart(boolean isRecorder) {

		}

		@Override
		public void onMp3RecoderSotp(String path, long secoud,
				boolean isRecorder) {
			// Sends only when all three hold: the send gesture set the flag, a file path came back
			// and the recorder reports success.
			if (isSendSpeecher && !TextUtils.isEmpty(path) && isRecorder) {
				// The duration is treated as milliseconds, matching the division by 1000 in
				// sendMsgVoice. Recordings under one second are rejected: 800 shows the failure
				// toast, while 2500 is sent with audioTime "2".
				if (secoud >= 1000) {
					sendMsgVoice(path, secoud);
				} else {
					Toast.makeText(ResidentNoticeFirstDetailActivity.this,
							"录音失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	// 录音播放监听器
	private final MPlayListener mp3MPlayListener = new MPlayListener() {
		@Override
		public void onMediaPlayStop(String url) {
			// Playback ending and failing to start both clear the adapter's current play URL, so
			// no row stays marked as playing.
			onMp3PlayStop();
		}

		public void onMediaPlayStartError(String url) {
			onMp3PlayStop();
		}
	};

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			PushMessagemsgBean pushMsgInfo = BaseUtil.serializableGet(intent,
					PushMessagemsgBean.class);

		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
		// The flag is cleared before stop(), so the stop callback does not upload a recording
		// after the screen has closed.
		if (mMp3Recorder != null) {
			isSendSpeecher = false;
			mMp3Recorder.stop();
			mMp3Recorder = null;
		}
		// Stops any playing voice note so audio does not keep running after the activity is
		// destroyed.
		mPlayUtil.stopPlaying();
		super.onDestroy();
	}

	// 停止播放录音
	public void onMp3PlayStop() {
		this.mAdapter.setPlayUrl("");
	}

	// 发送群语音
	public void sendMsgVoice(String path, long timeLong) {
		// With an empty thread a voice note is refused before upload. The thread has to be started
		// with text or an image.
		if (listDatas.size() == 0) {
			Utils.show(this, "首条消息不能为语音");
			return;
		}
		// Integer division truncates, so 2500ms becomes "2" and 1999ms becomes "1".
		final String audioTime = "" + timeLong / 1000;
		// The upload runs asynchronously. The voice message is posted only when the result reports
		// success, and a failed upload shows nothing.
		new UpYunTool(this, path, new UpyunFileListener() {

			@Override
			public void onUpyunFileBack(UpYunResult upYunResult) {
				if (upYunResult.isTrueUpYun) {
					Log.e("TAG",
							"录音路径==" + upYunResult.fileUrl + "；；时间=="
									+ audioTime);
					ResidentNoticeFirstDetailActivity.this.doHAskAddGroupAskSound(
							upYunResult.fileUrl, audioTime);
				}
			}
		}).doUpyunSound();

	}

	// 发送文本消息
	public void sendMsgText(String chatContent) {
		// Length is counted in Java chars. Text over 500 is rejected before the blank check, and
		// neither case reaches the network.
		if (chatContent.length() > 500) {
			Toast.makeText(ResidentNoticeFirstDetailActivity.this, "超过500限制字符",
					Toast.LENGTH_LONG).show();
			return;
		}
		if ("".equals(chatContent.trim())) {
			Toast.makeText(ResidentNoticeFirstDetailActivity.this, "请输入发送内容",
					Toast.LENGTH_LONG).show();
			return;
		}
		ResidentNoticeFirstDetailActivity.this.doHAskAddGroupAskText(chatContent);
	}

	// 发送群图片
	public void sendMsgImage(String originalPath, String compressPath) {
		Log.e("TAG", "发送图片url==" + compressPath);
		// Only the compressed file is uploaded. The returned thumbnail URL and picture tip become
		// the message's pic1 and tip1.
		new UpYunTool(mContext, compressPath, new UpyunFileListener() {
			@Override
			public void onUpyunFileBack(UpYunResult upYunResult) {
				if (upYunResult.isTrueUpYun) {
					ResidentNoticeFirstDetailActivity.this.doHAskAddGroupAskImage(
							upYunResult.thumbUrl, upYunResult.picTip);
				}
			}
		}).doUpyunImage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper handles the result first, which fills its path list. The check below then
		// reads the first picked image from that list.
		UpImgHelper.getInstance().onUpImgActivityResult(this, requestCode,
				resultCode, data);
		switch (requestCode) {
		case UpImgHelper.REQUEST_TAKE_PIC:
		case UpImgHelper.REQUEST_PICK_PIC:
			// Only the first selected image is sent, and only when the camera or picker returned
			// RESULT_OK with at least one path.
			if (resultCode == RESULT_OK
					&& UpImgHelper.getInstance().getSize() > 0) {
				String path = UpImgHelper.getInstance().drr.get(0);
				sendMsgImage(path,
						UpImgHelper.getInstance().getImageCompressPath(path));
			}
			break;
		}
	}

	@SuppressLint("DefaultLocale")
	public void playMp3(String msg) {
		if (StringUtils.isBlank(msg)) {
			return;
		}
		boolean isHttp = msg.toLowerCase().startsWith("http");
		if (isHttp) {
			// 网络播放
			if (!isPlayOnline) {
				// The file name comes from the MD5 of the URL, so the same URL always maps to the
				// same cache file and a second play skips the download.
				File mp3File = getFileByURL(msg);
				if (mp3File.exists()) {
					onMp3PalyStart(msg);
					mPlayUtil.startPlaying("file://" + mp3File.getPath());
				} else {// 文件未下载
						// 已请求，返回即可
					final String chacheKey = EncryptUtils.EncodingMD5(msg);
					// The MD5 key marks a download in progress. Tapping again before it finishes
					// returns without starting a second request for the same URL.
					if (mp3DownLoadCache.contains(chacheKey)) {
						return;
					}
					mp3DownLoadCache.add(chacheKey);
					// 下载文件
					FileAsyncHttp mFileAsyncHttp = new FileAsyncHttp();
					mFileAsyncHttp.setUrl(msg).doHttp(mp3File,
							new FileHttpListener() {
								@Override
								public void httpCallBackProgress(
										long bytesWritten, long totalSize,
										double speed) {

								}

								@Override
								public void httpCallBackFile(File file,
										int statusCode) {
									// The key is removed whatever the outcome, so a failed
									// download can be retried by tapping the message again.
									mp3DownLoadCache.remove(chacheKey);
									// Plays only on HTTP 200 with an existing file. Any other
									// result ends silently, without marking the row as playing.
									if (statusCode == 200 && file != null
											&& file.exists()) {
										onMp3PalyStart(msg);
										mPlayUtil.startPlaying("file://"
												+ file.getPath());
									}

								}
							});
				}

			} else {
				onMp3PalyStart(msg);
				mPlayUtil.startPlaying(msg);
			}
		} else {
			boolean isAssetMp3 = msg.toLowerCase().startsWith("file://");
			if (isAssetMp3) {
				onMp3PalyStart(msg);
				mPlayUtil.startPlaying(msg);
			} else {
				boolean isFilePath = msg.startsWith(File.separator);
				if (isFilePath) {
					onMp3PalyStart(msg);
					mPlayUtil.startPlaying("file://" + msg);
				}
			}
		}
	}

	/**
	 * Marks the given URL as playing in the adapter. playMp3 calls this before each startPlaying,
	 * and onMp3PlayStop clears it afterwards.
	 */
	public void onMp3PalyStart(String mp3Msg) {
		this.mAdapter.setPlayUrl(mp3Msg);
	}

	/**
	 * Maps a URL to "cache/<md5>.mp3" inside app storage, so the name is stable across calls.
	 */
	private File getFileByURL(String msg) {
		String MD5 = EncryptUtils.EncodingMD5(msg) + ".mp3";
		return FileUtils.createFileInContext(this, "cache" + File.separator
				+ MD5);
	}

	/**
	 * Fetches the notice detail as seen by one resident and rebuilds the thread: the notice itself
	 * comes first, followed by the replies whose userType is "0". The send methods call it after
	 * each successful post.
	 */
	private void doHttpGetGroupChatListInfo(String notifyId, String mSendResident) {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("verbId", "getDoctorNotifyDetail");
		maps.put("residentId", mSendResident);
		maps.put("notifyId", notifyId);
		maps.put("pageNo", "");
		maps.put("pageSize", "");

		// Arguments are positional: resident, notice id, empty page number, empty page size, then
		// the user's city code.
		Retrofit.getApi()
				.getDoctorNotifyDetail(mSendResident, notifyId, "", "", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

					@Override
					public void onResult(boolean isSuccess, BaseEntity result,
										 String headers) {
						if (isSuccess) {
							try {
								Log.e("TAG", "正常执行1");
								ResidentNoticeListBean bean = JsonUtils.fromJson(
										result.getData().toString(),
										ResidentNoticeListBean.class);
								Log.e("TAG", "正常执行2");
								// A flag of "0" means success. On any other flag the list is left
								// as it was, but the adapter is still refreshed and the list
								// scrolled to the end.
								if (result.getData().toString() != null
										&& "0".equals(bean.flag)) {

									//刷新列表
									listDatas.clear();
									//设置头像
									mAdapter.setHeadurl(bean.data.docHeadUrl);
									//首条信息
									if(listDatas.size()==0){
										// The list was just cleared, so this branch always runs.
										// It rebuilds the first row from the notice's own fields
										// and marks it with userType "0".
										ResidentNoticeListDataReceiveBean listdata = new ResidentNoticeListDataReceiveBean();

										listdata.audioTime = bean.data.audioTime;
										listdata.audioUrl = bean.data.audioUrl;
										listdata.content = bean.data.content;
										listdata.createTime = bean.data.createTime;
										listdata.name = bean.data.name;
										listdata.notifyId = bean.data.notifyId;
										listdata.picUrl1 = bean.data.pic1;
										listdata.picTip1 = bean.data.tip1;
										listdata.userType = "0";

										listDatas.add(listdata);
									}

									//装进设置好的列表
									for(int mm =0;mm<bean.data.doctorNotifyReceiveList.size();mm++){
										// Only receive entries whose userType is "0" are appended.
										// Entries with any other userType are left out of the
										// thread.
										if("0".equals(bean.data.doctorNotifyReceiveList.get(mm).userType)){
                                             listDatas.add(bean.data.doctorNotifyReceiveList.get(mm));
										}
									}

								}
								//设置发送时间
								mAdapter.setPublishTime();
								mAdapter.notifyDataSetChanged();
								// Scrolls to the newest message at index size-1. Any exception in
								// parsing or in these steps is caught and printed, and the list
								// stays in whatever state it had reached.
								refreshListView.getRefreshableView().setSelection(
										ResidentNoticeFirstDetailActivity.this.listDatas.size() - 1);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}));
	}

	/**
	 * Routes text: with an empty thread it creates the notice, otherwise it sends a follow-up
	 * against the stored notice id.
	 */
	private void doHAskAddGroupAskText(String chatContent) {
		if (chatContent.trim().equals("")) {
			Utils.show(this, "输入内容不能为空！");
			return;
		}
		if (listDatas.size() == 0) {
			doHAskAddGroupAsk(chatContent, "", "", "", "");// 首条信息
		} else {
			doHttpReceiveAskAll(chatContent, "", "", "", "");// 追条信息
		}
	}
	private void doHAskAddGroupAskImage(String picUrl, String pictip) {
		if (listDatas.size() == 0) {
			// Image and voice sends pass a single space as the content, and put the media in the
			// picture or audio fields.
			doHAskAddGroupAsk(" ", picUrl, pictip, "", "");
		} else {
			doHttpReceiveAskAll(" ", picUrl, pictip, "", "");
		}
	}
	private void doHAskAddGroupAskSound(String audioPath, String audioTime) {
		if (listDatas.size() == 0) {
			doHAskAddGroupAsk(" ", "", "", audioPath, audioTime);
		} else {
			doHttpReceiveAskAll(" ", "", "", audioPath, audioTime);
		}
	}

	/**
	 * Creates a new notice for every resident in mSendObject. On success it stores the new id,
	 * adds a local row and reloads the thread from the server.
	 */
	private void doHAskAddGroupAsk(String content, String pic1, String tip1,
								   String audioPath, String audioTime) {

		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("verbId", "saveDoctorNotify");
		Log.e("TAG", "居民id===" + mSendObject);
		Log.e("TAG", "第一次发送通知");
		maps.put("residentIds", mSendObject);
		maps.put("content", content);// 文字内容
		maps.put("pic1", pic1);
		maps.put("tip1", tip1);

		maps.put("pic2", "");
		maps.put("tip2", "");
		maps.put("pic3", "");
		maps.put("tip3", "");
		maps.put("title", "");
		maps.put("audioUrl", audioPath);
		maps.put("audioTime", audioTime);

		// The arguments are positional: recipients, doctor id, content, audio URL, audio time,
		// three pictures, three tips, an empty title and the city code. Their order has to match
		// the API method.
		Retrofit.getApi()
				.saveDoctorNotify(mSendObject, user.getDoctorId(), content,
						audioPath, audioTime, pic1, "", "", tip1, "", "", "", user.getCITYCODE())
				.enqueue(
						new ApiCallBack<BaseEntity>(
								new ApiCall<BaseEntity>() {

									@Override
									public void onResult(boolean isSuccess,
														 BaseEntity result, String headers) {
										if (isSuccess) {
											try {
												NoticeFirstBean bean = JsonUtils
														.fromJson(
																result.getData().toString(),
																NoticeFirstBean.class);
												// The id is recorded before the flag check, so it is
												// kept even when the server reports a failure.
												// Follow-ups always use element 0.
												notifiidlist.add(bean.data.notifyId);
												if (bean != null && "0".equals(bean.flag)) {
													ResidentNoticeListDataReceiveBean dataBean = new ResidentNoticeListDataReceiveBean();
													dataBean.userType = "0";
													dataBean.content = bean.data.content;
													dataBean.audioTime = bean.data.audioTime;
													dataBean.audioUrl = bean.data.audioUrl;
													dataBean.createTime = bean.data.createTime;
													dataBean.notifyId = bean.data.notifyId;
													dataBean.picUrl1 = bean.data.pic1;
													dataBean.picTip1 = bean.data.tip1;
													//将记录存入list
													listDatas.add(dataBean);
													String neirong = mSendObject;
													//更新通知，多个居民时取第一个
													if(neirong.indexOf(",")<0){
														doHttpGetGroupChatListInfo(dataBean.notifyId, mSendObject);}
													else{
														String[] residentidSp = neirong.split(",");
														doHttpGetGroupChatListInfo(dataBean.notifyId, residentidSp[0]);
													}
												} else {
													// Shows the server's error text when it has one,
													// otherwise a generic failure message.
													if(TextUtils.isEmpty(bean.err)){
														Toast.makeText(ResidentNoticeFirstDetailActivity.this, "发送失败！",
																Toast.LENGTH_LONG).show();
													}else{
														Toast.makeText(ResidentNoticeFirstDetailActivity.this, bean.err,
																Toast.LENGTH_LONG).show();
													}
												}

											} catch (Exception e) {
												Log.e("TAG", "被catch了");
												e.printStackTrace();
											}
										}

									}
								}));
	}

	/**
	 * Sends a follow-up message to every recipient of the first notice. It builds a JSON array
	 * with one notifyId and receiverId pair per resident and reloads the thread on success.
	 */
	private void doHttpReceiveAskAll(String content, String pic1, String tip1,
									 String audioPath, String audioTime) {
		//批量发送
		String neirong = this.mSendObject;

		// The index of the first comma, or -1 for a single recipient. It is effectively final, so
		// the callback below can reuse it to pick the same branch.
		int neirongcount = neirong.indexOf(",");
		JSONArray mJsonArray = new JSONArray();
		if (neirongcount < 0) {
			JSONObject mJSONObject = new JSONObject();
			try {
				mJSONObject.put("notifyId", notifiidlist.get(0));
				mJSONObject.put("receiverId", neirong);
				mJsonArray.put(mJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else {
			// For "r1,r2" this builds
			// [{"notifyId":id,"receiverId":"r1"},{"notifyId":id,"receiverId":"r2"}], with id taken
			// from notifiidlist.get(0).
			String[] residentidSp = neirong.split(",");
			for (int mm = 0; mm < residentidSp.length; mm++) {
				JSONObject mJSONObject = new JSONObject();
				try {
					mJSONObject.put("notifyId", notifiidlist.get(0));
					mJSONObject.put("receiverId", residentidSp[mm]);
					mJsonArray.put(mJSONObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("verbId", "saveDoctorNotifyReceiveList");
		maps.put("content", content);// 文字内容
		maps.put("audioUrl", audioPath);
		maps.put("audioTime", audioTime);

		maps.put("pic1", pic1);
		maps.put("pic2", "");
		maps.put("pic3", "");
		maps.put("tip1", tip1);
		maps.put("tip2", "");
		maps.put("tip3", "");
		Log.e("TAG","封装后json="+mJsonArray.toString());
		maps.put("doctorNotifyReceiveList", mJsonArray.toString());
		// The serialized array goes into the receive-list argument. The other arguments follow the
		// same positional order as saveDoctorNotify, without the recipients and the title.
		Retrofit.getApi()
				.saveDoctorNotifyReceiveList(user.getDoctorId(), content,
						audioPath, audioTime, pic1, "", "", tip1, "", "", mJsonArray.toString(), user.getCITYCODE())
				.enqueue(
						new ApiCallBack<BaseEntity>(
								new ApiCall<BaseEntity>() {
									@Override
									public void onResult(boolean isSuccess,
														 BaseEntity result, String headers) {
										if (isSuccess) {
											try {
												TestBean bean = JsonUtils
														.fromJson(
																result.getData().toString(),
																TestBean.class);
												if (result.getData()
														.toString() != null
														&& "0".equals(bean.flag)) {
													//更新数据
													String neirong = mSendObject;
													//更新通知，多个居民时取第一个
													if (neirongcount < 0) {
														doHttpGetGroupChatListInfo(
																notifiidlist.get(0), mSendObject);
													} else {
														String[] residentidSp = neirong
																.split(",");
														doHttpGetGroupChatListInfo(
																notifiidlist.get(0), residentidSp[0]);
													}

												} else {
													if(TextUtils.isEmpty(bean.err)){
														Toast.makeText(ResidentNoticeFirstDetailActivity.this, "发送失败！",
																Toast.LENGTH_LONG).show();
													}else{
														Toast.makeText(ResidentNoticeFirstDetailActivity.this, bean.err,
																Toast.LENGTH_LONG).show();
													}
												}
												// The adapter is refreshed whether the post
												// succeeded or failed. On success the reload
												// refreshes it again once new data arrives.
												mAdapter.notifyDataSetChanged();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

									}
								}));

	}

	/**
	 * Closes the screen when it is called with a TestBean event.
	 */
	public void onEventMainThread(TestBean bean) {
		finish();
	}
}
