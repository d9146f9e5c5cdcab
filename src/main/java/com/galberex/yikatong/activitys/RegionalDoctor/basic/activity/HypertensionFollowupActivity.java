/*
 * Runs a hypertension follow-up form for one resident, who arrives through the intent extras. The
 * form is submitted for saving, and the record the server accepts is then confirmed, either by a
 * send request or by scanning a code that must equal the resident's pid. onCreate must inflate the
 * popup views, load the user, fill the option lists and bind the widgets before anything can be
 * clicked. After that, field pickers open newPopup, and date pickers report back through
 * handleMessage. sure_btn runs setJson, which calls getDocinfo, and a successful save stores
 * subdata and opens surePop. From surePop, the send path goes through sendSure, and the scan path
 * ends in onEventMainThread and zxingSure.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.FollowupListpopAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SubmitFollowupBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.ZxingEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Picasso.RoundedTransformationBuilder;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtils;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.view.chartview.FlowLayout;
import com.galberex.yikatong.zxing.QRScannerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高血压随访
 */
public class HypertensionFollowupActivity extends ActivitySupport implements Handler.Callback,View.OnTouchListener{
	private TextView tvTitle,tvBack;
	private TextView name_txt,age_txt,sex_txt;

	private ImageView head_img;
	private RelativeLayout followupdate_rl,followupclassify_rl, symptom_rl,salt_rl,mubiaosalt_rl,residentdetail_rl,
			nextfollowuptime_rl,psychic_rl,behavior_rl,medication_rl,untowardeffect_rl,accessmode_rl;
	private TextView followup_date,nextfollowuptime_txt,accessmode_txt,salt_txt,mubiaosalt_txt,psychic_txt,behavior_txt,
					medication_txt,untowardeffect_txt,followupclassify_txt;

