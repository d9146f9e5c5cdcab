/*
 * Disease lookup screen. On open it sends two independent requests: one returns a ranked list of
 * disease names, each shown as a colored tile in a flow layout; the other returns names that back
 * the suggestion list. Typing shows the suggestions. A suggestion tap, a tile tap, or a
 * search-button query that returns a non-empty data array each open EpidemicDetaileFrameActivity
 * with a "diseaseName" extra and an empty "yeatDate" extra. The screen width read in onCreate sets
 * the tile size, so it is stored before any request is sent.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicTxtAdapter;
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
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicDiseaseActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener {

	private TextView tvBack, tvTitle;
	private EditText edittext;
	private ListView listview;
	private View thisview;
	private XCFlowLayout xcflowlayout;
	/**
	 * Disease names from the ranked list, one per tile; an item's index picks its tile background.
	 */
	private List<String> datas = new ArrayList<String>();
	private TextView search_txt;
	private ImageView backImg;
	private EpidemicTxtAdapter adapter;
	/**
	 * Screen width in pixels, read once in onCreate and used by initAdapter to size each tile.
	 */
	private int width = 0;
	/**
	 * Static, so it is shared by every instance of this screen; it is rewritten on each keystroke
	 * and cleared when a suggestion is picked.
	 */
	public static String Inputtxt;
	/**
	 * Names from initsearchData; this list backs the suggestion adapter, and onItemClick indexes
	 * into it.
	 */
	private List<String> searchlist = new ArrayList<String>();
	private String year;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epidemicdiseaseactivity);
		user = StoreMember.getInstance().getMember(EpidemicDiseaseActivity.this);
		thisview = LayoutInflater.from(EpidemicDiseaseActivity.this).inflate(
				R.layout.epidemicdiseaseactivity, null);
		//得到屏幕的宽度
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		Display display = manager.getDefaultDisplay(); 
		// Stored before initData runs, because tiles made in its callback take their size from
		// this width.
		width = display.getWidth();
	    initView();
		initListener();
		initData();
		// The two requests are independent, so their callbacks can arrive in either order.
		initsearchData();
		
	}

	public void initView() {
		listview = (ListView) findViewById(R.id.listview);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvTitle.setText("疾病分类");
		xcflowlayout = (XCFlowLayout) findViewById(R.id.xcflowlayout);
		edittext = (EditText) findViewById(R.id.edittext);
		search_txt = (TextView) findViewById(R.id.search_txt);
		setDrawable();
	}

	private void setDrawable() {
		Resources resources = getResources();
		Drawable drawable = resources.getDrawable(
				R.drawable.diary_fangdajing);
		// setCompoundDrawables draws nothing unless bounds are set, so the icon is fixed at 29×29
		// pixels here.
		drawable.setBounds(0, 0, 29, 29);
		edittext.setCompoundDrawables(drawable, null, null, null);
	}

	public void initListener() {
		edittext.addTextChangedListener(watcher);
		listview.setOnItemClickListener(this);
		tvBack.setOnClickListener(this);
		search_txt.setOnClickListener(this);
	}

	/**
	 * 进入界面加载之前要执行的操作
	 */
	public void initData() {
		Calendar.getInstance();
		year = "2015";
		Retrofit.getApi().getTop10DiseaseList("android","3","","",user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean flag, BaseEntity t, String errMsg) {

						if (flag == true) {
							Log.i("查询十大疾病", t.getData().toString());
							ReJson rj = JsonUtils.fromJson(t.getData()
									.toString(), ReJson.class);
							if (rj == null || rj.getData() == null) {
								Toast.makeText(EpidemicDiseaseActivity.this,
										"数据为空！", Toast.LENGTH_LONG).show();
								Log.i("TAG", "数据为空！");
								return;
							}

 							try {
 								JSONObject jsonobject = new JSONObject(t.getData().toString());
								if ("0".equals(jsonobject.get("flag"))) {
									JSONArray jsonarray = jsonobject.getJSONArray("data");
									if (jsonarray != null && jsonarray.length() > 0) {
										for (int i = 0; i < jsonarray.length(); i++) {
											// Each element is itself an array, and only its first
											// string is kept. If an element is not an array, a
											// JSONException stops the loop, and names already
											// added stay in datas without tiles.
											datas.add(jsonarray.getJSONArray(i).getString(0));
										}
										if(datas.size() !=0){
											for(int i = 0 ; i< datas.size(); i++){
												// The index is passed so the tile color follows the
												// item's rank in the response.
												initAddadapter(datas.get(i),i);
											}
										}
									}else{
										Toast.makeText(EpidemicDiseaseActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
									}
								} else {
									Toast.makeText(EpidemicDiseaseActivity.this, jsonobject.getString("err"), Toast.LENGTH_LONG).show();
									return;
								}
							} catch (JSONException e) {
								return;
							}
						}
					}
				}));

	}
	public void initsearchData(){
		
		Retrofit.getApi().searchDiseaseList("android","searchDisease",user.getCITYCODE())
		.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean flag, BaseEntity t, String errMsg) {

				if (flag == true) {
					Log.i("搜索疾病", t.getData().toString());
					ReJson rj = JsonUtils.fromJson(t.getData()
							.toString(), ReJson.class);
					if (rj == null || rj.getData() == null) {
						Log.i("TAG", "数据为空！");
						return;
					}
					
					try {
						JSONObject jsonobject = new JSONObject(t.getData().toString());
						if ("0".equals(jsonobject.get("flag"))) {
							JSONArray jsonarray = jsonobject.getJSONArray("data");
							if (jsonarray != null && jsonarray.length() > 0) {
								for (int i = 0; i < jsonarray.length(); i++) {
									// Each element is a plain string, unlike the nested arrays in
									// the ranked list.
									searchlist.add(jsonarray.getString(i));
								}
							}else{
								Toast.makeText(EpidemicDiseaseActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(EpidemicDiseaseActivity.this, jsonobject.getString("err"), Toast.LENGTH_LONG).show();
							return;
						}
					} catch (JSONException e) {
						return;
					}
					
				}
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.search_txt:
			// Only a fully empty box is rejected; text made of spaces is still sent.
			if(edittext.getText().toString().equals("")){
				Toast.makeText(EpidemicDiseaseActivity.this, "请输入搜索内容！", Toast.LENGTH_LONG).show();
				return;
			}
			// Asks for the typed name with a page size of "10"; every other filter is empty.
			initsearchDatas("1","10","","","","","","","","");
			break;
		}
	}
    public void initsearchDatas(String status,String pagesize,String date1,String date2,String doctor_id,String doctor_name,String hsp_id,String keshi_id,String size,String startdate){
    	// The disease name is read from the text box at call time, not passed as a parameter.
    	Retrofit.getApi().findHCListList(edittext.getText().toString(),"","410800","",hsp_id,date1,doctor_id,date2,doctor_name,"android",startdate,size,keshi_id,"1",pagesize+"",user.getCITYCODE())
		.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean flag, BaseEntity t, String errMsg) {

				if (flag == true) {
					
					Log.i("疾病详情", t.getData().toString());
					// setJson decides whether to open the detail screen, based on the flag and the
					// data array.
					setJson(t.getData().toString());
				} else {
					Toast.makeText(EpidemicDiseaseActivity.this, "查无此病！", Toast.LENGTH_LONG).show();
				}
				}
		}));
    }
    	
    	private void setJson(String result){
    		try {
				JSONObject json = new JSONObject(result);
				// The data array is read before the flag is checked, so an error response that has
				// no data array throws here and returns without showing err.
				JSONArray jsonarray = json.getJSONArray("data");
				if ("0".equals(json.get("flag"))) {
					if (jsonarray != null &&jsonarray.length() > 0) {
						Intent intent = new Intent(EpidemicDiseaseActivity.this,EpidemicDetaileFrameActivity.class);
						// The name is read before the box is cleared. The clear also fires the
						// TextWatcher, so this order keeps the typed name.
						intent.putExtra("diseaseName",edittext.getText().toString());
						intent.putExtra("yeatDate","");
						edittext.setText("");
						startActivity(intent);
					}else{
						Toast.makeText(EpidemicDiseaseActivity.this, "查无此病！", Toast.LENGTH_LONG).show();
						return;
					}
				}else{
					Toast.makeText(EpidemicDiseaseActivity.this, json.getString("err"), Toast.LENGTH_LONG).show();
					return;
				}
			} catch (JSONException e) {
				return;
			}
    	}
	public void initAddadapter( String txt,final int num) {
		Log.e("TAG", "width=="+width);
		// Fits three tiles per row after reserving 80 pixels. For example, width 1080 gives
		// (1080−80)/3 = 333, and the tile is set 10 narrower, to 323.
		int widths = (width -80) / 3;
		Log.e("TAG", "个体widths=="+widths);
		xcflowlayout.setHorizontalSpacing(18f);
		xcflowlayout.setVerticalSpacing(18f);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 5;
		params.topMargin = 5;
		params.bottomMargin = 5;
		final TextView view = new TextView(
				EpidemicDiseaseActivity.this);
		view.setText(txt);
		view.setTextSize(12);
		view.setHeight(80);
		view.setWidth(widths-10);
		view.setSingleLine(true); 
		view.setEllipsize(TextUtils.TruncateAt.END); 
		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(R.color.white));
		// Indexes 0 to 7 each get their own background; index 8 and above reuse the index 5
		// background.
		switch (num) {
		case 0:
			view.setBackgroundResource(R.drawable.epidemicdisease_xcone_bg);
			break;
		case 1:
		view.setBackgroundResource(R.drawable.epidemicdisease_xctwo_bg);
			break;
		case 2:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcthree_bg);
			break;
		case 3:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcfour_bg);
			break;
		case 4:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcfive_bg);
			break;
		case 5:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcsix_bg);
			break;
		case 6:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcseven_bg);
			break;
		case 7:
		view.setBackgroundResource(R.drawable.epidemicdisease_xceight_bg);
			break;

		default:
		view.setBackgroundResource(R.drawable.epidemicdisease_xcsix_bg);
			break;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceAsColor")
			public void onClick(View view1) {
				Intent intent = new Intent(EpidemicDiseaseActivity.this,EpidemicDetaileFrameActivity.class);
				// Opens the disease shown on this tile, read from the final view captured for the
				// listener.
				intent.putExtra("diseaseName",view.getText().toString());
				intent.putExtra("yeatDate","");
				startActivity(intent);
			}
		});
		 // Tiles are only appended, so their order matches datas.
		 xcflowlayout.addView(view, params);
		
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Runs on every change, including the clear done in setJson.
			Inputtxt = String.valueOf(s);
			if (datas.size() > 0) {
				listview.setVisibility(View.VISIBLE);
				// The adapter is created on the first change and reused after that. Later changes
				// only call notifyDataSetChanged, so suggestions loaded later still show.
				if (adapter == null) {
					adapter = new EpidemicTxtAdapter( EpidemicDiseaseActivity.this,searchlist);
					listview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(EpidemicDiseaseActivity.this, "没有此搜索条目",
						Toast.LENGTH_LONG).show();
				listview.setVisibility(View.GONE);
			}
		}

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(EpidemicDiseaseActivity.this,EpidemicDetaileFrameActivity.class);
		// position is used directly as an index into searchlist, the list given to the adapter.
		intent.putExtra("diseaseName",searchlist.get(position));
		intent.putExtra("yeatDate","");
		// Clears the shared text and hides the suggestions before leaving, so they are not shown
		// on return.
		Inputtxt="";
		listview.setVisibility(View.GONE);
		startActivity(intent);
	}
}
