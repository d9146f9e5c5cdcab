/*
 * Screen for binding a withdrawal bank card. On create it loads the stored member and asks the
 * server for certification status, then copies the returned name and real-name ID into the member,
 * saves it and shows them in the name and hidden ID-code fields. The user picks a bank from a
 * dialog, which sets the bank name and code together. getCode sends the authentication request
 * and, on success, starts a two-minute countdown on the code button. bind then sends the card
 * number and SMS code and closes the screen on success; onDestroy cancels both requests if they
 * were enqueued.
 */
package com.galberex.yikatong.activitys.Payment.BankCardManager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.ListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 银行卡界面
 */
public class AddBankCardActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_true_name)
    EditText etTrueName;
    @Bind(R.id.et_idtype)
    TextView tvIdType;
    @Bind(R.id.et_idcode)
    EditText tvIdCode;
    @Bind(R.id.et_bankname)
    TextView tvBankName;
    @Bind(R.id.et_banknumber)
    EditText tvBankNumber;
    @Bind(R.id.et_phone)
    EditText tvPhone;
    @Bind(R.id.et_code)
    EditText tvCode;
    @Bind(R.id.bt_code)
    Button btCode;
    /**
     * Null until a bank is picked in bankSelect; getCode refuses to proceed while it is empty.
     */
    private String BankName;
    /**
     * Set together with BankName in bankSelect, so once getCode's checks pass it holds the chosen
     * bank's code rather than the empty default.
     */
    private String SBankCode;
    /**
     * Defaults to "1", the first entry in idTypeSelect's list; that dialog replaces it with the
     * chosen entry's number.
     */
    private String IdType;
    private User user;
    /**
     * Kept in fields so cancelNet can cancel them when the screen is destroyed.
     */
    private Call<BaseEntity> yinLianJianQuanCall;
    private Call<BaseEntity> yinLianDuanXinCall;

    /**
     * Runs 1000 * 60 * 2 = 120000 ms with a tick every 1000 ms; with 45500 ms left, 45500 / 1000 =
     * 45, so the button reads 45秒.
     */
    private CountDownTimer time = new CountDownTimer(1000 * 60 * 2, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the button stays unclickable for the whole
            // countdown until onFinish enables it.
            btCode.setClickable(false);
            btCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btCode.setText("重新获取");
            btCode.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
        // Must come before initView and initData, which read the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("绑定提现账户");
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(this);
        // The ID type and code views are hidden; the ID code is filled from the server's real-name
        // ID rather than typed.
        tvIdType.setVisibility(View.GONE);
        tvIdCode.setVisibility(View.GONE);
        etTrueName.setEnabled(false);
        SBankCode = "";
        IdType = "1";
        tvIdType.setText("身份证");
        // With no stored member no request is sent, the name stays empty, and getCode stops at its
        // first check.
        if (user != null) {
            showLodingDialog();
            Retrofit.getApi()
                    .CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN())
                    .enqueue(new ApiCallBack<>((success, bean, msg) -> {
                        closeLodingDialog();
                        if (success) {
                            int status = bean.getData().getCertificationStatus();
                            user.setPORTRAITNAME(bean.getData().getName());
                            user.setIDCARDNUMBER(bean.getData().getIDCardNumber());
                            user.setIDCARDPHOTOURL(bean.getData().getIDCardPhotoUrl());
                            user.setCERTIFICATIONSTATUS(status);
                            user.setRealName(bean.getData().getRealName());
                            user.setRealNameID(bean.getData().getRealNameID());
                            user.setRealNameStatus(bean.getData().getRealNameStatus());
                            // Persists the refreshed member so the saved copy matches what the
                            // server returned.
                            StoreMember.getInstance().saveMember(context, user);
                            etTrueName.setText(user.getRealName());
                            tvIdCode.setText(user.getRealNameID());
                            etTrueName.setEnabled(false);
                        }
                    }));
        }
    }

    @OnClick(R.id.bt_code)
    public void getCode(View view) {
        // Fields are checked in order; the first empty one shows its toast and nothing is sent.
        String trueName = etTrueName.getText().toString().trim();
        String idCode = tvIdCode.getText().toString().trim();
        String bankNumber = tvBankNumber.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)) {
            showShortToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCode)) {
            showShortToast("请选择证件号");
            return;
        }
        if (TextUtils.isEmpty(bankNumber)) {
            showShortToast("请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(BankName)) {
            showShortToast("请选择所属银行");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入银行预留手机号");
            return;
        }
        // Type "1" when the chosen bank name contains the one bank name checked here, "2" for
        // every other bank.
        String type = BankName.contains("平安银行") ? "1" : "2";
        showLodingDialog();
        // The request carries the member's real-name ID, the typed name, IdType, ID code, card
        // number, type, bank name, an empty string, SBankCode, token and phone.
        yinLianJianQuanCall = Retrofit.getApi()
                .PAYinLianJianQuan(user.getRealNameID(), trueName, IdType, idCode, bankNumber, type, BankName, "", SBankCode, user.getTOKEN(), phone);
        yinLianJianQuanCall.enqueue(new ApiCallBack<>((success, baseEntity, msg) -> {
            closeLodingDialog();
            // When isAlive() reports false, the toast and timer are skipped.
            if (!isAlive()) {
                return;
            }
            if (success) {
                showShortToast("短信验证码已发送到您的手机");
                // The countdown starts only after the request succeeds, so a failure leaves the
                // button clickable.
                time.start();
            } else {
                showShortToast("信息填写错误");
            }
        }));
    }

    /**
     * Needs only the card number and SMS code from the form plus the stored member.
     */
    @OnClick(R.id.bt_bind)
    public void bind(View view) {
        String bankNumber = tvBankNumber.getText().toString().trim();
        String code = tvCode.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber)) {
            showShortToast("请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入短信验证码");
            return;
        }
        if (user == null) {
            showShortToast("信息填写错误");
            return;
        }
        showLodingDialog();
        // Only the stored member, card number and SMS code are checked here. The server relies on
        // the earlier 鉴权 request having been made for the same card number.
        yinLianDuanXinCall = Retrofit.getApi().PAYinLianJianQuanDuanXin(user.getRealNameID(), bankNumber, code, user.getTOKEN());
        yinLianDuanXinCall.enqueue(new ApiCallBack<>((success, baseEntity, msg) -> {
            closeLodingDialog();
            // Binding counts as done only when the call succeeds and the returned entity also
            // reports success.
            if (success && baseEntity.isSuccess()) {
                showShortToast("绑卡成功");
                finish();
            } else {
                showShortToast("信息填写错误");
            }
        }));
    }

    /**
     * Each comma-separated entry is "number-name"; splitting on "-" turns "2-军人军官证" into index "2"
     * and the name shown.
     */
    public void idTypeSelect(View view) {
        String s = "1-身份证,2-军人军官证,3-港澳台居民通行证,4-中国护照,5-单位统一代码,6-未登记证件,7-暂住证,8-武警警官证,9-临时身份证,10-联名户," +
                "11-户口簿,12-中国居民其他证,13-军人士兵证,14-军人文职干部证,15-军人其他证件,16-武警士兵证,17-武警文职干部证,18-武警其他证件," +
                "19-外国护照,20-外国公民其他证件,21-重复有效证件,22-解放军士兵证,23-解放军文职干部证,24-解放军其它个人证件,25-武警士兵证," +
                "26-武警文职干部证,27-武警其它个人证件";
        String[] ss = s.split(",");
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            Map<String, String> map = new HashMap<>();
            String s1 = ss[i];
            String[] split = s1.split("-");
            map.put("index", split[0]);
            map.put("name", split[1]);
            list.add(map);
        }
        ListDialog dialog = new ListDialog(context);
        dialog.show(list, new ListDialog.OnConfirmListner() {
            @Override
            public void selectItem(int position) {
                // The position indexes the same ss array used to build the list, so the chosen
                // entry's number is what goes into IdType.
                String[] split = ss[position].split("-");
                tvIdType.setText(split[1]);
                String s = split[0];
                IdType = s.trim();
            }
        });
    }

    /**
     * Bank names and codes are parallel lists of 14 entries each, paired by position, so picking a
     * name also picks its code.
     */
    @OnClick(R.id.et_bankname)
    public void bankSelect(View view) {
        final String s = "工商银行,农业银行,中国银行,建设银行,交通银行,中信银行,平安银行,兴业银行,浦发银行,光大银行,民生银行,邮政储蓄银行,北京银行," +
                "上海银行";
        final String[] ss = s.split(",");
        String codes = "102100099996,103100000026,104100000004,105100000017,301290000007,302100011000" +
                ",307584007998,309391000011,310290000013,303100000006,305100000013,403100000004,313100000013,325290000012";
        final String[] codess = codes.split(",");
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < ss.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("index", codess[i]);
            map.put("name", ss[i]);
            list.add(map);
        }
        ListDialog dialog = new ListDialog(context);
        dialog.show(list, new ListDialog.OnConfirmListner() {
            @Override
            public void selectItem(int position) {
                // All three values change together, so the shown name, BankName and SBankCode
                // never disagree.
                tvBankName.setText(ss[position]);
                BankName = ss[position];
                SBankCode = codess[position];
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View view) {
        finish();
    }

    /**
     * Starts analytics page and session tracking; onPause ends both for the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通商家版绑定银行卡界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版绑定银行卡界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    /**
     * isExecuted is true once a call has been enqueued, so only requests that were actually sent
     * get cancelled.
     */
    private void cancelNet() {
        if (yinLianDuanXinCall != null && yinLianDuanXinCall.isExecuted()) {
            yinLianDuanXinCall.cancel();
        }
        if (yinLianJianQuanCall != null && yinLianJianQuanCall.isExecuted()) {
            yinLianJianQuanCall.cancel();
        }
    }

}