	private EditText residentname_edit,other_symptom,shousuoya_edit,shuzhangya_edit,weight_edit,mubiaoweight_edit,
					constitution_edit,mubiaoconstitution_edit,heartrate_edit,mubiaoheartrate_edit,othertizheng_edit,
					smoke_edit,mubiaosmoke_edit,drink_edit,mubiaodrink_edit,motionzhou_edit,motionfenzhong_edit,
					mubiaomotionzhou_edit,mubiaomotionfenzhong_edit,untowardeffect_edit,fuzhujiancha_edit,transferReason_edit,
					transferHospital_edit,followupDoctorName_edit,onedrugname_edit,onedrugusage_edit,onedrugamountper_edit,
					twodrugname_edit,twodrugusage_edit,twodrugamountper_edit,threedrugname_edit,threedrugusage_edit,
					threedrugamountper_edit;
	private EditText symptom_txt;
	private Button sure_btn;
	private RelativeLayout send_rl;
	private RelativeLayout face_rl;
	private RelativeLayout zxing_rl;
	/**
	 * The fixed yyyy-MM-dd pattern is used both to format today and to parse it back for the date
	 * pickers, and handleMessage's text comparison relies on this zero-padded layout.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Date curDate    =   new Date(System.currentTimeMillis()); //获取当前时间
	/**
	 * Set once, when the activity object is built, so "today" for the picker start and the
	 * future-date check stays fixed even if the screen stays open past midnight.
	 */
	private String currentdate =    sdf.format(curDate);
	/**
	 * Each option list keeps its ischeck flags between popups, so reopening a picker shows the
	 * earlier selection; setData fills them once in onCreate.
	 */
	private List<FollowupBean> followuptypelist = new ArrayList<FollowupBean>();
	private List<FollowupBean> zhengzhuanglist = new ArrayList<FollowupBean>();
	private List<FollowupBean> saltlist = new ArrayList<FollowupBean>();
	private List<FollowupBean> mubiaosaltlist = new ArrayList<FollowupBean>();
	private List<FollowupBean> psychiclist = new ArrayList<FollowupBean>();
	private List<FollowupBean> behaviorlist = new ArrayList<FollowupBean>();
	private List<FollowupBean> medicationlist = new ArrayList<FollowupBean>();
	private List<FollowupBean> untowardeffectlist = new ArrayList<FollowupBean>();
	private List<FollowupBean> followupclassifylist = new ArrayList<FollowupBean>();
	/**
	 * Replaced on every newPopup call; the item click listener reaches the current list through
	 * this field.
	 */
	private FollowupListpopAdapter popadapter;
	private View  thisview;
	/**
	 * Holds whichever popup was opened last, either an option list or the confirm popup; every
	 * dismiss call in this class acts on that latest window.
	 */
	private PopupWindow popupWindow ;
	private View popview,followuplistpopview;
	private ListView followuplistview;
	/**
	 * Bound to this activity as its callback, so the date picker results posted with the two what
	 * codes below arrive in handleMessage on the main thread.
	 */
	private Handler handler;
	/**
	 * Message what codes that tell handleMessage which date label a picked date belongs to.
	 */
	private static final int FOLLOWUPDATE = 0;
	private static final int NEXTFOLLOWUPDATE = 1;
	private Bitmap bitmap = null;
	/**
	 * The resident whose follow-up is recorded, read from the intent extras; its pid, residentId,
	 * name and hspId feed the payload, the detail screen and the scan check.
	 */
	private GetManageResidentListResultDataBean bean;
	private FlowLayout id_flowlayout;
	private Bundle mBundle;
	User user;
	/**
	 * Record returned by the last accepted save; the send and scan confirmations read its id,
	 * table, column, service name and sign date.
	 */
	private SubmitFollowupBean subdata;
	private String savedJson;	//subdata保存的表单
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hypertensionfollowup_layout);
		// Registered here and unregistered in onDestroy, so scan results delivered as ZxingEvent
		// reach onEventMainThread only while the activity exists.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		// Loaded before initView, which reads the doctor name from it to prefill the follow-up
		// doctor field.
		user = StoreMember.getInstance().getMember(this);
		handler = new Handler(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated only to serve as the anchor view for showAtLocation in both popups.
		thisview = inflater.inflate(R.layout.myrecommend, null);
		followuplistpopview = inflater.inflate(R.layout.followuplistpopview,null);
		followuplistview = (ListView)followuplistpopview.findViewById(R.id.followuplistview);
		// The confirm popup's layout is inflated now because initView attaches click listeners to
		// its send, scan and face rows straight away.
		popview = inflater.inflate(R.layout.followupsure_poplayout,null);
		zxing_rl = (RelativeLayout)popview.findViewById(R.id.zxing_rl);
		send_rl = (RelativeLayout)popview.findViewById(R.id.send_rl);
		face_rl = (RelativeLayout)popview.findViewById(R.id.face_rl);
		mBundle = getIntent().getExtras();
		bean = BaseUtil.serializableGet(mBundle,
				GetManageResidentListResultDataBean.class);
		// Order matters: initView needs popview and user, setData must fill the lists before any
		// picker opens, and setView runs only when a resident was passed in.
		initView();
		setData();
		if(bean!=null){
			setView();
		}
	}
	
	
	/**
	 * Opens an HTTP connection to the URL, decodes the response stream with BitmapFactory, and
	 * stores the result in the bitmap field, which it then returns. When an IOException is caught,
	 * the field is not assigned, so the method returns whatever the field held before, which is
	 * null at first.
	 */
	private Bitmap decodeUriAsBitmapFromNet(String mUrl) {
		URL url = null;
		try {
			url = new URL(mUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setDoInput(true);

			conn.connect();

			InputStream is = conn.getInputStream();

			bitmap = BitmapFactory.decodeStream(is);

			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 解决scrollview和edittext滑动冲突
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only symptom_txt takes this listener in initView; returning false lets the EditText
		// still handle the touch itself after the parent has been told not to intercept.
		if (v.getId() == R.id.symptom_txt && canVerticalScroll(symptom_txt)) {//如果view能上下滚动，就代表view与scrollview已经冲突
			//设置上层父布局不要拦截，则edittext自身处理自身的滚动事件
			v.getParent().requestDisallowInterceptTouchEvent(true);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				//设置滚动结束后，上层父布局获取事件继续自己来处理
				v.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return false;
	}
	/**
	 * Returns true when the text is taller than the visible area and is not at both ends at once.
	 * Example: content height 300, view height 200, padding 20 top and 20 bottom gives an extent
	 * of 160 and a difference of 140, so at scrollY 0 the test 0 < 139 is true.
	 */
	private boolean canVerticalScroll(EditText editText) {
		//滚动的距离
		int scrollY = editText.getScrollY();
		//控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		//控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
		//控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		// When the content fits exactly, nothing can scroll. Shorter content gives a negative
		// difference, and then both tests below are false for scrollY 0.
		if(scrollDifference == 0) {
			return false;
		}

		return (scrollY > 0) || (scrollY < scrollDifference - 1);
	}
	/**
	 * Fills the header from the resident: each comma-separated tag becomes its own label in the
	 * flow layout, the photo is loaded as a 160 by 160 oval, and name, sex and age are set as
	 * text.
	 */
	private void setView(){
		LayoutInflater inflater = LayoutInflater.from(HypertensionFollowupActivity.this);
		if(bean!=null&&bean.tagNames!=null){
			// For example, "A,B" yields two labels, A and B. An empty tagNames string still yields
			// one empty label, because split returns a single empty element.
			String tagName[] = bean.tagNames.split(",");
			for (int i = 0; i < tagName.length; i++) {
				TextView textView = (TextView) inflater
						.inflate(
								R.layout.label_show_tv,
								id_flowlayout,
								false);
				textView.setText(tagName[i]);
				id_flowlayout.addView(textView);
			}
		}
		// When the URL fails the helper check, a bundled default drawable is shown instead, so
		// head_img always receives an image.
		if (StringUtils.isAvailablePicassoUrl(bean.photoUrl)) {

			Picasso.with(HypertensionFollowupActivity.this)
					.load(bean.photoUrl)
					.resize(160,160)
					// optional
					.placeholder(R.mipmap.default_photo_round)
					.transform(
							new RoundedTransformationBuilder()
									.oval(true).build()).into(head_img);
		} else {
			Picasso.with(HypertensionFollowupActivity.this)
					.load(R.mipmap.ykt_man_small)
					.into(head_img);

		}
		name_txt.setText(bean.name);
		sex_txt.setText(bean.sexName);
		age_txt.setText(bean.age);
	}
	/**
	 * Called when a scan result arrives. A match between the scanned text and the resident's pid
	 * confirms the saved record. The key sent to zxingSure is a JSON object built from the record
	 * id and its sign date.
	 */
	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(ZxingEvent event)
	{
		// Without a pid, no scan can match, so the user is told the data is abnormal and nothing
		// is sent.
		if(bean.pid==null){
			Utils.show(HypertensionFollowupActivity.this,"数据异常");
			return;
		}
		Log.e("TAG","pid=="+bean.pid);
		if(bean.pid.equals(event.result)){
			JSONObject object = new JSONObject();
			try {
				object.put("ID",subdata.data.id);
				object.put("SIGN_DATE",subdata.data.signDate);
				zxingSure(subdata.data.tableName,subdata.data.columName,object.toString(),subdata.data.serviceName);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			Utils.show(HypertensionFollowupActivity.this,"数据不匹配");
		}
	}
	/**
	 * Looks up every form widget, attaches click handlers that open the option and date pickers,
	 * and sets defaults: today's date, access mode "门诊" and the logged-in doctor's name.
	 */
	private void initView(){
		residentdetail_rl = (RelativeLayout)findViewById(R.id.residentdetail_rl);
		residentdetail_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen receives the resident's pid under the key "id", together with
				// residentId and name.
				Intent intent = new Intent(HypertensionFollowupActivity.this,ResidentDetailsActivity.class);
				intent.putExtra("id",bean.pid);
				intent.putExtra("residentId",bean.residentId);
				intent.putExtra("name",bean.name);
				startActivity(intent);
			}
		});
		zxing_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm popup is closed first; the scan result comes back later as a
				// ZxingEvent, not through an activity result.
				popupWindow.dismiss();
				Intent intent = new Intent(HypertensionFollowupActivity.this,QRScannerActivity.class);
				startActivity(intent);
			}
		});
		face_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		send_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Builds the confirm request from the saved record in subdata plus resident and
				// doctor identity; the fixed pdfType value is sent exactly as written.
				JSONObject object = new JSONObject();
				try {
					object.put("columName",subdata.data.columName);
					object.put("id", subdata.data.id);
					object.put("serviceName",subdata.data.serviceName);
					object.put("signDate",subdata.data.signDate);
					object.put("tableName",subdata.data.tableName);
					object.put("securityId", bean.residentId);
					object.put("doctorName", user.getDoctorName());
					object.put("doctorId", user.getDoctorId());
					object.put("hspId", bean.hspId);
					object.put("pid", bean.pid);
					object.put("pdfType", "EMRA11");
					sendSure(object.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		sure_btn = (Button)findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every press builds the form. getDocinfo submits it unless it is the form the
				// server already accepted, so an edit made after a save is submitted again and the
				// popup confirms that record; an unchanged form only reopens the popup.
				setJson("faxiaoxi");
			}
		});
		id_flowlayout=(FlowLayout)findViewById(R.id.id_flowlayout);

		name_txt = (TextView)findViewById(R.id.name_txt);
		age_txt = (TextView)findViewById(R.id.age_txt);
		sex_txt = (TextView)findViewById(R.id.sex_txt);
		head_img = (ImageView)findViewById(R.id.head_img);

		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("高血压随访");
		tvBack = (TextView)findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		followupdate_rl = (RelativeLayout)findViewById(R.id.followupdate_rl);
		followup_date = (TextView)findViewById(R.id.followup_date);
		followupdate_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The picker always opens on today, parsed from currentdate, rather than on
					// the date shown in the label.
					Date date = sdf.parse(currentdate);
					Utils.getDatePicker(HypertensionFollowupActivity.this, date,handler, FOLLOWUPDATE);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

		nextfollowuptime_rl = (RelativeLayout)findViewById(R.id.nextfollowupdate_rl);
		nextfollowuptime_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Date date = sdf.parse(currentdate);
					Utils.getDatePicker(HypertensionFollowupActivity.this, date,handler, NEXTFOLLOWUPDATE);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		nextfollowuptime_txt = (TextView)findViewById(R.id.nextfollowupdate_txt);

		accessmode_rl = (RelativeLayout)findViewById(R.id.accessmode_rl);
		accessmode_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each picker passes its backing list and a flag string. The same flag string must
				// appear in both branches inside newPopup, or the selection is never written back.
				newPopup(followuptypelist,"suifangfangshi");
			}
		});
		accessmode_txt = (TextView)findViewById(R.id.accessmode_txt);

		symptom_rl = (RelativeLayout)findViewById(R.id.symptom_rl);
		symptom_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup(zhengzhuanglist,"zhengzhuang");
			}
		});
		symptom_txt = (EditText)findViewById(R.id.symptom_txt);
		// Lets the multi-line symptom field scroll inside the outer scroll container; see onTouch.
		symptom_txt.setOnTouchListener(this);
		salt_rl = (RelativeLayout)findViewById(R.id.salt_rl);
		salt_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup(saltlist,"sheyanqingkuang");
			}
		});
		salt_txt = (TextView)findViewById(R.id.salt_txt);

		mubiaosalt_rl = (RelativeLayout)findViewById(R.id.mubiaosalt_rl);
		mubiaosalt_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup(mubiaosaltlist,"mubiaosheyanqingkuang");
			}
		});
		mubiaosalt_txt = (TextView)findViewById(R.id.mubiaosalt_txt);

		psychic_rl = (RelativeLayout)findViewById(R.id.psychic_rl);
		psychic_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup(psychiclist,"xinlitiaozheng");
			}
		});
		psychic_txt = (TextView)findViewById(R.id.psychic_txt);

		behavior_rl = (RelativeLayout)findViewById(R.id.behavior_rl);
		behavior_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup( behaviorlist,"behavior");
			}
		});
		behavior_txt = (TextView)findViewById(R.id.behavior_txt);

		medication_rl = (RelativeLayout)findViewById(R.id.medication_rl);
		medication_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup( medicationlist,"medication");
			}
		});
		medication_txt = (TextView)findViewById(R.id.medication_txt);

		untowardeffect_rl = (RelativeLayout)findViewById(R.id.untowardeffect_rl);
		untowardeffect_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup( untowardeffectlist,"buliangfanying");
			}
		});
		untowardeffect_txt = (TextView)findViewById(R.id.untowardeffect_txt);

		followupclassify_rl = (RelativeLayout)findViewById(R.id.followupclassify_rl);
		followupclassify_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPopup(followupclassifylist,"suifangfenlei");
			}
		});
		followupclassify_txt = (TextView)findViewById(R.id.followupclassify_txt);
		residentname_edit = (EditText)findViewById(R.id.residentname_edit);
		other_symptom = (EditText)findViewById(R.id.other_symptom);
		shousuoya_edit = (EditText)findViewById(R.id.shousuoya_edit);
		shuzhangya_edit= (EditText)findViewById(R.id.shuzhangya_edit);
		weight_edit= (EditText)findViewById(R.id.weight_edit);
		mubiaoweight_edit= (EditText)findViewById(R.id.mubiaoweight_edit);
		constitution_edit = (EditText)findViewById(R.id.constitution_edit);
		mubiaoconstitution_edit= (EditText)findViewById(R.id.mubiaoconstitution_edit);
		heartrate_edit= (EditText)findViewById(R.id.heartrate_edit);
		mubiaoheartrate_edit= (EditText)findViewById(R.id.mubiaoheartrate_edit);
		othertizheng_edit= (EditText)findViewById(R.id.othertizheng_edit);
		smoke_edit= (EditText)findViewById(R.id.smoke_edit);
		mubiaosmoke_edit= (EditText)findViewById(R.id.mubiaosmoke_edit);
		drink_edit= (EditText)findViewById(R.id.drink_edit);
		mubiaodrink_edit= (EditText)findViewById(R.id.mubiaodrink_edit);
		motionzhou_edit= (EditText)findViewById(R.id.motionzhou_edit);
		motionfenzhong_edit= (EditText)findViewById(R.id.motionfenzhong_edit);
		mubiaomotionzhou_edit= (EditText)findViewById(R.id.mubiaomotionzhou_edit);
		mubiaomotionfenzhong_edit= (EditText)findViewById(R.id.mubiaomotionfenzhong_edit);
		untowardeffect_edit= (EditText)findViewById(R.id.untowardeffect_edit);
		fuzhujiancha_edit= (EditText)findViewById(R.id.fuzhujiancha_edit);
		transferReason_edit= (EditText)findViewById(R.id.transferReason_edit);
		transferHospital_edit= (EditText)findViewById(R.id.transferHospital_edit);
		followupDoctorName_edit= (EditText)findViewById(R.id.followupDoctorName_edit);
		onedrugname_edit= (EditText)findViewById(R.id.onedrugname_edit);
		onedrugusage_edit= (EditText)findViewById(R.id.onedrugusage_edit);
		onedrugamountper_edit= (EditText)findViewById(R.id.onedrugamountper_edit);
		twodrugname_edit= (EditText)findViewById(R.id.twodrugname_edit);
		twodrugusage_edit= (EditText)findViewById(R.id.twodrugusage_edit);
		twodrugamountper_edit= (EditText)findViewById(R.id.twodrugamountper_edit);
		threedrugname_edit= (EditText)findViewById(R.id.threedrugname_edit);
		threedrugusage_edit= (EditText)findViewById(R.id.threedrugusage_edit);
		threedrugamountper_edit= (EditText)findViewById(R.id.threedrugamountper_edit);

		// The default access mode text matches the first entry of followuptypelist, but that
		// entry's ischeck stays false, so the picker opens with nothing checked.
		followup_date.setText(currentdate);
		accessmode_txt.setText("门诊");
		followupDoctorName_edit.setText(user.getDoctorName());

	}

	/**
	 * Shows the confirm popup, centered at a fixed height of 400, with the send, scan and face
	 * rows. The window behind is dimmed to 0.7 alpha until the popup is dismissed.
	 */
	private void surePop(){
		popupWindow = new PopupWindow(this.popview,
				ActionBar.LayoutParams.WRAP_CONTENT,400, true);

		// 设置PopupWindow的View
		popupWindow.setContentView(this.popview);
		// 设置PopupWindow弹出窗体的背景
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		// 设置PopupWindow弹出窗体的弹出位置
		popupWindow.showAtLocation(thisview, Gravity.CENTER, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				popupWindow.dismiss();
			}
		});
		// A touch outside the popup dismisses it and consumes the event, and the dismiss listener
		// then restores full window alpha.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Receives dates from the picker. A follow-up date later than today is rejected with a message
	 * and the label keeps its old value; the next follow-up date is accepted as given.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case FOLLOWUPDATE:
				// This is a string comparison, so it orders dates correctly only because both
				// sides share the zero-padded yyyy-MM-dd layout, where digits line up position by
				// position.
				if(((String)msg.obj).compareTo(currentdate)>0){
					Utils.show(this,"随访日期不能大于当天！");
				}else{
					followup_date.setText((String) msg.obj);
				}
				break;
			case NEXTFOLLOWUPDATE:
				nextfollowuptime_txt.setText((String) msg.obj);
				break;
		}
		return false;
	}
	/**
	 * Reuses one inflated list view for every picker. Each call rebinds the cancel and confirm
	 * buttons and the item click handler to the given flag, and then opens a new bottom popup 800
	 * high. Item clicks change ischeck in the field lists directly, so cancel closes the popup but
	 * does not undo those flags.
	 */
	private void newPopup(List<FollowupBean> list, final String flag) {
		Button cancel_btn = (Button)followuplistpopview.findViewById(R.id.type_screen_cancel);
		Button sure_btn = (Button)followuplistpopview.findViewById(R.id.type_screen_sure);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// For single-choice lists, at most one flag is set, so the loop writes that item's
				// name. If nothing is checked, the label keeps its previous text.
				if("suifangfangshi".equals(flag)){
					for (int i = 0; i < followuptypelist.size(); ++i) {
						if(followuptypelist.get(i).ischeck){
							accessmode_txt.setText(followuptypelist.get(i).name);
						}
					}
				}else if("zhengzhuang".equals(flag)){
					// Checked symptoms are joined in list order with commas; for example, checking
					// positions 0 and 2 gives "无症状,恶心呕吐". With nothing checked, the field is
					// cleared.
					String selzhengzhuang = "";
					for (int i = 0; i < zhengzhuanglist.size(); ++i) {
						if(zhengzhuanglist.get(i).ischeck&&"".equals(selzhengzhuang)){
							selzhengzhuang = zhengzhuanglist.get(i).name;
						}else if(zhengzhuanglist.get(i).ischeck){
							selzhengzhuang = selzhengzhuang+','+zhengzhuanglist.get(i).name;
						}
					}
					symptom_txt.setText(selzhengzhuang);
				}else if("sheyanqingkuang".equals(flag)){
					for (int i = 0; i < saltlist.size(); ++i) {
						if(saltlist.get(i).ischeck){
							salt_txt.setText(saltlist.get(i).name);
						}
					}
				}else if("mubiaosheyanqingkuang".equals(flag)){
					for (int i = 0; i < mubiaosaltlist.size(); ++i) {
						if(mubiaosaltlist.get(i).ischeck){
							mubiaosalt_txt.setText(mubiaosaltlist.get(i).name);
						}
					}
				}else if("xinlitiaozheng".equals(flag)){
					for (int i = 0; i < psychiclist.size(); ++i) {
						if(psychiclist.get(i).ischeck){
							psychic_txt.setText(psychiclist.get(i).name);
						}
					}
				}else if("behavior".equals(flag)){
					for (int i = 0; i < behaviorlist.size(); ++i) {
						if(behaviorlist.get(i).ischeck){
							behavior_txt.setText(behaviorlist.get(i).name);
						}
					}
				}else if("medication".equals(flag)){
					for (int i = 0; i < medicationlist.size(); ++i) {
						if(medicationlist.get(i).ischeck){
							medication_txt.setText(medicationlist.get(i).name);
						}
					}
				}else if("suifangfenlei".equals(flag)){
					for (int i = 0; i < followupclassifylist.size(); ++i) {
						if(followupclassifylist.get(i).ischeck){
							followupclassify_txt.setText(followupclassifylist.get(i).name);
						}
					}
				}else if("buliangfanying".equals(flag)){
					for (int i = 0; i < untowardeffectlist.size(); ++i) {
						if(untowardeffectlist.get(i).ischeck){
							untowardeffect_txt.setText(untowardeffectlist.get(i).name);
						}
					}
				}
			}
		});
		// A new adapter is built on each call over the list passed in; the click branches pass the
		// same field list back through setList before refreshing.
		popadapter = new FollowupListpopAdapter(HypertensionFollowupActivity.this,list);
		followuplistview.setAdapter(popadapter);
		followuplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every list except the symptom list is single-choice: the clicked row becomes the
				// only checked one.
				if("suifangfangshi".equals(flag)){
					for (int i = 0; i < followuptypelist.size(); ++i) {
						if(i==position){
							followuptypelist.get(i).ischeck = true;
						}else {
							followuptypelist.get(i).ischeck = false;
						}
					}
					popadapter.setList(followuptypelist);
					popadapter.notifyDataSetChanged();
				}else if("zhengzhuang".equals(flag)){
					// Symptoms allow several choices, so a click toggles just that row.
					zhengzhuanglist.get(position).ischeck = !zhengzhuanglist.get(position).ischeck;
					popadapter.setList(zhengzhuanglist);
					popadapter.notifyDataSetChanged();
				}else if("sheyanqingkuang".equals(flag)){
					for (int i = 0; i < saltlist.size(); ++i) {
						if(i==position){
							saltlist.get(i).ischeck = true;
						}else {
							saltlist.get(i).ischeck = false;
						}
					}
					popadapter.setList(saltlist);
					popadapter.notifyDataSetChanged();
				}else if("mubiaosheyanqingkuang".equals(flag)){
					for (int i = 0; i < mubiaosaltlist.size(); ++i) {
						if(i==position){
							mubiaosaltlist.get(i).ischeck = true;
						}else {
							mubiaosaltlist.get(i).ischeck = false;
						}
					}
					popadapter.setList(mubiaosaltlist);
					popadapter.notifyDataSetChanged();
				}else if("xinlitiaozheng".equals(flag)){
					for (int i = 0; i < psychiclist.size(); ++i) {
						if(i==position){
							psychiclist.get(i).ischeck = true;
						}else {
							psychiclist.get(i).ischeck = false;
						}
					}
					popadapter.setList(psychiclist);
					popadapter.notifyDataSetChanged();
				}else if("behavior".equals(flag)){
					for (int i = 0; i < behaviorlist.size(); ++i) {
						if(i==position){
							behaviorlist.get(i).ischeck = true;
						}else {
							behaviorlist.get(i).ischeck = false;
						}
					}
					popadapter.setList(behaviorlist);
					popadapter.notifyDataSetChanged();
				}else if("medication".equals(flag)){
					for (int i = 0; i < medicationlist.size(); ++i) {
						if(i==position){
							medicationlist.get(i).ischeck = true;
						}else {
							medicationlist.get(i).ischeck = false;
						}
					}
					popadapter.setList(medicationlist);
					popadapter.notifyDataSetChanged();
				}else if("suifangfenlei".equals(flag)){
					for (int i = 0; i < followupclassifylist.size(); ++i) {
						if(i==position){
							followupclassifylist.get(i).ischeck = true;
						}else {
							followupclassifylist.get(i).ischeck = false;
						}
					}
					popadapter.setList(followupclassifylist);
					popadapter.notifyDataSetChanged();
				}else if("buliangfanying".equals(flag)){
					for (int i = 0; i < untowardeffectlist.size(); ++i) {
						if(i==position){
							untowardeffectlist.get(i).ischeck = true;
						}else {
							untowardeffectlist.get(i).ischeck = false;
						}
					}
					popadapter.setList(untowardeffectlist);
					popadapter.notifyDataSetChanged();
				}
			}
		});
		// 设置PopupWindow的View
		popupWindow = new PopupWindow(followuplistpopview,ActionBar.LayoutParams.MATCH_PARENT,800, true);

		// 设置PopupWindow的View
		popupWindow.setContentView(followuplistpopview);
		// 设置PopupWindow弹出窗体的背景
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		// 设置PopupWindow弹出窗体的弹出位置
		popupWindow.showAtLocation(thisview, Gravity.BOTTOM, 0, 0);

		// Restores full opacity after the 0.7 dim set above, whichever way the popup closes.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				popupWindow.dismiss();
			}
		});
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Fills the fixed option lists, all unchecked. Their order matters for symptoms: setJson maps
	 * each symptom's position to a numbered cdpcId key.
	 */
	private void setData(){
		FollowupBean fb = new FollowupBean();
		fb.ischeck = false;
		fb.name = "门诊";
		followuptypelist.add(fb);

		FollowupBean fb1 = new FollowupBean();
		fb1.ischeck = false;
		fb1.name = "家庭";
		followuptypelist.add(fb1);
		FollowupBean fb2 = new FollowupBean();
		fb2.ischeck = false;
		fb2.name = "电话";
		followuptypelist.add(fb2);
		FollowupBean fb3 = new FollowupBean();
		fb3.ischeck = false;
		fb3.name = "轻";
		saltlist.add(fb3);
		FollowupBean fb4 = new FollowupBean();
		fb4.ischeck = false;
		fb4.name = "中";
		saltlist.add(fb4);
		FollowupBean fb5 = new FollowupBean();
		fb5.ischeck = false;
		fb5.name = "重";
		saltlist.add(fb5);
		FollowupBean fb6 = new FollowupBean();
		fb6.ischeck = false;
		fb6.name = "轻";
		mubiaosaltlist.add(fb6);
		FollowupBean fb7 = new FollowupBean();
		fb7.ischeck = false;
		fb7.name = "中";
		mubiaosaltlist.add(fb7);
		FollowupBean fb8 = new FollowupBean();
		fb8.ischeck = false;
		fb8.name = "重";
		mubiaosaltlist.add(fb8);
		FollowupBean fb9 = new FollowupBean();
		fb9.ischeck = false;
		fb9.name = "良好";
		psychiclist.add(fb9);
		FollowupBean fb10 = new FollowupBean();
		fb10.ischeck = false;
		fb10.name = "一般";
		psychiclist.add(fb10);
		FollowupBean fb11 = new FollowupBean();
		fb11.ischeck = false;
		fb11.name = "差";
		psychiclist.add(fb11);
		FollowupBean fb12 = new FollowupBean();
		fb12.ischeck = false;
		fb12.name = "良好";
		behaviorlist.add(fb12);
		FollowupBean fb13 = new FollowupBean();
		fb13.ischeck = false;
		fb13.name = "一般";
		behaviorlist.add(fb13);
		FollowupBean fb14 = new FollowupBean();
		fb14.ischeck = false;
		fb14.name = "差";
		behaviorlist.add(fb14);
		FollowupBean fb15 = new FollowupBean();
		fb15.ischeck = false;
		fb15.name = "规律";
		medicationlist.add(fb15);
		FollowupBean fb16 = new FollowupBean();
		fb16.ischeck = false;
		fb16.name = "间断";
		medicationlist.add(fb16);
		FollowupBean fb17 = new FollowupBean();
		fb17.ischeck = false;
		fb17.name = "不服药";
		medicationlist.add(fb17);
		FollowupBean fb18 = new FollowupBean();
		fb18.ischeck = false;
		fb18.name = "有";
		untowardeffectlist.add(fb18);
		FollowupBean fb19 = new FollowupBean();
		fb19.ischeck = false;
		fb19.name = "无";
		untowardeffectlist.add(fb19);

		// Follow-up classification offers four choices and, like the other single-choice lists,
		// keeps at most one checked.
		FollowupBean fb20 = new FollowupBean();
		fb20.ischeck = false;
		fb20.name = "控制满意";
		followupclassifylist.add(fb20);
		FollowupBean fb21 = new FollowupBean();
		fb21.ischeck = false;
		fb21.name = "控制不满意";
		followupclassifylist.add(fb21);
		FollowupBean fb22 = new FollowupBean();
		fb22.ischeck = false;
		fb22.name = "不良反应";
		followupclassifylist.add(fb22);
		FollowupBean fb23= new FollowupBean();
		fb23.ischeck = false;
		fb23.name = "并发症";
		followupclassifylist.add(fb23);
		// The symptom list has nine entries, at positions 0 to 8, which is exactly what the switch
		// in setJson covers.
		FollowupBean fb24 = new FollowupBean();
		fb24.ischeck = false;
		fb24.name = "无症状";
		zhengzhuanglist.add(fb24);
		FollowupBean fb25 = new FollowupBean();
		fb25.ischeck = false;
		fb25.name = "头痛头晕";
		zhengzhuanglist.add(fb25);
		FollowupBean fb26 = new FollowupBean();
		fb26.ischeck = false;
		fb26.name = "恶心呕吐";
		zhengzhuanglist.add(fb26);
		FollowupBean fb27 = new FollowupBean();
		fb27.ischeck = false;
		fb27.name = "眼花耳鸣";
		zhengzhuanglist.add(fb27);
		FollowupBean fb28 = new FollowupBean();
		fb28.ischeck = false;
		fb28.name = "呼吸困难";
		zhengzhuanglist.add(fb28);
		FollowupBean fb29 = new FollowupBean();
		fb29.ischeck = false;
		fb29.name = "心悸胸闷";
		zhengzhuanglist.add(fb29);
		FollowupBean fb30 = new FollowupBean();
		fb30.ischeck = false;
		fb30.name = "鼻衄出血不止";
		zhengzhuanglist.add(fb30);
		FollowupBean fb31 = new FollowupBean();
		fb31.ischeck = false;
		fb31.name = "四肢发麻";
		zhengzhuanglist.add(fb31);
		FollowupBean fb32 = new FollowupBean();
		fb32.ischeck= false;
		fb32.name = "下肢水肿";
		zhengzhuanglist.add(fb32);

	}
	/**
	 * Saves the form. If a record was already accepted and the JSON text is identical, no request
	 * is sent and the confirm popup simply reopens. Otherwise the form is posted with the user's
	 * city code, and only a response whose flag is "0" replaces subdata and savedJson. The source
	 * argument does not affect the outcome.
	 */
	private void getDocinfo(String source, final String jsonStr) {
		// The match is by exact text, so any edit, even whitespace in a field, counts as a new
		// form and is posted again.
		if (subdata != null && jsonStr.equals(savedJson)) {
			surePop();
			return;
		}
		Map param = new HashMap();
		param.put("verbId", "saveHypertension");
		param.put("jsonStr", jsonStr);
		Retrofit.getApi().saveHypertension(jsonStr,user.getCITYCODE()).enqueue(
		new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity result,
								 String errorMsg) {
				if (success) {
					try {
						SubmitFollowupBean posb = JsonUtils.fromJson(result
								.getData().toString(), SubmitFollowupBean.class);
						// Only flag "0" counts as accepted. Keeping the returned record in subdata,
						// with the form it saved, is what enables the send and scan confirmations
						// and lets sure_btn reopen the popup for an unchanged form.
						if (posb!=null&&"0".equals(posb.flag)) {
							subdata = posb;
							savedJson = jsonStr;
							surePop();
						}else {
							// A parsed response with any other flag shows the server's err text
							// and leaves the earlier subdata and savedJson unchanged.
							Utils.show(HypertensionFollowupActivity.this,posb.err);
						}
					} catch (Exception e) {
						Log.e("TAG","被catch了");
						e.printStackTrace();
					}
				}else{
					// Any unsuccessful call is reported to the user with this one fixed message,
					// whatever errorMsg holds.
					Utils.show(HypertensionFollowupActivity.this,"已对该患者做过此次高血压随访");
				}
			}
		}));
	}
	/**
	 * Posts the confirm payload built in the send handler. On flag "0" it shows success and closes
	 * the screen; another flag shows the server's err text and leaves the screen open so the user
	 * can retry.
	 */
	private void sendSure(String jsonStr) {
		Map param = new HashMap();
		param.put("verbId", "sendSureMessage");
		param.put("jsonStr", jsonStr);
		Retrofit.getApi().sendSureMessage(jsonStr,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity result, String errorMsg) {
				if(success){
					try {
						TestBean testBean = JsonUtils.fromJson(result.getData().toString(), TestBean.class);
						if(testBean!=null&&"0".equals(testBean.flag)){

							Utils.show(HypertensionFollowupActivity.this,"提交成功");
							finish();
						}else if(testBean!=null){
							Utils.show(HypertensionFollowupActivity.this,testBean.err);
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
	 * The caller passes the saved record's table name, column name, a JSON key object and service
	 * name. These are forwarded in that order, together with submit type "2", the resident's id
	 * and name, the doctor's id and name, the resident's hspId and the city code. Success closes
	 * the screen the same way sendSure does.
	 */
	private void zxingSure(String userid, String typeCode, String type, String hspId) {
		Map param = new HashMap();
		param.put("verbId", "signCompleteConfirm");
		param.put("table", userid);
		param.put("column", typeCode);
		param.put("keyValue", type);
		param.put("submitType", "2");
		param.put("userId", bean.residentId);
		param.put("userName", bean.name);
		Retrofit.getApi().signCompleteConfirm(userid, typeCode, type, "2", bean.residentId, bean.name,user.getDoctorId(),user.getDoctorName(),hspId,bean.hspId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity result, String errorMsg) {
				if(success){
					try {
						TestBean testBean = JsonUtils.fromJson(result.getData().toString(), TestBean.class);
						if(testBean!=null&&"0".equals(testBean.flag)){
							Utils.show(HypertensionFollowupActivity.this,"提交成功");
							finish();
						}else if(testBean!=null){
							Utils.show(HypertensionFollowupActivity.this,testBean.err);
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
	 * Copies every form widget into one JSON object, adds up to three drug rows, and hands the
	 * serialized text to getDocinfo. A JSONException stops the filling early, but whatever was put
	 * before the exception is still sent.
	 */
	private void setJson(String source) {
		JSONObject object = new JSONObject();
		try {
			object.put("securityUserBaseinfoId",bean.pid);
			object.put("pmi",bean.archiveNo);
			object.put("name",bean.name);
			object.put("cdpcId1","");
			object.put("createUserId",user.getDoctorId());
			object.put("createUserName",user.getDoctorName());
			object.put("cdpcName1",accessmode_txt.getText());
			// Each checked symptom goes under a key numbered by its list position plus two. For
			// example, checking positions 1 and 5 gives cdpcId3 = "头痛头晕" and cdpcId7 = "心悸胸闷";
			// unchecked positions get no key at all.
			for (int i = 0; i < zhengzhuanglist.size(); ++i) {
				if(zhengzhuanglist.get(i).ischeck){
					switch (i){
						case 0:
							object.put("cdpcId2",zhengzhuanglist.get(i).name);
							break;
						case 1:
							object.put("cdpcId3",zhengzhuanglist.get(i).name);
							break;
						case 2:
							object.put("cdpcId4",zhengzhuanglist.get(i).name);
							break;
						case 3:
							object.put("cdpcId5",zhengzhuanglist.get(i).name);
							break;
						case 4:
							object.put("cdpcId6",zhengzhuanglist.get(i).name);
							break;
						case 5:
							object.put("cdpcId7",zhengzhuanglist.get(i).name);
							break;
						case 6:
							object.put("cdpcId8",zhengzhuanglist.get(i).name);
							break;
						case 7:
							object.put("cdpcId9",zhengzhuanglist.get(i).name);
							break;
						case 8:
							object.put("cdpcId10",zhengzhuanglist.get(i).name);
							break;
					}
				}
			}
			object.put("otherComment11",other_symptom.getText().toString());
			object.put("sbp",shousuoya_edit.getText().toString());
			object.put("dbp",shuzhangya_edit.getText().toString());
			object.put("bodyWeight",weight_edit.getText().toString());
			object.put("bodyWeightNext",mubiaoweight_edit.getText().toString());
			object.put("bmi",constitution_edit.getText().toString());
			object.put("bmiNext",mubiaoconstitution_edit.getText().toString());
			object.put("heartRate",heartrate_edit.getText().toString());
			object.put("heartRateNext",mubiaoheartrate_edit.getText().toString());
			object.put("other",othertizheng_edit.getText().toString());
			object.put("smokingDailyAmount",smoke_edit.getText().toString());
			object.put("smokingDailyAmountNext",mubiaosmoke_edit.getText().toString());
			object.put("drinkingDailyAmount",drink_edit.getText().toString());
			object.put("drinkingDailyAmountNext",mubiaodrink_edit.getText().toString());
			object.put("activityFreq",motionzhou_edit.getText().toString());
			object.put("duration",motionfenzhong_edit.getText().toString());
			object.put("activityFreqNext",mubiaomotionzhou_edit.getText().toString());
			object.put("durationNext",mubiaomotionfenzhong_edit.getText().toString());
			// This value is the label's CharSequence, not a String like the other fields; it is
			// stored as given, and JSONObject turns it into text when serialized.
			object.put("saltAmount",salt_txt.getText());
			object.put("saltAmountNext",mubiaosalt_txt.getText().toString());
			object.put("commConfigMedComplianceId","");
			object.put("ccmcName",medication_txt.getText().toString());
			object.put("cdpcId12", "");
			object.put("cdpcName12",untowardeffect_txt.getText().toString());
			object.put("otherComment12",untowardeffect_edit.getText().toString());
			object.put("cdpcId13","");
			object.put("cdpcName13",behavior_txt.getText().toString());
			object.put("cdpcId14","");
			object.put("cdpcName14",psychic_txt.getText().toString());
			object.put("otherExam",fuzhujiancha_edit.getText().toString());
			object.put("cdpcId15","");
			object.put("cdpcName15",followupclassify_txt.getText().toString());
			object.put("transferReason",transferReason_edit.getText().toString());
			object.put("transferHospital",transferHospital_edit.getText().toString());
			object.put("followupDoctorName",followupDoctorName_edit.getText().toString());
			object.put("signDateTime",followup_date.getText().toString());
			object.put("nextDateTime",nextfollowuptime_txt.getText().toString());
			// A drug row is included only when its name is non-empty, and its seqNo is fixed by
			// the row. For example, filling rows one and three gives two entries, with seqNo "1"
			// and "3".
			JSONArray ja = new JSONArray();
			if(!"".equals(onedrugname_edit.getText().toString())){
				JSONObject onedrugOb = new JSONObject();
				onedrugOb.put("seqNo","1");
				onedrugOb.put("medicalName",onedrugname_edit.getText().toString());
				onedrugOb.put("medUsage",onedrugusage_edit.getText().toString());
				onedrugOb.put("amountPer",onedrugamountper_edit.getText().toString());
				ja.put(onedrugOb);
			}
			if(!"".equals(twodrugname_edit.getText().toString())){
				JSONObject onedrugOb = new JSONObject();
				onedrugOb.put("seqNo","2");
				onedrugOb.put("medicalName",twodrugname_edit.getText().toString());
				onedrugOb.put("medUsage",twodrugusage_edit.getText().toString());
				onedrugOb.put("amountPer",twodrugamountper_edit.getText().toString());
				ja.put(onedrugOb);
			}
			if(!"".equals(threedrugname_edit.getText().toString())){
				JSONObject onedrugOb = new JSONObject();
				onedrugOb.put("seqNo","3");
				onedrugOb.put("medicalName",threedrugname_edit.getText().toString());
				onedrugOb.put("medUsage",threedrugusage_edit.getText().toString());
				onedrugOb.put("amountPer",threedrugamountper_edit.getText().toString());
				ja.put(onedrugOb);
			}
			object.put("drugList",ja);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("TAG","封装数据=="+object.toString());
		// The serialized text is also what getDocinfo compares with savedJson, so the order of the
		// puts above must stay stable for the unchanged-form check to match.
		getDocinfo(source, object.toString());
	}



    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
