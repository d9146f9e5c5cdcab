/*
 * Shows the medical institutions open to the stored user in a vertical list. onCreate binds the
 * views and calls initData, which builds an empty list, hands that same list object to the adapter
 * and starts getData only when a member is stored. The network callback appends results into that
 * shared list and tells the adapter to redraw, so assigning a new list object would leave the
 * adapter showing the old one. onDestroy cancels the request if it was started.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.adapter.MedicalInstitutionAdapter;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.MedicalInstitutionBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class MedicalInstitutionActivity extends BaseActivity {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * This is the same instance the adapter holds, and it is only changed in place.
     */
    private List<MedicalInstitutionBean> list;
    private MedicalInstitutionAdapter adapter;
    /**
     * Kept so onDestroy can cancel the request.
     */
    private Call<BaseEntity<List<MedicalInstitutionBean>>> healthCardInfoCall;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_institution);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("已开通的定点医疗机构");
        list = new ArrayList<>();
        // With no stored member the screen keeps an empty list and no request is made.
        user = StoreMember.getInstance().getMember(context);
        adapter = new MedicalInstitutionAdapter(context,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new MyItemDecoration(context,1));
        recyclerView.setAdapter(adapter);
        if(user != null) {
            getData();
        }
    }

    //获取数据
    private void getData() {
        showLodingDialog();
        // The stored member's phone number, token and city code are sent with the request.
        healthCardInfoCall = Retrofit.getApi().GetHealthCardHosInfo(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getCITYCODE());
        healthCardInfoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<MedicalInstitutionBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<MedicalInstitutionBean>> baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                // The reply may arrive after the screen has closed; when isAlive() is false the
                // reply is dropped before any view or toast is touched.
                if(!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // An empty or missing result leaves the list as it is.
                    if (baseEntity.getData() != null && baseEntity.getData().size() != 0) {
                        List<MedicalInstitutionBean>  mlist = baseEntity.getData();
                        // Appending rather than replacing keeps the adapter's reference valid; a
                        // second successful reply would add its rows after the first ones.
                        list.addAll(mlist);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the callback's message is shown and the list is left unchanged.
                    showShortToast(msg);
                }
            }
        }));
    }

    @OnClick({ R.id.tv_back })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    //对网络进行取消
    private void cancelNet() {
        // A call that was never created or never enqueued is skipped; otherwise the request is
        // cancelled as the screen is destroyed.
        if (healthCardInfoCall != null && healthCardInfoCall.isExecuted()) {
            healthCardInfoCall.cancel();
        }
    }
}
