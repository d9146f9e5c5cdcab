/*
 * Lets the user bind a resident health card: it shows the person's details passed in the intent
 * and asks them to accept the service terms. initData fills in the header and, when a
 * PersonInfoBean arrives under "personalInfo", shows its bank image, name, masked ID number, audit
 * time and bank number. OnClick dispatches the notice, bind and back views. The notice fetches
 * help entries and opens one in WebActivity. The bind button, when the terms box is checked, posts
 * a card status change and on success opens ResidentHealthCardActivity with the same person info.
 * Both requests are kept in fields so onDestroy can cancel them.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class BindResidentHealthCardActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_resident_health_card_notice)
    TextView tvNotice;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.health_card_bank_iv)
    ImageView health_card_bank_iv;
    @Bind(R.id.head_img)
    ImageView head_img;
    @Bind(R.id.name_tv)
    TextView nametv;
    @Bind(R.id.idcard_tv)
    TextView idcard_tv;
    @Bind(R.id.starttime_tv)
    TextView starttime_tv;
    @Bind(R.id.bankcard_tv)
    TextView bankcard_tv;

    private User user;
    /**
     * Read from the intent in initData and handed on unchanged to ResidentHealthCardActivity after
     * a successful bind.
     */
    PersonInfoBean personInfoBean;
    /**
     * Both calls are stored so cancelNet can cancel them when the screen is destroyed.
     */
    private Call<BaseEntity<List<InfoBean>>> infoCall;
    private Call<BaseEntity> changeCardStatusCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_resident_health_card);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        tvTitle.setText("居民健康卡绑定虚拟卡");
        tvNotice.setText("<<服务条款>>");
        // If no member is stored, user stays null and the bind and back views do nothing when
        // tapped.
        user = StoreMember.getInstance().getMember(context);
        personInfoBean = (PersonInfoBean) getIntent().getSerializableExtra("personalInfo");
        if (personInfoBean != null) {
            Glide.with(MyApplication.applicationContext).load(personInfoBean.getBankImg()).into(health_card_bank_iv);
            nametv.setText(personInfoBean.getName());
            String orginCardNo = personInfoBean.getIDCardNo();
            //转化成密文
            String encryCardNo = orginCardNo.substring(0, 6) + "********" + orginCardNo.substring(15, orginCardNo.length());
            idcard_tv.setText(encryCardNo);
            starttime_tv.setText(personInfoBean.getAuditTime());
            // Only an empty string gets the placeholder text; any other value is shown as it is.
            if ("".equals(personInfoBean.getBankNo())) {
                bankcard_tv.setText("暂无银行信息");
            } else {
                bankcard_tv.setText(personInfoBean.getBankNo());
            }
        }
    }

    @OnClick({R.id.tv_resident_health_card_notice, R.id.tv_back, R.id.btn_bind_resident_health_card})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resident_health_card_notice:
                //居民健康卡首页服务条款
                getHealthCardNotice();
                break;
            case R.id.btn_bind_resident_health_card:
                if (user != null) {
                    // The request is sent only once the terms box is checked; otherwise a toast
                    // asks the user to tick it.
                    if (cbAgree.isChecked()) {
                        //确定绑定居民健康卡
                        bindHealthCard();
                    } else {
                        showShortToast("请勾选服务条款");
                    }
                }
                break;
            case R.id.tv_back:
                //返回
                if (user != null) {
                    user.setCITYCODE(user.getCITYCODE());
                    // The stored user is saved back before the screen closes; with no user, the
                    // back view leaves the screen open.
                    StoreMember.getInstance().saveMember(BindResidentHealthCardActivity.this, user);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void getHealthCardNotice() {
        showLodingDialog();
        infoCall = Retrofit.getApi().GETInfo(0, "HealthCardHelp");
        infoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<InfoBean>> responseBody, String message) throws JSONException {
                // The dialog is closed before the isAlive check, so it is dismissed whichever way
                // the callback leaves.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (success) {

                    // Index 1 is opened, so the list must hold at least two entries; a shorter
                    // list opens nothing.
                    if (responseBody.getData().size() > 1) {
                        List<InfoBean> infoBeanList = responseBody.getData();
                        Intent web = new Intent(context, WebActivity.class);
                        web.putExtra("infoBean", infoBeanList.get(1));
                        startActivity(web);
                    }

                } else {
                    showShortToast(message);

                }

            }


        }));

    }

    private void bindHealthCard() {
        showLodingDialog();
        // Sends the phone number, token, city code and ID number of the stored user along with
        // "1".
        changeCardStatusCall = Retrofit.getApi().PostChangeCardStatus(user.getCELLPHONENUMBER(),user.getTOKEN(), user.getCITYCODE(), user.getIDCARDNUMBER(), "1");
        changeCardStatusCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity responseBody, String message) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                // On success the person info is passed on and this screen finishes, so going back
                // does not return to the bind form.
                if (success) {
                    Intent entity = new Intent(BindResidentHealthCardActivity.this.context, ResidentHealthCardActivity.class);
                    entity.putExtra("personalInfo", personInfoBean);
                    BindResidentHealthCardActivity.this.startActivity(entity);
                    BindResidentHealthCardActivity.this.finish();
                } else {
                    showShortToast(message);
                }
            }

        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    /**
     * Only calls that have been executed are cancelled; a null field means that request was never
     * started.
     */
    private void cancelNet() {
        if (changeCardStatusCall != null && changeCardStatusCall.isExecuted()) {
            changeCardStatusCall.cancel();
        }
        if (infoCall != null && infoCall.isExecuted()) {
            infoCall.cancel();
        }

    }
}
