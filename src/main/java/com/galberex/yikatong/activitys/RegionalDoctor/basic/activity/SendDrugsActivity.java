/*
 * Lets a doctor choose a resident, collect a list of drugs and submit them to the server in one
 * JSON request. The resident picker and the add-drug screen started from here send their results
 * back through EventBus. SendDrugEvent fills the resident label and residentids, and each
 * SendDrugsRecordDruglistBean is appended to adddruglist, which the adapter displays. Submitting
 * checks that at least one drug was added and a resident was chosen. It then builds the JSON and
 * hands it to sendDrug, which closes the screen when the server's flag is "0". The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.SendDrugsAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.CurrencyBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDruglistBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.SendDrugEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SendDrugsActivity extends ActivitySupport {
	
	  private TextView tvTitle,tvBack;
	  private RelativeLayout choiceresident_rl;
	  private Button submit_bt;
	  public static String ids;
	  private ListView listview;
	  private TextView add_txt,residentname_txt;
	  private SendDrugsAdapter adapter;
	  /**
	   * Id of the chosen resident, set only by the SendDrugEvent subscriber and sent as
	   * securityUserBaseinfoId; it stays null until a resident event arrives.
	   */
	  private String residentids;
	  User user;
	  /**
	   * Final because the adapter built in initView holds this same list; the subscribers append
	   * to it and then ask the adapter to redraw.
	   */
	  private final List<SendDrugsRecordDruglistBean> adddruglist = new ArrayList<SendDrugsRecordDruglistBean>();
	  
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.senddrugs_layout);
		user = StoreMember.getInstance().getMember(this);
		// Registration lasts until onDestroy, so events posted by the screens started from here
		// reach this instance while it sits beneath them.
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops EventBus from keeping a reference to the finished activity and
		// delivering events to views that no longer exist.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	 
	 private void initView(){
		 tvTitle = (TextView) findViewById(R.id.tv_title);
		 tvTitle.setText("发送药品");
		 tvBack = (TextView) findViewById(R.id.tv_back);
		 tvBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 choiceresident_rl = (RelativeLayout) findViewById(R.id.choiceresident_rl);
		 choiceresident_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SendDrugsActivity.this,DoctorNoticeSelectResidentActivity.class);
				intent.putExtra("flag", "drug");
				// Started without a result request; the chosen resident comes in through the
				// SendDrugEvent subscriber below.
				startActivity(intent);
			}
		});
		 add_txt = (TextView) findViewById(R.id.add_txt);
		 add_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SendDrugsActivity.this,AddDrugsActivity.class);
				// Each drug added there arrives through the SendDrugsRecordDruglistBean
				// subscriber, one event per drug.
				startActivity(intent);
			}
		});
		 residentname_txt = (TextView) findViewById(R.id.residentname_txt);
		 listview = (ListView) findViewById(R.id.listview);
		 adapter = new SendDrugsAdapter(SendDrugsActivity.this, adddruglist);
		 listview.setAdapter(adapter);
		 submit_bt = (Button) findViewById(R.id.submit_bt);
		 submit_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drugs are checked before the resident, so with both missing only the drug prompt
				// is shown.
				if(adddruglist.size()==0){
					Utils.show(SendDrugsActivity.this, "请添加药品");
				}else if("选择居民".equals(residentname_txt.getText().toString())){
					Utils.show(SendDrugsActivity.this, "请选择居民");
				}else{
					JSONObject jsonobj = null;
					try {
						jsonobj = new JSONObject();
						// The body's doctorId is the logged-in user's doctor id, as in the request
						// parameters below.
						jsonobj.put("doctorId", user.getDoctorId());
						jsonobj.put("securityUserBaseinfoId", residentids);
						JSONArray jsonarray = new JSONArray();
						// Each drug becomes an object with drugName, amount and unit, kept in list
						// order; for example, two added drugs give a drugList of two objects.
						for(int i =0;i<adddruglist.size();i++){
							JSONObject jsonobj_drug = new JSONObject();
							jsonobj_drug.put("drugName", adddruglist.get(i).getDrugName());
							jsonobj_drug.put("amount", adddruglist.get(i).getAmount());
							jsonobj_drug.put("unit", adddruglist.get(i).getUnit());
							jsonarray.put(jsonobj_drug);
						}
						jsonobj.put("drugList", jsonarray);
						Log.e("TAG", "jsonstr=="+jsonobj.toString());
						sendDrug(jsonobj.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	 }
	 
	 private void sendDrug(String jsonstr){
		 Map<String, String> params = new HashMap<String, String>();
		 params.put("verbId", "saveDrug");
		 params.put("jsonStr", jsonstr);
		 // The JSON goes as the first argument, together with the logged-in user's doctor id and
		 // city code.
		 Retrofit.getApi().saveDrug(jsonstr, "", user.getDoctorId(), "",
 				user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {

			@Override
			public void onResult(boolean result, BaseEntity entity,
					String msg) {
				// This callback does nothing when result is false, so the screen stays open with
				// its data.
				if (result == true) {
					try {
						CurrencyBean bean = JsonUtils.fromJson(entity.getData()
								.toString(),
								CurrencyBean.class);
						// Flag "0" is success; finishing returns to the previous screen, for
						// example SendDrugsRecordActivity, whose onResume reloads page 1 and shows
						// the new record.
						if(bean!=null&&"0".equals(bean.getFlag())){
							Utils.show(SendDrugsActivity.this, "药品发送成功");
							finish();
						}else{
							// The server's err text is shown and the screen stays open, so the
							// user can submit again.
							Toast.makeText(SendDrugsActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}));
	 }
	 
	
	  //接收选中的居民
	   @Subscribe
	   public void onEventMainThread(SendDrugEvent event) { 
		   // Setting the name replaces the placeholder, which lets the submit check pass; a later
		   // event overwrites both the name and the id.
		   residentname_txt.setText(event.residentname);
		   residentids = event.residentid;
		   
	   }
	   //接收添加的药品
	   @Subscribe
	   public void onEventMainThread(SendDrugsRecordDruglistBean event) { 
		   // Every event is appended, so sending the same drug twice gives two rows and two
		   // entries in drugList.
		   adddruglist.add(event);
		   adapter.notifyDataSetChanged();
	   }
	 

}
