/*
 * Shows the signed services of the person whose id arrives in the "tag_text" extra, with a loading
 * dialog up during the request. onCreate reads prefs and that id, then calls initView (which also
 * reads the member), initListener and initAdapter before loadData. loadData needs the user from
 * initView and mAdapter from initAdapter. In the reply, flag "1" shows a toast. Any other flag
 * replaces mDataList, and each item is first marked by whether it has records.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.MySignServiceListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MySignServiceListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MySignServiceListResult;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.ListUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySignServiceListActivity extends BaseActivity {

    private MySignServiceListActivity mActivity;
    private TextView my_sign_service_back_ibt;
    private TextView my_sign_service_title;
    private ListView listView;
    private List<MySignServiceListBean> mDataList = new ArrayList<>();
    private MySignServiceListAdapter mAdapter;
    private SharedPreferences share;
    private String userId;
    /**
     * Person id from the "tag_text" extra; getStringExtra returns null when the extra is absent.
     */
    private String signPsnId;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sign_service_list_activity_lay);
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        signPsnId = getIntent().getStringExtra("tag_text");
        initView();
        initListener();
        initAdapter();
        loadData();
    }

    private void initView() {
        // The member is read here instead of in onCreate; loadData uses its CITYCODE, so this must
        // run first.
        user = StoreMember.getInstance().getMember(context);
        my_sign_service_back_ibt = (TextView) findViewById(R.id.tv_back);
        my_sign_service_title = (TextView) findViewById(R.id.tv_title);
        my_sign_service_title.setText("我的签约服务");
        listView = (ListView) findViewById(R.id.listView);

    }
    private void initListener() {
        my_sign_service_back_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new MySignServiceListAdapter(mActivity, mDataList);
        listView.setAdapter(mAdapter);
    }

    private void  loadData(){
        showLodingDialog();
        Retrofit.getApi().GetSignService(signPsnId, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                // The loading dialog closes at the start of every reply, so it never stays up
                // after a failure.
                closeLodingDialog();
                if(success){
                    if (StringUtil.isEmpty(object.getData().toString())) {
                        return;
                    }
                    try {
                        JSONObject returnJson = new JSONObject(object.getData().toString());
                        String flag = returnJson.getString("flag");

                        //返回服务器错误
                        if("1".equals(flag)){
                            ToastUtil.makeShortToast(mActivity, "服务器返回数据出错");
                        }else {
                            // Clearing before parsing makes each reply replace the list rather
                            // than append to it.
                            mDataList.clear();
                            final MySignServiceListResult result = JsonUtils.fromJson(object.getData().toString(), MySignServiceListResult.class);
                            // With empty data the list stays empty, but the adapter is still
                            // notified, so old rows disappear.
                            if (!ListUtils.isEmpty(result.data)) {
                                setData(result.data);
                            }
                            // 刷新显示
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    showShortToast(msg);
                }
            }
        }));

    }

    // 标记每一项是否有记录
    private void setData(List<MySignServiceListBean> data) {
        // With three services where only the second has no records, flagData becomes true, false,
        // true.
        for(int i=0;i<data.size();i++){
            // 没有任何数据
            if(ListUtils.isEmpty(data.get(i).records)){
                data.get(i).flagData = false;
            }else {
                data.get(i).flagData = true;
            }
        }
        // Items are added only after marking, so the adapter reads each flagData already set.
        mDataList.addAll(data);
    }

}
