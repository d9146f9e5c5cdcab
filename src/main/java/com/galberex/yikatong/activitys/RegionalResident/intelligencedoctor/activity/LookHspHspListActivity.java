/*
 * Shows a list of hospitals that can be filtered, searched, sorted, refreshed and extended page by
 * page. onCreate binds the views and wires the listeners, then asks initDatas for the first page
 * using the filter fields. The filter panel, grids and radio groups only change hosp_type, grade,
 * rank and hosp_insurance. A new query goes out on confirm, visit-count sort, search,
 * expand/collapse, refresh or load-more. setJson replaces the rows and setupJson takes a larger
 * result. Distance sorting reorders the loaded rows locally, and onResume requeries when the
 * static flag is 2.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointHospilListBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter.LookHspHspListAdapter;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看医院(医院列表)
 */
public class LookHspHspListActivity extends ActivitySupport implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
	/**
	 * 返回按钮
	 */
	private ImageView backimg;
	/**
	 * 顶部关闭按钮
	 */
	private TextView closetxt;
	/**
	 * 顶部标题
	 */
	private TextView title;
	/**
	 * 展开收起按钮
	 */
	private TextView zkandsq;
	/**
	 * 距离排序图标
	 */
	private ImageView julipaixushang, julipaixuxia;
	/**
	 * 门诊量排序图标
	 */
	private ImageView mzlpaixushang, mzlpaixuxia;
	/**
	 * 数据列表
	 */
	private ListView listView;
	/**
	 * 医院类型gridview
	 */
	private GridView hsptype_gridview;
	/**
	 * 医院等级gridview
	 */
	private GridView hspclass_gridview;
	/**
	 * 刷新加载布局
	 */
	private SwipeToLoadLayout swipeToLoadLayout;
	/**
	 * 筛选
	 */
	private TextView screen;
	/**
	 * 地区筛选
	 */
	private TextView screen_all;
	/**
	 * 门诊量筛选
	 */
	private TextView doctor_num;
	/**
	 * 距离筛选
	 */
	private TextView hsp_distance;
	/**
	 * 显示条件筛选的linearlayout
	 */
	private LinearLayout ll_scree;
	/**
	 * 取消
	 */
	private Button screen_cancel;
	/**
	 * 是否参加医保
	 */
	private RadioGroup yibao_radioGroup;
	/**
	 * 确定
	 */
	private Button screen_sure;
	/**
	 * 数据集合
	 */
	private List<AppointHospilListBean> datas = new ArrayList<AppointHospilListBean>();
	/**
	 * 医院类型Adapter
	 */
	private TypeAdapter typeadapter;
	/**
	 * 医院等级Adapter
	 */
	private ClassAdapter classadapter;
	/**
	 * 搜索界面Adapter
	 */
	private LookHspHspListAdapter adapter;
	/**
	 * 搜索编辑框
	 */
	private EditText edittext;
	/**
	 * 搜索确定
	 */
	private TextView search_txt;

	private Boolean changeedGroup = false;// 等级筛选

	private View pop_mengceng;

	private String clinicsort = "";

	/**
	 * Visit-count sort state, cycled by onClick from 门诊量 to 体检量由少到多, then alternating with
	 * 体检量由多到少; the starting value is seen only before the first tap.
	 */
	private String mzlflag = "门诊量";// 门诊量排序

	/**
	 * Distance sort state, cycled like mzlflag from 距离 to 距离由近到远, then alternating with 距离由远到近.
	 */
	private String juliflag = "距离";// 距离排序

	/** 医院类型编码 */
	private String hosp_type;
	/** 等级 */
	private String grade;
	/** 级别 */
	private String rank;

	/** 医院是否参与医保 */
	private String hosp_insurance;

	/** 数据加载页面大小 */
	private int pagesizeflag = 10;

	/**
	 * Cumulative page size sent by load-more: it starts at 10 and grows by 10 per onLoadMore, so
	 * after two load-mores it is 30; setupJson copies it into pagesizeflag when it accepts a
	 * larger result.
	 */
	private int currentIndex = 10;

	/** 地区 */
	public static String are = "";

	/**
	 * Static so other screens can set it to 2; onResume then reloads once and resets it to 1.
	 */
	public static int flag = 1;

	/** 定位 */
	private String currentLongitude = "";
	/**
	 * Both coordinates are copied as strings from RegionalInhabitantsActivity in onCreate and
	 * appended with "" when passed to initDatas.
	 */
	private String currentLatitude = "";

	public static String regioncode;

	// 门诊量排序传值
	private String clinicSort = "";
	// 距离排序传值
	private String distanceOrder = "";

	/** 编码名字集合 */
	private List<TypeBean> typelist = new ArrayList<TypeBean>();
	/**
	 * Hospital levels; each entry's itemName and itemCode feed setdj.
	 */
	private List<ClassBean> classlist = new ArrayList<ClassBean>();
	/**
	 * Rank entries that setdj crosses with each level in classlist.
	 */
	private List<ClassBean> denglist = new ArrayList<ClassBean>();
	/**
	 * Level/rank pairs built by setdj; the grade grid reads entry position-1 because its position
	 * 0 means no filter.
	 */
	private List<DJBean> DJlist = new ArrayList<DJBean>();

	/* 初始化页码 */
	private int PageNo = 1;
	/* 显示条数 */
	private int PageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, and the coordinates must be read
		// before initDatas sends them.
		setContentView(R.layout.lookhsp_hsplist_activity);
		currentLongitude = RegionalInhabitantsActivity.longitude;
		currentLatitude = RegionalInhabitantsActivity.latitude;
		// initViews must run before setDrawable and setListner, which dereference the views it
		// binds.
		initViews();
		setDrawable();
		setListner();
		// 将数据添加到集合中
		initType();
		initClassji();
		// First request: page "1", size "10", no name filter, and filter fields still unset.
		initDatas("1", "10", "", hosp_type, rank, grade, hosp_insurance,
				clinicSort, currentLongitude + "", currentLatitude + "");
	}

	/** 页面启动时调用 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when another screen set flag to 2; resetting to 1 afterwards keeps later
		// resumes from reloading again.
		if (flag == 2) {
			initDatas("1", "10", "", hosp_type, rank, grade, hosp_insurance,
					clinicSort, currentLongitude + "", currentLatitude + "");
		}
		flag = 1;
	}

	/** 加载控件 */
	private void initViews() {
		// Region label starts as 全部 and is passed to the region screen as regionflag.
		are = "全部";
		title = (TextView) findViewById(R.id.title);
		title.setText("找医院");
		closetxt = (TextView) findViewById(R.id.function_textview);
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
		edittext = (EditText) findViewById(R.id.diary_edit);
		search_txt = (TextView) findViewById(R.id.search_txt);// 搜索确定
		pop_mengceng = findViewById(R.id.pop_mengceng);
	}

	/**
	 * 点击距离排序
	 * 
	 * @param flag
	 *            0升1降
	 */
	private List<AppointHospilListBean> descList(int flag) {

		// 对其进行排序
		if (datas.size() > 0) {
			// Bubble sort in place on datas: pass k leaves the extreme value at the tail, and
			// inner index y compares neighbours y and y+1. With flag 0, distances [3,1,2] become
			// [1,3,2] then [1,2,3] in the first pass. Each distance goes through Double.valueOf,
			// so a null one throws NullPointerException and a non-numeric one throws
			// NumberFormatException.
			for (int k = 0; k < datas.size() - 1; k++) {
				for (int y = 0; y < datas.size() - k - 1; y++) {
					// flag 1 swaps when the left value is smaller, giving far to near; any other
					// value swaps when it is larger, giving near to far.
					if (flag == 1) {
						if (Double.valueOf(datas.get(y).getDistance()) < Double
								.valueOf(datas.get(y + 1).getDistance())) {// 比较两个距离的大小
							setData(k, y);
						}
					} else {
						if (Double.valueOf(datas.get(y).getDistance()) > Double
								.valueOf(datas.get(y + 1).getDistance())) {// 比较两个距离的大小
							setData(k, y);
						}
					}

				}
			}
		}
		return datas;
	}

	/**
	 * 交换相邻两条数据
	 */
	private void setData(int k, int y) {
		// Swaps the contents of the entries at y and y+1 field by field, so each bean object keeps
		// its list position; only these twelve fields move, and any other field of the bean stays
		// at its old index.
		String commConfigUnitgradeId, commConfigUnitgradeName, commConfigUnittypeId, commConfigUnittypeName, dateClinicNum, distance, itemCode, itemName, hspLatitude, hspLongitude, tenantId, id;

		commConfigUnitgradeId = datas.get(y).getCommConfigUnitgradeId();
		commConfigUnitgradeName = datas.get(y).getCommConfigUnitgradeName();
		commConfigUnittypeId = datas.get(y).getCommConfigUnittypeId();
		commConfigUnittypeName = datas.get(y).getCommConfigUnittypeName();
		dateClinicNum = datas.get(y).getDateClinicNum();
		distance = datas.get(y).getDistance();
		itemCode = datas.get(y).getItemCode();
		itemName = datas.get(y).getItemName();
		hspLatitude = datas.get(y).getHspLatitude();
		hspLongitude = datas.get(y).getHspLongitude();
		tenantId = datas.get(y).getTenantId();
		id = datas.get(y).getId();

		// 进行交换
		datas.get(y).setCommConfigUnitgradeId(
				datas.get(y + 1).getCommConfigUnitgradeId());
		datas.get(y).setCommConfigUnitgradeName(
				datas.get(y + 1).getCommConfigUnitgradeName());
		datas.get(y).setCommConfigUnittypeId(
				datas.get(y + 1).getCommConfigUnittypeId());
		datas.get(y).setCommConfigUnittypeName(
				datas.get(y + 1).getCommConfigUnittypeName());
		datas.get(y).setDateClinicNum(datas.get(y + 1).getDateClinicNum());
		datas.get(y).setDistance(datas.get(y + 1).getDistance());
		datas.get(y).setItemCode(datas.get(y + 1).getItemCode());
		datas.get(y).setItemName(datas.get(y + 1).getItemName());
		datas.get(y).setHspLatitude(datas.get(y + 1).getHspLatitude());
		datas.get(y).setHspLongitude(datas.get(y + 1).getHspLongitude());
		datas.get(y).setTenantId(datas.get(y + 1).getTenantId());
		datas.get(y).setId(datas.get(y + 1).getId());

		// Writes the saved values of entry y into y+1 to finish the swap.
		datas.get(y + 1).setCommConfigUnitgradeId(commConfigUnitgradeId);
		datas.get(y + 1).setCommConfigUnitgradeName(commConfigUnitgradeName);
		datas.get(y + 1).setCommConfigUnittypeId(commConfigUnittypeId);
		datas.get(y + 1).setCommConfigUnittypeName(commConfigUnittypeName);
		datas.get(y + 1).setDateClinicNum(dateClinicNum);
		datas.get(y + 1).setDistance(distance);
		datas.get(y + 1).setItemCode(itemCode);
		datas.get(y + 1).setItemName(itemName);
		datas.get(y + 1).setHspLatitude(hspLatitude);
		datas.get(y + 1).setHspLongitude(hspLongitude);
		datas.get(y + 1).setTenantId(tenantId);
		datas.get(y + 1).setId(id);
	}

	/** 设置搜索框的图片 */
	private void setDrawable() {
		Drawable drawables = getResources().getDrawable(
				R.drawable.diary_fangdajing);
		// setCompoundDrawables draws with the drawable's own bounds, so the icon needs explicit
		// bounds (29×29 px here) to show.
		drawables.setBounds(0, 0, 29, 29);
		edittext.setCompoundDrawables(drawables, null, null, null);
	}

	/**
	 * Builds DJlist in two stages: first one entry with an empty rank for each level named 一级, 二级
	 * or 三级. Then each level is paired with each rank: levels coded 1 or 2 skip rank codes 1 and
	 * 5, and other levels skip only 5. For example, levels coded 1, 2 and 3 with ranks coded 1 to
	 * 5 give 3 plain entries plus 3 + 3 + 4 pairs, 13 in all.
	 */
	public void setdj() {
		for (int j = 0; j < classlist.size(); j++) {
			if ("一级".equals(classlist.get(j).itemName)
					|| "二级".equals(classlist.get(j).itemName)
					|| "三级".equals(classlist.get(j).itemName)) {
				DJBean dbean = new DJBean();
				dbean.jitemName = classlist.get(j).itemName;
				dbean.jitemCode = classlist.get(j).itemCode;
				dbean.ditemName = "";
				dbean.ditemCode = "";
				DJlist.add(dbean);
			}
		}
		for (int j = 0; j < classlist.size(); j++) {
			for (int i = 0; i < denglist.size(); i++) {
				// A bean is created on every inner pass but added only when a branch accepts it.
				DJBean dbean = new DJBean();
				if (!"未评".equals(classlist.get(j).itemName)) {
					if ("1".equals(classlist.get(j).itemCode)
							|| "2".equals(classlist.get(j).itemCode)) {
						if (!"1".equals(denglist.get(i).itemCode)
								&& !"5".equals(denglist.get(i).itemCode)) {
							dbean.jitemName = classlist.get(j).itemName;
							dbean.jitemCode = classlist.get(j).itemCode;
							dbean.ditemName = denglist.get(i).itemName;
							dbean.ditemCode = denglist.get(i).itemCode;
							DJlist.add(dbean);
						}
					} else {
						if (!"5".equals(denglist.get(i).itemCode)) {
							dbean.jitemName = classlist.get(j).itemName;
							dbean.jitemCode = classlist.get(j).itemCode;
							dbean.ditemName = denglist.get(i).itemName;
							dbean.ditemCode = denglist.get(i).itemCode;
							DJlist.add(dbean);
						}
					}
				} else {
					// A level named 未评 gets one entry with an empty rank. The break stops it from
					// pairing with ranks, and an empty denglist gives it no entry at all.
					dbean.jitemName = "未评";
					dbean.jitemCode = classlist.get(j).itemCode;
					dbean.ditemName = "";
					dbean.ditemCode = "";
					DJlist.add(dbean);
					break;
				}
			}
		}
		Log.e("TAG", "djlist大小==" + DJlist.size());
		// The adapter is attached only when at least one pair was built; otherwise a failure toast
		// is shown.
		if (DJlist.size() > 0) {
			classadapter = new ClassAdapter(LookHspHspListActivity.this,
					DJlist);
			hspclass_gridview.setAdapter(classadapter);
		} else {
			Utils.show(LookHspHspListActivity.this, "医院等级获取失败！");
		}
	}

	/** 适配数据 */
	public void setAdapter() {
		// A new adapter over the current datas list; the distance sort and setupJson call
		// adapter.update, so this must run before them.
		adapter = new LookHspHspListAdapter(LookHspHspListActivity.this, datas);
		listView.setAdapter(adapter);
	}

	/** 刷新时用于解析 */
	private void setJson(String json) {
		// Refresh parsing clears the rows first, so an error reply or a JSONException leaves the
		// list empty or partly filled; the exception is swallowed.
		datas.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			// getJSONArray throws if "data" is absent, before flag is checked, so such replies
			// reach the catch without a toast.
			JSONArray jsonArray1 = jsonObject.getJSONArray("data");
			Object flag = jsonObject.get("flag");
			// flag must come as the JSON string "0"; a numeric 0 parses as an Integer and fails
			// equals, taking the error branch.
			if (flag.equals("0")) {
				AppointHospilListBean appointHospilListBean;
				if (jsonArray1 != null) {
					if (jsonArray1.length() > 0) {
						for (int i = 0; i < jsonArray1.length(); i++) {
							appointHospilListBean = JsonUtils.fromJson(
									jsonArray1.get(i).toString(),
									AppointHospilListBean.class);
							datas.add(appointHospilListBean);
						}
					}
				}
			} else {
				Toast.makeText(this,
						jsonObject.getString("err"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
		}

	}

	/** 加载时用于解析 */
	private void setupJson(String json) {
		// Load-more parsing: each load-more asks for the whole list up to currentIndex, so the
		// reply replaces datas only when it is larger. For example, 10 rows shown and 17 returned
		// for size 20 replaces datas and sets pagesizeflag to 20, while 10 returned changes
		// nothing.
		List<AppointHospilListBean> datas1 = new ArrayList<AppointHospilListBean>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			JSONArray jsonArray1 = jsonObject.getJSONArray("data");
			Object flag = jsonObject.get("flag");
			if (flag.equals("0")) {
				if (jsonArray1 != null) {
					if (jsonArray1.length() > 0) {
						for (int i = 0; i < jsonArray1.length(); i++) {
							datas1.add(JsonUtils.fromJson(jsonArray1.get(i)
									.toString(), AppointHospilListBean.class));
						}
					}
					if (datas1.size() > datas.size()) {
						// datas now refers to a new list object, so the adapter is handed it
						// through update.
						datas = datas1;
						pagesizeflag = currentIndex;
						adapter.update(datas);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				Toast.makeText(this,
						jsonObject.getString("err"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
		}

	}

	/** 获取经纬度 */
	private void getjw() {
		// Only when the GPS provider is enabled, builds a listener whose onLocationChanged logs
		// the new latitude and longitude.
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			LocationListener locationListener = new LocationListener() {

				// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
				public void onStatusChanged(String provider, int status,
						Bundle extras) {

				}

				// Provider被enable时触发此函数，比如GPS被打开
				public void onProviderEnabled(String provider) {

				}

				// Provider被disable时触发此函数，比如GPS被关闭
				public void onProviderDisabled(String provider) {

				}

				// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
				public void onLocationChanged(Location location) {
					if (location != null) {
						Log.e("Map",
								"Location changed : Lat: "
										+ location.getLatitude() + " Lng: "
										+ location.getLongitude());
					}
				}
			};
		}
	}

	/**
	 * 给控件添加监听
	 */
	protected void setListner() {
		listView.setOnItemClickListener(this);
		// 刷新加载布局加监听
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		screen.setOnClickListener(this);
		screen_cancel.setOnClickListener(this);
		screen_sure.setOnClickListener(this);
		screen_all.setOnClickListener(this);
		backimg.setOnClickListener(this);
		doctor_num.setOnClickListener(this);
		hsp_distance.setOnClickListener(this);
		closetxt.setOnClickListener(this);
		search_txt.setOnClickListener(this);
		zkandsq.setOnClickListener(this);

		// 是否参加医保
		yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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
				}
			}
		});
		hsptype_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Position 0 clears the type filter, and position n uses typelist entry
						// n-1; setMap marks the tapped cell.
						if (position == 0) {
							hosp_type = "";
						} else {
							hosp_type = typelist.get(position - 1).itemCode;
						}
						typeadapter.setMap(position);
						typeadapter.notifyDataSetChanged();

					}
				});
		// 医院等级
		hspclass_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, final long id) {
						// Position 0 clears grade and rank; otherwise grade takes the level code
						// and rank the rank code of DJlist entry position-1, and rank is empty for
						// plain level entries.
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

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.screen:
				ll_scree.setVisibility(View.VISIBLE);
				pop_mengceng.setVisibility(View.VISIBLE);
				break;
			case R.id.backImg:
				finish();// 返回
				break;
			case R.id.function_textview:
				// Closes this flow through the application object's backToMain.
				systemApplcation.backToMain();
				break;
			// Opens the region picker with the current region label; on return onResume reloads
			// only if flag was set to 2.
			case R.id.screen_all:
				Intent intent = new Intent(LookHspHspListActivity.this,
						LookHspRegionActivity.class);
				intent.putExtra("classname", "lookhsp");
				intent.putExtra("regionflag", are);
				startActivity(intent);
				break;
			case R.id.screen_cancel:// 诊区筛选取消
				ll_scree.setVisibility(View.GONE);
				pop_mengceng.setVisibility(View.GONE);
				break;
			case R.id.screen_sure://确定诊区筛选
				// Confirm applies all stored filters by clearing the rows and asking for page 1
				// with size 10.
				datas.clear();
				initDatas("1", "10", "", hosp_type, rank,
						grade, hosp_insurance, clinicSort, currentLongitude
								+ "", currentLatitude + "");
				ll_scree.setVisibility(View.GONE);
				pop_mengceng.setVisibility(View.GONE);
				break;
			case R.id.doctor_num:// 门诊量排序
				// Visit-count sort happens server side: clinicSort becomes asc or desc and a fresh
				// page 1 is requested, and the green icon marks the active direction.
				if (mzlflag.equals("门诊量")) {
					mzlflag = "体检量由少到多";
					mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
					mzlpaixuxia
							.setBackgroundResource(R.drawable.paixu_xia_hui);
					clinicSort = "asc";
					initDatas("1", "10", "", hosp_type,
							rank, grade, hosp_insurance,
							clinicSort, currentLongitude + "",
							currentLatitude + "");
				} else if (mzlflag.equals("体检量由少到多")) {
					mzlflag = "体检量由多到少";
					mzlpaixushang
							.setBackgroundResource(R.drawable.paixu_shang_hui);
					mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
					clinicSort = "desc";
					initDatas("1", "10", "", hosp_type,
							rank, grade, hosp_insurance,
							clinicSort, currentLongitude + "",
							currentLatitude + "");
				} else if (mzlflag.equals("体检量由多到少")) {
					mzlflag = "体检量由少到多";
					mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
					mzlpaixuxia
							.setBackgroundResource(R.drawable.paixu_xia_hui);
					clinicSort = "asc";
					initDatas("1", "10", "", hosp_type,
							rank, grade, hosp_insurance,
							clinicSort, currentLongitude + "",
							currentLatitude + "");
				}
				break;
			case R.id.hsp_distance:// 距离排序
				// Distance sort is done locally by descList on the rows already loaded, 0 for near
				// to far and 1 for far to near; no request is made.
				if (juliflag.equals("距离")) {
					juliflag = "距离由近到远";
					julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
					julipaixuxia
							.setBackgroundResource(R.drawable.paixu_xia_hui);
					distanceOrder = "asc";
					adapter.update(descList(0));
					adapter.notifyDataSetChanged();

				} else if (juliflag.equals("距离由近到远")) {
					juliflag = "距离由远到近";
					julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
					julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
					distanceOrder = "desc";

					adapter.update(descList(1));
					adapter.notifyDataSetChanged();

				} else if (juliflag.equals("距离由远到近")) {
					juliflag = "距离由近到远";
					julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
					julipaixuxia
							.setBackgroundResource(R.drawable.paixu_xia_hui);
					distanceOrder = "asc";

					adapter.update(descList(0));
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.search_txt://确定搜索
				// Search asks for up to 100 rows matching the typed name, with the other filters
				// still applied.
				initDatas("1", "100", edittext.getText().toString(), hosp_type, rank,
						grade, hosp_insurance, clinicSort, currentLongitude
								+ "", currentLatitude + "");
				break;
			case R.id.zkandsq:
				// Expand calls setSize(false). Collapse calls setSize(true) only when the type
				// list has more than 6 entries, and the button label flips either way.
				if (zkandsq.getText().toString().equals("展开")) {
					if (typeadapter != null) {
						typeadapter.setSize(false);
						typeadapter.notifyDataSetChanged();
					}
					zkandsq.setText("收起");
				} else if (zkandsq.getText().toString().equals("收起")) {
					if (typeadapter != null) {
						if (typeadapter.getList().size() > 6) {
							typeadapter.setSize(true);
							typeadapter.notifyDataSetChanged();
						}
					}
					zkandsq.setText("展开");
				}
				// After toggling, the list is requested again with the search text and size 100.
				initDatas("1", "100", edittext.getText().toString(), hosp_type, rank,
						grade, hosp_insurance, clinicSort, currentLongitude
								+ "", currentLatitude + "");
				break;
		}
	}

	/**
	 * 重写方法
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
	}

	/** 下拉刷新 */
	public void onRefresh() {
		// Refresh clears the rows and requests page 1 with size 10 and an empty name, so a typed
		// search term is not applied.
		datas.clear();
		initDatas("1", "10", "", hosp_type, rank, grade, hosp_insurance,
				clinicSort, currentLongitude + "", currentLatitude + "");
	}

	/** 动态追加 */
	@Override
	public void onLoadMore() {
		// Each load-more sends page "2" with the cumulative size, for example "20" and then "30";
		// PageNo is incremented but not passed.
		PageNo=PageNo+1;
		currentIndex = currentIndex + 10;
		initDatas("2",""+ currentIndex, "", hosp_type, rank, grade,
				hosp_insurance, clinicSort, currentLongitude + "", currentLatitude + "");
	}

	/**
	 * 医院类型编码集合
	 */
	public void initType() {
	}

	/**
	 * 级别
	 */
	public void initClassji() {
	}

	/**
	 * 等级
	 */
	public void initClassdeng() {
	}

	/**
	 * 分页查询
	 */
	public void initDatas(String pageNo, String pageSize, String clinicName,
			String hosType, String rank, String grade, String insurance,
			String clinicSort, String longitude, String latitude) {

	}

	/**
	 * RadioGroup监听
	 */
	class MyRadioGroupOnCheckedChangedListener implements
			RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// 将更改标识变量设置为true
			if (changeedGroup == false) {
				changeedGroup = true;
				changeedGroup = false;
			}

			// Fixed buttons map to pairs: grade holds the level digit and rank codes 2, 3 or 4
			// follow the 甲, 乙, 丙 buttons. 一级 leaves rank empty, and dengjibuxian clears both.
			switch (checkedId) {

				case R.id.dengjibuxian:
					grade = "";
					rank = "";

					break;
				case R.id.sanjia:

					grade = "3";
					rank = "2";
					break;
				case R.id.sanyi:
					grade = "3";
					rank = "3";
					break;
				case R.id.sanbing:
					grade = "3";
					rank = "4";
					break;
				case R.id.erjia:
					grade = "2";
					rank = "2";

					break;
				case R.id.eryi:
					grade = "2";

					rank = "3";
					break;
				case R.id.erbing:
					grade = "2";
					rank = "4";
					break;
				case R.id.yiji:
					grade = "1";
					rank = "";
					break;

			}
		}

	}

}
