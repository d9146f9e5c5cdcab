/*
 * A hospital list screen for one disease, titled with the intent extra "diseaseName". It has
 * pull-to-refresh and load-more, two sort toggles for clinic volume and distance, and a filter
 * panel with a hospital type grid, a grade grid and an insurance radio group. Filter and sort
 * clicks store values in fields, and every list request goes through initDatas. Each call passes a
 * page flag ("1" for a fresh load, "2" for load-more), a size, and all current filter, sort and
 * location values. The static fields flag, are and regionid are shared with other screens. Tapping
 * a row opens the department list for that hospital.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicDiseaseHspListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseHspListBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CopyOfEpidemicDiseaseHspListActivity extends ActivitySupport implements
		View.OnClickListener, OnRefreshListener, AdapterView.OnItemClickListener,OnLoadMoreListener {

	private TextView zkandsq, title;
	private TextView screen, closetxt;
	private ImageView backimg, julipaixuxia, mzlpaixushang, mzlpaixuxia, julipaixushang;

	private TextView screen_all, doctor_num, hsp_distance;
	private RadioGroup yibao_radioGroup;
	private Button screen_cancel, screen_sure,diseasenew_btn,healthguidance_btn;

	private View pop_mengceng;
	private LinearLayout ll_scree;

	/**
	 * These are the rows behind the list. screen_sure and onRefresh clear them before asking
	 * again, and onItemClick indexes into them.
	 */
	private List<EpidemicDiseaseHspListBean> datas = new ArrayList<EpidemicDiseaseHspListBean>();
	private EpidemicDiseaseHspListAdapter adapter;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listView;
	private Boolean changeedGroup = false;
	/**
	 * These hold the current state label of each sort toggle. onClick compares against these exact
	 * strings, so a changed literal must also change its matching comparisons.
	 */
	private String mzlflag = "门诊量";
	private String juliflag = "距离";

	private int pagesizeflag = 10;
	/**
	 * This is the size sent on load-more and on distance sorts. It starts at 10 and grows by 10 on
	 * each load-more; nothing shown resets it.
	 */
	private int currentIndex = 10;
	/**
	 * These are copied from RegionalInhabitantsActivity in onCreate and sent as "" + value, so a
	 * null coordinate is sent as the text "null".
	 */
	private String longitude = "";
	private String latitude = "";
	/**
	 * These statics are cleared to "" in onStop and onDestroy. initViews sets are to "全部" only
	 * during onCreate, so after onStop and a return to this screen it stays "".
	 */
	public static String regionid;
	public static String are = "";
	/** 页面刷新标记 值为2时在onResume方法里重新加载数据 */
	public static int flag = 1;
	/** ------------ ------------ 筛选条件 ---------- */
	private String clinicSort = ""; // 就诊量
	/**
	 * clinicSort and distanceOrder start as "" and only become "asc" or "desc" through the sort
	 * toggles.
	 */
	private String distanceOrder = ""; // 距离
	private String hosp_type; // 医院类型
	private GridView hsptype_gridview, hspclass_gridview;

	/**
	 * 医院类型
	 */
	private List<TypeBean> typelist = new ArrayList<TypeBean>();
	/**
	 * 医院等级
	 */
	private List<ClassBean> classlist = new ArrayList<ClassBean>();

	private ClassAdapter classadapter;
	private TypeAdapter typeadapter;
	/**
	 * grade and rank come from the chosen DJlist entry's jitemCode and ditemCode. Like hosp_type
	 * and hosp_insurance, they stay null until a grid or radio click sets them, so the first
	 * requests pass null.
	 */
	private String grade;// 等级类型
	private String rank;// 等级等级
	private String hosp_insurance;// 是否支持医保
	private List<ClassBean> denglist = new ArrayList<ClassBean>();
	/**
	 * These are the combined class and grade options built by setdj. A grade grid position p
	 * greater than 0 maps to entry p - 1.
	 */
	private List<DJBean> DJlist = new ArrayList<DJBean>();
	private int PageNo=1;
	private  int PageSize=10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_of_epidemicdisease_hspactivity);
		 longitude = RegionalInhabitantsActivity.longitude;
		 latitude = RegionalInhabitantsActivity.latitude;
		// initViews must run before setListner, which attaches listeners to the found views and
		// already calls initDatas("2", "10", ...). The page "1" call below follows, so creating
		// the screen makes two initDatas calls.
		initViews();
		setListner();
		
		initDatas("1",   "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder,"" + longitude, "" + latitude);
		initType();// 医院类型
		initClassji();// 医院等级


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This is the same reset as in onStop, so the shared statics are empty whenever this
		// screen is stopped or destroyed.
		are = "";
		regionid = "";
	}

	@Override
	protected void onStop() {
		super.onStop();
		are = "";
		regionid = "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// flag is public and static, so another screen can set it to 2 to ask for a reload on
		// return. It is reset to 1 in every case, so one request causes one reload.
		if (flag == 2) {
			initDatas("1",  "10", hosp_type, rank, grade, hosp_insurance, clinicSort,distanceOrder, "" + longitude,"" + latitude);
		}
		flag = 1;
	}

	private void initViews() {
		are = "全部";
		title=(TextView) findViewById(R.id.title);
		// The same extra is forwarded to the news and health guidance screens in onClick.
		title.setText(getIntent().getStringExtra("diseaseName"));
		closetxt=(TextView) findViewById(R.id.function_textview);
		closetxt.setText("关闭");
		hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
		hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
		zkandsq = (TextView) findViewById(R.id.zkandsq);
		backimg = (ImageView) findViewById(R.id.backImg);

		julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
		mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
		mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
		julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);
		
		listView = (ListView) findViewById(R.id.swipe_target); 
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		screen = (TextView) findViewById(R.id.screen);
		screen_all = (TextView) findViewById(R.id.screen_all);
		doctor_num = (TextView) findViewById(R.id.doctor_num);
		hsp_distance = (TextView) findViewById(R.id.hsp_distance);
		ll_scree = (LinearLayout) findViewById(R.id.ll_scree);
		
		screen_cancel = (Button) findViewById(R.id.screen_cancel);
		yibao_radioGroup = (RadioGroup) findViewById(R.id.yibao_radioGroup);
		screen_sure = (Button) findViewById(R.id.screen_sure);
		diseasenew_btn=(Button) findViewById(R.id.diseasenew_btn);
		healthguidance_btn=(Button) findViewById(R.id.healthguidance_btn);
		pop_mengceng = findViewById(R.id.pop_mengceng);

	}

	/**
	 * 组合医院级别和等级，生成等级筛选列表
	 */
	public void setdj() {
		// The first pass adds a class-only entry, with empty grade name and code, for each class
		// named 一级, 二级 or 三级, in classlist order.
		for (int i = 0; i < classlist.size(); i++) {
			if ("一级".equals(classlist.get(i).itemName)
					|| "二级".equals(classlist.get(i).itemName)
					|| "三级".equals(classlist.get(i).itemName)) {
				DJBean djbean = new DJBean();
				djbean.jitemName = classlist.get(i).itemName;
				djbean.jitemCode = classlist.get(i).itemCode;
				djbean.ditemName = "";
				djbean.ditemCode = "";
				DJlist.add(djbean);
			}
		}

		// The second pass pairs classes with grades. A class named 未评 adds one entry with an empty
		// grade and breaks, so it appears once, and only if denglist is non-empty. Classes with
		// code "1" or "2" skip grade codes "1" and "5", and other classes skip only code "5".
		// Example: classes with codes 1 and 3 and grades with codes 1, 2 and 5 give 2 first-pass
		// entries. Class 1 then adds grade 2, and class 3 adds grades 1 and 2, for 5 entries in
		// all.
		for (int i = 0; i < classlist.size(); i++) {
			for (int j = 0; j < denglist.size(); j++) {
				DJBean djbean = new DJBean();
				if (!"未评".equals(classlist.get(i).itemName)) {
					if (!("1".equals(classlist.get(i).itemCode) || "2".equals(classlist
							.get(i).itemCode))) {

						if (!"5".equals(denglist.get(j).itemCode)) {
							djbean.jitemName = classlist.get(i).itemName;
							djbean.jitemCode = classlist.get(i).itemCode;
							djbean.ditemName = denglist.get(j).itemName;
							djbean.ditemCode = denglist.get(j).itemCode;
							DJlist.add(djbean);
						}
					} else {
						if (!("1".equals(denglist.get(j).itemCode) || "5"
								.equals(denglist.get(j).itemCode))) {

							djbean.jitemName = classlist.get(i).itemName;
							djbean.jitemCode = classlist.get(i).itemCode;
							djbean.ditemName = denglist.get(j).itemName;
							djbean.ditemCode = denglist.get(j).itemCode;
							DJlist.add(djbean);
						}
					}
				} else {
					djbean.jitemName = "未评";
					djbean.jitemCode = classlist.get(i).itemCode;
					djbean.ditemName = "";
					djbean.ditemCode = "";
					DJlist.add(djbean);
					break;
				}
			}
		}

		Log.e("TAG", "djlist大小==" + DJlist.size());
		// The grid gets a new ClassAdapter only when at least one entry exists; otherwise
		// Utils.show is called with a failure message and the grid is left as it was.
		if (DJlist.size() > 0) {
			classadapter = new ClassAdapter(this, DJlist);
			hspclass_gridview.setAdapter(classadapter);
		} else {
			Utils.show(this, "医院等级获取失败！");
		}

	}

	/**
	 * 初始化医院类型数据
	 */
	public void initType() {
		
	}

	/**
	 * 初始化医院等级数据
	 */
	public void initClassji() {
		
	}

	public void initYN() {
		
	}

	public  void initDatas(String pageNo,String pageSize,String hosp_type,String rank,String grade,String hosp_insurance,String clinicSort ,String distanceOrder,String longitude ,String latitude ){
		
	}
	public void setAdapter() {
		// Binds a new EpidemicDiseaseHspListAdapter over datas.
		adapter = new EpidemicDiseaseHspListAdapter(this, datas);
		listView.setAdapter(adapter);
	}

	protected void setListner() {
		screen.setOnClickListener(this);
		zkandsq.setOnClickListener(this);
		// 筛选的取消和确定，全部的监听
		screen_cancel.setOnClickListener(this);
		screen_sure.setOnClickListener(this);
		screen_all.setOnClickListener(this);
		backimg.setOnClickListener(this);
		doctor_num.setOnClickListener(this);
		hsp_distance.setOnClickListener(this);
		closetxt.setOnClickListener(this);
		
		diseasenew_btn.setOnClickListener(this);
		healthguidance_btn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// At this point currentIndex is still 10, so this load-more style request asks for a size
		// of 10 before onCreate's page "1" call.
		initDatas("2", ""+currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort,distanceOrder, ""
				+ longitude, "" + latitude);
		yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// "Any" clears the insurance filter, the yes button sends "0" and the no button
				// sends "1". A change only takes effect when screen_sure triggers a request.
				switch (checkedId) {
				case R.id.yibaobuxian:
					hosp_insurance = "";
					break;
				case R.id.yes:
					hosp_insurance = "0";
					break;
				case R.id.no:
					hosp_insurance = "1";
					break;

				default:
					break;
				}
			}
		});
		hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the no-filter choice and clears hosp_type; position p reads
				// typelist entry p - 1. The chosen position goes to the adapter's setMap before
				// the redraw.
				if (position == 0) {
					hosp_type = "";
				} else {
					hosp_type = typelist.get(position - 1).itemCode;
				}
				
				typeadapter.setMap(position);
				
				typeadapter.notifyDataSetChanged();
			}
		});
		hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 clears both grade and rank; other positions take both codes from
				// DJlist entry p - 1, so a class-only entry sends an empty rank.
				if (position == 0) {
					grade = "";
					rank = "";
				} else {
					grade = DJlist.get(position - 1).jitemCode;
					rank = DJlist.get(position - 1).ditemCode;
				}
				classadapter.setMap(position);
				classadapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.healthguidance_btn:
			Intent intent11=new Intent(this,EpidemicHealthInstructionActivity.class);
			intent11.putExtra("diseaseName", getIntent().getStringExtra("diseaseName"));
			startActivity(intent11);
			break;
		case R.id.diseasenew_btn:
			Intent intent1=new Intent(this,EpidemicDiseaseNewActivity.class);
			intent1.putExtra("diseaseName", getIntent().getStringExtra("diseaseName"));
			startActivity(intent1);
			break;
		case R.id.function_textview:
			// The "关闭" text calls backToMain on systemApplcation rather than finishing only this
			// screen.
			systemApplcation.backToMain();
			break;
		case R.id.screen:// 筛选
			// The filter panel and its mask are shown together here and hidden together by cancel
			// and sure.
			ll_scree.setVisibility(View.VISIBLE);
			pop_mengceng.setVisibility(View.VISIBLE);
			break;
		case R.id.backImg:// 返回键
			finish();
			break;
		case R.id.doctor_num:// 门诊量
			// The clinic sort has three states. The first tap moves from "门诊量" to ascending, and
			// later taps alternate descending and ascending without returning to the unsorted
			// state. Each tap requests page "1" with size "10" and keeps the current distance
			// order, so both sorts can be sent together.
			if(mzlflag.equals("门诊量")){//升序
				mzlflag="体检量由少到多";
				mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
				mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
				clinicSort="asc";
				initDatas("1",   "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}else if(mzlflag.equals("体检量由少到多")){//降序
				mzlflag="体检量由多到少";
				mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
				mzlpaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
				clinicSort="desc";
				initDatas("1",   "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}else if(mzlflag.equals("体检量由多到少")){
				mzlflag="体检量由少到多";
				mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
				mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
				clinicSort="asc";
				initDatas("1",  "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}
			
			break;
		case R.id.hsp_distance:// 距离
			
			// The distance sort cycles like the clinic sort but sends currentIndex as the size.
			// For example, after two load-mores a tap asks for 30 rather than 10.
			if(juliflag.equals("距离")){
				juliflag="距离由近到远";
				julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
				julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
				distanceOrder="asc";
				initDatas("1", ""+currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}else if(juliflag.equals("距离由近到远")){
				juliflag="距离由远到近";
				julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
				julipaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
				distanceOrder="desc";
				initDatas("1", ""+currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}else if(juliflag.equals("距离由远到近")){
				juliflag="距离由近到远";
				julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
				julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
				distanceOrder="asc";
				initDatas("1", ""+currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
						+ longitude, "" + latitude);
			}
			
			
			break;
		case R.id.screen_cancel:// 筛选取消
			// Cancel only hides the panel. Type, grade and insurance values picked in it stay
			// stored and go out with the next request.
			ll_scree.setVisibility(View.GONE);
			pop_mengceng.setVisibility(View.GONE);
			break;
		case R.id.screen_sure:// 筛选确定
			// The rows are cleared before the page "1", size "10" request with the current
			// filters.
			datas.clear();
			initDatas("1",  "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
					+ longitude, "" + latitude);

			ll_scree.setVisibility(View.GONE);
			pop_mengceng.setVisibility(View.GONE);
			break;
		case R.id.zkandsq://展开和收起
			if(zkandsq.getText().toString().equals("展开")){
				// Expanding is skipped when typeadapter is null. Collapsing only shrinks
				// the grid when it has more than 6 types.
				if( typeadapter != null){
					typeadapter.setSize(false);
					typeadapter.notifyDataSetChanged();
				}
				zkandsq.setText("收起");
			}else if(zkandsq.getText().toString().equals("收起")){
				if( typeadapter != null){
					if(typeadapter.getList().size() >6){
						typeadapter.setSize(true);
						typeadapter.notifyDataSetChanged();
					}
				}
				zkandsq.setText("展开");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh clears the rows and requests page "1" with size "10"; currentIndex and PageNo
		// keep their grown values.
		datas.clear();
		initDatas("1",  "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
				+ longitude, "" + latitude);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The chosen hospital's id and name are passed on with flag "search" and empty authorityId
		// and tenantId.
		Intent intent=new Intent(this,EpidemicDepartmentlListActivity.class);
		// Item positions are offset by the number of list header rows, so the data index is the
		// position minus that count.
		intent.putExtra("hspId", datas.get(arg2-listView.getHeaderViewsCount()).getHspinfoId());
		intent.putExtra("flag", "search");
		intent.putExtra("authorityId", "");
		intent.putExtra("tenantId", "");
		intent.putExtra("hospname", datas.get(arg2-listView.getHeaderViewsCount()).getHospitalName());
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		// Load-more asks again with "2" and a size grown by 10 (20, 30, ...), not for a separate
		// page, so PageNo is not sent.
		PageNo++;
		// Each load-more grows the requested size by 10: after the first it is 20, after the
		// second 30.
		currentIndex += 10;
		initDatas("2", ""+currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, ""
				+ longitude, "" + latitude);
	}



}
