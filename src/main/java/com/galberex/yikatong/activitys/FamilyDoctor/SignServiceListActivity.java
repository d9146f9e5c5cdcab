/*
 * Lists the sign services for a team and lets the user apply for one. onCreate loads the stored
 * User and the "userId" preference, then takes a team bean ("TAG_CLASS") and a team name
 * ("tag_text") from the intent. If either is missing it shows a toast and stops, so no views,
 * listeners or request are set up. Otherwise it wires the views, listeners and adapter and
 * requests the service list by team id. The apply button forwards the same two extras to
 * SignServiceApplyActivity. A response status of "2" shows the returned reason and closes the
 * screen.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SignServiceListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignDoctorInfoBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceListResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.SignServiceListTabBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 描述：签约服务列表页面
 */
public class SignServiceListActivity extends BaseActivity {
    /**
     * The back control is the TextView bound to tv_back, despite the field name.
     */
    private TextView sign_service_title, sign_service_back_ibt;
    private Button sign_service_bt;
    private ListView listView;

    private SignServiceListActivity mActivity;
    private SignServiceListAdapter mAdapter;
    private SharedPreferences share;
    private List<SignServiceListTabBean> mDataList = new ArrayList<SignServiceListTabBean>();
    private String userId;
    /**
     * The initialiser is overwritten in onCreate by the intent extra, which may be null.
     */
    private SignDoctorInfoBean teamHeader = new SignDoctorInfoBean();
    private String teamName;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_service_list_activity_lay);
        user = StoreMember.getInstance().getMember(this);
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Read from the private "userInfo" preferences and defaults to "" when absent.
        userId = share.getString("userId", "");
        //接受成员详情列表传过来的对象
        teamHeader = (SignDoctorInfoBean) getIntent().getSerializableExtra("TAG_CLASS");
        teamName = getIntent().getStringExtra("tag_text");
        // Returning here leaves the layout shown with no listeners, so even the back text does
        // nothing.
        if (teamHeader == null) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            return;
        }
        if (TextUtils.isEmpty(teamName)) {
            ToastUtil.makeShortToast(mActivity, "数据异常");
            return;
        }
        // Order matters: listeners and the adapter need the views, and loadData notifies mAdapter.
        initView();
        initListener();
        initAdapter();
        loadData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        sign_service_back_ibt = (TextView) findViewById(R.id.tv_back);
        sign_service_title = (TextView) findViewById(R.id.tv_title);
        sign_service_title.setText("服务列表");
        listView = (ListView) findViewById(R.id.listView);
        sign_service_bt = (Button) findViewById(R.id.sign_service_bt);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //1.返回事件
        sign_service_back_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //2.申请服务
        sign_service_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SignServiceApplyActivity.class);
                // Forwards the same team bean and team name this screen received.
                intent.putExtra("TAG_CLASS", teamHeader);
                intent.putExtra("tag_text", teamName);
                startActivity(intent);
            }
        });

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new SignServiceListAdapter(mActivity, mDataList);
        listView.setAdapter(mAdapter);
    }

    /**
     * 网络请求
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("teamId", teamHeader.teamId);
        params.put("verbId", "queryCommuSignSevicedictXc");
        // The service list is requested with the team id of the passed team, and the user id and
        // city code taken from the stored User.
        Retrofit.getApi().QueryCommuSignSevicedictXc(teamHeader.teamId, user.getUserId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean status, final BaseEntity result, String message) throws JSONException {

                // The callback does not check status; empty data leaves the list unchanged without
                // a toast.
                if (StringUtil.isEmpty(result.getData().toString())) {
                    return;
                }
                //判断是否请求失败
                try {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    String flag = jsonObject.getString("flag");
                    // Here "1" means a server error, and the previous list stays.
                    if ("1".equals(flag)) {
                        ToastUtil.makeShortToast(mActivity, "服务器返回数据出错");
                    } else {
                        // The list is cleared before parsing, so an empty result still notifies
                        // the adapter and the screen shows an empty list with a toast.
                        mDataList.clear();
                        SignServiceListResult result2 = JsonUtils.fromJson(result.getData().toString(), SignServiceListResult.class);
                        if (ListUtils.isEmpty(result2.data.list)) {
                            ToastUtil.makeShortToast(mActivity, "返回数据为空");
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        mDataList.addAll(result2.data.list);
                        mAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(result2.data.status)) {
                            // The list is shown first; a status of "2" then toasts the server's
                            // reason and closes this screen.
                            if (result2.data.status.equals("2")) {
                                //申请已拒绝
                                ToastUtil.makeShortToast(mActivity, result2.data.reason);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and swallowed, and the screen stays open.
                    e.printStackTrace();
                }
            }
        }));
    }
}
