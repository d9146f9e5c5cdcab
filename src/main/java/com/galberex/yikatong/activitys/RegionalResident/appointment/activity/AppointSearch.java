/*
 * Runs the appointment search screen. On creation it loads the user, then sends three requests for
 * the user's city: suggestion terms, hot-search terms and the user's search history. Typing in the
 * box shows the suggestion list and toggles the hot-search layout. A search can start from the
 * search button, a suggestion row or a hot tag; each path clears the three static result lists and
 * calls initsearchDatas, which refills them and shows the lower result panel. Tapping a result
 * sets RegionalInhabitantsActivity.itemCode (doctor and department rows only) and opens the next
 * screen with extras.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSearchAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSearchHistoryAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSearchListdocAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSearchListhspAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSearchListhspdeptAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListdocBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListhspBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointSearchListhspdeptBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.HotSearchBean;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.SearchHistoryBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号搜索
 *
 */
public class AppointSearch extends ActivitySupport implements OnClickListener, OnItemClickListener {
	
	/**
	 * Holds the hot-search tags; initHotsearch adds at most 9 through initAddadapter.
	 */
	private XCFlowLayout xcflowlayout;
	/**
	 * Stays null until initDatas gets a non-empty term array; datas is only filled in that same
	 * step, so adapter is non-null whenever datas is non-empty, which the watcher relies on.
	 */
	private AppointSearchAdapter adapter;
	/**
	 * Loaded in onCreate before any request. Its city code goes with every request, and its id
	 * goes with the search, history and clear-history requests.
	 */
	private User user;
	
	private TextView tvBack;
	private TextView tvTitle;
	private EditText apontment_search_edit;
	private ListView search_listview;   //上面的搜索列表
	private TextView title;
    /**
     * Gets a "clear history" footer in initViews before its adapter is set in inithistoryAdapter.
     */
    public ListView historylistview;
    /**
     * Suggestion strings, appended only in initDatas and indexed directly by onItemClick.
     */
    private List<String> datas = new ArrayList<String>();
    /**
     * Static, so every instance of this activity shares it. The watcher sets it on each edit, and
     * initsearchDatas resets it to "" because the watcher is detached while the box is cleared.
     */
    public static String userInput = "";
    
    private LinearLayout hotsearchll;
    private LinearLayout history_ll;
    
    /**
     * History entries from initSearchhistory; emptied when clearing history succeeds.
     */
    private List<SearchHistoryBean> searchhistorydatas = new ArrayList<SearchHistoryBean>();
    
    /**
     * Hot terms. Only the first 9 become tags, but the watcher checks the full size to decide
     * whether the hot layout may show.
     */
    private List<HotSearchBean> hotsearchdatas = new ArrayList<HotSearchBean>();
    
    private AppointSearchHistoryAdapter historyadapter;
    
    private LinearLayout searchlist_rl;   //下面的搜索列表
    private ListView search_doc_listview;
    private ListView search_hsp_listview;
    private ListView search_hspdept_listview;
    private TextView search_txt;
    private TextView search_doctxt;
    private TextView search_hsptxt;
    private TextView search_hspdepttxt;
    
    private AppointSearchListdocAdapter docadapter;
    private AppointSearchListhspAdapter hspadapter;
    private AppointSearchListhspdeptAdapter hspdeptadapter;
    
