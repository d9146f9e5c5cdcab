/*
 * Collects a person's real name, ID number, bank account, bank and reserved phone number, asks for
 * an SMS code, then submits the verification. getCode validates the inputs and looks the customer
 * up by ID code through PAAccountService, creating an account when that lookup fails. getAutoCode
 * then sends the card details and starts a 120 s countdown on the code button. bind checks the
 * account number and code, and checkTureName sends the SMS check and, only if it passes, the
 * real-name submission, finishing the activity on success. The three Call fields are cancelled in
 * onDestroy.
 */
package com.galberex.yikatong.activitys.Payment;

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
import com.galberex.yikatong.bean.TrueNameCardEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.ListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PATrueNameConfirmActivity extends BaseActivity {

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
     * IdType is fixed to "1" in initData, while SBankCode and BankName are set together by
     * bankSelect. BankName stays null until a bank is picked, which is why getCode checks it
     * before getAutoCode calls contains on it.
     */
    private String IdType,SBankCode,BankName;
    private User user;
    /**
     * Kept in fields only so cancelNet can cancel requests still in flight when the activity is
     * destroyed.
     */
    private Call<BaseEntity<TrueNameCardEndity>> customerRealNameCall;
    private Call<BaseEntity> yinLianDuanXinCall,yinLianJianQuanCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pa_true_name_confirm);
        // Binding must come before initView and initData, which dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 页面初始化
     */
    private void initView(){
        tvTitle.setText("实名认证");
    }

    /**
     * 数据初始化
     */
    private void initData(){
        // Values passed in the intent pre-fill the name and ID fields and lock them; a missing or
        // empty extra leaves that field editable.
        String name = getIntent().getStringExtra("name");
        String idCard = getIntent().getStringExtra("idCard");
        if (!TextUtils.isEmpty(name)){
            etTrueName.setText(name);
            etTrueName.setEnabled(false);
        }
        if (!TextUtils.isEmpty(idCard)){
            tvIdCode.setText(idCard);
            tvIdCode.setEnabled(false);
        }
        // Read once here; user supplies the token sent with each Retrofit request and the phone
        // number for the real-name call.
        user = StoreMember.getInstance().getMember(this);
        SBankCode="";
        // The ID type is not user-selectable; tvIdType only displays it.
        IdType = "1";//身份证
        tvIdType.setText("身份证");
    }


    @OnClick(R.id.bt_code)
    public void getCode(View v){
        // The checks run in screen order and return at the first empty value, so only one toast
        // shows per tap.
        final String CustName = etTrueName.getText().toString().trim();
        final String IdCode = tvIdCode.getText().toString().trim();
        String bankNumber = tvBankNumber.getText().toString().trim();
        String beiYong = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(CustName)){
            showShortToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(IdCode)){
            showShortToast("请选择证件号");
            return;
        }
        if (TextUtils.isEmpty(bankNumber)){
            showShortToast("请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(BankName)){
            showShortToast("请选择所属银行");
            return;
        }
        if (TextUtils.isEmpty(beiYong)){
            showShortToast("请输入银行预留手机号");
            return;
        }
        // The dialog stays open through the lookup, the optional account creation and the code
        // request; it is closed by getAutoCode's callback or by the creation-failure branch.
        showLodingDialog();
        //开通平安账户
        new PAAccountService(context).getCustomerInfo(IdCode, new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean isSuccess, User user, String msg) {
                // A failed lookup leads to creating an account with the name and ID before the
                // code is requested; a successful lookup goes straight to the request. The user
                // passed to this callback is not used.
                if(!isSuccess){
                    new PAAccountService(context).createAccount(CustName, IdCode, new PAAccountService.OnStatusLintener() {
                        @Override
                        public void onGetStatus(boolean isSuccess, String desc) {
                            if(isSuccess){
                                getAutoCode();
                            }else{
                                closeLodingDialog();
                                showShortToast("获取验证码失败");
                            }
                        }
                    });
                }else{
                    getAutoCode();
                }
            }
        });
    }

    /**
     * 获取授权码
     */
    private void getAutoCode(){
        String CustName = etTrueName.getText().toString().trim();
        String IdCode = tvIdCode.getText().toString().trim();
        String bankNumber = tvBankNumber.getText().toString().trim();
        // A bank name containing the checked string is sent as type "1" and every other as "2";
        // picking the seventh entry in bankSelect's list gives "1".
        String bankType = BankName.contains("平安银行")?"1":"2";//平安卡或他行卡(1：平安卡，2：他行卡)
        String beiYong = tvPhone.getText().toString().trim();
        // IdCode is passed twice and an empty string fills one slot; since every argument is a
        // String, a change in the declared parameter order would still compile and silently send
        // the wrong values.
        yinLianJianQuanCall = Retrofit.getApi().PAYinLianJianQuan(IdCode,CustName,IdType,IdCode,bankNumber,bankType,BankName,"",SBankCode,user.getTOKEN(),beiYong);
        yinLianJianQuanCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String errorInfo) {
                // The dialog is closed before the isAlive check; after that, a destroyed activity
                // returns without touching its views.
                closeLodingDialog();
                if (!isAlive()){
                    return;
                }
                if(isSuccess){
                    showShortToast("短信验证码已发送到您的手机");
                    // The countdown locks btCode for 120000 ms and ticks every 1000 ms; with 95 s
                    // left the label reads "95秒".
                    time.start();//开始倒计时
                }else{
                    showShortToast(errorInfo);
                }
            }
        }));
    }

    /**
     * 绑定
     * @param v
     */
    @OnClick(R.id.bt_bind)
    public void bind(View v){
        // Only the account number and SMS code are checked here; the name and ID are read as they
        // stand.
        String bankNumber = tvBankNumber.getText().toString().trim();
        String code = tvCode.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber)){
            showShortToast("请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(code)){
            showShortToast("请输入短信验证码");
            return;
        }
        showLodingDialog();
        String trueName = etTrueName.getText().toString().trim();
        String idCard = tvIdCode.getText().toString().trim();
        checkTureName(bankNumber, code, trueName, idCard);


    }

    /**
     * Chains two requests: the SMS check, then, only when both the call and data.isSuccess()
     * succeed, the real-name submission with "0", the user's phone, name and ID. The dialog opened
     * in bind is closed in whichever branch ends the chain.
     */
    public void checkTureName(final String bankNumber, String code, final String trueName, final String idCard){
        yinLianDuanXinCall = Retrofit.getApi().PAYinLianJianQuanDuanXin(idCard , bankNumber, code, user.getTOKEN());
        yinLianDuanXinCall.enqueue(new ApiCallBack<BaseEntity>(new ApiCall() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity data, String errorInfo) {
                if (!isAlive()){
                    return;
                }
                if(isSuccess && data.isSuccess()){
                    // Assigned to the field before enqueue so cancelNet can reach this inner
                    // request as well.
                    customerRealNameCall = Retrofit.getApi().CustomerRealName("0" , user.getCELLPHONENUMBER(), trueName, idCard, "", user.getTOKEN());
                    customerRealNameCall.enqueue(new ApiCallBack<BaseEntity<TrueNameCardEndity>>(new ApiCall() {
                        @Override
                        public void onResult(boolean isSuccess, BaseEntity data, String errorInfo) {
                            closeLodingDialog();
                            if (!isAlive()){
                                return;
                            }
                            // Success closes this screen with finish; a failure keeps it open and
                            // shows the server's error text.
                            if(isSuccess){
                                showShortToast("提交成功");
                                finish();
                            }else{
                                showShortToast(errorInfo);
                            }
                        }
                    }));
                }else{
                    closeLodingDialog();
                    showShortToast(errorInfo);
                }
            }
        }));
    }
    /**
     * Every tick sets btCode unclickable, and only onFinish makes it clickable again and relabels
     * it for a new request.
     */
    private CountDownTimer time = new CountDownTimer(120000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btCode.setClickable(false);
            btCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btCode.setText("重新获取");
            btCode.setClickable(true);
        }
    };

    @OnClick(R.id.et_bankname)
    public void bankSelect(View v){
        // The two comma lists are parallel: entry i of strCode belongs to entry i of strArray, so
        // both must keep the same length and order. Each map carries one such pair under "index"
        // and "name" for ListDialog.
        String[] strArray = "工商银行,农业银行,中国银行,建设银行,交通银行,中信银行,平安银行,兴业银行,浦发银行,光大银行,民生银行,邮政储蓄银行,北京银行,上海银行".split(",");
        String [] strCode = "102100099996,103100000026,104100000004,105100000017,301290000007,302100011000,307584007998,309391000011,310290000013,303100000006,305100000013,403100000004,313100000013,325290000012".split(",");
        final String[] BankArray = strArray;
        final String[] BankCode = strCode;
        List<Map<String,String>> listData = new ArrayList<>();
        for(int i = 0 ; i < strArray.length ; i++){
            Map<String,String> map = new HashMap<>();
            map.put("index",strCode[i]);
            map.put("name",strArray[i]);
            listData.add(map);
        }
        // selectItem gets a position in listData, which is also the index into both arrays, so the
        // shown name, BankName and SBankCode come from the same pair.
        new ListDialog(context).show(listData, new ListDialog.OnConfirmListner() {
            @Override
            public void selectItem(int index) {
                tvBankName.setText(BankArray[index]);
                BankName = BankArray[index];
                SBankCode = BankCode[index];
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void returnLeft(View v){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page label passed to onPageStart must match the one in onPause's onPageEnd so the
        // analytics calls pair up.
        MobclickAgent.onPageStart("融行通商家版实名认证绑定银行卡界面"); // 统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版实名认证绑定银行卡界面"); // 统计页面
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }
    /**
     * isExecuted is true once enqueue has been called, so only requests that were started get
     * cancelled; a null field means that request never ran.
     */
    private void cancelNet(){
        if (customerRealNameCall != null && customerRealNameCall.isExecuted()){
            customerRealNameCall.cancel();
        }
        if (yinLianDuanXinCall != null && yinLianDuanXinCall.isExecuted()){
            yinLianDuanXinCall.cancel();
        }
        if (yinLianJianQuanCall != null && yinLianJianQuanCall.isExecuted()){
            yinLianJianQuanCall.cancel();
        }
    }
}
