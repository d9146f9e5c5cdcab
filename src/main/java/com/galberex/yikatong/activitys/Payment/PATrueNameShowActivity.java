/*
 * Shows the stored member's real-name verification result. onCreate binds views, then initData
 * loads the member and, if one exists, starts an asynchronous status request, after which initView
 * fills the screen from the stored values. When the request succeeds, the response fields are
 * copied into the member, saved back to storage, and the screen is redrawn. onDestroy cancels the
 * request, and onResume/onPause report page views to Umeng analytics.
 */
package com.galberex.yikatong.activitys.Payment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

/**
 * 实名认证
 */
public class PATrueNameShowActivity extends BaseActivity {

    @Bind(R.id.tv_true_name)
    TextView tvTrueName;
    @Bind(R.id.tv_id_num)
    TextView tvIdNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_true_name_status)
    TextView tv_true_name_status;
    /**
     * Kept in a field so onDestroy can cancel a request that is still pending.
     */
    private Call<BaseEntity<TrueNameEndity>> customerStatusCall;
    /**
     * Null when no member is stored; in that case no request is made and the fields keep their
     * layout text.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pa_true_name_show);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        // initData must run first because it sets user synchronously, and initView reads it; the
        // network result arrives later and redraws.
        initData();
        initView();
    }

    protected void initData() {
        user = StoreMember.getInstance().getMember(PATrueNameShowActivity.this);
        if (user != null) {
            customerStatusCall = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(),
                    user.getTOKEN());
            customerStatusCall.enqueue(new ApiCallBack<>(new ApiCall() {

                @Override
                public void onResult(boolean success, BaseEntity entity, String message) {

                    // 判断如果Activity已经销毁，就不执行后面的代码了
                    if (!isAlive()) {
                        return;
                    }

                    // On failure nothing changes, and the screen keeps showing the previously
                    // stored values.
                    if (success) {
                        int certificationStatus = ((TrueNameEndity) entity.getData()).getCertificationStatus();// 认证状态内码
                        user.setPORTRAITNAME(((TrueNameEndity) entity.getData()).getName());
                        user.setIDCARDNUMBER(((TrueNameEndity) entity.getData()).getIDCardNumber());
                        user.setIDCARDPHOTOURL(((TrueNameEndity) entity.getData()).getIDCardPhotoUrl());
                        // The label shown by initView is taken from RealNameStatus set below, not
                        // from this certification status, though both are saved.
                        user.setCERTIFICATIONSTATUS(certificationStatus);
                        user.setRealName(((TrueNameEndity) entity.getData()).getRealName());
                        user.setRealNameID(((TrueNameEndity) entity.getData()).getRealNameID());
                        user.setRealNameStatus(((TrueNameEndity) entity.getData()).getRealNameStatus());
                        StoreMember.getInstance().saveMember(context, user);// 替换本地实名认证状态
                        // Redraws with the fresh values; the isAlive check above ensures the views
                        // still exist.
                        initView();
                        Log.v("参数", "status:" + certificationStatus);
                    }
                }
            }));
        }
    }

    /**
     * 初始化界面显示(根据实名认证状态)
     * 实名认证状态0未认证  1审核中 2已通过 3未通过
     */
    private void initView() {
        if (user != null) {
            tvTrueName.setText(user.getPORTRAITNAME());
            tvIdNum.setText(user.getIDCARDNUMBER());

            // A value outside 0 to 3 matches no branch and leaves the label's existing text; for
            // example, 2 shows "已通过".
            int status = user.getRealNameStatus();
            if (status == 0) {
                tv_true_name_status.setText("未认证");
            } else if (status == 1) {
                tv_true_name_status.setText("审核中");
            } else if (status == 2) {
                tv_true_name_status.setText("已通过");
            } else if (status == 3) {
                tv_true_name_status.setText("未通过");
            }
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        // Closes this screen and returns to the previous one.
        finish();
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so both calls are paired
        // as one page visit.
        MobclickAgent.onPageStart("融行通商家版实名认证结果界面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版实名认证结果界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    /**
     * 取消网络请求
     */
    private void cancelNet() {
        // The call is null when no member was stored, since initData then never creates it.
        if (customerStatusCall != null && customerStatusCall.isExecuted()) {
            customerStatusCall.cancel();
        }
    }
}
