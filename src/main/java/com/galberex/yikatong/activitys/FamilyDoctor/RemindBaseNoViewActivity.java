/*
 * Base message-detail activity that sets no layout of its own. onCreate reads contents,
 * messageTime and messageId from the launching intent and splits contents on ";". The first piece
 * becomes keyWord, the message type. When messageId is present, it tells the server through
 * UpdateMessage and ignores the reply. Its fields are protected so subclasses can supply views and
 * a handler. The message-template result is delivered only if such a handler has been assigned.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import com.galberex.yikatong.application.Constant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.js.PropertiesUtil;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.TNewsInfo;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息详情
 *
 * 
 */
public class RemindBaseNoViewActivity extends BaseActivity{

    /**
     * what value of the message carrying the fetched TNewsInfo template.
     */
    protected static final int LOADING_MSG_TEMPLATE_SUCCESS = 0;
    protected ImageButton backImg;
    protected TextView title;
    protected TextView msgTitle;
    protected TextView msgTime;
    protected TextView msgContent;
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it;
     * initMessageTemplate checks for null before sending.
     */
    protected Handler handler;

    /**
     * Pieces of contents split on ";". For "A3;Title;x" this gives ["A3","Title","x"] and keyWord
     * "A3".
     */
    protected String[] msgContentArray;
    protected String mqcontents = "";
    protected String messageTime = "";
    protected String messageId = "";
    protected String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMsg();
    }

    private void initMsg() {
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a "contents" string, otherwise split below throws.
        mqcontents = extras.getString("contents");
        messageTime = this.getIntent().getStringExtra("messageTime");
        messageId = this.getIntent().getStringExtra("messageId");

        // split never returns null, and an empty string yields [""], so keyWord becomes "".
        msgContentArray = mqcontents.split(";");
        if (msgContentArray != null && msgContentArray.length > 0) {
            keyWord = msgContentArray[0];
        }

        // The update call is made only when NaNN.isNotNull accepts messageId.
        if(NaNN.isNotNull(messageId)) {
            updateMessage(messageId);
        }
    }

    private void updateMessage(String messageId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "updateMessage");
        params.put("messageId", messageId);
        String url = PropertiesUtil.getProperty("HTTP_SERVER") + "/messageCenter.do";
        // The reply is ignored, so a failed update leaves the screen unaffected.
        Retrofit.getApi().UpdateMessage("android", messageId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) {
            }
        }));
    }

    /**
     *  加载远程图片
     * @param path
     * @param view
     */
    private void loadImage(String path, ImageView view) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is configured with defaults on every call before the image is displayed.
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
        // The final URL is this base followed directly by path.
        String imgUrl = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//";
        imageLoader.displayImage(imgUrl+path, view, options);
    }

    /**
     * 获取信息模板
     */
    private void initMessageTemplate() {
        // keyWord must already be set by initMsg; the template goes to the subclass's handler.
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "getMsgType");
        params.put("msgTypeId", keyWord);
        Retrofit.getApi().GetMsgType(keyWord, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) {
                // A failed call or empty data returns without sending anything to the handler.
                if (!success || StringUtil.isEmpty(object.getData().toString())) {
                    return;
                }
                try {
                    JSONObject requestJosn = new JSONObject(object.getData().toString());
                    // With a flag of "0", the "data" object is parsed into TNewsInfo and sent as
                    // the message object; any other flag is ignored.
                    if ("0".equals(requestJosn.getString("flag"))) {
                        TNewsInfo news = JsonUtils.fromJson(requestJosn.getJSONObject("data").toString(), TNewsInfo.class);
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(LOADING_MSG_TEMPLATE_SUCCESS, news));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
