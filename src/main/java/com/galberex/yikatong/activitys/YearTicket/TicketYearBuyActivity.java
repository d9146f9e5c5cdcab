/*
 * Runs the travel year-ticket application form. onCreate requires a stored member, fills in name,
 * id card and phone from it, then loads the city list and the enabled pay types. Choosing a city
 * sets price from its fare, a usable free code can overwrite that price, and up to four picked
 * photos are kept in photos by slot. commit checks the required inputs, sends everything with the
 * photos as Base64, and opens the payment confirmation page with the returned order. onPayResult
 * closes this page when "isBackFinish" is posted.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Payment.PaymentConfirmActivity;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseEntityNew;
import com.galberex.yikatong.bean.CityEntity;
import com.galberex.yikatong.bean.FreeCodeAbleBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.OrderBean;
import com.galberex.yikatong.bean.RechargePayTypeBean;
import com.galberex.yikatong.bean.TravelFreeCardBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.ApiCallBackNew;
import com.galberex.yikatong.net.ApiCallNew;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.BitmapUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 旅游年票办理：选择城市年票、填写持卡人信息与照片，可核验免费券，
 * 提交开卡订单后进入支付确认页（账户类型 "02"）。
 */
public class TicketYearBuyActivity extends BaseActivity {

    /**
     * Indexed by userType; dialog row i sets userType to i, and commit sends that index, so the
     * order of this array fixes the values sent.
     */
    private static final String[] USER_TYPES = {"本地用户", "学生用户", "其它"};
    /**
     * Indexed by userSex, whose index is what commit sends.
     */
    private static final String[] SEXES = {"女", "男"};

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_user_type)
    TextView tvUserType;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.et_student_no)
    EditText etStudentNo;
    @Bind(R.id.et_issuing_org)
    EditText etIssuingOrg;
    @Bind(R.id.iv_portrait)
    ImageView ivPortrait;
    @Bind(R.id.iv_img_main)
    ImageView ivImgMain;
    @Bind(R.id.iv_img_minor)
    ImageView ivImgMinor;
    @Bind(R.id.iv_img_stu)
    ImageView ivImgStu;
    @Bind(R.id.et_free_code)
    EditText etFreeCode;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.bt_commit)
    Button btCommit;

    /**
     * The stored member; its phone and token are sent with the order request.
     */
    private User user;
    /**
     * Passed through to the payment page; when the intent carries none, the first home project is
     * used.
     */
    private ProjectBean projectBean;
    private List<CityEntity> cityList = new ArrayList<>();
    private CityEntity selectCity;
    /**
     * The chosen city's fare as text. A usable free card replaces it, and it is sent with the
     * order.
     */
    private String price;
    private int userType = 0;
    /**
     * Starts at 1, the second SEXES entry, until the user picks another.
     */
    private int userSex = 1;
    /**
     * Four slots in the order portrait, main, minor, student; an empty slot is sent as an empty
     * string.
     */
    private Bitmap[] photos = new Bitmap[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_year_buy);
        ButterKnife.bind(this);
        tvTitle.setText("旅游年票办理");
        user = StoreMember.getInstance().getMember(context);
        // Without a member the page opens login and closes itself; the return keeps the rest of
        // onCreate from using a null user.
        if (user == null) {
            startActivity(new Intent(context, LoginNewActivity.class));
            finish();
            return;
        }
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        if (projectBean == null) {
            projectBean = ClassifyProject.getHomeNewProject().get(0);
        }
        etName.setText(user.getPORTRAITNAME());
        etIdCard.setText(user.getIDCARDNUMBER());
        etPhone.setText(user.getCELLPHONENUMBER());
        tvUserType.setText(USER_TYPES[userType]);
        tvSex.setText(SEXES[userSex]);
        // The two requests run in parallel; only the city request shows the loading dialog.
        getCitys();
        getPayType();
    }

    private void getCitys() {
        showLodingDialog();
        Retrofit.getApi().Citys().enqueue(new ApiCallBackNew<BaseEntityNew<List<CityEntity>>>(new ApiCallNew<BaseEntityNew<List<CityEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntityNew<List<CityEntity>> result, String message) {
                // The dialog is closed before the isAlive() check, so it is dismissed even when
                // the callback stops early.
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess && result.getData() != null) {
                    cityList.clear();
                    cityList.addAll(result.getData());
                    if (!cityList.isEmpty()) {
                        // The first city is selected automatically, which sets price before the
                        // user chooses anything.
                        selectCity(cityList.get(0));
                    }
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    private void selectCity(CityEntity city) {
        selectCity = city;
        // Selecting a city resets price to that city's fare, so a free-code price applied earlier
        // is replaced; e.g. fare "120" shows "120元".
        price = city.getTicketFare();
        tvCity.setText(city.getCityName());
        tvPrice.setText(price + "元");
    }

    private void getPayType() {
        Retrofit.getApi().getPayType().enqueue(new ApiCallBack<BaseEntity<RechargePayTypeBean>>(new ApiCall<BaseEntity<RechargePayTypeBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<RechargePayTypeBean> entity, String msg) {
                // Failures are silent here; the pay-type label keeps its layout text.
                if (!isAlive() || !isSuccess || entity.getData() == null) {
                    return;
                }
                RechargePayTypeBean payType = entity.getData();
                // Each enabled method appends a space and its name, e.g. only the wallet enabled
                // gives "支付方式： 钱包".
                StringBuilder text = new StringBuilder();
                if (isOn(payType.getWalletPay())) {
                    text.append(" 钱包");
                }
                if (isOn(payType.getAliPay())) {
                    text.append(" 支付宝");
                }
                if (isOn(payType.getWeChatPay())) {
                    text.append(" 微信");
                }
                tvPayType.setText("支付方式：" + text);
            }
        }));
    }

    /**
     * True for "1", or for "true" in any letter case; null, "0" and anything else count as off.
     */
    private static boolean isOn(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    @OnClick({R.id.tv_back, R.id.tv_city, R.id.tv_user_type, R.id.tv_sex, R.id.iv_portrait, R.id.iv_img_main,
            R.id.iv_img_minor, R.id.iv_img_stu, R.id.tv_validate, R.id.tv_protocol, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_city:
                // With no cities loaded there is nothing to choose, so the tap is ignored.
                if (cityList.isEmpty()) {
                    return;
                }
                String[] names = new String[cityList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = cityList.get(i).getCityName();
                }
                new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row; it matches cityList because names was built in
                        // the same order.
                        selectCity(cityList.get(which));
                    }
                }).show();
                break;
            case R.id.tv_user_type:
                new AlertDialog.Builder(context).setItems(USER_TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the array index, e.g. tapping the second row sets userType to
                        // 1.
                        userType = which;
                        tvUserType.setText(USER_TYPES[which]);
                    }
                }).show();
                break;
            case R.id.tv_sex:
                new AlertDialog.Builder(context).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        userSex = which;
                        tvSex.setText(SEXES[which]);
                    }
                }).show();
                break;
            case R.id.iv_portrait:
                choosePhoto(0);
                break;
            case R.id.iv_img_main:
                choosePhoto(1);
                break;
            case R.id.iv_img_minor:
                choosePhoto(2);
                break;
            case R.id.iv_img_stu:
                choosePhoto(3);
                break;
            case R.id.tv_validate:
                validateFreeCard();
                break;
            case R.id.tv_protocol:
                getProtrolInfo();
                break;
            case R.id.bt_commit:
                // The agreement checkbox gates commit, and it is checked only here.
                if (cbAgree.isChecked()) {
                    commit();
                } else {
                    showShortToast("请先阅读旅游年票购买用户协议！");
                }
                break;
        }
    }

    private void choosePhoto(int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The request code is the slot plus one, e.g. iv_img_minor gives slot 2 and request code
        // 3; onActivityResult accepts only codes 1 to 4.
        startActivityForResult(intent, index + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a content Uri.
        if (requestCode < 1 || requestCode > 4 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap photo = BitmapUtils.getBitmapFromUri(data.getData(), context);
        if (photo == null) {
            showShortToast("选择图片失败");
            return;
        }
        // E.g. request code 3 stores the bitmap in photos[2] and shows it in ivImgMinor; a new
        // pick for the same slot replaces the old bitmap.
        photos[requestCode - 1] = photo;
        ImageView[] views = {ivPortrait, ivImgMain, ivImgMinor, ivImgStu};
        views[requestCode - 1].setImageBitmap(photo);
    }

    private String photoBase64(int index) {
        return photos[index] == null ? "" : BitmapUtils.bitmapToBase64(photos[index]);
    }

    private void validateFreeCard() {
        String code = etFreeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入免费券码");
            return;
        }
        // The selected city's code is sent with the free code, so the code is checked against that
        // city.
        if (selectCity == null) {
            showShortToast("请选择年票城市");
            return;
        }
        FreeCodeAbleBean bean = new FreeCodeAbleBean();
        bean.Freecode = code;
        bean.CityCode = selectCity.getCityCode();
        showLodingDialog();
        Retrofit.getApi().validateFreeCard(bean).enqueue(new ApiCallBack<BaseEntity<TravelFreeCardBean>>(new ApiCall<BaseEntity<TravelFreeCardBean>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<TravelFreeCardBean> entity, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess && entity.getData() != null) {
                    TravelFreeCardBean freeCard = entity.getData();
                    // Only a usable card changes price; the server's usability message is shown in
                    // both cases.
                    if (freeCard.isUseAble()) {
                        price = freeCard.getTravelPrice();
                        tvPrice.setText(price + "元");
                    }
                    showShortToast(freeCard.getUseAbleMsg());
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    private void getProtrolInfo() {
        showLodingDialog();
        // Fetches the service protocol and opens its first entry in WebActivity; a successful but
        // empty list does nothing.
        Retrofit.getApi().GETInfo(0, "ServiceProtocal").enqueue(new ApiCallBack<BaseEntity<List<InfoBean>>>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<InfoBean>> entity, String msg) {
                closeLodingDialog();
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("infoBean", entity.getData().get(0));
                        startActivity(intent);
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    private void commit() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Only city, name, id card and phone are required; the student number, the issuing
        // organisation and the photos may be empty.
        if (selectCity == null) {
            showShortToast("请选择年票城市");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showShortToast("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入手机号");
            return;
        }
        showLodingDialog();
        // Sends the stored member's phone and token alongside the typed phone, userType and
        // userSex as indexes, the four photos as Base64 in slot order, and the current price.
        Retrofit.getApi().BuyTravelRequest(user.getCELLPHONENUMBER(), user.getTOKEN(), selectCity.getCityCode(), userType,
                idCard, name, phone, etStudentNo.getText().toString().trim(), userSex,
                photoBase64(0), photoBase64(1), photoBase64(2), photoBase64(3), price,
                etIssuingOrg.getText().toString().trim())
                .enqueue(new ApiCallBackNew<BaseEntityNew<OrderBean>>(new ApiCallNew<BaseEntityNew<OrderBean>>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntityNew<OrderBean> result, String message) {
                        closeLodingDialog();
                        if (!isAlive()) {
                            return;
                        }
                        if (isSuccess && result.getData() != null) {
                            OrderBean order = result.getData();
                            // A ticket price of "0" from the server is replaced by the local
                            // price, e.g. "0" with price "120" passes "120" to the payment page;
                            // any other value is kept.
                            if ("0".equals(order.getTicketPrice()) && !TextUtils.isEmpty(price)) {
                                order.setTicketPrice(price);
                            }
                            Intent intent = new Intent(context, PaymentConfirmActivity.class);
                            intent.putExtra("custaccttype", "02");
                            intent.putExtra("projectBean", projectBean);
                            intent.putExtra("orderBean", order);
                            intent.putExtra("price", order.getTicketPrice());
                            startActivity(intent);
                        } else {
                            showShortToast(message);
                        }
                    }
                }));
    }

    /**
     * 首次支付成功后 PaymentConfirmActivity 发出 "isBackFinish"，关闭办理页
     */
    @Subscribe
    public void onPayResult(String result) {
        // Any other posted string is ignored.
        if ("isBackFinish".equals(result)) {
            finish();
        }
    }
}
