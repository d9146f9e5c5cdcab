/*
 * Shows a resident's evaluation of one consultation as read-only views. onCreate reads askId from
 * the intent and requests the evaluation through Retrofit with the user's city code. On success
 * the result data is parsed into AskEvaluateBean. Only flag "0" fills the rating bar, the resident
 * name and the comment text. Other flags show the server's err text or a generic network toast,
 * and parse or display errors are only logged.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.AskEvaluateBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.AskEvlauateDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

/**
 * 居民评价
 */
public class AskEvaluateActivity extends ActivitySupport {
	private	TextView tvBack;
	private	TextView	tvTitle;
	private	ImageView backimg;
	private	TextView	title;
	private RatingBar	ratingbar_attitude;
	private String	askid;
	private AskEvlauateDataBean data;
	private	TextView		residentname;
	private	TextView		evaluate_tv;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.askevaluate_layout);
		user = StoreMember.getInstance().getMember(this);// get user
		initView();
		// The request is made after initView, so the views exist when the callback writes to them;
		// a missing extra leaves askid null, and it is sent as is.
		askid = getIntent().getStringExtra("askId");
		getEvaluate(askid);
	}
	private	void initView(){
		ratingbar_attitude = (RatingBar)findViewById(R.id.ratingbar_attitude);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("居民评价");
		evaluate_tv = (TextView)findViewById(R.id.evaluate_tv);
		residentname = (TextView)findViewById(R.id.residentname);
		tvBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AskEvaluateActivity.this.finish();
			}
		});
	}
	private	void	getEvaluate(String askId){
		Retrofit.getApi().getAskJudge(askId,user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean isSuccess, BaseEntity result,
										 String msg) {
						// When isSuccess is false this callback does nothing.
						if (isSuccess) {
							try {
								// The data field is turned back into a string and parsed a second
								// time into AskEvaluateBean.
								AskEvaluateBean	bean = JsonUtils.fromJson(result.getData().toString(),AskEvaluateBean.class);
								if(bean!=null&&"0".equals(bean.flag)){
									data = bean.data;
									// The score string is halved into stars: "10" gives 5 and "7"
									// gives 3.5. A non-numeric score throws, is caught below, and
									// leaves the name and content empty.
									ratingbar_attitude.setRating(Float.parseFloat(data.comprehensiveScore)*0.5f	);
									residentname.setText(data.userName);
									evaluate_tv.setText(data.content);
								}else if(bean!=null&&bean.err!=null){
									Utils.show(AskEvaluateActivity.this,bean.err);
								}else{
									Utils.show(AskEvaluateActivity.this,"您的网络正在开小差，请稍后再试！");
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				}));
	}
}
