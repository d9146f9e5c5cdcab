/*
 * Shows the signed-in user's appointments in a ListView and opens a detail screen for a tapped
 * row. onActivityCreated reads the stored member, keeps its id, wires the list and then calls
 * initDatas, and onResume repeats that call. initDatas sends status 99 with the id number shared
 * through MyreservationActivity.idNo. The reply is parsed into datas, the one list that
 * initAdapter hands to the adapter and that onItemClick reads by position.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.fragment;

import android.content.Intent;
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
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AllAppointAdapter;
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

public class AllFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private ListView alllistview;// 全部预约的控件
    private String userId;
    private AllAppointAdapter adapter;
    /**
     * The list object is never replaced, only cleared and refilled, so the reference given to the
     * adapter and returned by getdatas stays the same.
     */
    private List<AppointListBean> datas = new ArrayList<AppointListBean>();
    public List<AppointListBean> getdatas() {
        return datas;// datas数据的获取
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.appoint_allfragment, null);
    }

    User user;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // user and userId are set before initDatas runs, since the request needs userId and
        // user.getCITYCODE().
        user = StoreMember.getInstance().getMember(getActivity());
        userId = user.getId();
        initView(getView());
        initSetlistener();
        initDatas();//网络请求数据
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example after the detail screen opened by
        // onItemClick is closed.
        initDatas();
    }

    private void initView(View view) {
        alllistview = (ListView) view.findViewById(R.id.all_listview);
        alllistview.setVerticalScrollBarEnabled(false);// 隐藏滚动条
    }

    private void initSetlistener() {
        alllistview.setOnItemClickListener(this);// 设置Item的点击事件
    }

    /**
     * 网络请求数据
     */
    public void initDatas() {
        showLodingDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "getAppointDataList");
        params.put("userId", userId);
        params.put("status", "99");
        params.put("idNo", MyreservationActivity.idNo);

        Log.i("TAG","全部预约单idNo===="+MyreservationActivity.idNo);
        // Status 99 is not one of the codes in RegisterStatusConstant; the success tab sends 0,6
        // instead.
        Retrofit.getApi().GetAppointDataList("99",userId,
                MyreservationActivity.idNo, "android","",user.getCITYCODE()
        ).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String error) {
                if (success) {
                    closeLodingDialog();
                    // Returning here leaves datas untouched, so rows from an earlier load stay on
                    // screen.
                    if (entity.getData() == null
                            || "".equals(entity.getData().toString())) {
                        Log.i("TAG", "查询失败");
                        return;
                    }

                    ReJson response = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    if (response == null || response.getData() == null) {
                        Log.i("TAG", "查询失败");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // Any flag other than 0 also returns before datas.clear and keeps the old
                        // rows. A missing flag key throws JSONException, which the catch below
                        // logs.
                        if(!jsonObject.getString("flag").equals("0"))return;
                        datas.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into JSON text and mapped on
                                // its own; a data array with three objects yields three beans,
                                // added in reply order.
                                AppointListBean appointListBean = JsonUtils.fromJson(
                                        jsonArray.get(i).toString(),
                                        AppointListBean.class);
                                datas.add(appointListBean);
                            }
                            // initAdapter must run before notifyDataSetChanged because adapter is
                            // still null after the first load.
                            initAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败");
                    }

                } else {
                    closeLodingDialog();
                    // The reply can arrive after the fragment is detached, when getActivity
                    // returns null and no toast can be shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }));

    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new AllAppointAdapter(getActivity(), datas);
            // Created only once; later loads hand the same datas list to the existing adapter
            // through setList.
            alllistview.setAdapter(adapter);
        } else {
            adapter.setList(datas);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(),AppointListdetailedActivity.class);
        // position indexes datas directly, in the order rows were added from the reply.
        intent.putExtra("appointId", datas.get(position).getAppointId());
        intent.putExtra("status", datas.get(position).getStatus());
        startActivity(intent);
    }

}
