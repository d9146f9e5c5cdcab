/*
 * Shows one reminder message in the remind_detail_base layout. onCreate first posts an
 * UnReadMessageEvent carrying the tag_text id on EventBus so unread counts can update. It then
 * runs initView, initMsg and initData in that order, because initData needs the views from the
 * first and keyWord, msgContentArray and messageTime from the second. The message template is
 * fetched by keyWord and reaches handleMessage on the main thread. There the template's
 * description is filled with the split content pieces and rendered as HTML. addContent lets
 * subclasses append extra layouts to the content container.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import com.galberex.yikatong.application.Constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.TNewsInfo;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.js.PropertiesUtil;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.TimeUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 * 
 */
public class RemindBaseViewActivity extends BaseActivity implements Handler.Callback{

    /**
     * what value of the message whose obj is the fetched TNewsInfo.
     */
    protected static final int LOADING_MSG_TEMPLATE_SUCCESS = 0;
    protected TextView backImg;
    protected TextView title;
    protected TextView msgTitle;
    protected TextView msgTime;
    protected TextView msgContent;
    /**
     * Created in initView with this activity as callback.
     */
    protected Handler handler;

    /**
     * The pieces of the intent's contents split on ";". Index 0 is the type code and the rest fill
     * the template.
     */
    protected String[] msgContentArray;
    protected String mqcontents = "";
    protected String messageTime = "";
    protected String messageId = "";
    protected String keyWord = "";
    private TextView close;
    private RemindBaseViewActivity mActivity;
    protected ScrollView scrollView;
    private User user;
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_detail_base);
        mActivity = this;
        user = StoreMember.getInstance().getMember(this);

        //用于消息未读数更新
        UnReadMessageEvent event = new UnReadMessageEvent();
        // The event is posted before any view is set up, with whatever id the intent carries under
        // tag_text, possibly null.
        String msgId = this.getIntent().getStringExtra("tag_text");
        event.messageId = msgId;
        EventBus.getDefault().post(event);
        initView();
        initMsg();
        initData();
    }

    /**
     * 添加content
     */
    public void addContent(int layoutId) {
        // Inflating with a null parent drops the root layout params from the XML, so addView gives
        // the view default LinearLayout params.
        View inflate = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        // content is assigned in initView during onCreate, so this works only after onCreate has
        // run.
        content.addView(inflate);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        backImg = (TextView) findViewById(R.id.tv_back);
        close = (TextView) findViewById(R.id.tv_right);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        msgTitle = (TextView) findViewById(R.id.msgTitle);
        msgTime = (TextView) findViewById(R.id.msgTime);
        msgContent = (TextView) findViewById(R.id.msgContent);
        // The handler is ready before initData starts the template fetch that posts to it.
        handler = new Handler(this);
        content = (LinearLayout) findViewById(R.id.content);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    private void initMsg() {
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a "contents" string, otherwise split throws.
        mqcontents = extras.getString("contents");
        messageTime = this.getIntent().getStringExtra("messageTime");
        messageId = this.getIntent().getStringExtra("messageId");
        msgContentArray = mqcontents.split(";");
        if (msgContentArray != null && msgContentArray.length > 0) {
            keyWord = msgContentArray[0];
        }
        if(NaNN.isNotNull(messageId)) {
            updateMessage(messageId);
        }
    }


    private void initData() {
        title.setText("提醒消息");
        setMsgTitle(msgTitle,keyWord);
        // messageTime must be a numeric string; a null or non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        msgTime.setText(TimeUtils.formatTimeNoSound(Long.valueOf(messageTime)));
        initMessageTemplate();
    }

    private void updateMessage(String messageId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "updateMessage");
        params.put("messageId", messageId);
        String url = PropertiesUtil.getProperty("HTTP_SERVER") + "/messageCenter.do";
        // Only checks whether the reply data is empty; the result changes nothing on screen.
        Retrofit.getApi().UpdateMessage("android",messageId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                String gson2Str = object.getData().toString();
                if(StringUtil.isEmpty(gson2Str)){
                    return;
                }
            }
        }));
    }

    private void loadImage(String path, ImageView view) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)	//缓存本地
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)	//图片格式
                .build();
        String imgUrl = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//";
        imageLoader.displayImage(imgUrl+path, view, options);
    }

    /***
     * 获取信息模板
     */
    private void initMessageTemplate() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "getMsgType");
        params.put("msgTypeId", keyWord);

        Retrofit.getApi().GetMsgType(keyWord,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                String gson2Str = object.getData().toString();
                Log.e("信息内容：",gson2Str);
                // An empty reply shows nothing, and the content area stays hidden.
                if(StringUtil.notEmpty(gson2Str)){
                    try {
                        JSONObject requestJosn = new JSONObject(gson2Str);
                        String flag = requestJosn.getString("flag");
                        if("0".equals(flag)){
                            JSONObject data = requestJosn.getJSONObject("data");
                            // A template is posted only for a non-empty data object.
                            if (data != null && data.length() > 0) {
                                TNewsInfo news = JsonUtils.fromJson(data.toString(), TNewsInfo.class);
                                Message msg2 = new Message();
                                msg2.what = LOADING_MSG_TEMPLATE_SUCCESS;
                                msg2.obj = news;
                                handler.sendMessage(msg2);
                            }
                        }else {
                            // Any flag other than "0" tells the user to retry.
                            Toast.makeText(RemindBaseViewActivity.this,"获取消息内容失败，请重试！", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

        }));

    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOADING_MSG_TEMPLATE_SUCCESS:
                TNewsInfo news = (TNewsInfo) msg.obj;
                if (news != null) {
                    // Placeholders {n} take msgContentArray[n]. The description "Dear {1}, room
                    // {2}" with contents "B1;Li;3" gives "Dear Li, room 3". {0} would insert the
                    // type code, and single quotes in the description act as MessageFormat
                    // quoting.
                    String message = MessageFormat.format(news.getDescription(), (Object[])msgContentArray);
                    // The formatted text is parsed as HTML, so tags in the template render as
                    // styling.
                    msgContent.setText(Html.fromHtml(message));
                    // The scroll area becomes visible only once a template has arrived.
                    scrollView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 根据消息类型设置标题
     * @param msgTitle
     * @param type
     */
    private void setMsgTitle(TextView msgTitle, String type) {
        // Maps known type codes to fixed titles, and unknown or empty codes fall to the generic
        // title.
        if("B1".equals(type)) {
            msgTitle.setText("门诊就诊提醒");
        }else if("B2".equals(type)) {
            msgTitle.setText("住院就诊提醒");
        }else if("A1".equals(type)) {
            msgTitle.setText("停诊提醒");
        }else if("H1".equals(type)) {
            msgTitle.setText("流行病提醒");
        }else if("H2".equals(type)) {
            msgTitle.setText("新闻提醒");
        }else if("H3".equals(type)) {
            msgTitle.setText("公告提醒");
        }else if("A3".equals(type)) {
            // Type A3 takes its title from the second content piece, so its contents need at least
            // two ";"-separated parts or this throws.
            msgTitle.setText(msgContentArray[1]);
        } else {
            msgTitle.setText("消息提醒");
        }
    }
}
