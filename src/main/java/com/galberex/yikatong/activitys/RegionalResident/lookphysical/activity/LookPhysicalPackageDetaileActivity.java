/*
 * Shows the contents of one check-up package: the header comes straight from intent extras, and
 * the item list is fetched from the server and grouped by category. onCreate must run initView
 * before initData, since initData's callback fills packageInfos and posts to handler, both of
 * which initView ties to the adapter. The callback rebuilds packageInfos in place, so the adapter
 * keeps the same list instance, and then sends GET_DATA_SUCCESS so handleMessage calls
 * notifyDataSetChanged on the thread that built the handler.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter.LookPhysicalPePackageAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookphysicalPeItemBean;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookphysicalPePackageBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookPhysicalPackageDetaileActivity extends ActivitySupport implements View.OnClickListener, Handler.Callback {
    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    private final int GET_DATA_SUCCESS = 0;
    private LookPhysicalPePackageAdapter adapter;
    private TextView setName;
    private TextView throng;//限额
    private TextView manPrice;//（男）￥141.00
    private TextView womenPrice;//（女）￥141.00
    private ListView listView;
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * Same list instance the adapter was given, so it is cleared and refilled rather than
     * replaced.
     */
    private List<LookphysicalPePackageBean> packageInfos = new ArrayList<LookphysicalPePackageBean>();
    private Handler handler;
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookphysical_package_detail);
        // Read before initData, which needs the member's city code for the request.
        user = StoreMember.getInstance().getMember(this);
        initTitleInfo();
        initView();
        initData();
    }

    private void initTitleInfo() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("体检套餐");
    }

    private void initView() {
        handler = new Handler(this);
        setName = (TextView) findViewById(R.id.setName);
        setName.setText(getIntent().getStringExtra("setName"));
        throng = (TextView) findViewById(R.id.throng);
        throng.setText(getIntent().getStringExtra("throng"));
        manPrice = (TextView) findViewById(R.id.manPrice);
        // getStringExtra returns null for a missing extra, which Java string concatenation renders
        // as the text null after the prefix.
        manPrice.setText("（男）￥"+getIntent().getStringExtra("manPrice"));
        womenPrice = (TextView) findViewById(R.id.womenPrice);
        womenPrice.setText("（女）￥"+getIntent().getStringExtra("womenPrice"));
        listView = (ListView) findViewById(R.id.listView);
        adapter = new LookPhysicalPePackageAdapter(packageInfos, this);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == GET_DATA_SUCCESS) {
            adapter.notifyDataSetChanged();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
    public void initData(){
        // Requests the detail for the id and setCode intent extras plus the stored member's city
        // code.
        Retrofit.getApi().getSetMealDetail("android",getIntent().getStringExtra("id"),getIntent().getStringExtra("setCode"),user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity data, String err) {
                if(success){
                    try {
                        JSONObject jsonObject = new JSONObject(data.getData().toString());
                        // A flag of 0 marks success; any other value shows the server's err text
                        // instead.
                        if("0".equals(jsonObject.getString("flag"))){
                            JSONObject date = jsonObject.getJSONObject("data");
                            if(date!=null){
                                JSONArray jsonArray = date.getJSONArray("leibie");
                                if (jsonArray!=null && jsonArray.length()>0){
                                    // Cleared only once a non-empty leibie array arrives, so an
                                    // empty reply leaves earlier rows on screen and only shows a
                                    // toast.
                                    packageInfos.clear();
                                    for (int i=0;i<jsonArray.length();i++){
                                        LookphysicalPePackageBean pe = new LookphysicalPePackageBean();
                                        JSONArray itemArray = jsonArray.getJSONArray(i);
                                        // An empty inner array still adds a bean, with a null
                                        // category name and a null item list.
                                        if (itemArray!=null && itemArray.length()>0){
                                            List<LookphysicalPeItemBean> peItemBeanList = new ArrayList<>();
                                                for (int j=0;j<itemArray.length();j++){
                                                    // every entry must be a JSON object, otherwise parsing fails
                                                    itemArray.getJSONObject(j);
                                                    // Entries are sorted by looking for key text in
                                                    // their serialized form: one containing classifyname
                                                    // names the category, one containing rowspansum is
                                                    // skipped, and every other becomes an item. For
                                                    // example
                                                    // [{"classifyname":"A"},{"dept":"B","assem":"C"},{"rowspansum":"2"}]
                                                    // yields a bean named A holding one item.
                                                    if(itemArray.getString(j).contains("classifyname")){
                                                        pe.setClassifyname(itemArray.getJSONObject(j).getString("classifyname"));
                                                    }else {
                                                        if(!itemArray.getString(j).contains("rowspansum")){
                                                            LookphysicalPeItemBean item = JsonUtils.fromJson(itemArray.getString(j), LookphysicalPeItemBean.class);
                                                            peItemBeanList.add(item);
                                                        }
                                                    }

                                                }
                                            pe.setPePackages(peItemBeanList);
                                        }
                                        packageInfos.add(pe);
                                    }
                                    // Posted once after all categories are built, so the adapter
                                    // refreshes with the full list rather than per row.
                                    handler.sendEmptyMessage(GET_DATA_SUCCESS);
                                }else {
                                    Utils.show(LookPhysicalPackageDetaileActivity.this,"查询数据为空！");
                                }
                            }else {
                                Utils.show(LookPhysicalPackageDetaileActivity.this,"查询数据为空！");
                            }
                        }else{
                            Utils.show(LookPhysicalPackageDetaileActivity.this,jsonObject.getString("err"));
                        }
                    } catch (JSONException e) {
                        // Raised by a missing key such as flag, data or leibie, or by a non-object
                        // entry; rows added before the error stay in packageInfos, but no refresh
                        // message is sent.
                        Utils.show(LookPhysicalPackageDetaileActivity.this,"解析数据异常！");
                        e.printStackTrace();
                    }
                }
            }
        }));
    }
}
