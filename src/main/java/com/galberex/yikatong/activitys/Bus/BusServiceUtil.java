/*
 * Decides where a tap on the bus feature leads, based on the user's login and real-name state. No
 * user opens login, and users who are not verified get a toast plus either the ID-card screen or
 * the name-confirmation screen. For verified users the steps run as a chain of async calls, each
 * started from the previous callback: the bus service status query comes first. A non-empty
 * product list with a known balance opens BusQrcodeActivity, and an empty list opens
 * BusOpenActivity. A product list without a balance leads to fetching the customer info and then
 * the sub-account balance, and the updated user is saved before the QR screen opens.
 */
package com.galberex.yikatong.activitys.Bus;

import android.content.Context;
import android.content.Intent;

import com.galberex.yikatong.PABean.PA6010Bean;
import com.galberex.yikatong.PABean.PA6010DetailBean;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.activitys.Payment.IdCardActivity;
import com.galberex.yikatong.activitys.Payment.PAAccountService;
import com.galberex.yikatong.activitys.Payment.PATrueNameConfirmActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.busbean.CustomerProductListInfo;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.PACall;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.LodingDialog;

import java.util.List;

import org.json.JSONException;

public class BusServiceUtil {

    /**
     * 点击公交, 确认实名认证, 调用相应的功能页面
     * @param context
     *
     */
    public static void checkAndOpenBusService(final Context context, final User user) {
        if (user == null) {// 未登录进入登录页面
            context.startActivity(new Intent(context, LoginNewActivity.class));
        } else if (user.getRealNameStatus() == 2) {// 实名认证成功开通公交
            checkBusService(context, user);
        } else if (user.getRealNameStatus() == 1) {// 实名认证审核中
            ToastUtil.makeShortToast(context, "实名认证审核中");
        } else {// 未开通服务, 前往实名认证开通
            ToastUtil.makeShortToast(context, "请先实名认证");
            // Status 2 was handled above, so the first check is always true here and the branch
            // depends only on CERTIFICATIONSTATUS: not 2 opens IdCardActivity, while 2 opens the
            // confirmation screen with the stored name and ID number.
            if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() != 2) {
                context.startActivity(new Intent(context, IdCardActivity.class));
            } else if (user.getRealNameStatus() != 2 && user.getCERTIFICATIONSTATUS() == 2) {
                Intent personal = new Intent(context, PATrueNameConfirmActivity.class);
                personal.putExtra("name", user.getPORTRAITNAME());
                personal.putExtra("idCard", user.getIDCARDNUMBER());
                context.startActivity(personal);
            }
        }


    }

    /**
     * 查询公交账户状态
     */
    private static void checkBusService(final Context context, final User user) {
        // The request sends the phone number, token, real-name ID and the "公交付款" label.
        Retrofit.getApi().getBusServiceStatus(user.getCELLPHONENUMBER(), user.getTOKEN(), user.getRealNameID(),"公交付款").enqueue(new ApiCallBack<BaseEntity<List<CustomerProductListInfo>>>(new ApiCall<BaseEntity<List<CustomerProductListInfo>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<CustomerProductListInfo>> entity, String message) throws JSONException {
                // The loading dialog is dismissed before the result is checked, whatever the
                // outcome.
                LodingDialog.dismissprogress();
                if (success) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        // A non-null PATotalBalance is taken to mean the account details are
                        // already loaded, so the balance lookups are skipped.
                        if (user.getPATotalBalance() != null) {
                            Intent it = new Intent(context, BusQrcodeActivity.class);
                            context.startActivity(it);
                        } else {
                            //查询以及开通的用户是否具有二类户
                            BusServiceUtil.checkAnCreatePAAccount1(context, user);
                        }
                    } else {
                        Intent it = new Intent(context, BusOpenActivity.class);
                        context.startActivity(it);
                    }
                } else {
                    ToastUtil.makeShortToast(context, message);
                }
            }
        }));
    }

    /**
     * 获取平安用户信息, 成功后查询子账户余额
     */
    private static void checkAnCreatePAAccount1(final Context context, final User user) {
        PAAccountService mPAAccountService = new PAAccountService(context);
        // The callback's own user parameter shadows the outer one, and that user is what gets
        // passed on; a failed lookup stops the chain without a message.
        mPAAccountService.getCustomerInfo(user.getRealNameID(), new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean success, User user, String msg) {
                if (success) {
                    getPrice1(user, context);
                }
            }
        });
    }


    private static void getPrice1(final User user, final Context context) {
        // Queries the sub-account balance for the user's PA account ID, and the callback only acts
        // on success.
        Retrofit.getApi().PAChaXunZiZhangHuYuE(user.getPACustAcctId(), "2", "1", user.getTOKEN()).enqueue(new PACallBack<PA6010Bean>(new PACall() {
            @Override
            public void onResult(boolean success, final Object obj, String code) {
                if (success) {
                    PA6010Bean data = (PA6010Bean) obj;
                    List<PA6010DetailBean> list = data.getAcctMoney();
                    // Only the first account entry is used, and an empty or missing list ends the
                    // chain with no screen and no message.
                    if (list != null && list.size() > 0) {
                        user.setPACustName(list.get(0).getCustName());
                        user.setPACustAcctId(list.get(0).getCustAcctId());
                        user.setPATotalBalance(list.get(0).getTotalBalance());
                        user.setPATotalTranOutAmount(list.get(0).getTotalTranOutAmount());
                        // The user is saved with the copied account fields before the QR screen is
                        // started.
                        StoreMember.getInstance().saveMember(context, user);
                        context.startActivity(new Intent(context, BusQrcodeActivity.class));
                    }
                }
            }
        }));
    }
}
