/*
 * Shows one doctor's bookable clinic sessions as two swipeable week tables, each with morning,
 * afternoon and evening rows across seven day columns. Doctor, hospital and department details
 * arrive as intent extras. onCreate binds the views, wires the header clicks and then requests the
 * schedule; only the request's callback fills listweek and list, builds the pager dots and fills
 * both tables. Page 0 takes its dates straight from the response, while page 1's dates are
 * computed on the device from the last date in listweek. Both tables share one map from cell view
 * id to an index into list, and onClick uses it to send the chosen session to
 * AppointInformationActivity.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.SchedulingViewPagerAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DocScheduleWeekBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.DoctorSchedulingBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ImageLoaderUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.RoundImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排班页面
 */
public class DoctorSchedulingActivity extends ActivitySupport implements
		AdapterView.OnItemClickListener,View.OnClickListener {
	// table页面 layout
	private RelativeLayout vp_rl,viewpager_title_rl,go_rule,go_docitrodc;
	/**
	 * Header, doctor-card and year-month label views; shangzhou and xiazhou act as tabs that move
	 * the pager to page 0 or page 1 and are recolored by setColor.
	 */
	private TextView tvBack, tvTitle,title,doctor_name,doctor_gender,doctor_post,doctor_hosp,
					 list_title,doctor_department,yearmonth_txt,shangzhou,xiazhou;
	/**
	 * The two inflated pages, page 0 and page 1 of the pager; each holds its own table and is
	 * searched by its own findViewById calls.
	 */
	private View shangzhouview,xiazhouview;
	private TableLayout tablelayout;
	/**
	 * Page-0 rows: row zero holds weekday labels, row one day-of-month numbers, and rows two to
	 * four the morning, afternoon and evening cells; child 0 of each row is skipped, so the day
	 * columns are children 1 to 7.
	 */
	private TableRow tablerow_zero,tablerow_one,tablerow_two,tablerow_three,tablerow_four;
	/**
	 * Page-0 morning cells, kept only so onClick can compare ids; initAdapter reaches the cells
	 * through tablerow_two's children rather than through these fields.
	 */
	private TextView rowtwo_txtone,rowtwo_txttwo,rowtwo_txtthree,rowtwo_txtfour,rowtwo_txtfive,rowtwo_txtsix,rowtwo_txtseven;
	/**
	 * Page-0 afternoon cells, used by onClick for id cases in the same way.
	 */
	private TextView rowthree_txtone,rowthree_txttwo,rowthree_txtthree,rowthree_txtfour,rowthree_txtfive,rowthree_txtsix,rowthree_txtseven;
	/**
	 * Page-0 evening cells, used by onClick for id cases in the same way.
	 */
	private TextView rowfour_txtone,rowfour_txttwo,rowfour_txtthree,rowfour_txtfour,rowfour_txtfive,rowfour_txtsix,rowfour_txtseven;
	//下周table
	private TableRow lasttablerow_zero,lasttablerow_one,lasttablerow_two,lasttablerow_three,lasttablerow_four;
	/**
	 * Page-1 cells use their own resource ids, so one map and one onClick serve both pages; the
	 * switch in onClick would not compile if any two of these ids were equal.
	 */
	private TextView lastrowtwo_txtone,lastrowtwo_txttwo,lastrowtwo_txtthree,lastrowtwo_txtfour,lastrowtwo_txtfive,lastrowtwo_txtsix,lastrowtwo_txtseven;
	private TextView lastrowthree_txtone,lastrowthree_txttwo,lastrowthree_txtthree,lastrowthree_txtfour,lastrowthree_txtfive,lastrowthree_txtsix,lastrowthree_txtseven;
	private TextView lastrowfour_txtone,lastrowfour_txttwo,lastrowfour_txtthree,lastrowfour_txtfour,lastrowfour_txtfive,lastrowfour_txtsix,lastrowfour_txtseven;
	/**
	 * Launching intent; its extras carry every doctor, hospital and department value this screen
	 * reads.
	 */
	private Intent pbintent;
	/**
	 * Read directly in initViews, initDatas and onClick with no null check, so the launching
	 * intent must carry extras.
	 */
	private Bundle pbbundle;//传递参数Bundle
	/**
	 * Round view for the doctor photo, loaded in initViews by ImageLoaderUtil.
	 */
	private RoundImageView appoint_doctorimg;
	private String doctorId;//医生id
	/**
	 * Device's current year as text, set in initViews; it prefixes next week's MM-dd dates and the
	 * month label, and one is added to it when the weeks cross from December into January.
	 */
	private String year;//年份
	// 存储可预约格子的id对应的号源下标
	private Map<Object, Object> map = new HashMap<>();

	// 动画切换点数组
	private List<View> dots;
	/**
	 * Pages handed to SchedulingViewPagerAdapter, in page order: shangzhouview first, then
	 * xiazhouview.
	 */
	private List<View> lists = new ArrayList<>();

	/**
	 * Styled text most recently built for a table cell; each cell gets a fresh SpannableString.
	 */
	private SpannableString msp;

	//该医生号源信息存储
	List<DoctorSchedulingBean> list = new ArrayList<>();

	/**
	 * Entries from the response's scheduleWeek; entries 0 to 6 give page 0's columns, and entry
	 * 6's MM-dd date anchors next week's dates.
	 */
	List<DocScheduleWeekBean> listweek = new ArrayList<>();
	/**
	 * Entries use the yyyy-MM-dd format and are filled by initlastAdapter; onPageSelected reads
	 * entry 6 for page 1's month label.
	 */
	List<String> datelist = new ArrayList<>();//存储后7天具体日期
	/**
	 * Weekday characters from getWeekOfDate, in the same order as datelist.
	 */
	List<String> lastweeklist = new ArrayList<>();//存储后7天对应星期几
	/**
	 * Logged-in member; its city code is sent with the schedule request.
	 */
	private User user;//用户信息model
	private ViewPager viewPager;
	private SchedulingViewPagerAdapter adapter;
	private Animation animation;
	/**
	 * Holds the two page-indicator dots that initViewpager adds.
	 */
	private LinearLayout vDotLayout;

	/**
	 * Index of the dot currently focused, so onPageSelected can reset it before focusing the new
	 * one; it starts at 0 to match the dot focused at creation.
	 */
	private int oldPosition = 0;// 记录上一次
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorscheduling);
		// The user must be loaded before initDatas, which reads its city code.
		user = StoreMember.getInstance().getMember(this);
		pbintent = getIntent();
		// Stored before initViews, which reads the extras right away.
		pbbundle = pbintent.getExtras();
		// Views must be bound before setListner attaches handlers to them.
		initViews();//预约页面视图
		setListner();//点击事件
		// Runs last; the tables and pager are filled only inside its callback.
		initDatas();//医生号源信息获取
	}

	/**
	 * 预约页面视图
	 */
	private void initViews(){
		//viewpager
		LayoutInflater inflater = LayoutInflater.from(this);
		// Hidden together with the pager and its title bar whenever no schedule can be shown.
		vp_rl = (RelativeLayout) findViewById(R.id.vp_rl);
		// Inflated without a parent and kept in lists for the pager adapter.
		shangzhouview = inflater.inflate(R.layout.scheduling_viewone, null);
		xiazhouview = inflater.inflate(R.layout.scheduling_viewtwo, null);
		lists.add(shangzhouview);
		lists.add(xiazhouview);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBack = (TextView) findViewById(R.id.tv_back);
		// The title shows the doctor name only when that extra is present; otherwise the layout's
		// own text stays.
		if(pbbundle.getString("doctor_name") !=null){
			tvTitle.setText(pbbundle.getString("doctor_name"));
		}
		//上周table
		tablelayout = (TableLayout) shangzhouview.findViewById(R.id.tablelayout);
		tvBack = (TextView) findViewById(R.id.tv_back);
		// Clicking it opens AppointRuleActivity, as set up in setListner.
		go_rule = (RelativeLayout) findViewById(R.id.go_rule);//预约规则view
		//医生信息
		doctor_name = (TextView) findViewById(R.id.doctor_name);//医生名称
		doctor_gender = (TextView) findViewById(R.id.doctor_gender);//医生性别
		doctor_post = (TextView) findViewById(R.id.doctor_post);//医生职称
		doctor_hosp = (TextView) findViewById(R.id.doctor_hosp);//医生医院
		doctor_department = (TextView) findViewById(R.id.doctor_department);//医生科室
		list_title = (TextView) findViewById(R.id.list_title);//预约table列表标题
		// Dots are added to it only after the schedule arrives.
		vDotLayout = (LinearLayout) findViewById(R.id.dotll);
		//本周table
		tablerow_zero = (TableRow)  shangzhouview.findViewById(R.id.tablerow_zero);//第0行
		tablerow_one = (TableRow) shangzhouview.findViewById(R.id.tablerow_one);//第1行
		tablerow_two = (TableRow)  shangzhouview.findViewById(R.id.tablerow_two);//第2行
		tablerow_three = (TableRow) shangzhouview.findViewById(R.id.tablerow_three);//第3行
		tablerow_four = (TableRow) shangzhouview.findViewById(R.id.tablerow_four);//第4行

		rowtwo_txtone = (TextView) shangzhouview.findViewById(R.id.rowtwo_txtone);//rowtwo第1列
		rowtwo_txttwo = (TextView) shangzhouview.findViewById(R.id.rowtwo_txttwo);//rowtwo第2列
		rowtwo_txtthree = (TextView)shangzhouview .findViewById(R.id.rowtwo_txtthree);//rowtwo第3列
		rowtwo_txtfour = (TextView)shangzhouview .findViewById(R.id.rowtwo_txtfour);//rowtwo第4列
		rowtwo_txtfive = (TextView)shangzhouview .findViewById(R.id.rowtwo_txtfive);//rowtwo第5列
		rowtwo_txtsix = (TextView)shangzhouview .findViewById(R.id.rowtwo_txtsix);//rowtwo第6列
		rowtwo_txtseven = (TextView) shangzhouview.findViewById(R.id.rowtwo_txtseven);//rowtwo第7列

		rowthree_txtone = (TextView) shangzhouview.findViewById(R.id.rowthree_txtone);//rowthree第1列
		rowthree_txttwo = (TextView)shangzhouview .findViewById(R.id.rowthree_txttwo);//rowthree第2列
		rowthree_txtthree = (TextView)shangzhouview.findViewById(R.id.rowthree_txtthree);//rowthree第3列
		rowthree_txtfour = (TextView)shangzhouview .findViewById(R.id.rowthree_txtfour);//rowthree第4列
		rowthree_txtfive = (TextView)shangzhouview .findViewById(R.id.rowthree_txtfive);//rowthree第5列
		rowthree_txtsix = (TextView)shangzhouview .findViewById(R.id.rowthree_txtsix);//rowthree第6列
		rowthree_txtseven = (TextView)shangzhouview .findViewById(R.id.rowthree_txtseven);//rowthree第7列

		rowfour_txtone = (TextView)shangzhouview .findViewById(R.id.rowfour_txtone);//rowfour第1列
		rowfour_txttwo = (TextView)shangzhouview .findViewById(R.id.rowfour_txttwo);//rowfour第2列
		rowfour_txtthree = (TextView)shangzhouview .findViewById(R.id.rowfour_txtthree);//rowfour第3列
		rowfour_txtfour = (TextView)shangzhouview .findViewById(R.id.rowfour_txtfour);//rowfour第4列
		rowfour_txtfive = (TextView)shangzhouview .findViewById(R.id.rowfour_txtfive);//rowfour第5列
		rowfour_txtsix = (TextView)shangzhouview .findViewById(R.id.rowfour_txtsix);//rowfour第6列
		rowfour_txtseven = (TextView)shangzhouview .findViewById(R.id.rowfour_txtseven);//rowfour第7列
		//医生简介页面
		go_docitrodc = (RelativeLayout) findViewById(R.id.doc_introduction);
		//医生基本简介
		doctor_name.setText(pbbundle.getString("doctor_name"));
		// The department also fills list_title, the heading above the tables.
		doctor_department.setText(pbbundle.getString("doctor_department"));
		doctor_gender.setText(pbbundle.getString("doctor_gender"));
		doctor_post.setText(pbbundle.getString("doctor_post"));
		doctor_hosp.setText(pbbundle.getString("doctor_hosp"));
		list_title.setText(pbbundle.getString("doctor_department"));
		doctor_department.setText(pbbundle.getString("doctor_department"));
		//挂号日期
		yearmonth_txt = (TextView) findViewById(R.id.yearmonth_txt);
		// Calendar.MONTH counts from 0, so one is added and a single-digit month is padded: for
		// March, 2 + 1 = 3, and the label ends in "03月".
		Calendar calendar = Calendar. getInstance();
		year = calendar.get(Calendar. YEAR )+"";
		int month = calendar. get( Calendar. MONTH ) + 1;
		String time_curr = year+"年"+ ((month<10)?("0"+month):month)+"月";
		yearmonth_txt.setText(time_curr);
		shangzhou = (TextView) findViewById(R.id.shangzhou);
		xiazhou = (TextView) findViewById(R.id.xiazhou);
		// Built now but attached to the pager only in initViewpager, after the data arrives.
		adapter = new SchedulingViewPagerAdapter(lists);
		viewpager_title_rl = (RelativeLayout) findViewById(R.id.viewpager_title_rl);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Binds page 1's rows and cells the same way page 0's were bound above.
		initLastview();
		//医生图像
		appoint_doctorimg = (RoundImageView) findViewById(R.id.appoint_doctorimg);
		// The photo request uses the docId extra, with a capital I, while the schedule request
		// uses the separate docid extra.
		ImageLoaderUtil.loadImage(Constant.BaseUrl + "IntelligentMedical//GetDoctorPhoto?docId="+pbbundle.getString("docId"), appoint_doctorimg, this, R.drawable.plugin_camera_no_pictures);
		Log.e("TAG","url====" + Constant.BaseUrl + "IntelligentMedical//GetDoctorPhoto?docId="+pbbundle.getString("docId")+"&imageType=png&defaultImage=searchTreatment/images/u30.png&contentType=image/png");
		// Starts with page 0's tab styling, which matches the pager's first item.
		setColor(0);
	}


	/**
	 * 下周table视图
	 */
	private void initLastview(){
		//下周table
		lasttablerow_zero = (TableRow) xiazhouview.findViewById(R.id.lasttablerow_zero);//第0行
		lasttablerow_one = (TableRow) xiazhouview.findViewById(R.id.lasttablerow_one);//第1行
		lasttablerow_two = (TableRow) xiazhouview.findViewById(R.id.lasttablerow_two);//第2行
		lasttablerow_three = (TableRow) xiazhouview.findViewById(R.id.lasttablerow_three);//第3行
		lasttablerow_four = (TableRow) xiazhouview.findViewById(R.id.lasttablerow_four);//第4行

		lastrowtwo_txtone = (TextView) xiazhouview.findViewById(R.id.lastrowtwo_txtone);//rowtwo第1列
		lastrowtwo_txttwo = (TextView)xiazhouview .findViewById(R.id.lastrowtwo_txttwo);//rowtwo第2列
		lastrowtwo_txtthree = (TextView)xiazhouview.findViewById(R.id.lastrowtwo_txtthree);//rowtwo第3列
		lastrowtwo_txtfour = (TextView)xiazhouview .findViewById(R.id.lastrowtwo_txtfour);//rowtwo第4列
		lastrowtwo_txtfive = (TextView)xiazhouview .findViewById(R.id.lastrowtwo_txtfive);//rowtwo第5列
		lastrowtwo_txtsix = (TextView)xiazhouview .findViewById(R.id.lastrowtwo_txtsix);//rowtwo第6列
		lastrowtwo_txtseven = (TextView) xiazhouview.findViewById(R.id.lastrowtwo_txtseven);//rowtwo第7列

		lastrowthree_txtone = (TextView) xiazhouview.findViewById(R.id.lastrowthree_txtone);//rowthree第1列
		lastrowthree_txttwo = (TextView)xiazhouview .findViewById(R.id.lastrowthree_txttwo);//rowthree第2列
		lastrowthree_txtthree = (TextView)xiazhouview.findViewById(R.id.lastrowthree_txtthree);//rowthree第3列
		lastrowthree_txtfour = (TextView)xiazhouview .findViewById(R.id.lastrowthree_txtfour);//rowthree第4列
		lastrowthree_txtfive = (TextView)xiazhouview .findViewById(R.id.lastrowthree_txtfive);//rowthree第5列
		lastrowthree_txtsix = (TextView)xiazhouview .findViewById(R.id.lastrowthree_txtsix);//rowthree第6列
		lastrowthree_txtseven = (TextView)xiazhouview .findViewById(R.id.lastrowthree_txtseven);//rowthree第7列

		lastrowfour_txtone = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtone);//rowfour第1列
		lastrowfour_txttwo = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txttwo);//rowfour第2列
		lastrowfour_txtthree = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtthree);//rowfour第3列
		lastrowfour_txtfour = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtfour);//rowfour第4列
		lastrowfour_txtfive = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtfive);//rowfour第5列
		lastrowfour_txtsix = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtsix);//rowfour第6列
		lastrowfour_txtseven = (TextView)xiazhouview .findViewById(R.id.lastrowfour_txtseven);//rowfour第7列
	}


	/**
	 * viewpager点击状态
	 * @param position
	 */
	private void setColor(int position) {
		// The tab for the page on screen gets the hint color and the other tab the theme color;
		// any position other than 0 or 1 changes nothing.
		switch (position) {
			case 0:
				shangzhou.setTextColor(getResources().getColor(R.color.comm_edit_hint_text_color));
				xiazhou.setTextColor(getResources().getColor(R.color.blue_theme_color));
				break;

			case 1:
				shangzhou.setTextColor(getResources().getColor(R.color.blue_theme_color));
				xiazhou.setTextColor(getResources().getColor(R.color.comm_edit_hint_text_color));
				break;
		}
	}

	// 初始化点
	private View createDot() {
		// A TextView serves as a plain dot; the 10 by 10 size and the side margins of 10 are pixel
		// values, since LayoutParams takes pixels.
		View view = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
		params.setMargins(10, 0, 10, 0);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.dot_normal);
		return view;
	}

	private void initViewpager() {
		// Called from the schedule callback after listweek is filled, because onPageSelected reads
		// it.
		dots = new ArrayList<View>();
		// One dot per page; the first starts focused, which matches page 0.
		for(int i=0;i<2;i++){
		View dotView = createDot();
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_focused);
			}
			vDotLayout.addView(dotView);
			dots.add(dotView);
		}
		// The pages appear only once the adapter is set here, after the data has arrived.
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 把当前的点设置为选中状态, 以前的点设置为未选中状态
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				oldPosition = position;
				switch (position) {
					case 0:
						// Page 0's month comes from the first two characters of this week's first
						// MM-dd date; for example, "03-28" gives "03".
						if(listweek.size()>0){
							yearmonth_txt.setText(year + "年" +listweek.get(0).getDate().substring(0, 2)+"月");
						}
						setColor(0);
						break;
					case 1:
						// substring(5, 7) of a yyyy-MM-dd entry picks MM. If this week starts in
						// December and next week's last date falls in January, the year shown goes
						// up by one; for example, "12-29" with "yyyy-01-11" gives year + 1 and the
						// month "01".
						if(datelist.size()>0){
							if("12".equals(listweek.get(0).getDate().substring(0, 2))&&"01".equals(datelist.get(6).substring(5, 7))) {
								// Both leftmost operands are ints, so the addition happens before
								// the concatenation and the year is incremented rather than
								// followed by a "1".
								yearmonth_txt.setText(Integer.parseInt(year)+1 + "年" + datelist.get(6).substring(5, 7) + "月");
							}else{
								yearmonth_txt.setText(year + "年" + datelist.get(6).substring(5, 7) + "月");
							}
						}
						setColor(1);
						break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// Tab clicks only move the pager; the dot, label and color updates then come from
		// onPageSelected.
		shangzhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});
		xiazhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
	}

	/**
	 * 医生号源信息
	 */
	public void initDatas(){
		// The request sends hspId, docid and deptCode from the extras, then "android", an empty
		// string and the user's city code; the callback acts only when isSuccess is true, and does
		// nothing otherwise.
		Retrofit.getApi().getHspDoctorSchedual(pbbundle.getString("hspId"), pbbundle.getString("docid"), pbbundle.getString("deptCode"), "android", "", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean isSuccess, BaseEntity result, String msg) {
				ReJson rj = null;
				if(isSuccess){
					// The payload is first parsed into ReJson only to check that it and its data
					// exist; if either is null, the no-schedule toast is shown and the table area
					// is hidden.
					rj = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
					if(rj!=null && rj.getData()!=null) {
						try {
							// The same payload is parsed again as a JSONObject to read flag, data
							// and the two arrays.
							JSONObject jb = new JSONObject(result.getData().toString());
							// The flag must equal the string "0"; a numeric 0 is not equal to it
							// and falls to the error branch, which shows the server's err text.
							if ("0".equals(jb.get("flag"))) {
								JSONObject obj = jb.getJSONObject("data");
								doctorId = obj.getString("doctorId");
								// getJSONArray throws JSONException when a key is missing, and the
								// catch below swallows it, so the screen stays as laid out.
								JSONArray array = obj.getJSONArray("docSchedules");
								if (array!=null){
									if (array.length()>0){
										// Each schedule entry becomes one DoctorSchedulingBean,
										// and its position in list is the index that map later
										// stores for a cell.
										for (int i = 0; i < array.length(); i++) {
											DoctorSchedulingBean schedulingBean = JsonUtils.fromJson(array.get(i).toString(), DoctorSchedulingBean.class);
											list.add(schedulingBean);
										}
										JSONArray arr = obj.getJSONArray("scheduleWeek");
										if (arr!=null){
											if (arr.length()>0){
												// If either array is empty, none of the pager or
												// table setup below runs.
												for (int j = 0; j < arr.length(); j++) {
													DocScheduleWeekBean schedulingBean = JsonUtils.fromJson(arr.get(j).toString(), DocScheduleWeekBean.class);
													listweek.add(schedulingBean);
												}
												// The order matters: the pager and dots come first,
												// then page 0 from listweek, then page 1, which also
												// fills datelist for onPageSelected.
												initViewpager();
												initAdapter();//初始化表格数据
												initlastAdapter();//下周表格数据
												if (list.size()==0){
													viewPager.setVisibility(View.GONE);
													vp_rl.setVisibility(View.GONE);
													viewpager_title_rl.setVisibility(View.GONE);
												}
											}
										}
									}
								}
							}else{
								// Any flag other than "0" shows the server's err message and hides
								// the schedule area.
								Toast.makeText(DoctorSchedulingActivity.this,jb.getString("err"),Toast.LENGTH_LONG).show();
								viewPager.setVisibility(View.GONE);
								vp_rl.setVisibility(View.GONE);
								viewpager_title_rl.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							// 解析失败时不做处理
						}
					}else{
						Toast.makeText(DoctorSchedulingActivity.this,"无排班信息！",Toast.LENGTH_LONG).show();
						Log.e("TAG","数据为空！");
						viewPager.setVisibility(View.GONE);
						vp_rl.setVisibility(View.GONE);
						viewpager_title_rl.setVisibility(View.GONE);
					}
				}
			}
		}));
	}

	/**
	 * 上周表格生成
	 */
	@SuppressLint("NewApi")
	public void initAdapter() {

		// Requires listweek to hold at least seven entries, since columns 1 to 7 map to entries 0
		// to 6 in order.
		for (int i = 0; i < 7; i++) {
			TextView txt = (TextView) tablerow_zero.getChildAt(i + 1);
			// Shows the second character of the week text; a column showing 六 or 日 gets the
			// weekend color.
			txt.setText(listweek.get(i).getWeek().substring(1,2));
			if(txt.getText().equals("六")||txt.getText().equals("日")) {
				txt.setTextColor(getResources().getColor(R.color.paiban));
			}
		}
		for (int i = 0; i < 7; i++){
			TextView textView = (TextView) tablerow_one.getChildAt(i+  1 );
			// Day number from the MM-dd date; for example, "03-15" gives "15". This cell text is
			// the key that schedule entries are matched against below.
			textView.setText(listweek.get(i).getDate().substring(3,listweek.get(i).getDate().length()));
		}
		for (int j = 0; j < 7; j++){

			String a = ((TextView) tablerow_one.getChildAt(j + 1)).getText().toString();
			//上午预约
			RelativeLayout date_relay = (RelativeLayout) tablerow_two.getChildAt(j+1);
			TextView txt_second = (TextView) date_relay.getChildAt(0);
			// Every schedule entry is checked for every column. An entry matches when the last two
			// characters of its clinicDate equal the column's day number and its timeDesc is 上午.
			// Matching on the day alone is unambiguous because the two tables cover 14 consecutive
			// days, so no day number repeats.
			for(int x = 0; x<list.size(); x++){
				if(list.get(x).getClinicDate().substring(list.get(x).getClinicDate().length()-2,list.get(x).getClinicDate().length()).equals(a) && list.get(x).getTimeDesc().equals("上午")){
					// Both counts are parsed as ints, and a count at or above appointmengLimit
					// marks the session full; for example, 20 of 20 shows 挂满 on the grey drawable
					// with no listener or map entry. A non-numeric count throws
					// NumberFormatException, which the JSONException catch in initDatas does not
					// handle.
					if (Integer.parseInt(list.get(x).getAppointmentNum())>=Integer.parseInt(list.get(x).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_second.setText(msp);//设置内容
						txt_second.setBackgroundResource(R.drawable.appoint_scheduling_hui);
					}else{
						String s = "";
						s = list.get(x).getClinicTypeName()!=null&&list.get(x).getClinicTypeName().length()>=4?list.get(x).getClinicTypeName().substring(0,4)+"\n"+list.get(x).getRegistPrice()+"元":list.get(x).getClinicTypeName()+"\n"+list.get(x).getRegistPrice()+"元";
						s = list.get(x).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						// A single 24-pixel span covers the whole price text, for example "15元".
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_second.setText(msp);//设置内容
						txt_second.setBackgroundResource(R.drawable.appoint_scheduling_lan);
						txt_second.setOnClickListener(this);
						// Maps this cell's id to the entry's index in list for onClick; a later
						// matching entry for the same cell overwrites both the text and this
						// mapping.
						map.put(txt_second.getId(), x);
					}
				}
			}
		}
		// Afternoon pass, with the same matching as the morning pass but on timeDesc 下午.
		for (int j = 0; j < 7; j++){
			String a = ((TextView) tablerow_one.getChildAt(j + 1)).getText().toString();
			//下午预约
			RelativeLayout date_relay3= (RelativeLayout) tablerow_three.getChildAt(j+1);
			TextView txt_downnoon = (TextView) date_relay3.getChildAt(0);
			for(int z = 0; z<list.size(); z++){
				if(list.get(z).getClinicDate().substring(list.get(z).getClinicDate().length()-2,list.get(z).getClinicDate().length()).equals(a) && list.get(z).getTimeDesc().equals("下午")){
					if (Integer.parseInt(list.get(z).getAppointmentNum())>=Integer.parseInt(list.get(z).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_downnoon.setText(msp);//设置内容
						// View.setBackground needs API 16, which the NewApi suppression on this
						// method covers.
						txt_downnoon.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_hui));
					}else{
						String s = "";
						s = list.get(z).getClinicTypeName()!=null&&list.get(z).getClinicTypeName().length()>=4?list.get(z).getClinicTypeName().substring(0,4)+"\n"+list.get(z).getRegistPrice()+"元":list.get(z).getClinicTypeName()+"\n"+list.get(z).getRegistPrice()+"元";
						s = list.get(z).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_downnoon.setText(msp);//设置内容
						txt_downnoon.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_lan));
						txt_downnoon.setOnClickListener(this);
						map.put(txt_downnoon.getId(), z);
					}
				}
			}
		}

		// Evening pass, matching 晚上; open evening cells use the huang drawable instead of the blue
		// one.
		for (int j = 0; j < 7; j++){
			String a = ((TextView) tablerow_one.getChildAt(j + 1)).getText().toString();
			//晚上预约
			RelativeLayout date_relay4= (RelativeLayout) tablerow_four.getChildAt(j+1);
			TextView txt_night = (TextView) date_relay4.getChildAt(0);
			for(int t = 0; t<list.size(); t++){
				if(list.get(t).getClinicDate().substring(list.get(t).getClinicDate().length()-2,list.get(t).getClinicDate().length()).equals(a) && list.get(t).getTimeDesc().equals("晚上")){
					if (Integer.parseInt(list.get(t).getAppointmentNum())>=Integer.parseInt(list.get(t).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_night.setText(msp);//设置内容
						txt_night.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_hui));
					}else{
						String s = "";
						s = list.get(t).getClinicTypeName()!=null&&list.get(t).getClinicTypeName().length()>=4?list.get(t).getClinicTypeName().substring(0,4)+"\n"+list.get(t).getRegistPrice()+"元":list.get(t).getClinicTypeName()+"\n"+list.get(t).getRegistPrice()+"元";
						s = list.get(t).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_night.setText(msp);//设置内容
						txt_night.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_huang));
						txt_night.setOnClickListener(this);
						map.put(txt_night.getId(), t);
					}
				}
			}
		}
	}


	/**
	 * 下周表格生成
	 */
	@SuppressLint("NewApi")
	public void initlastAdapter() {
		// The last date of this week comes as "MM-dd" with no year, so a year is put in front
		// before parsing. If that date is in January while the device month is still December,
		// the next year is used, because the week has crossed into the new year. Example: "01-03"
		// with year 2024 in December gives "2025-01-03"; "12-31" gives "2024-12-31", and its next
		// day, 01-01, then comes out in the right year.
		String spliceDate = "01".equals(listweek.get(6).getDate().substring(0, 2))&&Calendar.getInstance().get(Calendar.MONTH)==Calendar.DECEMBER?
									Integer.parseInt(year)+1+"-"+listweek.get(6).getDate():year+"-"+listweek.get(6).getDate();
		Log.e("TAG","拼接日期=="+spliceDate);
		// Uses the same pattern as beforNumDay's output, so each datelist entry can be parsed back
		// with this formatter.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		// Offsets 1 to 7 from this week's last date give next week's seven dates; for example, a
		// last date of 03-28 yields 03-29 through 04-04.
		for (int i = 1; i < 8; i++) {
			try {
				date = sdf.parse(spliceDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String preDate = beforNumDay(date, i);
			datelist.add(preDate);
		}
		// Fills row one with each date's last two characters and row zero with its weekday,
		// coloring 六 and 日 the same way as page 0.
		for (int j = 0; j< 7; j++) {
			TextView time = (TextView) lasttablerow_one.getChildAt(j + 1);
			// The last two characters of yyyy-MM-dd are the day; for example, "yyyy-04-02" gives
			// "02".
			String a = datelist.get(j).substring(datelist.get(j).length()-2,datelist.get(j).length());
			time.setText(a);
			try {
				// Each date is parsed again to get the Date that getWeekOfDate needs.
				date = sdf.parse(datelist.get(j));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String wk = getWeekOfDate(date);
			lastweeklist.add(wk);
			TextView txt = (TextView) lasttablerow_zero.getChildAt(j+  1);
			txt.setText(lastweeklist.get(j));
			if(txt.getText().equals("六")||txt.getText().equals("日")) {
				txt.setTextColor(getResources().getColor(R.color.paiban));
			}
		}
		// From here the three passes match list exactly as initAdapter does, but against page 1's
		// rows, keyed by the day numbers just written to lasttablerow_one.
		for (int j = 0; j < 7; j++){
			//上午预约
			String a = ((TextView) lasttablerow_one.getChildAt(j + 1)).getText().toString();
			RelativeLayout date_relay = (RelativeLayout) lasttablerow_two.getChildAt(j+1);
			TextView txt_second = (TextView) date_relay.getChildAt(0);
			for(int x = 0; x<list.size(); x++){
				if(list.get(x).getClinicDate().substring(list.get(x).getClinicDate().length()-2,list.get(x).getClinicDate().length()).equals(a) && list.get(x).getTimeDesc().equals("上午")){
					if (Integer.parseInt(list.get(x).getAppointmentNum())>=Integer.parseInt(list.get(x).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_second.setText(msp);//设置内容
						txt_second.setBackgroundResource(R.drawable.appoint_scheduling_hui);
					}else{
						String s = "";
						s = list.get(x).getClinicTypeName()!=null&&list.get(x).getClinicTypeName().length()>=4?list.get(x).getClinicTypeName().substring(0,4)+"\n"+list.get(x).getRegistPrice()+"元":list.get(x).getClinicTypeName()+"\n"+list.get(x).getRegistPrice()+"元";
						s = list.get(x).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_second.setText(msp);//设置内容
						txt_second.setBackgroundResource(R.drawable.appoint_scheduling_lan);
						txt_second.setOnClickListener(this);
						// Page-1 cell ids differ from page 0's, so these map entries sit alongside
						// page 0's without replacing them.
						map.put(txt_second.getId(), x);
					}
				}
			}
		}
		// Afternoon pass for page 1, matching 下午.
		for (int j = 0; j < 7; j++){
			String a = ((TextView) lasttablerow_one.getChildAt(j + 1)).getText().toString();
			//下午预约
			RelativeLayout date_relay3= (RelativeLayout) lasttablerow_three.getChildAt(j+1);
			TextView txt_downnoon = (TextView) date_relay3.getChildAt(0);
			for(int z = 0; z<list.size(); z++){
				if(list.get(z).getClinicDate().substring(list.get(z).getClinicDate().length()-2,list.get(z).getClinicDate().length()).equals(a) && list.get(z).getTimeDesc().equals("下午")){
					if (Integer.parseInt(list.get(z).getAppointmentNum())>=Integer.parseInt(list.get(z).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_downnoon.setText(msp);//设置内容
						txt_downnoon.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_hui));
					}else{
						String s = "";
						s = list.get(z).getClinicTypeName()!=null&&list.get(z).getClinicTypeName().length()>=4?list.get(z).getClinicTypeName().substring(0,4)+"\n"+list.get(z).getRegistPrice()+"元":list.get(z).getClinicTypeName()+"\n"+list.get(z).getRegistPrice()+"元";
						s = list.get(z).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_downnoon.setText(msp);//设置内容
						txt_downnoon.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_lan));
						txt_downnoon.setOnClickListener(this);
						map.put(txt_downnoon.getId(), z);
					}
				}
			}
		}
		// Evening pass for page 1, matching 晚上 and using the huang drawable for open sessions.
		for (int j = 0; j < 7; j++){
			String a = ((TextView) lasttablerow_one.getChildAt(j + 1)).getText().toString();
			//晚上预约
			RelativeLayout date_relay4= (RelativeLayout) lasttablerow_four.getChildAt(j+1);
			TextView txt_night = (TextView) date_relay4.getChildAt(0);
			for(int t = 0; t<list.size(); t++){
				if(list.get(t).getClinicDate().substring(list.get(t).getClinicDate().length()-2,list.get(t).getClinicDate().length()).equals(a) && list.get(t).getTimeDesc().equals("晚上")){
					if (Integer.parseInt(list.get(t).getAppointmentNum())>=Integer.parseInt(list.get(t).getAppointmengLimit())){
						String s = "挂满";
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(18), 2, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_night.setText(msp);//设置内容
						txt_night.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_hui));
					}else{
						String s = "";
						s = list.get(t).getClinicTypeName()!=null&&list.get(t).getClinicTypeName().length()>=4?list.get(t).getClinicTypeName().substring(0,4)+"\n"+list.get(t).getRegistPrice()+"元":list.get(t).getClinicTypeName()+"\n"+list.get(t).getRegistPrice()+"元";
						s = list.get(t).getRegistPrice()+"元";//只显示挂号费
						msp = new SpannableString(s);
						msp.setSpan(new AbsoluteSizeSpan(24), 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						txt_night.setText(msp);//设置内容
						txt_night.setBackground(getResources().getDrawable(R.drawable.appoint_scheduling_huang));
						txt_night.setOnClickListener(this);
						map.put(txt_night.getId(), t);
					}
				}
			}
		}
	}

	// 输入当前日期，得到该日期的下N天，并格式化
	public String beforNumDay(Date beginDate,  int day) {
		// Adding through DAY_OF_YEAR lets Calendar roll over month and year ends; for example,
		// 12-31 plus 1 gives 01-01 of the following year. The result comes back as yyyy-MM-dd.
		Calendar date = Calendar.getInstance();
		date.setTime(beginDate);
		// 把日期往后增加day天,正数往后推,负数往前移动
		date.add(Calendar.DAY_OF_YEAR, day);
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
	}

	/**
	 * 根据一个日期，返回是星期几的字符串
	 * @param date 日期
	 */
	public String getWeekOfDate(Date date) {
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// this array; Saturday gives index 6, which is 六.
		String[] weekOfDays = { "日", "一", "二", "三", "四", "五", "六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return weekOfDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
	/**
	 * Must run after initViews because it uses the bound views. Back and doctor-introduction
	 * clicks go through onClick, while the rules link opens AppointRuleActivity with only hspId.
	 */
	protected void setListner() {
		go_docitrodc.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		go_rule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DoctorSchedulingActivity.this,AppointRuleActivity.class);
				intent.putExtra("hspId",pbbundle.getString("hspId"));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The booking intent and its shared extras are built on every click, but only the
		// table-cell cases start it.
		Intent intent = new Intent(DoctorSchedulingActivity.this, AppointInformationActivity.class);
		intent.putExtra("deparmentId",pbbundle.getString("deparmentId"));//科室id
		intent.putExtra("hspId",pbbundle.getString("hspId"));
		intent.putExtra("tenantId",pbbundle.getString("tenantId"));
		intent.putExtra("itemCode",pbbundle.getString("itemCode"));
		// Table cells are told apart by view id: 21 cases for page 0 and 21 for page 1, in
		// addition to back and introduction.
		switch (v.getId()) {
			case  R.id.tv_back://返回键
				finish();
				break;
			case  R.id.doc_introduction://医生简介
				// The introduction screen receives both the docid and the docId extras, plus the
				// hospital location and address values.
				Intent intenprint = new Intent(DoctorSchedulingActivity.this, AppointDocIntroduction.class);
				intenprint.putExtra("doc_name",pbbundle.getString("doctor_name"));//医生姓名
				intenprint.putExtra("doc_zhize",pbbundle.getString("doctor_post"));//医生职责
				intenprint.putExtra("hsp_name",pbbundle.getString("doctor_hosp"));//医院名称
				intenprint.putExtra("hsp_dept",pbbundle.getString("doctor_department"));//科室名称
				intenprint.putExtra("docid",pbbundle.getString("docid"));//医生编码
				intenprint.putExtra("docId",pbbundle.getString("docId"));//医生id
				intenprint.putExtra("hspId",pbbundle.getString("hspId"));//医院id
				intenprint.putExtra("synopsis",pbbundle.getString("synopsis"));//专家简介
				intenprint.putExtra("skill",pbbundle.getString("skill"));//专长
				intenprint.putExtra("hospname",pbbundle.getString("hospname"));//医院名称
				intenprint.putExtra("Latitude",pbbundle.getString("Latitude"));//纬度
				intenprint.putExtra("Longitude",pbbundle.getString("Longitude"));//经度
				intenprint.putExtra("hspaddress",pbbundle.getString("hspaddress"));//医院地址
				startActivity(intenprint);
				break;
			// A cell with no open session has no map entry, so the click does nothing; otherwise
			// allData copies that entry into the intent before the booking screen starts.
			case  R.id.rowtwo_txtone://上午table1列
				if(map.get(rowtwo_txtone.getId())!=null){
					// (int) on the Object from map unboxes the Integer index stored by the table
					// builders.
					allData((int)map.get(rowtwo_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txttwo://上午table2列
				if(map.get(rowtwo_txttwo.getId())!=null){
					allData((int)map.get(rowtwo_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txtthree://上午table3列
				if(map.get(rowtwo_txtthree.getId())!=null){
					allData((int)map.get(rowtwo_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txtfour://上午table4列
				if(map.get(rowtwo_txtfour.getId())!=null){
					allData((int)map.get(rowtwo_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txtfive://上午table5列
				if(map.get(rowtwo_txtfive.getId())!=null){
					allData((int)map.get(rowtwo_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txtsix://上午table6列
				if(map.get(rowtwo_txtsix.getId())!=null){
					allData((int)map.get(rowtwo_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowtwo_txtseven://上午table7列
				if(map.get(rowtwo_txtseven.getId())!=null){
					allData((int)map.get(rowtwo_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;
			// Afternoon cells of page 0, handled the same way as the morning cells.
			case  R.id.rowthree_txtone://下午table1列
				if(map.get(rowthree_txtone.getId())!=null){
					allData((int)map.get(rowthree_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txttwo://下午table2列
				if(map.get(rowthree_txttwo.getId())!=null){
					allData((int)map.get(rowthree_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txtthree://下午table3列
				if(map.get(rowthree_txtthree.getId())!=null){
					allData((int)map.get(rowthree_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txtfour://下午table4列
				if(map.get(rowthree_txtfour.getId())!=null){
					allData((int)map.get(rowthree_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txtfive://下午table5列
				if(map.get(rowthree_txtfive.getId())!=null){
					allData((int)map.get(rowthree_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txtsix://下午table6列
				if(map.get(rowthree_txtsix.getId())!=null){
					allData((int)map.get(rowthree_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowthree_txtseven://下午table7列
				if(map.get(rowthree_txtseven.getId())!=null){
					allData((int)map.get(rowthree_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;
			// Evening cells of page 0, handled the same way.
			case  R.id.rowfour_txtone://晚上table1列
				if(map.get(rowfour_txtone.getId())!=null){
					allData((int)map.get(rowfour_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txttwo://晚上table2列
				if(map.get(rowfour_txttwo.getId())!=null){
					allData((int)map.get(rowfour_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txtthree://晚上table3列
				if(map.get(rowfour_txtthree.getId())!=null){
					allData((int)map.get(rowfour_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txtfour://晚上table4列
				if(map.get(rowfour_txtfour.getId())!=null){
					allData((int)map.get(rowfour_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txtfive://晚上table5列
				if(map.get(rowfour_txtfive.getId())!=null){
					allData((int)map.get(rowfour_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txtsix://晚上table6列
				if(map.get(rowfour_txtsix.getId())!=null){
					allData((int)map.get(rowfour_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.rowfour_txtseven://晚上table7列
				if(map.get(rowfour_txtseven.getId())!=null){
					allData((int)map.get(rowfour_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;
			// Page-1 cells start here; their indexes point into the same list as page 0's.
			case  R.id.lastrowtwo_txtone://下周上午tableone列
				if(map.get(lastrowtwo_txtone.getId())!=null){
					allData((int)map.get(lastrowtwo_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txttwo://下周上午tabletwo列
				if(map.get(lastrowtwo_txttwo.getId())!=null){
					allData((int)map.get(lastrowtwo_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txtthree://下周上午tablethree列
				if(map.get(lastrowtwo_txtthree.getId())!=null){
					allData((int)map.get(lastrowtwo_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txtfour://下周上午tablefour列
				if(map.get(lastrowtwo_txtfour.getId())!=null){
					allData((int)map.get(lastrowtwo_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txtfive://下周上午tablefive列
				if(map.get(lastrowtwo_txtfive.getId())!=null){
					allData((int)map.get(lastrowtwo_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txtsix://下周上午tablesix列
				if(map.get(lastrowtwo_txtsix.getId())!=null){
					allData((int)map.get(lastrowtwo_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowtwo_txtseven://下周上午tableseven列
				if(map.get(lastrowtwo_txtseven.getId())!=null){
					allData((int)map.get(lastrowtwo_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;
			// Page-1 afternoon cells.
			case  R.id.lastrowthree_txtone://下周下午tableone列
				if(map.get(lastrowthree_txtone.getId())!=null){
					allData((int)map.get(lastrowthree_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txttwo://下周下午tabletwo列
				if(map.get(lastrowthree_txttwo.getId())!=null){
					allData((int)map.get(lastrowthree_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txtthree://下周下午tablethree列
				if(map.get(lastrowthree_txtthree.getId())!=null){
					allData((int)map.get(lastrowthree_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txtfour://下周下午tablefour列
				if(map.get(lastrowthree_txtfour.getId())!=null){
					allData((int)map.get(lastrowthree_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txtfive://下周下午tablefive列
				if(map.get(lastrowthree_txtfive.getId())!=null){
					allData((int)map.get(lastrowthree_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txtsix://下周下午tablesix列
				if(map.get(lastrowthree_txtsix.getId())!=null){
					allData((int)map.get(lastrowthree_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowthree_txtseven://下周下午tableseven列
				if(map.get(lastrowthree_txtseven.getId())!=null){
					allData((int)map.get(lastrowthree_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;
			// Page-1 evening cells.
			case  R.id.lastrowfour_txtone://下周晚上tableone列
				if(map.get(lastrowfour_txtone.getId())!=null){
					allData((int)map.get(lastrowfour_txtone.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txttwo://下周晚上tabletwo列
				if(map.get(lastrowfour_txttwo.getId())!=null){
					allData((int)map.get(lastrowfour_txttwo.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txtthree://下周晚上tablethree列
				if(map.get(lastrowfour_txtthree.getId())!=null){
					allData((int)map.get(lastrowfour_txtthree.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txtfour://下周晚上tablefour列
				if(map.get(lastrowfour_txtfour.getId())!=null){
					allData((int)map.get(lastrowfour_txtfour.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txtfive://下周晚上tablefive列
				if(map.get(lastrowfour_txtfive.getId())!=null){
					allData((int)map.get(lastrowfour_txtfive.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txtsix://下周晚上tablesix列
				if(map.get(lastrowfour_txtsix.getId())!=null){
					allData((int)map.get(lastrowfour_txtsix.getId()),intent);
					startActivity(intent);
				}
				break;
			case  R.id.lastrowfour_txtseven://下周晚上tableseven列
				if(map.get(lastrowfour_txtseven.getId())!=null){
					allData((int)map.get(lastrowfour_txtseven.getId()),intent);
					startActivity(intent);
				}
				break;

		}
	}

	/**
	 * table号源数据
	 * @param i
	 * @param intent
	 */
	private void allData(int  i,Intent intent){
		// The index comes from map, so it points at an entry that a table builder matched;
		// doctortime joins clinicDate, workDate and timeDesc with runs of spaces for display.
		intent.putExtra("doctortime",list.get(i).getClinicDate()+"   "+ list.get(i).getWorkDate()+"     "+list.get(i).getTimeDesc());
		// clinicLabel is sent under two keys, doctortype here and clinicLabel below.
		intent.putExtra("doctortype",list.get(i).getClinicLabel());
		intent.putExtra("appointmoney",list.get(i).getRegistPrice());
		intent.putExtra("doctorname",pbbundle.getString("doctor_name"));
		intent.putExtra("docid",pbbundle.getString("docid"));
		intent.putExtra("docId",pbbundle.getString("docId"));//医生id
		intent.putExtra("hospname",pbbundle.getString("doctor_hosp"));
		intent.putExtra("doctor_deparment",pbbundle.getString("doctor_department"));
		intent.putExtra("clinicLabel",list.get(i).getClinicLabel());
		// The raw clinicDate is sent as visitDate, together with the session's timeDesc.
		intent.putExtra("visitDate",list.get(i).getClinicDate());
		intent.putExtra("visitTimeDesc",list.get(i).getTimeDesc());
		intent.putExtra("clinicType",list.get(i).getClinicTypeName());
		intent.putExtra("bigdeptname",pbbundle.getString("bigdeptname"));
		// The doctor_hosp extra goes out under both hospname and hspname.
		intent.putExtra("hspname",pbbundle.getString("doctor_hosp"));//医院名称
		Log.e("TAG","医院名臣=="+pbbundle.getString("doctor_hosp")+"keshi=="+pbbundle.getString("doctor_department"));
	}
	/**
	 * Present to satisfy AdapterView.OnItemClickListener; the body is empty, and nothing in this
	 * file registers the activity as an item listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