    /**
     * Static result lists shared by the adapters and the row click handlers. Each search path
     * clears all three before calling initsearchDatas, so they hold only the latest results.
     */
    public static List<AppointSearchListdocBean> docdatas = new ArrayList<AppointSearchListdocBean>();
    public static List<AppointSearchListhspBean> hspdatas = new ArrayList<AppointSearchListhspBean>();
    public static List<AppointSearchListhspdeptBean> hspdeptdatas = new ArrayList<AppointSearchListhspdeptBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_search);
		// Must come before the requests below, since each one reads this user's city code.
		user = StoreMember.getInstance().getMember(AppointSearch.this);
		// Views must be found before setDrawable and setListner touch them.
		initViews();
        setDrawable();  //设置输入框的图片
		setListner();
		// These three calls only enqueue requests. Their callbacks fill the lists later, and this
		// code fixes no order between them.
		initDatas();
		initHotsearch();
		initSearchhistory();
	}

	/**
	 * method name: setDrawable
	 * 功能描述:设置输入框的图片
	 */
    private void setDrawable(){
     	Drawable drawable= getResources().getDrawable(R.drawable.diary_fangdajing);
     	// setCompoundDrawables draws using the drawable's own bounds, so without this 45x45 pixel
     	// box the icon would not show.
     	drawable.setBounds(0, 0, 45, 45);
     	apontment_search_edit.setCompoundDrawables(drawable, null, null, null);
    }
	
	
	/**
	 * method name: initViews
	 * 功能描述:控件初始化
	 */
	private void initViews() {
	   tvBack = (TextView) findViewById(R.id.tv_back);
	   tvTitle = (TextView) findViewById(R.id.tv_title);
	   tvTitle.setText("搜索");
	   tvBack.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	  });
		
		history_ll = (LinearLayout) findViewById(R.id.history_ll);   //搜索历史布局
		hotsearchll = (LinearLayout) findViewById(R.id.hotsearch_ll);    //热搜布局
		xcflowlayout = (XCFlowLayout) findViewById(R.id.xcflowlayout);
		search_listview = (ListView) findViewById(R.id.search_listview);
		historylistview = (ListView) findViewById(R.id.searchhsitory_listview);
		apontment_search_edit = (EditText) findViewById(R.id.apontment_search_edit); 
		
		searchlist_rl = (LinearLayout) findViewById(R.id.searchlist_rl);   //下面的搜索列表布局
		search_doc_listview = (ListView) findViewById(R.id.search_doc_listview);
		search_hsp_listview = (ListView) findViewById(R.id.search_hsp_listview);
		search_hspdept_listview = (ListView) findViewById(R.id.search_hspdept_listview);
		search_txt = (TextView) findViewById(R.id.search_txt);
		search_doctxt = (TextView) findViewById(R.id.search_doctxt);
		search_hsptxt = (TextView) findViewById(R.id.search_hsptxt);
		search_hspdepttxt = (TextView) findViewById(R.id.search_hspdepttxt);
		
		// Built here because a ListView footer has to be added before setAdapter on older Android
		// versions, and the history adapter is only set later in a callback.
		TextView footerview=new TextView(AppointSearch.this);
		footerview.setGravity(Gravity.CENTER);
		footerview.setText("清理历史记录");		
		footerview.setHeight(86);
		footerview.setTextColor(getResources().getColor(R.color.blue_theme_color));
		footerview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initClearhistory();
			}
		});
		
		historylistview.addFooterView(footerview);
		
		
	}

	
	
	/**
	 * method name: initDatas
	 * 功能描述:搜索联想数据请求
	 */
	@SuppressWarnings("deprecation")
	public void initDatas(){
		// The empty first argument asks for association terms with no keyword, for the user's
		// city.
		Retrofit.getApi().searchAssociation("" ,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			
			@Override
			public void onResult(boolean isOk, BaseEntity res, String err) {
				// On a failed call, datas stays empty and the watcher keeps the suggestion list
				// hidden.
				if (!isOk)return;
				
				// The ReJson parse is only a null check; the same string is parsed again below
				// with JSONObject.
				ReJson reJson = JsonUtils.fromJson(res.getData().toString(), ReJson.class);
				if (reJson == null||reJson.getData()==null) {
					Log.i("TAG","数据为空！");
					return;
				}
				
				JSONObject jsonObject ;
				try {
					jsonObject = new JSONObject(res.getData().toString());
					// Matches only when "flag" is the JSON string "0"; a numeric 0 is not equal to
					// the string "0" and falls to the error toast.
					if ("0".equals(jsonObject.get("flag"))) {
						JSONArray jsonarray = jsonObject.getJSONArray("data");
						if (jsonarray != null && jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								// Each array element is stored in its string form.
								datas.add(jsonarray.get(i).toString());								
							}
							// Runs only when at least one term arrived, which ties creating the
							// adapter to datas being non-empty.
							initAdapter();
						}
					}else{
						Toast.makeText(AppointSearch.this,jsonObject.getString("err"), Toast.LENGTH_LONG).show();
					}
					
				} catch (JSONException e) {
				}
				
			}
		}));
		
	}
	
	
	/**
	 * method name: initsearchDatas
	 * 功能描述:搜索后数据请求
	 */
	@SuppressWarnings("deprecation")
	public void initsearchDatas(String text){
		// Sends the keyword with the fixed "android" value, the user id and the city code. Callers
		// clear the result lists before this call.
		Retrofit.getApi().searchDocAndDeptAndHsp("android", "", "", text, "", user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			
			@Override
			public void onResult(boolean isOk, BaseEntity res, String err) {
				if (!isOk)return;
				
				// On an empty body the toast shows and the method returns, leaving the cleared
				// lists and the lower panel as they were.
				ReJson reJson = JsonUtils.fromJson(res.getData().toString(), ReJson.class);
				if (reJson == null||reJson.getData()==null) {
					Toast.makeText(AppointSearch.this, "未搜索到相关数据！", Toast.LENGTH_LONG).show();
					Log.i("TAG","数据为空！");
					return;
				}
				
				JSONObject jsonObject ;
				try {
					jsonObject = new JSONObject(res.getData().toString());
					if ("0".equals(jsonObject.get("flag"))) {					
						JSONObject dataobj = jsonObject.getJSONObject("data");
						
						// getJSONArray throws if any of the three keys is missing. That skips
						// rendering and the box reset and lands in the silent catch.
						JSONArray docarr = dataobj.getJSONArray("doc");
						JSONArray hsparr = dataobj.getJSONArray("hsp");
						JSONArray hspdeptarr = dataobj.getJSONArray("hspDept");
						if (docarr != null && docarr.length() > 0) {
							for (int i = 0; i < docarr.length(); i++) {
								// Each element is parsed into a bean and appended to the shared
								// static list.
								AppointSearchListdocBean bean = JsonUtils.fromJson(docarr.get(i).toString(), AppointSearchListdocBean.class);
								docdatas.add(bean);
							}
						}else{
							Log.i("TAG", "没有数据");
						}
						if (hsparr != null && hsparr.length() > 0) {
							for (int i = 0; i < hsparr.length(); i++) {								
								AppointSearchListhspBean bean = JsonUtils.fromJson(hsparr.get(i).toString(), AppointSearchListhspBean.class);
								hspdatas.add(bean);
							}
						}else{
							Log.i("TAG", "没有数据");
						}					
						if (hspdeptarr != null && hspdeptarr.length() > 0) {
							for (int i = 0; i < hspdeptarr.length(); i++) {							
								AppointSearchListhspdeptBean bean = JsonUtils.fromJson(hspdeptarr.get(i).toString(), AppointSearchListhspdeptBean.class);
								hspdeptdatas.add(bean);
							}
						}
					}else{
						Toast.makeText(AppointSearch.this,jsonObject.getString("err"), Toast.LENGTH_LONG).show();
					}
					
					// Runs after both the success and error branches. With all three lists empty
					// the panel still renders, with every header hidden.
					if (hspdeptdatas.size() ==0&&hspdatas.size() == 0&&docdatas.size() ==0) {
						Toast.makeText(AppointSearch.this, "未搜索到相关数据！", Toast.LENGTH_LONG).show();
					}
					initsearchlistAdapter();
					// The watcher is detached while the edit text is cleared, so the hot-search
					// layout and the suggestion list stay hidden behind the results.
					userInput = "";
					apontment_search_edit.removeTextChangedListener(watcher);
			        apontment_search_edit.setText("");
					apontment_search_edit.addTextChangedListener(watcher);
					
				} catch (JSONException e) {
				}
				
			}
		}));
		
	}
	
	
	/**
	 * method name: initAdapter
	 * 功能描述:搜索联想适配器
	 */
	public void initAdapter() {
		// Each call wraps the same datas list in a new adapter.
		adapter = new AppointSearchAdapter(this, datas);
		search_listview.setAdapter(adapter);
	}
	
	
	/**
	 * method name: initsearchlistAdapter
	 * 功能描述:搜索后数据列表显示适配器
	 */
	public void initsearchlistAdapter() {
	    // Each section header shows only when its list has rows, so with doctors but no hospitals
	    // only the doctor header appears.
	    if (docdatas.size() ==0) {
	    	search_doctxt.setVisibility(View.GONE);
		}else{
			search_doctxt.setVisibility(View.VISIBLE);
		}
	    
	    if (hspdatas.size() ==0) {
	    	search_hsptxt.setVisibility(View.GONE);
		}else{
			search_hsptxt.setVisibility(View.VISIBLE);
		}
	    
	    if (hspdeptdatas.size() ==0) {
	    	search_hspdepttxt.setVisibility(View.GONE);
		}else{
			search_hspdepttxt.setVisibility(View.VISIBLE);
		}
		// Hides and disables the suggestion list while results show; tapping the search box in
		// onClick reverses both.
		search_listview.setVisibility(View.GONE);
		search_listview.setEnabled(false);
		searchlist_rl.setVisibility(View.VISIBLE);
		
		// New adapters are made on each render, wrapping the static lists that were refilled in
		// place.
		docadapter = new AppointSearchListdocAdapter(this, docdatas);
		search_doc_listview.setAdapter(docadapter);
		
		hspadapter = new AppointSearchListhspAdapter(this, hspdatas);
		search_hsp_listview.setAdapter(hspadapter);
		
		hspdeptadapter = new AppointSearchListhspdeptAdapter(this, hspdeptdatas);
		search_hspdept_listview.setAdapter(hspdeptadapter);
		
		docadapter.OnListViewdocItem(new AppointSearchListdocAdapter.OnListViewdocItemClick() {

			@Override
			public void setOnItemClick(int position) {
				Intent intent = new Intent(AppointSearch.this, DoctorSchedulingActivity.class);
				// The hospital code is written to the shared static itemCode before the next
				// screen starts.
				RegionalInhabitantsActivity.itemCode = docdatas.get(position).getHspCode();				
				Bundle bundle = new Bundle();
				bundle.putCharSequence("skill", docdatas.get(position).getSkill());
				bundle.putCharSequence("synopsis", docdatas.get(position).getSynopsis());
				// "docId" carries the record id and "docid" carries the staff base-info id. These
				// are two separate keys that differ only by case.
				bundle.putCharSequence("docId", docdatas.get(position).getId());
				bundle.putCharSequence("docid", docdatas.get(position).getHspStaffBaseinfoId());
				bundle.putCharSequence("deptCode", docdatas.get(position).getDeptCode());
				bundle.putCharSequence("doctor_name", docdatas.get(position).getDoctorName());
				bundle.putCharSequence("doctor_department", docdatas.get(position).getHspDeptName());
				bundle.putCharSequence("deparmentId", docdatas.get(position).getHspDeptCode());
				bundle.putCharSequence("doctor_gender", docdatas.get(position).getDoctorSex());
				bundle.putCharSequence("doctor_post", docdatas.get(position).getPositoiontitle());
				bundle.putCharSequence("doctor_hosp", docdatas.get(position).getHspName());
				// The hospital name goes in under both "doctor_hosp" and "hospname".
				bundle.putCharSequence("hospname", docdatas.get(position).getHspName());
				bundle.putCharSequence("hspId", docdatas.get(position).getHspCode());
				// bigdeptname is the part of deptCode before its first dot. For example, "03.02"
				// gives "03", "03" stays "03", and for a null or empty code the key is left out.
				if ( docdatas.get(position).getDeptCode()!=null&&!"".equals(docdatas.get(position).getDeptCode())) {
					if (docdatas.get(position).getDeptCode().contains(".")) {
						bundle.putCharSequence("bigdeptname", docdatas.get(position).getDeptCode().substring(0, docdatas.get(position).getDeptCode().indexOf(".")));
					}else{
						bundle.putCharSequence("bigdeptname", docdatas.get(position).getDeptCode());
					}
				}
				intent.putExtras(bundle);
				startActivity(intent);
			//传值到预约挂号页面
			}
		});
		
		hspadapter.OnListViewhspItem(new AppointSearchListhspAdapter.OnListViewhspItemClick() {

			@Override
			public void setOnItemClick(int position) {
				Intent intent = new Intent(AppointSearch.this, DepartmentlListActivity.class);
				// Marks the request with the flag value "search" alongside the hospital name, id,
				// item code and tenant id.
				intent.putExtra("flag", "search");
				intent.putExtra("hospname", hspdatas.get(position).getItemName());
				intent.putExtra("hspId", hspdatas.get(position).getHspId());
				intent.putExtra("itemCode", hspdatas.get(position).getItemCode());
				intent.putExtra("tenantId", hspdatas.get(position).getTenantId());
				startActivity(intent);
			//传值到挂号科室页面
			}
		});
		
		hspdeptadapter.OnListViewhspdeptItem(new AppointSearchListhspdeptAdapter.OnListViewhspdeptItemClick() {

			@Override
			public void setOnItemClick(int position) {
				Intent intent = new Intent(AppointSearch.this, AppointDoctorList.class);
				intent.putExtra("itemCode", hspdeptdatas.get(position).getHspCode());
				// Like the doctor handler, this writes the hospital code to the shared static
				// itemCode.
				RegionalInhabitantsActivity.itemCode = hspdeptdatas.get(position).getHspCode();
				intent.putExtra("hspId", hspdeptdatas.get(position).getHspId());
				intent.putExtra("deparmentId", hspdeptdatas.get(position).getDeptCode());
				intent.putExtra("deptname", hspdeptdatas.get(position).getDeptName());
				intent.putExtra("hospname", hspdeptdatas.get(position).getHspName());
				// Uses the same prefix rule on the platform department code. For example, "05.1"
				// gives bigdeptname "05".
				if (hspdeptdatas.get(position).getPlatfromDeptCode()!=null&&!"".equals(hspdeptdatas.get(position).getPlatfromDeptCode())) {
					if (hspdeptdatas.get(position).getPlatfromDeptCode().contains(".")) {
						intent.putExtra("bigdeptname", hspdeptdatas.get(position).getPlatfromDeptCode().substring(0, hspdeptdatas.get(position).getPlatfromDeptCode().indexOf(".")));
					}else{
						intent.putExtra("bigdeptname", hspdeptdatas.get(position).getPlatfromDeptCode());
					}
				}
				//开始医生列表
				startActivity(intent);
			}
		});
	}
	
	
	/**
	 * method name: setListner
	 * 功能描述:点击事件与焦点切换监听
	 */
	protected void setListner() {	
		// The watcher is attached once here; initsearchDatas only detaches and re-attaches it
		// around clearing the box.
		apontment_search_edit.addTextChangedListener(watcher);
		// The activity handles clicks for the search box and the search button, and row clicks for
		// the suggestion list.
		apontment_search_edit.setOnClickListener(this);
		search_listview.setOnItemClickListener(this);
		search_txt.setOnClickListener(this);
	}


    //监听输入的内容
	private TextWatcher watcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {		
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Records the current text for the static userInput.
			userInput = String.valueOf(s);
			// The suggestion list shows whenever any suggestions are loaded, whatever was typed;
			// the adapter is only told to redraw.
			if (datas.size() > 0 ) {
				search_listview.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();				
			}else{		
				search_listview.setVisibility(View.GONE);					
			}
			
			// For example, typing "a" hides the hot layout, and deleting back to "" shows it
			// again, provided hot terms loaded.
			if (userInput.equals("") && hotsearchdatas.size()!=0) {
				hotsearchll.setVisibility(View.VISIBLE);
			}else{
				hotsearchll.setVisibility(View.GONE);
			}

		}
	};
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the box switches from results back to suggestions by enabling the list and
		// hiding the result panel.
		case R.id.apontment_search_edit:
			search_listview.setVisibility(View.VISIBLE);
			search_listview.setEnabled(true);
			searchlist_rl.setVisibility(View.GONE);
			break;

		case R.id.search_txt:   //搜索按钮
			// The lists are cleared and the existing adapters notified first, so old results
			// vanish before the new request returns. The box text is the keyword and may be empty.
			docdatas.clear();
			hspdatas.clear();
			hspdeptdatas.clear();
			notifySearchAdapters();
			initsearchDatas(apontment_search_edit.getText().toString());
			//请求搜索结果数据		
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * method name: onItemClick
	 * 功能描述:搜索联想点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Runs the same clear-then-search sequence as the search button. Position indexes datas
		// directly because the suggestion list has no header.
		docdatas.clear();
		hspdatas.clear();
		hspdeptdatas.clear();
		notifySearchAdapters();
		initsearchDatas(datas.get(position));
	}
	
	/**
	 * The null checks matter because these adapters exist only after the first result render.
	 */
	private void notifySearchAdapters() {
		if (docadapter != null) docadapter.notifyDataSetChanged();
		if (hspadapter != null) hspadapter.notifyDataSetChanged();
		if (hspdeptadapter != null) hspdeptadapter.notifyDataSetChanged();
	}
	
	
	/**
	 * method name: initClearhistory
	 * 功能描述:清理搜索历史点击事件监听
	 */
	@SuppressWarnings("deprecation")
	public void initClearhistory(){
		// Reached only from the history list's footer. It sends the user id and city code.
		Retrofit.getApi().clearSearchHistory(user.getId() ,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			
			@Override
			public void onResult(boolean isOk, BaseEntity res, String err) {
				if (!isOk)return;
				
				JSONObject jsonObject ;
				try {
					jsonObject = new JSONObject(res.getData().toString());
					// Unlike the other callbacks, getString turns a numeric flag into text, so
					// both "0" and 0 count as success here.
					if (jsonObject.getString("flag").equals("0")) {
						searchhistorydatas.clear();
						// Hands the adapter the now-empty list and redraws it before hiding the
						// whole history layout.
						historyadapter.setList(searchhistorydatas);
						historyadapter.notifyDataSetChanged();
						Toast.makeText(AppointSearch.this, "清除成功", Toast.LENGTH_LONG).show();
						history_ll.setVisibility(View.GONE);
					}else{
						Toast.makeText(AppointSearch.this, "请求失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A parse failure only logs; the history stays on screen.
					Log.i("TAG", "查询失败，网络出错");
				}
				
			}
		}));
		
	}
	
	
	/**
	 * method name: initHotsearch
	 * 功能描述:热门搜索列表请求
	 */
	@SuppressWarnings("deprecation")
	public void initHotsearch(){
			// Sends "1", an empty string and the city code for the hot-term request.
			Retrofit.getApi().searchHotTerms("1" ,"" ,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
				
				@Override
				public void onResult(boolean isOk, BaseEntity res, String err) {
					if (!isOk)return;
					
					ReJson reJson = JsonUtils.fromJson(res.getData().toString(), ReJson.class);
					if (reJson == null||reJson.getData()==null) {
						Log.i("TAG","数据为空！");
						return;
					}
					
					JSONObject jsonObject ;
					try {
						jsonObject = new JSONObject(res.getData().toString());
						if ("0".equals(jsonObject.get("flag"))) {
							JSONArray jsonarray = jsonObject.getJSONArray("data");
							if (jsonarray != null && jsonarray.length() > 0) {
								for (int i = 0; i < jsonarray.length(); i++) {
									HotSearchBean bean = JsonUtils.fromJson(jsonarray.get(i).toString(), HotSearchBean.class);
									hotsearchdatas.add(bean);								
								}
								if (hotsearchdatas.size() != 0) {
									// Caps the tags at 9. For example, 12 terms give 9 tags and 4
									// terms give 4.
									int max = hotsearchdatas.size() > 9? 9:hotsearchdatas.size();
									for (int i = 0; i < max; i++) {
										initAddadapter(hotsearchdatas.get(i).getSearchName());
									}
								}else{
									hotsearchll.setVisibility(View.GONE);
								}
							}
						}else{
							Toast.makeText(AppointSearch.this,jsonObject.getString("err"), Toast.LENGTH_LONG).show();
						}
						
					} catch (JSONException e) {
					}
					
				}
			}));
			
		}
		
	
	
	/**
	 * method name: initSearchhistory
	 * 功能描述:搜索历史列表请求
	 */
	@SuppressWarnings("deprecation")
	public void initSearchhistory(){
		// Sends "android", the user id, "1", two empty strings, "asc" and the city code.
		Retrofit.getApi().searchHistory("android", user.getId(), "1", "", "", "asc" ,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			
			@Override
			public void onResult(boolean isOk, BaseEntity res, String err) {
				if (!isOk)return;
				
				ReJson reJson = JsonUtils.fromJson(res.getData().toString(), ReJson.class);
				if (reJson == null||reJson.getData()==null) {
					// An empty response hides the whole history layout.
					history_ll.setVisibility(View.GONE);
					Log.i("TAG","数据为空！");
					return;
				}
				
				JSONObject jsonObject ;
				try {
					jsonObject = new JSONObject(res.getData().toString());
					if ("0".equals(jsonObject.get("flag"))) {
						JSONArray jsonarray = jsonObject.getJSONArray("data");
						if (jsonarray != null && jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								SearchHistoryBean bean = JsonUtils.fromJson(jsonarray.get(i).toString(), SearchHistoryBean.class);
								searchhistorydatas.add(bean);								
							}
							// The history adapter is only built when the array has at least one
							// entry.
							inithistoryAdapter();
							if (searchhistorydatas.size() ==0) {
								history_ll.setVisibility(View.GONE);
							}
							// Redraws the suggestion list if its adapter already exists, since the
							// two requests finish in no fixed order.
							if (adapter !=null) {
								adapter.notifyDataSetChanged();
							}
						}
					}else{
						Toast.makeText(AppointSearch.this,jsonObject.getString("err"), Toast.LENGTH_LONG).show();
					}
					
				} catch (JSONException e) {
				}
				
			}
		}));
		
	}
	
	
	/**
	 * method name: inithistoryAdapter
	 * 功能描述:搜索历史列表适配器
	 */
	private void inithistoryAdapter() {
		// The activity is passed both as the context and as the third argument.
		historyadapter = new AppointSearchHistoryAdapter(this, searchhistorydatas ,this);
		historylistview.setAdapter(historyadapter);
	};
	
	
	/**
	 * method name: initAddadapter
	 * 功能描述:添加热门搜索标签
	 */
	public void initAddadapter(String text) {
		// The spacing is reapplied on every tag with the same 18 values.
		xcflowlayout.setHorizontalSpacing(18f);
		xcflowlayout.setVerticalSpacing(18f);
		final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		// Each tag gets 5-pixel margins on all sides inside the flow layout.
		params.leftMargin = 5;
		params.rightMargin = 5;
		params.topMargin = 5;
		params.bottomMargin = 5;

		TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(14);
		// Fixed 59x210 pixel tag on a single line, so a long term is cut with an ellipsis at the
		// end.
		view.setHeight(59);
		view.setWidth(210);
		view.setSingleLine(true);
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(R.color.assist_inf));
		view.setBackgroundResource(R.drawable.hotsearch_bg);
		// This final copy lets the listener read the tag's text. A click runs the same
		// clear-then-search sequence as the search button.
		final TextView vieww = view;
		view.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				docdatas.clear();
				hspdatas.clear();
				hspdeptdatas.clear();
				notifySearchAdapters();
				initsearchDatas(vieww.getText().toString());
			}
		});

		// Tags are appended in call order, so they appear in the server's order.
		xcflowlayout.addView(view, params);
	}
	


}
