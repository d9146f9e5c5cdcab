/*
 * Lets the user pick a community. onCreate attaches an adapter over mDataList, then loadData calls
 * QueryCommuSignTeam with the user's area id and city code and parses the reply into
 * AreaListResult. When flag is "0" it replaces the list contents and refreshes the adapter. A tap
 * returns the tapped AreaListBean as "TAG_CLASS" with RESULT_OK and closes.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.SingleStringAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AreaListBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择社区：lists the communities of the user's area; the picked one goes back to the caller as
 * the "TAG_CLASS" extra with RESULT_OK.
 */
public class Common_AreaSelect_Activity extends BaseActivity {

    private TextView tvBack, tvTitle;
    private ListView listView;
    private SingleStringAdapter mAdapter;
    /**
     * The same instance is given to the adapter and afterwards only cleared and refilled, never
     * reassigned.
     */
    private final List<AreaListBean> mDataList = new ArrayList<AreaListBean>();
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_area_select_activity_lay);
        user = StoreMember.getInstance().getMember(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择社区");
        listView = (ListView) findViewById(R.id.listView);
        mAdapter = new SingleStringAdapter(this, mDataList);
        listView.setAdapter(mAdapter);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("TAG_CLASS", mDataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        // Runs once, on creation; this screen offers no retry.
        Retrofit.getApi().QueryCommuSignTeam(user.getAreaId(), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String info) {
                        // A failed call or an empty data payload leaves the list as it is, with no
                        // message.
                        if (!success || data.getData() == null) {
                            return;
                        }
                        AreaListResult result = null;
                        try {
                            // A parse failure leaves result null, which leads to the generic error
                            // toast.
                            result = JsonUtils.fromJson(data.getData().toString(), AreaListResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && "0".equals(result.flag)) {
                            // The list is cleared even when data is null, so a successful reply
                            // without rows empties it.
                            mDataList.clear();
                            if (result.data != null) {
                                mDataList.addAll(result.data);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeShortToast(Common_AreaSelect_Activity.this,
                                    result != null && !TextUtils.isEmpty(result.err) ? result.err : "服务器返回数据出错");
                        }
                    }
                }));
    }

    /**
     * Shape of the parsed reply: flag "0" marks success, err carries the failure text and data
     * holds the rows.
     */
    static class AreaListResult {
        String flag;
        String err;
        List<AreaListBean> data;
    }
}
