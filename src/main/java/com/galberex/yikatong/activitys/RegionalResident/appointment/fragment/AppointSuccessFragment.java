/*
 * Lists the user's appointments whose status is 0 or 6 and opens the detail screen for a tapped
 * row, following the same load, parse and refresh path as the all-appointments tab.
 * onActivityCreated finds the list view, reads the stored member and its id, sets the click
 * listener and loads, and onResume loads again. initDatas fills datas from the reply. initAdapter
 * then builds a new adapter over that list for every non-empty result.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.Myreservation.activity.MyreservationActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.AppointListdetailedActivity;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointSuccessAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约成功的界面管理类
 */
public class AppointSuccessFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private SharedPreferences userInfoShare;

    private ListView successlistview;// 预约成功的控件

    private AppointSuccessAdapter adapter;

    private String userId;

    /**
     * Cleared and refilled in place; getDatas returns this same list, so callers see each reload's
     * contents.
     */
    private List<AppointListBean> datas = new ArrayList<AppointListBean>();

    public List<AppointListBean> getDatas() {
        return datas;// datas数据的获取
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.appoint_success_fragment, null);
    }

    User user;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        user = StoreMember.getInstance().getMember(getActivity());
        // Looking up the view first is fine since initView does not use user. initDatas must still
        // come after both lines, as it reads userId and user.
        userId = user.getId();

        initSetlistener();
        initDatas();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the load on each resume, so returning from the detail screen refreshes the tab.
        initDatas();
    }

    /**
     * 控件的初始化
     */
    private void initView(View view) {
        successlistview = (ListView) view.findViewById(R.id.success_listview);
        successlistview.setVerticalScrollBarEnabled(false);// 隐藏滚动条
    }

    /**
     * 设置监听事件
     */
    private void initSetlistener() {
        successlistview.setOnItemClickListener(this);// 设置Item的点击事件

    }

    /**
     * 网络请求数据
     */
    public void initDatas() {
        // Closed at the top of both callback branches, before any early return.
        showLodingDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "getAppointDataList");
        params.put("userId", userId);
        params.put("status", "0,6");
        params.put("idNo", MyreservationActivity.idNo);
        // 0,6 asks for two statuses in one comma-separated value: APPOINT_SUCCESS (0) and
        // PAY_SUCCESS (6) in RegisterStatusConstant.
        Retrofit.getApi().GetAppointDataList("0,6",userId,
                MyreservationActivity.idNo,"android","",user.getCITYCODE()
        ).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String error) {
                if (success) {
                    closeLodingDialog();
                    // An empty payload returns without touching datas, leaving the previous rows
                    // visible.
                    if (entity.getData() == null
                            || "".equals(entity.getData().toString())) {
                        Log.i("TAG", "查询失败");
                        return;
                    }

                    // ReJson serves only as a gate here; the same text is parsed again with
                    // JSONObject below to read flag and data.
                    ReJson response = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    if (response == null || response.getData() == null) {
                        Log.i("TAG", "查询失败");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // A flag other than 0 returns before the clear and keeps the old rows; a
                        // missing flag throws JSONException into the catch.
                        if(!jsonObject.getString("flag").equals("0"))return;
                        // datas is emptied even when the new array turns out empty. In that case
                        // an existing adapter is told of the change, so stale rows are cleared.
                        datas.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is mapped on its own from its JSON text; a reply
                                // whose data holds two objects adds two beans in that order.
                                AppointListBean appointListBean = JsonUtils.fromJson(
                                        jsonArray.get(i).toString(),
                                        AppointListBean.class);
                                datas.add(appointListBean);
                            }
                            // Replaces the adapter on every non-empty load, so the adapter field
                            // always refers to the one the list currently shows.
                            initAdapter();
                            adapter.notifyDataSetChanged();
                        } else if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败");
                    }

                } else {
                    closeLodingDialog();
                    if (getActivity() != null) {
                        // getActivity is null once the fragment is detached, which can happen
                        // before the reply arrives.
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }));

    }

    /**
     * 初始化adapter适配器
     */
    private void initAdapter() {
        adapter = new AppointSuccessAdapter(getActivity(), datas);
        successlistview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(),AppointListdetailedActivity.class);
        // position indexes datas directly, the list the current adapter was built from.
        intent.putExtra("appointId", datas.get(position).getAppointId());
        intent.putExtra("status", datas.get(position).getStatus());
        startActivity(intent);
    }
}
