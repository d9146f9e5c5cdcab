/*
 * Shows the signed-in member's profile summary on the mine screen and routes its menu taps. Each
 * onResume reloads the member cached by StoreMember and draws the avatar, nickname, masked phone
 * number and a verification label. When a member exists, it also starts two Retrofit requests: one
 * toggles the unread-message dot, and the other refreshes the verification fields, saves them back
 * through StoreMember and redraws the label. Callbacks return early once isAlive() is false, and
 * onDestroy unbinds the views and cancels any request already enqueued. onClick sends signed-out
 * users to login and otherwise logs an analytics event and opens the matching screen.
 */
package com.galberex.yikatong.activitys.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.AboutusActivity;
import com.galberex.yikatong.activitys.AllBillActivity;
import com.galberex.yikatong.activitys.FeedBackActivity;
import com.galberex.yikatong.activitys.HelpActivity;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.MessageActivity;
import com.galberex.yikatong.activitys.OrderActivity;
import com.galberex.yikatong.activitys.Payment.MoneyActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.SelfInfoActivity;
import com.galberex.yikatong.activitys.SettingActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.MessageStatusBean;
import com.galberex.yikatong.bean.TrueNameEndity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.ShareDialog;

import org.json.JSONException;

import retrofit2.Call;

public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_head)
    ImageView headIv;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.red_point)
    ImageView redPoint;
    @Bind(R.id.tv_statue)
    TextView tvStatue;
    /**
     * Holds the last label chosen; a status outside 0 to 3 leaves it unchanged, and it is null
     * until the first match.
     */
    String statusText;
    private int status;

    /**
     * A null user means signed out. It is reassigned from StoreMember in initView and
     * initRealNameStaus, and setViewData and onClick branch on it.
     */
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must follow the inflate, because the bound fields are looked up in this view;
        // ButterKnife.unbind in onDestroy is its pair.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means a sign-in, profile edit or verification change made on
        // another screen shows when the user returns here.
        setViewData();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // covers only the visible period.
        MobclickAgent.onPageStart("融行通的我的界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通的我的界面");
    }

    private void setViewData() {
        // initView must run first because it assigns user, which the null check below and both
        // requests read.
        initView();//获取存储的用户信息
        if (user != null) {
            getRealNameStatus();//进行查询，查询返回的状态信息
            GetJudeyMessages();
        }
    }
    /**
     * Kept in a field so cancelNet can reach it; each resume replaces it with a new call, so only
     * the latest one is cancellable.
     */
    private Call<BaseEntity<MessageStatusBean>> messageCall;
    private void GetJudeyMessages(){
        messageCall = Retrofit.getApi().JudeyMessages(user.getCELLPHONENUMBER()
                ,user.getTOKEN());
        messageCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<MessageStatusBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<MessageStatusBean> entity, String message) throws JSONException {
                // Stops the callback from touching views after the fragment is gone, since the
                // reply can arrive after onDestroy.
                if(!isAlive()){
                    return;
                }
                if(success){
                    // A true status shows the red dot and false hides it; on a failed request the
                    // dot keeps whatever visibility it had.
                    if(entity.getData().isStatus()){
                        redPoint.setVisibility(View.VISIBLE);
                    }else {
                        redPoint.setVisibility(View.GONE);
                    }
                }
            }
        }));
    }


    private void initView() {
        // A null member is treated as signed out: default avatar, empty phone, login prompt and a
        // hidden verification label.
        user = StoreMember.getInstance().getMember(context);
        if (user == null) {
            // Glide is given the application context, not the fragment, so the load follows the
            // application's lifecycle.
            Glide.with(MyApplication.applicationContext).load(R.drawable.default_head).asBitmap().into(headIv);
            tvPhone.setText("");
            tvNick.setText("请登录");
            tvStatue.setVisibility(View.GONE);
        } else {
            Glide.with(MyApplication.applicationContext).load(user.getPORTRAITURL()).asBitmap().placeholder(R.drawable.my_head).into(headIv);
            // An empty nickname is replaced by a prompt to set one.
            tvNick.setText(user.getNICKNAME().isEmpty() ? "点击设置昵称" : user.getNICKNAME());
            // Keeps the first three and the last digits and masks the four in between; for
            // example, 13812345678 becomes 138 + **** + 5678.
            tvPhone.setText(user.getCELLPHONENUMBER().substring(0, 3) + "****" + user.getCELLPHONENUMBER().substring(7, user.getCELLPHONENUMBER().length()));
            // The status from the cached member picks the label: 0 unverified with a prompt, 1
            // under review, 2 passed, 3 failed.
            status = user.getRealNameStatus();
            if(status == 0){
                statusText = "未认证，去认证";
            }else if(1 == status){
                statusText = "审核中";
            }else if(2 == status){
                statusText = "已通过";
            }else if(3 == status){
                statusText = "审核失败";
            }
            if (tvStatue != null) {
                tvStatue.setVisibility(View.VISIBLE);
                tvStatue.setText(statusText);
            }
        }
    }
    private Call<BaseEntity<TrueNameEndity>> customerStatusCall;
    private void getRealNameStatus() {
        // Sends the phone number, customer id and token from the cached member.
        customerStatusCall = Retrofit.getApi().CustomerCertificationStatus(user.getCELLPHONENUMBER(), user.getCUSTOMERID(), user.getTOKEN());
        customerStatusCall.enqueue(new ApiCallBack<>(new ApiCall() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) throws JSONException {
                if (!isAlive()) {
                    return;
                }
                if (success) {
                    // entity is untyped because the ApiCall is raw, so each field read needs a
                    // cast to TrueNameEndity.
                    int certificationStatus = ((TrueNameEndity) entity.getData()).getCertificationStatus();
                    user.setPORTRAITNAME(((TrueNameEndity) entity.getData()).getName());
                    user.setIDCARDNUMBER(((TrueNameEndity) entity.getData()).getIDCardNumber());
                    user.setIDCARDPHOTOURL(((TrueNameEndity) entity.getData()).getIDCardPhotoUrl());
                    user.setCERTIFICATIONSTATUS(certificationStatus);//认证状态-用户设置
                    user.setRealName(((TrueNameEndity) entity.getData()).getRealName());
                    user.setRealNameID(((TrueNameEndity) entity.getData()).getRealNameID());
                    user.setRealNameStatus(((TrueNameEndity) entity.getData()).getRealNameStatus());

                    // Saving has to come before initRealNameStaus, because that method rereads the
                    // member from StoreMember rather than using this in-memory user.
                    StoreMember.getInstance().saveMember(context, user);
                    initRealNameStaus();
                    ((TrueNameEndity) entity.getData()).getRealNameStatus();
                }
            }
        }));
    }

    private void initRealNameStaus() {
        // Replaces user with the stored copy, so the label reflects what was last saved.
        user = StoreMember.getInstance().getMember(context);
        // Uses the same status-to-label mapping as initView, so a change to the labels must be
        // made in both places.
        status = user.getRealNameStatus();
        if(status == 0){
            statusText = "未认证，去认证";
        }else if(1 == status){
            statusText = "审核中";
        }else if(2 == status){
            statusText = "已通过";
        }else if(3 == status){
            statusText = "审核失败";
        }
        if (tvStatue != null) {
            tvStatue.setVisibility(View.VISIBLE);
            tvStatue.setText(statusText);
        }
    }

    /**
     * Fetches wallet info by the real-name id. On failure it creates the account from the returned
     * name and id, then fetches again. When either fetch succeeds, it continues to getMyPrice.
     */
    private void checkAnCreatePAAccount() {
        //获取融行通账户钱包
        new PAAccountService(context).getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean success, final User customer, String message) {
                if (!success) {
                    // 获取失败则钱包账户还未创建，先创建，创建成功后再获取余额
                    new PAAccountService(context).createAccount(customer.getPORTRAITNAME(), customer.getRealNameID(), new PAAccountService.OnStatusLintener() {
                        @Override
                        public void onGetStatus(boolean success, String message) {
                            if (success) {
                                new PAAccountService(context).getCustomerInfo(customer.getRealNameID(), new PAAccountService.OnGetDataLintener() {
                                    @Override
                                    public void onGetData(boolean success, User customerInfo, String message) {
                                        if (success) {
                                            getMyPrice();//获取钱包余额
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else { //有钱包账户则获取余额
                    getMyPrice();
                }
            }
        });

    }

    /**
     * 页面各入口的点击处理，未登录时跳转登录
     */
    @OnClick({R.id.tv_statue, R.id.ll_self, R.id.ll_money, R.id.ll_bill, R.id.ll_order, R.id.tv_help, R.id.tv_about, R.id.tv_shared, R.id.tv_feedback, R.id.tv_setting,R.id.ll_my_message})
    public void onClick(View view) {
        // Every tap, the verification label included, opens login when no member is cached.
        if (user == null) {
            startActivity(new Intent(context, LoginNewActivity.class));
            return;
        }
        // All eleven bound ids have a case; each one logs its own analytics event before acting.
        switch (view.getId()) {
            case R.id.ll_self:
                MobclickAgent.onEvent(context,"mine_gerenzhongxin");
                startActivity(new Intent(context, SelfInfoActivity.class));
                break;
            case R.id.ll_money://钱包
                MobclickAgent.onEvent(context,"mine_qianbao");
                startActivity(new Intent(context, MoneyActivity.class));
                break;
            case R.id.ll_bill://消费记录
                MobclickAgent.onEvent(context,"mine_xiaofeijilu");
                startActivity(new Intent(context, AllBillActivity.class));
                break;
            case R.id.ll_my_message://我的消息
                MobclickAgent.onEvent(context,"mine_wodexiaoxi");
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.tv_help://帮助中心
                MobclickAgent.onEvent(context,"mine_banzhuzhongxin");
                startActivity(new Intent(context, HelpActivity.class));
                break;
            case R.id.tv_about://关于我们
                MobclickAgent.onEvent(context,"mine_guanyuwomen");
                startActivity(new Intent(context, AboutusActivity.class));
                break;
            case R.id.tv_shared://分享
                MobclickAgent.onEvent(context,"mine_fenxiang");
                new ShareDialog(context).show();
                break;
            case R.id.tv_feedback://反馈
                MobclickAgent.onEvent(context,"mine_yijianfankui");
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.tv_setting://设置
                MobclickAgent.onEvent(context,"mine_shezhi");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.ll_order://我的订单
                MobclickAgent.onEvent(context,"mine_wodedingdan");
                startActivity(new Intent(context, OrderActivity.class));
                break;
            case R.id.tv_statue://实名认证
                // The verification label only shows a toast through goToView and opens no screen.
                goToView();
                break;
        }
    }

    private void goToView() {
        ToastUtil.makeShortToast(context,"此服务即将上线，敬请期待!");
    }

    /**
     * Runs checkAndSetPAAccount; on success it redraws the verification label from the stored
     * member, and on failure it shows the returned message as a short toast.
     */
    private void getMyPrice() {
        new PAAccountService(context).checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean success, User customer, String message) {
                if (success) {
                    initRealNameStaus();
                } else showShortToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound before the calls are cancelled; any reply already being delivered
        // relies on the isAlive() guard rather than on the cancel.
        ButterKnife.unbind(this);
        cancelNet();
    }
    private void cancelNet(){
        // isExecuted() is true once enqueue has run; a call that was never enqueued is skipped,
        // and a null field means no request was started.
        if(customerStatusCall!=null&&customerStatusCall.isExecuted()){
            customerStatusCall.cancel();
        }
        if(messageCall!=null&&messageCall.isExecuted()){
            messageCall.cancel();
        }
    }
}
