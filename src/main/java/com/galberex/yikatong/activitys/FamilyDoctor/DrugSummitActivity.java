/*
 * Lists the drug deliveries for the logged-in member and lets them confirm receipt of one.
 * onCreate binds views, sets up the list and adapter, then calls loadData, which clears the list
 * and requests the member's entries by pid and city code. Tapping a row's submit button asks for
 * confirmation; on confirm, doHttpSummit sends the entry id and marks matching rows with status
 * "1", while loadData fetches the list again. Pull-to-refresh resets pager to 1 and load-more
 * increments it before reloading. Empty or flag "1" responses, and parse errors, show a toast and
 * close the screen.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.adapter.DrugSummitAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DrugSendDetailBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DrugSummitListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.DrugSummitResult;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.XListView;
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
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药品确认提交
 */
public class DrugSummitActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView                    drug_listview;
    private DrugSummitAdapter            mAdapter;
    /**
     * Backing list shared with the adapter; every change is followed by notifyDataSetChanged so
     * the list view stays in step.
     */
    private List<DrugSummitListBean>     mdataList  = new ArrayList<>();
    private List<DrugSummitListBean>     mdataList2 = new ArrayList<>();
    private List<DrugSendDetailBean>     drugSendDetailBeenList  = new ArrayList<>();
    private DrugSummitActivity mActivity;
    /**
     * Page counter: 1 means the response replaces the list, higher values take the append branch.
     */
    private int                 pager    = 1;
    /**
     * Position of the last row matched in doHttpSummit, scrolled to after confirmation; keeps its
     * old value when no row matches.
     */
    private int                         index;
    @Bind(R.id.tv_back)
    TextView backTv;
    @Bind(R.id.tv_title)
    TextView title;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for use inside anonymous callbacks and the dialog, where this refers to the
        // callback object.
        mActivity = this;
        setContentView(R.layout.drug_summit_activity_lay);
        // Must run before initView, which writes into the bound title field.
        ButterKnife.bind(this);
        initView();
        initListener();
        initAdapter();
        loadData();

    }

    private void initView() {
        user = StoreMember.getInstance().getMember(context);
        title.setText("药品确认");
        drug_listview = (XListView) findViewById(R.id.drug_listview);
        // Both refresh and load-more start enabled; load-more is switched off after each
        // successful response.
        drug_listview.setCanLoading(true);
        drug_listview.setCanRefreshing(true);
        drug_listview.setXListViewListener(this);
        user = StoreMember.getInstance().getMember(this);
    }

    private void initListener() {
        backTv.setOnClickListener(MyOnClickListener);
    }

    private void initAdapter() {
        // The adapter receives the same listener, so row buttons with id summit_bt are handled in
        // MyOnClickListener.
        mAdapter = new DrugSummitAdapter(mActivity, mdataList, MyOnClickListener);
        drug_listview.setAdapter(mAdapter);
    }

    private void loadData() {
        // The list is emptied and redrawn before the request so old rows are not shown while
        // waiting.
        mdataList.clear();
        mAdapter.notifyDataSetChanged();
        showLodingDialog();
        Retrofit.getApi().QueryDrugSend(user.getPid(), "android",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isSuccess, BaseEntity t, String message) throws JSONException {
                // The loading dialog is closed on every response before the outcome is checked.
                closeLodingDialog();
                if (isSuccess) {
                    if (StringUtil.isEmpty(t.getData().toString())) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                        finish();
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(t.getData().toString());
                        String flag = obj.getString("flag");
                        // Flag "1" closes the screen; any other flag goes on to parsing.
                        if ("1".equals(flag)) {
                            ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                            finish();
                            return;
                        }
                        DrugSummitResult result = JsonUtils.fromJson(t.getData().toString(), DrugSummitResult.class);

                        // Because the list was cleared when the request started, it holds only
                        // this response's rows whichever branch runs.
                        if (pager == 1) {
                            //清理数据，重新添加
                            mdataList.clear();
                            mdataList.addAll(result.data);
                        } else {
                            //不清理数据，增加数据
                            mdataList.addAll(result.data);
                        }
                        drug_listview.setCanLoading(false);
                        mAdapter.notifyDataSetChanged();
                        drug_listview.stopRefreshAndLoading();

                    } catch (Exception e) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                        finish();
                        e.printStackTrace();
                    }
                } else {
                    // On a failed call the server message is shown and the refresh or load
                    // indicator is stopped, keeping the current rows.
                    showShortToast(message);
                    drug_listview.stopRefreshAndLoading();
                }
            }
        }));
    }

    /***
     * 点击状态
     */

    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.tv_back) {
                finish();

            } else if (vId == R.id.summit_bt) {
                // The tag must hold the row's Integer position in mdataList; a missing or
                // non-Integer tag throws at this cast.
                int indexTag = (int) v.getTag();
                final DrugSummitListBean item = mdataList.get(indexTag);
                if (item == null) return;
                // Only the dialog_submit button acts; other dialog clicks do nothing.
                new Common_Dialog_Submit(mActivity, "确定收到吗？", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object object) {
                        if (v.getId() == R.id.dialog_submit) {
                            doHttpSummit(item);
                            // loadData starts right after the confirm request is enqueued, without
                            // waiting for its reply.
                            loadData();
                        }

                    }
                }).show();
            }
        }
    };

    private void doHttpSummit(DrugSummitListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.id);
        map.put("verbId", "drugSendConfirm");

        // Sends the entry id with the platform "android" and the member's city code.
        Retrofit.getApi().DrugSendConfirm(item.id, "android",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean isSuccess, BaseEntity t, String message) throws JSONException {

                // A failed call is dropped here without a message.
                if (isSuccess) {
                    if (StringUtil.isEmpty(t.getData().toString())) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                        finish();
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(t.getData().toString());
                        String flag = obj.getString("flag");
                        if ("1".equals(flag)) {
                            ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                            finish();
                            return;
                        }
                        // Every row with the same id is marked status "1", and index ends at the
                        // last match, e.g. matches at 2 and 5 leave index 5.
                        for (int i = 0; i < mdataList.size(); i++) {
                            if (mdataList.get(i).id.equals(item.id)) {
                                index = i;
                                mdataList.get(i).status = "1";
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        drug_listview.smoothScrollToPosition(index);
                    } catch (Exception e) {
                        ToastUtil.makeShortToast(mActivity, "网络异常，请稍后访问");
                        finish();
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Clearing the list and resetting pager to 1 makes the next response replace the rows.
        mdataList.clear();
        pager = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Increments pager so the next response goes through the append branch.
        pager++;
        loadData();
    }
}
