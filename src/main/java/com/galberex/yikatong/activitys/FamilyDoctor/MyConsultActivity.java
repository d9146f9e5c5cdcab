/*
 * Shows the signed-in user's consultation records in a list with pull-to-refresh and load-more.
 * Tapping a record opens its detail, and a confirm dialog deletes it. onCreate reads the member,
 * then builds the views, the listeners and the adapter before the first loadData, because the
 * reply callback uses converList and mAdapter. askList is shared by the adapter, the item click,
 * the delete flow and the load callback. loadData replaces that list when currentNo is 0 and
 * appends to it otherwise, and an AskItemStatusChangeEvent handler reloads from offset 0.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.ResidentAskListAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskListItemBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.AskListItemBeanResult;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.CommonResult;
import com.galberex.yikatong.activitys.RegionalDoctor.event.AskItemStatusChangeEvent;
import com.galberex.yikatong.activitys.updatephoto.util.BaseDialogClickListener;
import com.galberex.yikatong.activitys.updatephoto.util.Common_Dialog_Submit;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyConsultActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView converList;
    /**
     * Backing list of the adapter; it is final, so the adapter keeps the same instance while its
     * contents are cleared and refilled.
     */
    private final ArrayList<AskListItemBean> askList = new ArrayList<AskListItemBean>();
    private ResidentAskListAdapter mAdapter;
    private TextView my_consult_back;
    private TextView my_consult_title_tv;
    /**
     * Offset of the page requested last; 0 marks the first page, whose successful reply clears
     * askList before adding rows.
     */
    private int currentNo = 0;
    /**
     * Set from the size of the page that arrived last and passed to setCanLoading, so an empty
     * page stops further load-more pulls.
     */
    public boolean enableLoadMore = true;// 是否有更多数据，默认有
    private User user;
    private SharedPreferences share;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_consult_activity_lay);
        // The member supplies the user id and CITYCODE for every request, so it must be read
        // before loadData runs.
        user = StoreMember.getInstance().getMember(context);
        share = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userId = share.getString("userId", "");
        initView();
        initListener();
        initAdaper();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        converList = (XListView) findViewById(R.id.converList);
        my_consult_title_tv = (TextView) findViewById(R.id.tv_title);
        my_consult_title_tv.setText("我的咨询");
        my_consult_back = (TextView) findViewById(R.id.tv_back);
    }

    private void initListener() {
        my_consult_back.setOnClickListener(myOnClickListener);
        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is skipped, so nothing opens and no status changes.
                AskListItemBean tag = (AskListItemBean) converList.getItemAtPosition(position);
                if (tag != null) {
                    Intent intent = new Intent(MyConsultActivity.this, AskDetailActivity.class);
                    intent.putExtra("tag_text", tag.askId);
                    startActivity(intent);
                    // An unread status "0" is flipped to "1" on the local item only and the
                    // adapter is notified, so the row redraws as read with no reload and no
                    // request.
                    if (tag.status.equals("0")) {
                        tag.status = "1";
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initAdaper() {
        mAdapter = new ResidentAskListAdapter(MyConsultActivity.this, askList, myOnClickListener);
        converList.setAdapter(mAdapter);
        // Both pull directions are on, and the listener set below routes them to onRefresh and
        // onLoadMore.
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(this);
    }

    /**
     * One listener serves both the title back button and every row's delete button, which the
     * adapter receives in its constructor.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.deleteBtn: // 删除问诊记录
                    // The delete button carries its row index as an Integer tag; the index and
                    // askId are captured as finals for the dialog callback.
                    final int position = (Integer) v.getTag();
                    final String askId = askList.get(position).askId;
                    Common_Dialog_Submit dialog_submit = new Common_Dialog_Submit(MyConsultActivity.this, "是否确认删除该问诊记录？", new BaseDialogClickListener() {

                        @Override
                        public void onDialogItemClick(View view, Object object) {
                            // Only the dialog_submit button starts the delete; any other dialog
                            // click does nothing here.
                            switch (view.getId()) {
                                case R.id.dialog_submit:
                                    doHttpAskDeleteAsk(askId, position);
                                    break;

                            }
                        }
                    });
                    dialog_submit.show();
                    break;

            }
        }
    };

    private void doHttpAskDeleteAsk(String askId, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "deleteDoctorAsk");
        params.put("askId", askId);

        Retrofit.getApi().DeleteDoctorAsk(askId, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                // An empty payload returns without touching the list.
                if (StringUtil.isEmpty(object.getData().toString())) {
                    return;
                }
                try {
                    JSONObject returnJson = new JSONObject(object.getData().toString());
                    String flag = returnJson.getString("flag");

                    // 返回成功
                    if ("0".equals(flag)) {
                        final CommonResult result = JsonUtils.fromJson(object.getData().toString(), CommonResult.class);
                        // On flag "0" the row is removed locally instead of reloading; deleting
                        // row 2 of 5 leaves 4 rows, and the rows after it shift up by one.
                        askList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the success branch clear askList, so a refresh replaces the rows
        // instead of appending duplicates.
        currentNo = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {

        // currentNo is a row offset, not a page number: 0, 20, 40 and so on. It must stay in step
        // with the "20" page size sent in loadData, which steps it back when a load fails.
        currentNo = currentNo + 20;
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "findAskList");
        params.put("userId", user.getUserId());
        params.put("pageSize", "20");
        params.put("currentNo", "" + currentNo);
        params.put("doctorId", "");

        // FindAskList receives the user id, the page size "20", currentNo in two consecutive
        // arguments and the city code; the remaining arguments are empty strings.
        Retrofit.getApi().FindAskList(user.getUserId(), "20", ""+currentNo, ""+currentNo, "", user.getCITYCODE(), "", "", "", "", "", "").enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                // The refresh and loading indicators stop on every reply, whatever its outcome.
                converList.stopRefreshAndLoading();
                if (success) {
                    Log.e("获得的数据为：",object.getData().toString()+"1111111");
                    if (StringUtil.isEmpty(object.getData().toString())) {
                        return;
                    }
                    try {
                        JSONObject returnJson = new JSONObject(object.getData().toString());
                        String flag = returnJson.getString("flag");

                        // 返回成功
                        if ("0".equals(flag)) {
                            final AskListItemBeanResult result = JsonUtils.fromJson(object.getData().toString(), AskListItemBeanResult.class);
                            // First page: 20 rows at offset 0 replace the list. A load-more at
                            // offset 20 appends its rows, so the list then holds 40.
                            if (currentNo == 0) {// 首页数据，清空集合数据
                                askList.clear();
                                askList.addAll(result.data);
                            } else {
                                askList.addAll(result.data);
                            }
                            // Load-more is switched off only by an empty page. For example, offset
                            // 40 returning 0 rows calls setCanLoading(false), and a later refresh
                            // that returns rows turns it back on.
                            if (result.data.size() > 0) {
                                enableLoadMore = true;
                            } else {
                                enableLoadMore = false;
                            }
                            converList.setCanLoading(enableLoadMore);
                            mAdapter.notifyDataSetChanged();
                        } else if (currentNo > 0) {
                            // A non-"0" flag undoes the load-more step, for example 40 back to 20,
                            // so the next pull asks for the same page again; at 0 there is no step
                            // to undo.
                            currentNo = currentNo - 20;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed request undoes the step the same way, then shows the message as a
                    // toast.
                    if (currentNo > 0) {
                        currentNo = currentNo - 20;
                    }
                    showShortToast(msg);
                    Log.e("捕获的错误是",msg);
                }
            }
        }));
    }

    /**
     * Any status change of a record reloads from the first page, so the list shows the new state.
     */
    @Subscribe
    public void onEventMainThread(AskItemStatusChangeEvent event) {
        onRefresh();// 刷新数据
    }
}
