/*
 * Lists the check-up packages of one hospital, whose id arrives as an intent extra, and opens the
 * detail screen for a tapped package. onCreate finds views, attaches listeners and then starts the
 * request; the callback appends each returned package to datas and only then creates the adapter
 * over that list. Tapping a row forwards that package's fields plus the same hospital id to
 * LookPhysicalPackageDetaileActivity, and the header row opens the hospital introduction with the
 * id and flag 1.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.HosiptalIntroductionActivity;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter.LookPhysicalPackageAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookPhysicalPackageBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookPhysicalPackagelistActivity extends ActivitySupport implements AdapterView.OnItemClickListener,View.OnClickListener {
    private RelativeLayout gohospintroduction;
    private ListView package_listview;
    private TextView title;
    private ImageView backimg;
    private LookPhysicalPackageAdapter adapter;
    /**
     * Backing list of the adapter and the lookup table for onItemClick; it is appended to and
     * never cleared in this class.
     */
    private List<LookPhysicalPackageBean> datas = new ArrayList<LookPhysicalPackageBean>();
    private TextView tvBack;
    private TextView tvTitle;
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookphysical_packageactivity);
        user = StoreMember.getInstance().getMember(this);
        initViews();
        // Runs after initViews because it uses the views found there; listeners go on before any
        // data arrives, and a row tap needs rows, which appear only once the adapter is set.
        setListner();
        initDatas();
    }

    private void initViews() {
        gohospintroduction = (RelativeLayout) findViewById(R.id.gohospintroduction);
        package_listview = (ListView) findViewById(R.id.package_listview);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("体检套餐");
        tvBack = (TextView) findViewById(R.id.tv_back);
    }

    public void initDatas(){
        Retrofit.getApi().getMedicalSetMeal("android",getIntent().getStringExtra("id"),user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String err) {
                if(success){
                    // The response text is parsed twice: first as ReJson, only to check that a
                    // data part exists, then as a JSONObject to read flag and the data array.
                    ReJson baseEntity = JsonUtils.fromJson(data.getData().toString(), ReJson.class);
                    if (baseEntity!=null && baseEntity.getData()!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(data.getData().toString());
                            // A flag of 0 marks success; otherwise the server's err text is shown.
                            // A successful reply with an empty data array shows nothing and leaves
                            // the list without an adapter.
                            if(jsonObject.getString("flag").equals("0")){
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray!=null && jsonArray.length()>0){
                                    for (int i=0;i<jsonArray.length();i++){
                                        // Each element is turned back into JSON text and mapped
                                        // onto one LookPhysicalPackageBean, keeping the server's
                                        // order.
                                        LookPhysicalPackageBean lookPhysicalPackageBean = JsonUtils.fromJson(jsonArray.get(i).toString(), LookPhysicalPackageBean.class);
                                        datas.add(lookPhysicalPackageBean);
                                    }
                                    // A new adapter is built over datas after it is filled; the
                                    // following notify call applies to that fresh adapter.
                                    initAdapter();
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                Toast.makeText(LookPhysicalPackagelistActivity.this, jsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // malformed response is ignored
                        }
                    }else{
                        Toast.makeText(LookPhysicalPackagelistActivity.this, "数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }
                }
            }
        }));
    }

    public void initAdapter(){
        // Handed datas itself, the same list onItemClick indexes by position.
        adapter = new LookPhysicalPackageAdapter(LookPhysicalPackagelistActivity.this, datas);
        package_listview.setAdapter(adapter);
    }
    protected void setListner(){
        gohospintroduction.setOnClickListener(this);
        package_listview.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,LookPhysicalPackageDetaileActivity.class);
        intent.putExtra("setCode",  datas.get(position).getSetCode());
        intent.putExtra("setName",  datas.get(position).getSetName());
        intent.putExtra("manPrice",  datas.get(position).getManPrice());
        intent.putExtra("womenPrice",  datas.get(position).getWomenPrice());
        // The package's limit travels under the key throng, which the detail screen reads into its
        // throng label; the hospital id is passed on for the detail request.
        intent.putExtra("throng",  datas.get(position).getLimit());
        intent.putExtra("id",  getIntent().getStringExtra("id"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.gohospintroduction:
                Intent intent = new Intent(LookPhysicalPackagelistActivity.this, HosiptalIntroductionActivity.class);
                // The introduction screen receives the same id under hspId, with flag set to 1.
                intent.putExtra("hspId",getIntent().getStringExtra("id"));
                intent.putExtra("flag","1");
                startActivity(intent);
                break;
        }
    }
}
