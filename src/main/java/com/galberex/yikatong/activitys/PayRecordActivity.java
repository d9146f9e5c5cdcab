/*
 * Loads payment records for one payment type and lists them. onCreate chooses the title, type code
 * and adapter from the launch extras. If a member is stored, it issues one asynchronous request.
 * The callback replaces the shared list, refreshes whichever adapter was chosen and toggles the
 * empty hint. onDestroy cancels a pending request.
 */
package com.galberex.yikatong.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.PayRecordAdapter;
import com.galberex.yikatong.adapter.PaytRecordSingleAdapter;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.PayRecordBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 生活缴费记录。启动方传 projectBean（电费、热力），或传 type 与 title（水费、燃气）；
 * 缴费类型：0 自来水 1 燃气 2 热力 4 电费。
 */
public class PayRecordActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_record)
    ListView lvRecord;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private List<PayRecordBean> list = new ArrayList<>();
    /**
     * The field is typed as BaseAdapter so the callback can notify either of the two adapters
     * chosen in onCreate.
     */
    private BaseAdapter adapter;
    private Call<BaseEntity<List<PayRecordBean>>> recordCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_list);
        ButterKnife.bind(this);
        // A present projectBean takes priority; the title and type extras are read only when it is
        // absent.
        ProjectBean projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        int type;
        if (projectBean != null) {
            tvTitle.setText(projectBean.getName() + "记录");
            // kindMode must hold a numeric string, for example "4" gives type 4, electricity.
            type = Integer.parseInt(projectBean.getKindMode());
            adapter = new PaytRecordSingleAdapter(context, projectBean, list);
        } else {
            tvTitle.setText(getIntent().getStringExtra("title"));
            // Only the exact gas-payment label gives 1. Any other value, including a missing
            // extra, falls back to 0, tap water.
            type = "燃气缴费".equals(getIntent().getStringExtra("type")) ? 1 : 0;
            adapter = new PayRecordAdapter(context, list);
        }
        lvRecord.setAdapter(adapter);
        User user = StoreMember.getInstance().getMember(context);
        if (user != null) {
            // Without a stored member no request is made and the list stays empty.
            getData(user, type);
        }
    }

    private void getData(User user, int type) {
        showLodingDialog();
        // The customer id is sent as a string. The chosen type code selects which records come
        // back, all in one request without paging.
        recordCall = Retrofit.getApi().GetPaymentHistory(null, String.valueOf(user.getCUSTOMERID()), user.getCELLPHONENUMBER(),
                user.getTOKEN(), type, null, null, 0, 100, 1);
        recordCall.enqueue(new ApiCallBack<BaseEntity<List<PayRecordBean>>>(new ApiCall<BaseEntity<List<PayRecordBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<PayRecordBean>> entity, String message) {
                // The dialog is closed before the liveness check, so it goes away on every
                // outcome.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // Null data with a success flag counts as failure and shows the server message.
                if (success && entity.getData() != null) {
                    list.clear();
                    list.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                    // The empty hint appears only after a successful load that returned no
                    // records.
                    tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a started call keeps the callback from updating views after the screen is
        // destroyed.
        if (recordCall != null && recordCall.isExecuted()) {
            recordCall.cancel();
        }
    }
}
