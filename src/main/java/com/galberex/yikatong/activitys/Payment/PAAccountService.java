/*
 * Wraps the app's account calls: checking whether the stored member has a sub-account, opening
 * one, refreshing its balance, and making a password-free payment. Each method reads the member
 * from StoreMember, sends an asynchronous Retrofit request, and reports through one of the two
 * listener interfaces. The lookup and the balance refresh write updated fields back to
 * StoreMember, so later calls such as checkAndSetPAAccount depend on getCustomerInfo having stored
 * an account id first. Results arrive only in callbacks, and each callback is skipped when its
 * listener is null.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galberex.yikatong.PABean.PA6010Bean;
import com.galberex.yikatong.PABean.PA6010DetailBean;
import com.galberex.yikatong.PABean.PAAccountBean;
import com.galberex.yikatong.PABean.PAResultBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.PACall;
import com.galberex.yikatong.net.PACallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class PAAccountService {
    private Context context;
    /**
     * Holds the most recent account-opening request; only createAccount assigns it.
     */
    private Call<PAResultBean> paCall;
    public PAAccountService(Context mContext){
        this.context = mContext;
    }
    /**
     * Listener gets true and the updated member when a non-empty account id comes back, where ""
     * and the text "null" both count as empty, and gets false and the unchanged member otherwise.
     * If the request fails or no member is stored, the listener is never called.
     */
    public void getCustomerInfo(String customerId, final OnGetDataLintener lintener){
        final User user = StoreMember.getInstance().getMember(context);
        if (user!=null){
            Retrofit.getApi().getCustomerInfo(customerId, user.getTOKEN()).enqueue(new ApiCallBack<>(new ApiCall() {
                @Override
                public void onResult(boolean success, BaseEntity entity, String error) {
                    if (success) {
                        String paCustAcctId = ((PAAccountBean) entity.getData()).getCUSTACCTID();
                        if (paCustAcctId != null && !paCustAcctId.equals("") && !paCustAcctId.equals("null")){
                            // saveUser refers to the same object as user, so the setters also
                            // change the member captured by this callback.
                            User saveUser = user;
                            saveUser.setPACustAcctId(paCustAcctId);
                            saveUser.setPACustName(((PAAccountBean) entity.getData()).getNICKNAME());
                            StoreMember.getInstance().saveMember(context,saveUser);
                            if (lintener!=null){
                                lintener.onGetData(true,saveUser,"有子账户");
                            }
                            Log.v("参数","有子账户");
                        }else {
                            if (lintener!=null){
                                lintener.onGetData(false, user,"无子账户");
                            }
                            Log.v("参数","无子账户，去创建");
                        }
                    }
                }
            }));
        }
    }
    /**
     * Sends idCard, username and the stored phone number. If the member, its phone number,
     * username or idCard is missing, no request is sent and the listener is never called.
     */
    public void createAccount(String username, String idCard, final OnStatusLintener lintener){
        final User user = StoreMember.getInstance().getMember(context);
        if (user != null && !TextUtils.isEmpty(user.getCELLPHONENUMBER()) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(idCard)){
            paCall = Retrofit.getApi().PAKaiLiZiZhangHu(idCard,username, user.getCELLPHONENUMBER(), user.getTOKEN());
            paCall.enqueue(new PACallBack<>(new PACall() {
                @Override
                public void onResult(boolean success, Object o, String error) {
                    // On a failed request a fixed retry message is reported instead of the reply's
                    // message.
                    PAResultBean paResultBean = (PAResultBean) o;
                    if (success) {
                        // Success depends on the reply message containing the success text, not on
                        // the success flag alone.
                        if (paResultBean.getMessage().contains("开立成功")){
                            if (lintener!=null){
                                lintener.onGetStatus(true,"开立成功");
                            }
                        }else {
                            if (lintener!=null){
                                lintener.onGetStatus(false,paResultBean.getMessage());
                            }
                        }
                    }else {
                        if (lintener!=null){
                            lintener.onGetStatus(false,"请重试");
                        }
                    }
                }
            }));
        }
    }

    /**
     * Refreshes the stored account without a listener, so the only effect is the saved member
     * being updated.
     */
    public void setPAAccount(){

        checkAndSetPAAccount(null);
    }

    /**
     * Queries the balance of the stored account id with the fixed arguments "2" and "1". Without a
     * saved account id, no request is sent and the listener gets false, a null member and a blank
     * message.
     */
    public void checkAndSetPAAccount(final OnGetDataLintener lintener){
        final User user = StoreMember.getInstance().getMember(context);
        if (user != null && !TextUtils.isEmpty(user.getPACustAcctId())){
            Retrofit.getApi().PAChaXunZiZhangHuYuE(user.getPACustAcctId(),"2","1", user.getTOKEN()).enqueue(new PACallBack<>(new PACall() {
                @Override
                public void onResult(boolean success, Object o, String error) {
                    PA6010Bean bean = (PA6010Bean) o;
                    // Both the callback's success flag and a response status of 1 are required;
                    // any other status takes the failure branch.
                    if (success && bean.getResponseStatus()==1){
                        User saveUser = user;
                        List<PA6010DetailBean> list = bean.getAcctMoney();
                        if (list !=null && list.size()>0){
                            // Only the first entry of the returned list is used; any further
                            // entries are ignored.
                            saveUser.setPACustName(list.get(0).getCustName());
                            saveUser.setPACustAcctId(list.get(0).getCustAcctId());
                            saveUser.setPATotalBalance(list.get(0).getTotalBalance());
                            saveUser.setPATotalTranOutAmount(list.get(0).getTotalTranOutAmount());
                            StoreMember.getInstance().saveMember(context, saveUser);
                            if (lintener!=null){
                                lintener.onGetData(true,saveUser,"成功");
                            }
                        }else {
                            if (lintener!=null){
                                lintener.onGetData(false,null,"没有找到账户");
                            }
                        }
                    }else {
                        if (lintener!=null){
                            lintener.onGetData(false,null,"账户查询失败,请重试");
                        }
                    }
                }
            }));

        }else {
            if (lintener!=null){
                lintener.onGetData(false,null,"   ");
            }

        }
    }

    /**
     * Pays money from payer to payee without a password. The payer needs an account id and
     * mPayType must be non-null, or the listener gets false at once. payeeUser is read for every
     * pay type.
     */
    public void payByMoneyNoPassword(User payerUser, User payeeUser, String mPayType, String money, final OnStatusLintener lintener){
        if (payerUser != null && !TextUtils.isEmpty(payerUser.getPACustAcctId()) && mPayType !=null){
            //判断收款方
            String outTradeNo = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            // Type "03" uses the payee's account id as the trade number and "04" the payee's
            // online number. Any other type joins the last eight characters of the payer's account
            // id with a 17-digit timestamp, for example an id ending 12345678 gives a 25-character
            // number. That branch needs the id to be at least eight characters long.
            if (mPayType.equals("03")){
                outTradeNo = payeeUser.getPACustAcctId();
            }else if (mPayType.equals("04")){
                outTradeNo = payeeUser.getOnlineNo();
            }else {
                outTradeNo = payerUser.getPACustAcctId().substring(payerUser.getPACustAcctId().length()-8)+sdf.format(Calendar.getInstance().getTime());
            }



            // The same outTradeNo is sent in two parameters, and the description is a fixed prefix
            // plus the payee's name.
            Retrofit.getApi().UserMianMiPayment("6",payerUser.getPACustAcctId(),
                                                    payerUser.getRealNameID(),payerUser.getPACustName(),
                                                    mPayType,payeeUser.getPACustAcctId(),
                                                    payeeUser.getRealNameID(),payeeUser.getPACustName(),
                                                    money,"0","01","RMB",
                                                    outTradeNo,"消费"+payeeUser.getPACustName(),outTradeNo,payerUser.getTOKEN()).enqueue(new PACallBack<>(new PACall() {
                @Override
                public void onResult(boolean success, Object o, String error) {
                    PAResultBean resultBean = (PAResultBean) o;
                    if(success && resultBean.isSuccess()){
                        if (lintener!=null){
                            lintener.onGetStatus(true,resultBean.getMessage());
                        }
                    }else{
                        if (lintener!=null){
                            // On failure the server's message is preferred, falling back to the
                            // callback's error text.
                            lintener.onGetStatus(false,resultBean.getMessage()!=null?resultBean.getMessage():error);
                        }
                    }
                }
            }));
        }else {
            if (lintener!=null){
                lintener.onGetStatus(false,"传入的信息有误");
            }
        }


    }

    /**
     * The member is null in the balance-refresh failure cases.
     */
    public interface OnGetDataLintener {
        void onGetData(boolean success, User mUser,String message);
    }

    public interface OnStatusLintener{
        void onGetStatus(boolean success, String message);
    }
}
