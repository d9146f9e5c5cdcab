/*
 * Lets a signed-in user bind an annual card. The user picks a card type, then a city, then types a
 * card number, and these are sent with the cached user's name and ID number. onResume reloads the
 * stored user and refetches the card-type list; when the cached name is null, it also queries
 * real-name status to fill the name in. The type chosen in tvTicketType sets the card-number row's
 * labels and is the key for the city request, and the city dialog sets cityName. Each network Call
 * is kept in a field so onDestroy can cancel it, and each callback checks isAlive before touching
 * views.
 */
package com.galberex.yikatong.activitys.Travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Travel.bean.RealCardBean;
import com.galberex.yikatong.activitys.YearTicket.CardPackageActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.BindingTravelBean;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.RealCardBindDialog;
import com.galberex.yikatong.view.RealCardCityListDialog;
import com.galberex.yikatong.view.RenewTipsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RealCardBindActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_back)
    TextView tvback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_card_num)
    TextView tvUserCardNumber;
    @Bind(R.id.tv_ticket_name)
    TextView tvTicketName;
    @Bind(R.id.tv_ticket_type)
    TextView tvTicketType;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.et_real_card_num)
    EditText etRealCardNum;
    @Bind(R.id.ll_real_card)
    LinearLayout llRealCard;
    private User user;
    /**
     * Bare city name from the city dialog, sent as the bind request's city. It is null until a
     * city is picked, and clearContent resets only the label, not this value.
     */
    private String cityName;
    private Call<BaseEntity> bindRealCardCall;//实体卡绑定
    private Call<BaseEntity<TrueNameEndity>> customerCertificationCall;//实名状态查询
    private Call<BaseEntity<List<RealCardBean>>> realCardTypeCall, realNameCardCall;//实体卡种类，实体卡城市名字
    /**
     * Filled by the city request and read by position in listner, so its order must match the list
     * shown in the city dialog.
     */
    private List<RealCardBean> cityList = new ArrayList<>();
    /**
     * Filled by getCityType and indexed by the type dialog's position. While it is empty, tapping
     * the type row refetches instead of opening the dialog.
     */
    private List<RealCardBean> cardTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_card_bind);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared first because the callbacks use addAll; without this, returning
        // to the screen would append a second copy of the types.
        cardTypeList.clear();
        cityList.clear();
        // The user is re-read on every resume. With no stored user nothing loads and the header
        // stays empty.
        user = StoreMember.getInstance().getMember(context);
        // A null name means real-name data is not cached, so it is fetched asynchronously.
        // initData still runs at once with the null name, and the callback sets tvUserName later.
        if (user != null && user.getPORTRAITNAME() == null) {
            getRealNameStatus();
        }
        if (user != null) {
            initData();
        }

    }

    /**
     * Fills the header from the cached user and starts the card-type request. It relies on user
     * being non-null.
     */
    private void initData() {
        tvTitle.setText("年卡绑定");
        tvUserName.setText(user.getPORTRAITNAME());
        tvUserCardNumber.setText(user.getIDCARDNUMBER());
        getCityType();

    }

    @OnClick({R.id.tv_back, R.id.btn_commit, R.id.ll_ticket_type, R.id.ll_ticket_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Submission needs the type and city labels to be neither the "请选择" placeholder
                // nor empty, and the card number to be non-empty. The first failing check shows a
                // toast and stops; the number's format is not checked.
                if (tvTicketType.getText().toString().equals("请选择") || tvTicketType.getText().toString().equals("")) {
                    showShortToast("请选择年卡类型");
                    return;
                }
                if (tvTicketName.getText().toString().equals("请选择") || tvTicketName.getText().toString().equals("")) {
                    showShortToast("请选择年卡地区");
                    return;
                }
                if (etRealCardNum.getText().toString().equals("")) {
                    showShortToast("请输入卡号");
                    return;

                }
                // This loading dialog is closed in BindRealCaed's callback.
                showLodingDialog();
                BindRealCaed();


                break;
            case R.id.ll_ticket_type:
                // An empty list means the type request is still pending or came back without data,
                // so a tap starts another fetch instead.
                if (cardTypeList.isEmpty()) {
                    showShortToast("正在获取年卡类型列表");
                    getCityType();
                    return;
                }
                RealCardBindDialog dialog = new RealCardBindDialog(context);
                dialog.setUserListEntities(cardTypeList);
                dialog.setOnConfirmListner(typeListner);
                dialog.show();

                break;
            case R.id.ll_ticket_name:
                // A type is required first because the city request is keyed by the type label's
                // text. Only the placeholder is checked here, not empty text.
                if (tvTicketType.getText().toString().equals("请选择")) {
                    showShortToast("请先选择年卡类型");
                    return;
                }
                // Cleared so each tap replaces the city list rather than appending to it, since
                // the callback uses addAll and the dialog indexes into the list.
                cityList.clear();
                getGetCitysName();
                break;
        }

    }

    /**
     * 获取卡种类型的接口
     */

    private void getCityType() {
        showLodingDialog();
        realCardTypeCall = Retrofit.getApi().GetRealCardType();
        realCardTypeCall.enqueue(new ApiCallBack(new ApiCall<BaseEntity<List<RealCardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<RealCardBean>> realCardBeanBaseEntity, String msg) throws JSONException {
                // The loading dialog is closed before the isAlive check, so it is dismissed
                // whatever the outcome.
                closeLodingDialog();
                if (!isAlive()) return;
                if (success) {
                    // A success with null data leaves cardTypeList empty without a message; the
                    // next tap on the type row then refetches.
                    if (realCardBeanBaseEntity.getData() == null) {
                        return;
                    }
                    if (realCardBeanBaseEntity.getData() != null) {
                        cardTypeList.addAll(realCardBeanBaseEntity.getData());
                    }

                } else {
                    showShortToast(msg);
                }
            }
        })
        );
    }

    /**
     * Any change of type first resets the city label to the placeholder, so a city chosen under
     * another type cannot pass the submit check. The type text then picks the row wording: "实体卡"
     * and "银行加载卡" each get their own hint, label and title. The placeholder hides the number row,
     * and any other type shows it with the physical-card wording and the generic title. For
     * example, picking an entry whose result is "银行加载卡" shows the row with the bank-card hint and
     * the bank-card title.
     */
    private RealCardBindDialog.OnConfirmListner typeListner = new RealCardBindDialog.OnConfirmListner() {
        @Override
        public void selectItem(int position) {
            clearContent();
            RealCardBean entity = cardTypeList.get(position);
            tvTicketType.setText(entity.result);
            if (tvTicketType.getText().toString().equals("实体卡")) {
                llRealCard.setVisibility(View.VISIBLE);
                etRealCardNum.setHint("请输入实体卡号");
                tvCardNum.setText("实体卡号");
                tvTitle.setText("实体卡绑定");
            } else if (tvTicketType.getText().toString().equals("银行加载卡")) {
                llRealCard.setVisibility(View.VISIBLE);
                etRealCardNum.setHint("请输入银行卡号");
                tvCardNum.setText("银行卡号");
                tvTitle.setText("银行加载卡绑定");
            } else if (tvTicketType.getText().toString().equals("请选择")) {
                llRealCard.setVisibility(View.GONE);
                tvTitle.setText("年卡绑定");
            } else {
                llRealCard.setVisibility(View.VISIBLE);
                etRealCardNum.setHint("请输入实体卡号");
                tvCardNum.setText("实体卡号");
                tvTitle.setText("年卡绑定");
            }
        }
    };

    /**
     * Only the city label is reset; cityName and the typed card number keep their old values.
     */
    private void clearContent() {
        tvTicketName.setText("请选择");
    }

    /**
     * 获取城市名字的接口
     */
    private void getGetCitysName() {
        showLodingDialog();
        // The city request sends whatever text the type dialog last put into tvTicketType.
        realNameCardCall = Retrofit.getApi().GetRealCardName(tvTicketType.getText().toString());
        realNameCardCall.enqueue(new ApiCallBack(new ApiCall<BaseEntity<List<RealCardBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<RealCardBean>> realCardBeanBaseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) return;
                if (success)

                {
                    // The city dialog opens only on success with non-null data. In every other
                    // case the loading dialog is already closed, and the user sees nothing or a
                    // toast.
                    if (realCardBeanBaseEntity.getData() == null) {
                        return;
                    }
                    if (realCardBeanBaseEntity.getData() != null) {
                        cityList.addAll(realCardBeanBaseEntity.getData());
                        RealCardCityListDialog dialog = new RealCardCityListDialog(context);
                        dialog.setCityListEntities(cityList);
                        dialog.setOnConfirmListner(listner);
                        dialog.show();
                    }
                }

                else {
                    showShortToast(msg);
                }
            }
        })

        );
    }
    /**
     * The request uses the bare name in cityName, while the label appends "旅游年卡". The submit check
     * reads the label; the request reads cityName.
     */
    private RealCardCityListDialog.OnConfirmListner listner = new RealCardCityListDialog.OnConfirmListner() {
        @Override
        public void selectItem(int position) {
            RealCardBean entity = cityList.get(position);
            cityName = entity.result;

            tvTicketName.setText(entity.result + "旅游年卡");
        }
    };

    /**
     * 年卡绑定的接口
     */
    private void BindRealCaed() {
        // Builds the request from the cached user's name and ID number, the chosen city, the type
        // label's text and the typed number. It relies on user being non-null.
        BindingTravelBean akParamsMap = new BindingTravelBean();
        akParamsMap.setName(user.getPORTRAITNAME());
        akParamsMap.setCityName(cityName);
        akParamsMap.setCardtype(tvTicketType.getText().toString());
        akParamsMap.setIDCardNumber(user.getIDCARDNUMBER());
        akParamsMap.setAssTravelCode(etRealCardNum.getText().toString());
        // The bean returned by Utils.getModel, not the one filled above, is what gets sent.
        akParamsMap = (BindingTravelBean) Utils.getModel(akParamsMap);
        bindRealCardCall = Retrofit.getApi().BindRealCard(akParamsMap);
        bindRealCardCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if (!isAlive()) return;
                if (success) {
                    try {
                        // The raw BaseEntity's data is cast to a Map and wrapped in a JSONObject
                        // to read the integer "result". If getInt finds no usable value, the
                        // JSONException is caught and only logged, and no dialog appears.
                        JSONObject jsonObject = new JSONObject((Map) baseEntity.getData());
                        Integer integer = jsonObject.getInt("result");
                        // Result 1 shows success with a button to the card package, 0 shows a
                        // retry message, and 2 shows an already-bound message. Any other value
                        // shows nothing.
                        if (integer == 1) {
                            RenewTipsDialog dialog = new RenewTipsDialog(context);
                            dialog.showCallBack("",
                                    "您的年卡已绑定成功，\n请前往“旅游卡包”使用",
                                    "去使用", 2, new RenewTipsDialog.OnConfirmListner() {

                                        @Override
                                        public void onConfirm(boolean refresh) {
                                            if (refresh) {
                                                // gotoActivity sends the user to login instead when
                                                // user is null.
                                                gotoActivity(CardPackageActivity.class);
                                            }

                                        }
                                    }, new RenewTipsDialog.OnCancelListner() {

                                        @Override
                                        public void OnCancel(boolean refresh) {

                                        }
                                    });

                        } else if (integer == 0) {
                            RenewTipsDialog dialog = new RenewTipsDialog(context);
                            dialog.showCallBack("",
                                    "绑定失败\n请重新填写所需信息",
                                    "确定", 3, new RenewTipsDialog.OnConfirmListner() {

                                        @Override
                                        public void onConfirm(boolean refresh) {
                                            if (refresh) {
                                                // dialog here is the effectively final local
                                                // declared just above, so the confirm button
                                                // dismisses that same dialog.
                                                dialog.dismiss();
                                            }

                                        }
                                    }, new RenewTipsDialog.OnCancelListner() {

                                        @Override
                                        public void OnCancel(boolean refresh) {

                                        }
                                    });
                        } else if (integer == 2) {
                            RenewTipsDialog dialog = new RenewTipsDialog(context);
                            dialog.showCallBack("",
                                    "您已绑定过该类型年卡，请勿重复绑定",
                                    "确定", 3, new RenewTipsDialog.OnConfirmListner() {

                                        @Override
                                        public void onConfirm(boolean refresh) {
                                            if (refresh) {
                                                dialog.dismiss();
                                            }

                                        }
                                    }, new RenewTipsDialog.OnCancelListner() {

                                        @Override
                                        public void OnCancel(boolean refresh) {
                                        }

                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view fields are nulled before the calls are cancelled, so a callback already running
        // depends on its isAlive check rather than on the views.
        ButterKnife.unbind(this);
        cancelNet();
    }

    private void cancelNet() {
        // isExecuted is true once enqueue has run, so only calls that were started are cancelled.
        // Each field holds only the latest call of its kind, because a repeated fetch replaces the
        // earlier Call.
        if (bindRealCardCall != null && bindRealCardCall.isExecuted())
            bindRealCardCall.cancel();
        if (customerCertificationCall != null && customerCertificationCall.isExecuted())
            customerCertificationCall.cancel();
        if (realCardTypeCall != null && realCardTypeCall.isExecuted())
            realCardTypeCall.cancel();
        if (realNameCardCall != null && realNameCardCall.isExecuted())
            realNameCardCall.cancel();

    }
    /**
     * 跳转到指定的界面
     *
     * @param activity
     */
    private void gotoActivity(Class<? extends Activity> activity) {
        // A null user always goes to login regardless of the target, and a null target with a user
        // does nothing.
        if (user == null) {
            startActivity(new Intent(context, LoginNewActivity.class));
        } else {

            if (activity == null) {
                return;
            } else {
                startActivity(new Intent(context, activity));

            }
        }
    }
    /**
     * 实名状态查询
     **/
    private void getRealNameStatus() {
        // Sends the cached user's phone number, customer ID and token. No loading dialog is shown,
        // and a failure is ignored without a toast.
        customerCertificationCall = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN());
        customerCertificationCall.enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {

            @Override
            public void onResult(boolean success, BaseEntity object, String msg) throws JSONException {
                if (!isAlive()) return;
                if (success) {
                    // On success, the name, ID number, photo URL, certification status and
                    // real-name fields are copied from the response into user.
                    int certificationStatus = ((TrueNameEndity) object.getData()).getCertificationStatus();
                    user.setPORTRAITNAME(((TrueNameEndity) object.getData()).getName());
                    user.setIDCARDNUMBER(((TrueNameEndity) object.getData()).getIDCardNumber());
                    user.setIDCARDPHOTOURL(((TrueNameEndity) object.getData()).getIDCardPhotoUrl());
                    user.setCERTIFICATIONSTATUS(certificationStatus);
                    user.setRealName(((TrueNameEndity) object.getData()).getRealName());
                    user.setRealNameID(((TrueNameEndity) object.getData()).getRealNameID());
                    user.setRealNameStatus(((TrueNameEndity) object.getData()).getRealNameStatus());
                    // The user is saved and then re-read, so the field holds the stored copy. Only
                    // tvUserName is refreshed; tvUserCardNumber keeps what initData set.
                    StoreMember.getInstance().saveMember(context, user);
                    user = StoreMember.getInstance().getMember(context);
                    tvUserName.setText(user.getPORTRAITNAME());

                }
            }
        }));
    }
}
