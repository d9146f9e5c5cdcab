/*
 * Lists family-doctor teams page by page in a pull-to-refresh XListView and opens
 * SignDoctorIndexActivity for a tapped team. onCreate reads the stored user, a saved userId and
 * two intent extras, builds the views and asks for page 1. onRefresh resets pageNo to 1 and
 * onLoadMore increments it; both then call loadData, whose callback replaces or extends mDataList
 * and sets whether more pages may be loaded. pageNo is state shared between the request and its
 * callback: a failed response steps it back by one above page 1, so the next load-more asks for
 * the same page again.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.GotoSignDoctorResult;
import com.galberex.yikatong.activitys.FamilyDoctor.wheel.wheelstring.adapter.GotoSignDoctorAdapter;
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
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoSignDoctorActivity extends BaseActivity implements XListView.IXListViewListener {

    private GotoSignDoctorActivity mActivity;
    private ImageButton goto_sign_back_ibt;
    private TextView goto_sign_title;
    private XListView xListView;
    private SharedPreferences share;
    private String userId;

    private List<GotoSignDoctorBean> mDataList = new ArrayList<>();
    private int pageNo = 1;
    private String hspId;
    private GotoSignDoctorAdapter mAdapter;
    private User user;
    private String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_sign_doctor_activity_lay);
        // The user supplies the area id and city code sent with every page request.
        user = StoreMember.getInstance().getMember(this.context);
        mActivity = this;
        share = mActivity.getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        // "tag_text" gives hspId and "TAG_TEXT_ONE" gives areaName, which is passed on to the team
        // screen under "tag_text".
        hspId = getIntent().getStringExtra("tag_text");
        areaName = getIntent().getStringExtra("TAG_TEXT_ONE");
        initView();
        loadData();
    }

    private void initView() {
        goto_sign_back_ibt = (ImageButton) findViewById(R.id.goto_sign_back_ibt);
        goto_sign_back_ibt.setVisibility(View.VISIBLE);
        goto_sign_title = (TextView) findViewById(R.id.goto_sign_title);
        goto_sign_title.setText("家庭医生团队");

        xListView = (XListView) findViewById(R.id.xListView);
        // Both gestures start enabled; load-more is switched off later once a page comes back
        // short or empty.
        xListView.setCanLoading(true);
        xListView.setCanRefreshing(true);
        xListView.setXListViewListener(this);
    }

    private void initListener() {
        goto_sign_back_ibt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter rather than by indexing mDataList;
                // a null item is logged and the click ignored.
                GotoSignDoctorBean item = (GotoSignDoctorBean) parent.getItemAtPosition(position);
                if (item == null) {
                    Log.e("获取得id为：", "空的");
                    return;
                }
                // A status of "1" only shows a toast; the team screen is still opened for that
                // team.
                if (item.status.equals("1")) {
                    ToastUtil.makeShortToast(mActivity, "该团队已经注销，请选择其他医生团队O(∩_∩)O~");
                }
                Intent intent = new Intent(mActivity, SignDoctorIndexActivity.class);
                if (item.signPsnId != null) {
                    Log.e("获取得id为：", item.signPsnId);
                }
                // The whole bean is passed as a Serializable extra under "TAG_CLASS", the same key
                // the evaluation screen reads.
                intent.putExtra("TAG_CLASS", item);
                intent.putExtra("tag_text", areaName);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new GotoSignDoctorAdapter(mActivity, mDataList);
        xListView.setAdapter(mAdapter);
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("hspId", hspId);
        // The page size of 20 here must match the 20 used in the fill check in the callback, or
        // load-more would turn off too early or too late.
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "20");
        map.put("verbId", "queryCommuSignTeam");
        // Only pageNo and pageSize from the map reach the request; the area comes from the user,
        // not from hspId.
        Retrofit.getApi()
                .QueryCommuSignTeam(user.getAreaId(), map.get("pageNo"), map.get("pageSize"), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String info) throws JSONException {
                        if (success) {
                            // An empty payload just stops the spinner, leaving the list and pageNo
                            // as they were.
                            if (StringUtil.isEmpty(data.getData().toString())) {
                                xListView.stopRefreshAndLoading();
                                return;
                            } else {
                                try {
                                    JSONObject array = new JSONObject(data.getData().toString());
                                    String flag = array.getString("flag");
                                    // A flag of "1" marks a server error; the list is left
                                    // unchanged.
                                    if ("1".equals(flag)) {
                                        ToastUtil.makeShortToast(mActivity, "服务器返回数据出错");
                                        xListView.stopRefreshAndLoading();
                                        return;
                                    }
                                    GotoSignDoctorResult result = JsonUtils.fromJson(data.getData().toString(), GotoSignDoctorResult.class);
                                    // An empty page turns load-more off; pageNo keeps the
                                    // incremented value.
                                    if (ListUtils.isEmpty(result.data)) {
                                        xListView.setCanLoading(false);
                                        // the adapter is only created once the first page has data
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        xListView.stopRefreshAndLoading();
                                        return;
                                    }
                                    // Page 1 clears the list first so a refresh replaces the rows
                                    // instead of appending duplicates.
                                    if (pageNo == 1) {
                                        mDataList.clear();
                                        mDataList.addAll(result.data);
                                        initAdapter();
                                        initListener();
                                    } else {
                                        mDataList.addAll(result.data);
                                        initAdapter();
                                        initListener();
                                    }
                                    // A page is full only if the list holds pageNo times 20 rows:
                                    // after page 2 with 20 plus 15 rows, 35 is under 40 and
                                    // load-more turns off; at 40 it stays on.
                                    if (mDataList.size() < (pageNo * 20)) {
                                        xListView.setCanLoading(false);
                                    } else {
                                        xListView.setCanLoading(true);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    xListView.stopRefreshAndLoading();
                                } catch (Exception e) {
                                    // On a parse error the spinner is stopped as well.
                                    xListView.stopRefreshAndLoading();
                                    ToastUtil.makeShortToast(mActivity, "程序出错，请重新启动APP！");
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Undoes the increment from onLoadMore: a failed page 3 sets pageNo
                            // back to 2, while page 1 stays at 1.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            xListView.stopRefreshAndLoading();
                            showShortToast(info);
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1; the callback then clears the old rows before adding the new
        // ones.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request and stepped back if it fails.
        pageNo++;
        loadData();
    }
}
