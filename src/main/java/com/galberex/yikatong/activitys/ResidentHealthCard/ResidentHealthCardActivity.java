/*
 * Displays the user's bound resident health card and the actions around it. onCreate binds the
 * views, then initData fills the card from the personalInfo extra, builds the two-entry menu list
 * and creates the popup. Only after that does initEvent attach listeners to the popup, because
 * mPop and listProject are still null until initmPop runs. The more-options icon opens the popup,
 * whose entries either open the institution list or fetch usage instructions into a web page.
 * Unbinding goes through a confirmation dialog and a status request, and both requests are
 * cancelled in onDestroy.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.ResidentHealthCard.bean.PersonInfoBean;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.adapter.TicketMoreAdapter;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

//我的居民健康卡
public class ResidentHealthCardActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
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

    /**
     * Created once in initmPop and reused by every showPop; its dismiss listener restores the
     * window brightness.
     */
    private PopupWindow mPop;
    private User user;
    private ListView listProject;
    /**
     * Both calls are kept so cancelNet can stop them when the screen is destroyed.
     */
    private Call<BaseEntity> cardStatusCall;
    private Call<BaseEntity<List<InfoBean>>> infoCall;
    /**
     * Menu entries shown in the popup: initData adds the instructions entry at index 0 and the
     * institution entry at index 1.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Replaced in initData by the personalInfo extra, which can make it null; it is passed on
     * unchanged when unbinding succeeds.
     */
    PersonInfoBean personInfoBean = new PersonInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_health_card);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        // The window returns to full opacity here whether the popup was closed by a menu choice or
        // by an outside touch.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
            }
        });
        listProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPop.dismiss();
                // The tapped text is compared with the institution entry; every other entry, which
                // here is only the instructions, triggers getNotice.
                if("定点医疗机构".equals(list.get(position))) {
                    startActivity(new Intent(context,MedicalInstitutionActivity.class));
                } else {
                    getNotice();
                }
            }
        });
    }

    //获取居民健康卡使用说明
    private void getNotice() {
        showLodingDialog();
        // Requests the help content stored under this fixed key.
        infoCall = Retrofit.getApi().GETInfo(0, "HealthCardHelp");
        infoCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<InfoBean>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<InfoBean>> baseEntity, String msg) throws JSONException {
                closeLodingDialog();
                if(!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    // Only the first returned item is passed on, put into the intent for
                    // WebActivity; an empty list opens nothing and leaves the user on this screen.
                    if (baseEntity.getData().size() != 0) {
                        List<InfoBean> infoBeans = baseEntity.getData();
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("infoBean", infoBeans.get(0));
                        startActivity(intent);
                    }
                } else {
                    showShortToast(msg);
                }
            }
        }));
    }

    private void initData() {
        tvTitle.setText("我的居民健康卡");
        ivRight.setVisibility(View.VISIBLE);
        user = StoreMember.getInstance().getMember(context);
        // Card fields are filled only when the previous screen supplied this extra; otherwise the
        // layout's own text stays.
        personInfoBean = (PersonInfoBean)getIntent().getSerializableExtra("personalInfo");
        if(personInfoBean != null) {
            Glide.with(MyApplication.applicationContext).load(personInfoBean.getBankImg()).asBitmap().into(health_card_bank_iv);
            nametv.setText(personInfoBean.getName());
            String idCardNo = personInfoBean.getIDCardNo();
            // Masks the ID number by keeping the first six characters and everything from index 15
            // on, with eight stars between them; for example, 123456789012345678 shows as
            // 123456********678.
            idcard_tv.setText(idCardNo.substring(0,6) + "********" + idCardNo.substring(15,idCardNo.length()));
            starttime_tv.setText(personInfoBean.getAuditTime());
            // An empty bank number shows a placeholder text, and any other value is shown as it
            // is.
            if("".equals(personInfoBean.getBankNo())) {
                bankcard_tv.setText("暂无银行信息");
            } else {
                bankcard_tv.setText(personInfoBean.getBankNo());
            }
        }
        list.add("使用说明");
        list.add("定点医疗机构");
        // The popup is built after the list is filled, so its adapter starts with both entries.
        initmPop();
    }

    @OnClick({ R.id.tv_back, R.id.iv_right, R.id.tv_resident_health_card_qr,
               R.id.tv_unbind_resident_health_card,R.id.ll_medical_institution})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Before closing, the stored member is saved back through StoreMember when one
                // exists.
                if (user != null) {
                    user.setCITYCODE(user.getCITYCODE());
                    StoreMember.getInstance().saveMember(this,user);
                }
                finish();
                break;
            case R.id.iv_right:
                showPop();
                break;
            case R.id.ll_medical_institution:
                startActivity(new Intent(context,MedicalInstitutionActivity.class));
                break;
            case R.id.tv_resident_health_card_qr:
                startActivity(new Intent(context,HealthCardQrActivity.class));
                break;
            case R.id.tv_unbind_resident_health_card:
                // Unbinding asks for confirmation first. The dialog closes on either answer, and
                // nothing more happens on cancel or when no member is stored.
                new CommomDialog(ResidentHealthCardActivity.this, R.style.dialog, "解绑后，将不能使用居民健康卡在线支付功能，如需使用，重新绑定本人居民健康卡。", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if(user == null) {
                            return;
                        }
                        if(confirm) {
                            showLodingDialog();
                            // The member's phone number, token, city code and ID number go with
                            // the status-change request.
                            cardStatusCall = Retrofit.getApi().PostChangeCardStatus(user.getCELLPHONENUMBER(),user.getTOKEN(),user.getCITYCODE(),user.getIDCARDNUMBER(),"0");
                            cardStatusCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                                @Override
                                public void onResult(boolean isSuccess, BaseEntity baseEntity, String msg) throws JSONException {
                                    closeLodingDialog();
                                    if(!isAlive()) {
                                        return;
                                    }
                                    // On success the user is sent to the bind screen with the same
                                    // person details and this screen finishes; on failure only the
                                    // loading dialog closes.
                                    if (isSuccess) {
                                        showShortToast("解绑成功");
                                        Intent intent = new Intent(context,BindResidentHealthCardActivity.class);
                                        intent.putExtra("personalInfo",personInfoBean);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }));
                        }
                    }
                }).setTitle("确定解除绑定").show();
                break;
        }
    }


    private void showPop() {
        // The popup hangs below the more-options icon while the window behind it is set to half
        // opacity.
        mPop.showAsDropDown(ivRight);
        darkenBackground(0.5f);
    }

    //背景变暗
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.5 dims the whole activity window while the popup is open, and 1.0 restores
        // it; the dim flag is added again on each call.
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initmPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_payment_search_type, null);
        listProject = (ListView) view.findViewById(R.id.lv_project);
        TicketMoreAdapter ticketMoreAdapter = new TicketMoreAdapter(context,list);
        listProject.setAdapter(ticketMoreAdapter);
        // The width is a third of the screen, for example 360 px on a 1080 px wide display; the
        // height follows the list.
        mPop = new PopupWindow(view,  ScreenTool.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let the popup close when the user taps elsewhere, which fires
        // the dismiss listener; the background is transparent.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    //对网络进行取消
    private void cancelNet() {
        // Each call is cancelled only if it was created and enqueued, so leaving without unbinding
        // or opening the instructions skips it.
        if (cardStatusCall != null && cardStatusCall.isExecuted()) {
            cardStatusCall.cancel();
        }
        if (infoCall != null && infoCall.isExecuted()) {
            infoCall.cancel();
        }
    }
}
