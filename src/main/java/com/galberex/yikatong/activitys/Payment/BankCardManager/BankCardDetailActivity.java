/*
 * Shows one bank card, passed in as a serialized extra, with its bank name and the last digits of
 * its account, and lets the user unbind it through a network request. onCreate reads the extra,
 * binds the views, loads the stored member and then fills the text. The unbind click needs both
 * the card and that member's token. The pending call is kept in a field so onDestroy can cancel
 * it, and its callback checks isAlive before touching the screen. Analytics page start and end are
 * paired in onResume and onPause.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.PABean.PA6098DetailBean;
import com.galberex.yikatong.PABean.PAResultBean;
import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import retrofit2.Call;

public class BankCardDetailActivity extends BaseActivity {

    private PA6098DetailBean detailBean;
    private User user;

    public BankCardDetailActivity() {
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The card extra is read before super.onCreate; without it finish() is called and setup
        // below is skipped.
        if (getIntent().getSerializableExtra("card") != null){
            detailBean = (PA6098DetailBean) getIntent().getSerializableExtra("card");
        }else{
            // super.onCreate must still run before finish, because Android throws when an
            // activity's onCreate returns without calling it.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_detail);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * The title is blanked. The label is built from the account id: 6222021234567890 gives the
     * prefix followed by 7890, while an id shorter than four characters, such as 12, is shown
     * whole.
     */
    private void initView() {
        tvTitle.setText("");
        tvName.setText(detailBean.getBankName());
        String str=detailBean.getAcctId();
        str="尾号"+(str.length()>=4?str.substring(str.length()-4,str.length()):str);
        tvDetail.setText(str);
    }

    private void initData() {
        // The member is read once here, and bingRemove refuses to send a request when this came
        // back null.
        user = StoreMember.getInstance().getMember(this);
    }

    /**
     * Held so cancelNet can stop it on destroy; each unbind click replaces it with a new call.
     */
    private Call<PAResultBean> paJieBangCall;

    @OnClick(R.id.btn_bind_remove)
    public void bingRemove(View view){
        if (user==null){
            showShortToast("用户不能为空!");
            return;
        }
        showLodingDialog();
        // Sends a fixed first argument "1", the card's third-party customer id, customer account
        // id and account id, and the member's token.
        paJieBangCall = Retrofit.getApi().PAZhangHuJieBang("1",detailBean.getThirdCustId(),detailBean.getCustAcctId(),detailBean.getAcctId(),user.getTOKEN());
        paJieBangCall.enqueue(new PACallBack<PAResultBean>((success, result, message) -> {
            PAResultBean bean = result;

            // The response can arrive after the screen is finishing, and this return keeps the
            // toast and finish from running then.
            if (!isAlive()) return;

            if (success&&bean.isSuccess()){
                showShortToast("解绑成功!");
                finish();
            }else {
                // Prefers the server's own message and falls back to the callback's message when
                // that is null.
                showShortToast(bean.getMessage() !=null? bean.getMessage():message);
            }
        }));
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通商家版解绑银行卡界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版解绑银行卡界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    //停止请求
    private void cancelNet() {
        // The call is cancelled only when it exists and has been enqueued, so a screen closed
        // before any unbind click skips this.
        if (paJieBangCall!=null&&paJieBangCall.isExecuted()){
            paJieBangCall.cancel();
        }
    }
}
