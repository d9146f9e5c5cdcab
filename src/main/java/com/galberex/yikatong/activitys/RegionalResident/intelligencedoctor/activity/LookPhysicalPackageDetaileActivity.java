/*
 * Shows one exam package: the name, target group and the prices for men and women come from intent
 * extras, and the package items appear in a list whose adapter wraps packageInfos. When a message
 * with what equal to GET_DATA_SUCCESS reaches the handler, the list is redrawn. Both the back and
 * the close buttons finish the activity.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter.LookPhysicalPePackageAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookphysicalPePackageBean;

import java.util.ArrayList;
import java.util.List;

/**
*体检套餐详情
*/
public class LookPhysicalPackageDetaileActivity extends ActivitySupport implements View.OnClickListener, Handler.Callback {
	//控件
	private TextView setName;//套餐名称
	private TextView throng; //适用人群
	private TextView manPrice;//原价 男
	private TextView womenPrice;//原价 女
	private ListView listView;
	//数据
	private List<LookphysicalPePackageBean> packageInfos = new ArrayList<LookphysicalPePackageBean>();
	//适配器
	private LookPhysicalPePackageAdapter adapter;
	
    /**
     * The what value handleMessage uses to tell that packageInfos has been filled.
     */
    private final int GET_DATA_SUCCESS = 0;	//数据获取成功
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lookphysical_package_detail);
		initTitleInfo(); // 标题数据初始化
		initView();
		initData();
	}

	/**
	 * 标题
	 */
	private void initTitleInfo() {
		TextView backButton = (TextView) findViewById(R.id.tv_back);
		backButton.setOnClickListener(this);  //监听
		functionTextview = (TextView) findViewById(R.id.tv_right);
		functionTextview.setText("关闭");
		functionTextview.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("体检套餐");
	}

	/**
	 * 控件初始化
	 */
	private void initView(){
		// The handler routes its messages to this activity's handleMessage, so a load that posts
		// GET_DATA_SUCCESS to it triggers the list refresh.
		handler=new Handler(this);
		setName = (TextView)findViewById(R.id.setName);
		setName.setText(getIntent().getStringExtra("setName"));
		throng = (TextView)findViewById(R.id.throng);
		throng.setText(getIntent().getStringExtra("throng"));
		manPrice = (TextView)findViewById(R.id.manPrice);
		// A missing extra makes getStringExtra return null, which string concatenation renders as
		// the text "null" after the price prefix.
		manPrice.setText("（男）￥"+getIntent().getStringExtra("manPrice"));
		womenPrice = (TextView)findViewById(R.id.womenPrice);
		womenPrice.setText("（女）￥"+getIntent().getStringExtra("womenPrice"));
		listView = (ListView)findViewById(R.id.listView);
		// The adapter wraps packageInfos, so filling that list and then sending GET_DATA_SUCCESS
		// is enough to show the items.
		adapter = new LookPhysicalPePackageAdapter(packageInfos, this);
		listView.setAdapter(adapter);
	}

	/**
	 * 套餐详情请求
	 */
	public void initData() {
	}
	@Override
	public boolean handleMessage(Message msg) {
		//返回数据回调
		switch (msg.what){
			case GET_DATA_SUCCESS:
				//回调成功
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return  false;
	}

	@Override
	public void onClick(View v) {
		// Back and close behave the same way: each simply finishes this screen.
		switch (v.getId()){
		case R.id.tv_back:
				//点击返回按钮
				finish();
			break;
		case R.id.tv_right:
				//点击关闭按钮
				finish();
			break;
		default:
			break;
		}
	}
}
