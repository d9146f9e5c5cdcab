/*
 * Shows one reminder message. Its title comes from the message type code, and its body is a
 * server-side template filled with the message's own fields. onCreate unpacks the intent extras
 * and starts a fire-and-forget read update. When a type code exists, it also asks GetMsgType for
 * the template; that callback stores the template in typeContent and posts message 1. The handler
 * then formats the template with array into deptSite. deptSite is looked up before initMessage
 * starts, so it is set by the time the handler runs.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import com.galberex.yikatong.application.Constant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galberex.yikatong.R;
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

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemindDetailActivity extends BaseActivity implements OnClickListener{
	private String messageId = "";
	private String msgTypeId = "";
	private TextView time;
	private String messageTime = "";
	private TextView title;
	private String tittle;
	private String mqcontents = "";
	private TextView deptSite;
	private String typeContent = "";
	private DisplayImageOptions options;
	private String picture = "";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * The ';'-separated fields of the message content. Index 0 is the type code, so the template
	 * can also reach it as {0}.
	 */
	private String[] array;
	/**
	 * Only message 1 is handled here; it fills the template with the ';'-separated parts of the
	 * content once initMessage has loaded it.
	 */
	public Handler handler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that constructs the activity,
		// which is the main thread. This UI update therefore runs there, whatever thread delivered
		// the network callback.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (array != null&&array.length>0) {
					// MessageFormat replaces each {n} with array[n]. For example, template "{1}
					// please go to {2}" with array ["B1","Zhang","Room 3"] gives "Zhang please go
					// to Room 3". Fields the template does not name are ignored, and a {n} beyond
					// the array stays as literal text.
					deptSite.setText(MessageFormat.format(typeContent,(Object[]) array));
				} else {
					Toast.makeText(RemindDetailActivity.this, "消息内容为空！！",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_details);
		Bundle bundleExtras = getIntent().getExtras();
		mqcontents = bundleExtras.getString("contents");
		Log.e("提醒消息内容", mqcontents);
		messageTime = getIntent().getStringExtra("time");
		messageId = getIntent().getStringExtra("messageId");
		// Without a messageId extra, the id and time are packed into contents as
		// "content^id^time". For example, "B1;Zhang;Room 3^42^10:30" gives content "B1;Zhang;Room
		// 3", id "42" and time "10:30". With fewer than three '^' parts, nothing is replaced.
		if (NaNN.isNull(messageId)) {
			String[] split = mqcontents.split("\\^");
			if (split != null && split.length > 2) {
				mqcontents = split[0];
				messageId = split[1];
				messageTime = split[2];
			}
		}
		// Runs on the unpacked content. A string with no ';' yields itself as the type code.
		msgTypeId = mqcontents.split(";")[0];
		if (NaNN.isNotNull(mqcontents)) {
			array= mqcontents.split(";");
		}
		if (NaNN.isNotNull(messageId)) {
			updateMessage(messageId);
		}
		time = (TextView) findViewById(R.id.time);
		if (NaNN.isNotNull(messageTime)) {
			time.setText(messageTime);
		}
		title = (TextView) findViewById(R.id.title);
		// Codes not listed here leave the title text from the layout.
		if ("B1".equals(msgTypeId)) {
			title.setText("门诊就诊提醒");
		} else if ("B2".equals(msgTypeId)) {
			title.setText("住院就诊提醒");
		} else if ("A1".equals(msgTypeId)) {
			title.setText("停诊提醒");
		} else if ("H1".equals(msgTypeId)) {
			title.setText("流行病提醒");
		} else if ("H2".equals(msgTypeId)) {
			title.setText("新闻提醒");
		} else if ("H3".equals(msgTypeId)) {
			title.setText("公告提醒");
		}
		deptSite = (TextView) findViewById(R.id.dept_site);
		if (NaNN.isNotNull(msgTypeId)) {
			initMessage();
		}
		ImageButton back_parent = (ImageButton)findViewById(R.id.back_parent);
		back_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RemindDetailActivity.this.finish();
			}
		});
	}

	/**
	 * Marks the message read.
	 */
	private void updateMessage(String messageid) {
		Map params = new HashMap();
		params.put("verbId", "updateMessage");
		params.put("messageId", messageid);
        // The callback ignores the result, so a failed read update is never shown to the user.
        Retrofit.getApi().UpdateMessage("android", messageid, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) {
            }
        }));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void loadImage(String url, ImageView img) {
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		String IMAGE = Constant.AreaApiServer + "AreaApp-API/upload/healthTest//";
		imageLoader.displayImage(IMAGE + url, img, options);

	}

	/**
	 * Loads the template of the message type into typeContent, then fills it (message 1).
	 */
	private void initMessage() {
		Map params = new HashMap();
		params.put("verbId", "getMsgType");
		params.put("msgTypeId", msgTypeId);
        Retrofit.getApi().GetMsgType(msgTypeId, StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) {
                // A failed call or empty data returns early, and deptSite keeps its layout text.
                if (!success || StringUtil.isEmpty(object.getData().toString())) {
                    return;
                }
                try {
                    JSONObject requestJosn = new JSONObject(object.getData().toString());
                    // Only flag "0" counts as success. Its data object's description becomes the
                    // template that the handler formats.
                    if ("0".equals(requestJosn.getString("flag"))) {
                        TNewsInfo news = JsonUtils.fromJson(requestJosn.getJSONObject("data").toString(), TNewsInfo.class);
                        typeContent = news.getDescription();
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
	}
}
