/*
 * Shows the user's relatives in a ListView, with an "添加" button that opens RelativeAddActivity. On
 * creation it posts an UnReadMessageEvent whose messageId is the "tag_text" extra. The adapter
 * holds both the list and the Handler, and posts what=1 to redraw or what=2 to reload via
 * initData. initData empties the adapter's list before the request, then fills it from the reply's
 * "data" array when the flag is "0".
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.RelativeAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.RelativeListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.UnReadMessageEvent;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyRelativeActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private static final int RELATION_ADD=R.mipmap.inquiry_close;
	private MyRelativeActivity mActivity;

	private ImageView friend_img;//中间图片
	private ListView relative_listView;//listview列表
	private RelativeAdapter adapter;//Adapter适配器
	private Handler handler;//handler信息获取
	
	private List<RelativeListBean> list= new ArrayList<RelativeListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_relative_list);
		mActivity = this;

		// The event carries the "tag_text" extra as its messageId and goes out before any view is
		// set up.
		UnReadMessageEvent ev=new UnReadMessageEvent();
		ev.messageId=getIntent().getStringExtra("tag_text");
		EventBus.getDefault().post(ev);

		TextView tv=(TextView)findViewById(R.id.title);
		tv.setText("我的亲友");
		TextView rightButton = (TextView) findViewById(R.id.function_textview);
		rightButton.setText("添加");
		rightButton.setOnClickListener(this);
		ImageButton backImg = (ImageButton) findViewById(R.id.backImg);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The Handler must exist before initViews, which passes it to the adapter; handleMessage
		// below runs on its messages.
		handler=new Handler(this);
		initViews();
		initData();

	}


	/**
	 * Clears the adapter's list and refreshes the view, then loads the relatives again.
	 */
	private void initData() {
		// Clearing before the request leaves the list empty while the reload is in flight, so a
		// what=2 reload never appends to old rows.
		if (adapter!=null&&adapter.getList()!=null) {
			adapter.getList().clear();
			adapter.notifyDataSetChanged();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("verbId", "getRelativeList");
		User user = StoreMember.getInstance().getMember(this);
		Retrofit.getApi().GetRelativeList(user.getUserId(), user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String message) {
				// A failed request or an empty payload returns silently, leaving the list as
				// cleared.
				if (!success || StringUtil.isEmpty(data.getData().toString())) {
					return;
				}
				try {
					JSONObject all = new JSONObject(data.getData().toString());
					if ("0".equals(all.getString("flag"))) {
						JSONArray array = all.getJSONArray("data");
						// Each element of "data" is parsed on its own into a RelativeListBean and
						// appended, then one notify redraws them all.
						for (int i = 0; i < array.length(); i++) {
							adapter.getList().add(JsonUtils.fromJson(array.getJSONObject(i).toString(), RelativeListBean.class));
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}));
	}

	/**初始化View*/
	private void initViews() {
		friend_img = (ImageView) findViewById(R.id.friend_img);//我的亲友中间的图片
		relative_listView=(ListView) findViewById(R.id.relative_listView);

		adapter=new RelativeAdapter(list,this);
		relative_listView.setAdapter(adapter);//把Adapter和listview联系起来
		adapter.setHandler(handler);//adapter联系信息的Handler
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.function_textview:
				Intent addIntent = new Intent(this, RelativeAddActivity.class);
				startActivity(addIntent);
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1://更新list，partentAdapter
			adapter.notifyDataSetChanged();
			break;
		case 2://重新加载数据
			initData();
			break;
			
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
