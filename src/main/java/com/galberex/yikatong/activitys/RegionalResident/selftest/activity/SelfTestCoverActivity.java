/*
 * Runs one self-test for the category passed in the intent extra "bean". It shows a cover screen,
 * then the questions one at a time, then a result computed by the server. Tapping start fetches
 * the questions into questionList, and each option tap adds that option's integer tag to score and
 * advances questionindex. On the last question the tap sends score to the server instead of
 * advancing. The cover, question and result layouts share one screen and are switched by
 * visibility. Image views are loaded only after they have their real size, through focus or
 * pre-draw callbacks, so Picasso can resize to that size.
 */
package com.galberex.yikatong.activitys.RegionalResident.selftest.activity;

import com.galberex.yikatong.application.Constant;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.selftest.adapter.SelfTestOptionAdapter;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestOptionBean;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestResultEntity;
import com.galberex.yikatong.activitys.RegionalResident.selftest.bean.SelfTestSubjectBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfTestCoverActivity extends ActivitySupport implements View.OnClickListener {
	/**
	 * Cover image size, read in onWindowFocusChanged and used by setView; it is zero until then.
	 */
	private int width;
	private int height;
	private TextView tvBack;
	private TextView tvTitle;
	private ListViewForScrollView option_listview;
	private TextView describe;
	private TextView questioncontent;
	private ImageView cover_img;
	private ImageView question_img;
	private Button start_test_btn;
	private RelativeLayout cover_rl;
	private RelativeLayout option_rl;
	/**
	 * Questions of the current test in server order; getquestionList appends to it and the
	 * question screens read it by index.
	 */
	private List<SelfTestOptionBean> questionList = new ArrayList<SelfTestOptionBean>();
	private SelfTestSubjectBean bean;
	private SelfTestOptionAdapter adapter;
	/**
	 * Zero-based position in questionList of the question on screen; the user sees it as
	 * questionindex+1.
	 */
	private int questionindex;
	/**
	 * Running sum of the chosen options' tags, which getResult sends to the server.
	 */
	private int score;
	/**
	 * Cleared once the result is requested so later option taps leave score unchanged;
	 * again_test_btn sets it back to true.
	 */
	private boolean isadd= true;
	private User user;
	/*answer Layout*/
	private RelativeLayout result_rl;
	private TextView result;
	private TextView result_btn;
	private ImageView result_img;
	private TextView resultSummary;
	private Button again_test_btn;
	private Button more_test_btn;
	private ScrollView scrollview;
	/**
	 * Confirmation popup built by morePopup, kept in a field so its own listeners can dismiss it.
	 */
	public PopupWindow pop;  
    /**
     * A second inflation of the layout, separate from the content view, used as the popup's
     * anchor.
     */
    public View thisview;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selftestcoveractivity);
		thisview = LayoutInflater.from(this).inflate(R.layout.selftestcoveractivity, null);
		initView();
		user=StoreMember.getInstance().getMember(this);
		// The chosen category comes from SelfTestSubjectActivity as a serializable extra; without
		// it bean is null and the next line throws.
		bean=(SelfTestSubjectBean)getIntent().getSerializableExtra("bean");
		if(bean.typeName!=null){
			tvTitle.setText("测测你是否有"+bean.typeName);
		}else{
			tvTitle.setText("自评自测");
		}
		initListener();
	}

	private void initView(){
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		option_listview=(ListViewForScrollView)findViewById(R.id.option_listview);
		describe=(TextView)findViewById(R.id.describe);
		questioncontent=(TextView)findViewById(R.id.questioncontent);
		cover_img=(ImageView)findViewById(R.id.cover_img);
		question_img=(ImageView)findViewById(R.id.question_img);
		start_test_btn=(Button)findViewById(R.id.start_test_btn);
		cover_rl=(RelativeLayout)findViewById(R.id.cover_rl);
		option_rl=(RelativeLayout)findViewById(R.id.option_rl);
		//answer result layout
		result_rl=(RelativeLayout)findViewById(R.id.result_rl);
		result=(TextView)findViewById(R.id.result);
		resultSummary=(TextView)findViewById(R.id.resultSummary);
		result_btn=(TextView)findViewById(R.id.result_btn);
		result_img=(ImageView)findViewById(R.id.result_img);
		again_test_btn=(Button)findViewById(R.id.again_test_btn);
		more_test_btn=(Button)findViewById(R.id.more_test_btn);
		scrollview=(ScrollView)findViewById(R.id.scrollview);
	}
	/** 
	 * 统计字符总数（字母、数字、空格及其他字符之和）
	 */
	public static int countSum2(String argStr) {
	    // Every character lands in exactly one of the four counters, so the sum equals
	    // argStr.length(). For example, "ab 1!" gives 2+1+1+1 = 5. A null argStr throws
	    // NullPointerException.
	    char[] ch = argStr.toCharArray();
	    int n = 0;
	    int r = 0;
	    int h = 0;
	    int k = 0;
	    for(int i=0; i<ch.length; i++) {
	        if((ch[i]>='a' && ch[i]<='z') || (ch[i]>='A' && ch[i]<='Z')) {
	            n++;
	        }else if(ch[i]>='0' && ch[i]<='9') {
	            r++;
	        }else if(ch[i]==' ') {
	            h++;
	        }else {
	            k++;
	        }
	    }
	    
	    return n+r+h+k;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs after layout, so the cover image has its real size. It runs again on every focus
		// change, gained or lost, so setView and the image load repeat each time.
		width = cover_img.getWidth();
		height = cover_img.getHeight();
		setView();
	}

	private void initListener(){
		
		start_test_btn.setOnClickListener(OnClickListener);
		again_test_btn.setOnClickListener(this);
		more_test_btn.setOnClickListener(this);
		tvBack.setOnClickListener(OnClickListener);

	}
	private void setView(){
		if(bean.describe!=null){
			describe.setText(bean.describe);
			// Descriptions longer than 220 characters set the text view to wrap_content in both
			// directions, replacing the size the layout gave it.
			if(countSum2(bean.describe)>220){
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				describe.setLayoutParams(params);
			}
		}
		Log.e("TAG", "宽高=="+width+";="+height);
		// The check is on picUrl, but the image loaded is maxPicUrl, resized to the cover size
		// read in onWindowFocusChanged.
		if(!StringUtil.isEmpty(bean.picUrl)){
			Picasso.with(this)
					.load(bean.maxPicUrl)
					.resize(width, height)
					.placeholder(R.drawable.plugin_camera_no_pictures)
					.error(R.drawable.plugin_camera_no_pictures).into(cover_img);
		}
	}
	/**
	 * 放弃答题确认弹窗
	 */
	private void morePopup(View view) {
		// Builds a confirmation popup: cancel closes it, and sure finishes the activity.
		View mView = LayoutInflater.from(this).inflate(R.layout.stopanswer_popupwindow, null);
		Button cancel = (Button) mView.findViewById(R.id.cancel);
		Button sure = (Button) mView.findViewById(R.id.sure);
		TextView record_tv=(TextView)mView.findViewById(R.id.record_tv);
		record_tv.setText("是否放弃答题？");
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		// The window is dimmed to 0.7 alpha while the popup shows, and the dismiss listener
		// restores full alpha, so every path that closes the popup goes through dismiss.
		WindowManager.LayoutParams params=this.getWindow().getAttributes();
		pop = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		pop.setContentView(mView);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		params.alpha = 0.7f;
		this.getWindow().setAttributes(params);
		pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params=SelfTestCoverActivity.this.getWindow().getAttributes();
				params.alpha = 1f;
				SelfTestCoverActivity.this.getWindow().setAttributes(params);
				pop.dismiss();
			}
		});
		// A touch outside the popup closes it and consumes the event; other touches go on to the
		// popup content.
		pop.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					pop.dismiss();
					return true;
				}
				return false;
			}
		});
	}
	
 
	public void getquestionList(String questionTypeId) {
		// Requests the questions of the given category for the stored user and city.
		Retrofit.getApi().questionList(user.getId(), questionTypeId, "", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean success, BaseEntity t, String errorMsg) {
				if (success) {
					ReJson data = JsonUtils.fromJson(t.getData().toString(),ReJson.class);
					// On empty data the toast and clear run, but the parsing below still runs; if
					// there is no "data" array, getJSONArray throws and the catch leaves the
					// screen as it is.
					if (data == null || data.getData() == null) {
						Toast.makeText(SelfTestCoverActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
						questionList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					try{
						JSONObject jsonobject=new JSONObject(t.getData().toString());
						JSONArray jsonarray=jsonobject.getJSONArray("data");
						// Only a flag equal to the string "0" counts as success; otherwise the
						// server's "err" text is shown.
						if("0".equals(jsonobject.get("flag"))){
							if(jsonarray!=null&&jsonarray.length()>0){
								// Each array element becomes one SelfTestOptionBean, appended to
								// questionList in array order.
								for(int i=0;i<jsonarray.length();i++){
									SelfTestOptionBean bean=JsonUtils.fromJson(jsonarray.get(i).toString(), SelfTestOptionBean.class);
									questionList.add(bean);
								}
								setQuestionview();
								// A one-shot pre-draw listener waits until the question image is
								// measured, then loads the picUrl of the question at questionindex
								// at that size. Returning true lets the draw go on.
								final ViewTreeObserver vto = question_img.getViewTreeObserver();
								vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

									public boolean onPreDraw() {
										vto.removeOnPreDrawListener(this);
										int height = question_img.getMeasuredHeight();
										int width = question_img.getMeasuredWidth();
										Picasso.with(SelfTestCoverActivity.this).load(questionList.get(questionindex).picUrl).
										resize(width, height).placeholder(R.drawable.plugin_camera_no_pictures).
										error(R.drawable.plugin_camera_no_pictures).into(question_img);
										return true;
									}
								});
							}
	
						}else{
							Toast.makeText(SelfTestCoverActivity.this,jsonobject.getString("err") , Toast.LENGTH_LONG).show();
						}	
					}catch (JSONException e) {
					}
				}
			}
		}));
	}
 
	public void getResult(String questionTypeId){
		// Sends the accumulated score as a decimal string, and the response carries the result
		// text and summary.
		Retrofit.getApi().selfTestAnswerList(user.getId(), questionTypeId, score+"", user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean success, BaseEntity t, String errorMsg) {
				if (success) {
					ReJson data = JsonUtils.fromJson(t.getData().toString(),ReJson.class);
					// Empty data clears questionList, so a later again_test_btn tap fetches the
					// questions again instead of reusing them.
					if (data == null || data.getData() == null) {
						Toast.makeText(SelfTestCoverActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
						questionList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
					try{
						JSONObject jsonobject=new JSONObject(t.getData().toString());
						Log.e("TAG", "结果json判断==="+jsonobject.get("flag"));
						if("0".equals(jsonobject.get("flag"))){
						// On success the result layout replaces the question, scroll and cover
						// layouts.
						SelfTestResultEntity object=JsonUtils.fromJson(jsonobject.get("data").toString(), SelfTestResultEntity.class);
						result_rl.setVisibility(View.VISIBLE);
						option_rl.setVisibility(View.GONE);
						scrollview.setVisibility(View.GONE);
						cover_rl.setVisibility(View.GONE);
						// Result and summary are shown only when both are present; otherwise a
						// toast appears and the result views keep their previous text.
						if(object!=null&&object.result!=null&&object.resultSummary!=null){
							result_btn.setText(object.result);
							resultSummary.setText(object.resultSummary);
						}else{
							Toast.makeText(SelfTestCoverActivity.this,"管理员太懒了，没有留结果" , Toast.LENGTH_LONG).show();
						}
						// The result image is the category's maxPicUrl, loaded once result_img has
						// been measured.
						final ViewTreeObserver vto = result_img.getViewTreeObserver();
						vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

							public boolean onPreDraw() {
								vto.removeOnPreDrawListener(this);
								int height = result_img.getMeasuredHeight();
								int width = result_img.getMeasuredWidth();
								Picasso.with(SelfTestCoverActivity.this).load(bean.maxPicUrl).
								resize(width, height).placeholder(R.drawable.plugin_camera_no_pictures).
								error(R.drawable.plugin_camera_no_pictures).into(result_img);
								return true;
							}
						});
						}else{
							Toast.makeText(SelfTestCoverActivity.this,jsonobject.getString("err") , Toast.LENGTH_LONG).show();
						}	
					}catch (JSONException e) {
						
					}
				}
			}
		}));
	}
	
	private void setnextQuestionview(){
		// Called after each option tap. On the last question it requests the result, stops further
		// scoring and leaves questionindex at the last index. With three questions, taps at
		// indexes 0 and 1 advance to 1 and 2, and the tap at index 2 calls getResult with the sum
		// of all three tags.
		if(questionindex==questionList.size()-1){
			getResult(bean.typeId);
			isadd=false;
		}else{
		questionindex++;
		// The adapter is reused with the next question's options. The visible number is
		// questionindex+1, so index 1 shows "2.".
		adapter.getList(questionList.get(questionindex).optionList);
		adapter.notifyDataSetChanged();
		int index=questionindex+1;
		questioncontent.setText(index+"."+questionList.get(questionindex).questionContent);
		// Loads the new question's picture after measurement, reading questionindex when the
		// listener fires.
		final ViewTreeObserver vto = question_img.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			public boolean onPreDraw() {
				vto.removeOnPreDrawListener(this);
				int height = question_img.getMeasuredHeight();
				int width = question_img.getMeasuredWidth();
				Picasso.with(SelfTestCoverActivity.this).load(questionList.get(questionindex).picUrl).
				resize(width, height).placeholder(R.drawable.plugin_camera_no_pictures).error(R.drawable.plugin_camera_no_pictures).into(question_img);
				return true;
			}
		});
		}
	}
	private void setQuestionview(){
		// Switches to the question layout and always shows element 0, whatever questionindex
		// holds.
		option_rl.setVisibility(View.VISIBLE);
		scrollview.setVisibility(View.VISIBLE);
		cover_rl.setVisibility(View.GONE);
		result_rl.setVisibility(View.GONE);
		// An existing adapter is refilled; otherwise a new one is made with OnClickListener so
		// option rows report taps to it. questionList must be non-empty, because both paths read
		// element 0.
		if(adapter!=null&&questionList.size()>0){
			adapter.getList(questionList.get(0).optionList);
			adapter.notifyDataSetChanged();
		}else{
		adapter = new SelfTestOptionAdapter(this, questionList.get(0).optionList, OnClickListener);
		option_listview.setAdapter(adapter);
		}
		questioncontent.setText("1."+questionList.get(0).questionContent);
		final ViewTreeObserver vto = question_img.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			public boolean onPreDraw() {
				vto.removeOnPreDrawListener(this);
				int height = question_img.getMeasuredHeight();
				int width = question_img.getMeasuredWidth();
				// The first question's image URL joins Constant.AreaApiServer, a fixed path and
				// that question's picUrl.
				Picasso.with(SelfTestCoverActivity.this).load(Constant.AreaApiServer + "AreaApp-API/upload/healthTest//" + questionList.get(0).picUrl).resize(width, height).placeholder(R.drawable.plugin_camera_no_pictures)
				.error(R.drawable.plugin_camera_no_pictures).into(question_img);
				return true;
			}
		});
	}
	/**
	 * Handles start, option rows and back. Option rows get this listener through the adapter, and
	 * each row's tag holds that option's score as an Integer.
	 */
	private View.OnClickListener OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.start_test_btn:
				getquestionList(bean.typeId);
				break;
			case R.id.optionitem_rl:
				// Score is added before setnextQuestionview runs, so the last tap is counted
				// before getResult reads score.
				int scoreadd=(Integer)v.getTag();
				if(isadd){
					score=score+scoreadd;
				}
				setnextQuestionview();
				break;
			case R.id.tv_back:
				// On the result screen back leaves at once; anywhere else it asks for confirmation
				// first.
				if(result_rl.getVisibility()==View.VISIBLE){
					finish();
				}else{
				morePopup(v);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.again_test_btn:
				// Restarting reuses the loaded questions unless they were cleared or never loaded.
				if(questionList.isEmpty()){
					getquestionList(bean.typeId);
				}else{
					setQuestionview();
				}
				// The counters are reset here, before any later option tap or server response
				// reads them. setQuestionview reads only element 0, so resetting after it does not
				// change what is shown.
				questionindex=0;
				score=0;
				isadd=true;
				break;
			case R.id.more_test_btn:
				Log.e("TAG", "点击更多测试");
				finish();
				break;
		}
	}
	
}
