/*
 * Shows the wallet balance and an advertisement banner. onCreate binds the views and reads the
 * stored member. It then starts two separate requests: one loads an advertisement list that fills
 * a rotating banner, and a PAAccountService lookup replaces the zero balance placeholder. A single
 * onClick switches on the view id to close the screen, open another screen, or show a toast. The
 * advertisement call is kept in a field so onDestroy can cancel it, and analytics page start and
 * end calls are paired in onResume and onPause.
 */
package com.galberex.yikatong.activitys.Payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.BillWalletActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.AdvertiseBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.ScreenTool;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Wallet screen: shows the wallet balance and an advertisement banner, and routes to the bill
 * list, the wallet password and the phone change screens.
 */
public class MoneyActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.convenientBanner)
    ConvenientBanner banner_home;

    private User user;
    /**
     * This is the list the banner shows. It is cleared and refilled in place rather than replaced,
     * so the banner keeps the same list object.
     */
    private List<AdvertiseBean> imgbannerUrl = new ArrayList<>();
    List<AdvertiseBean> tips;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_new);
        // Must come after setContentView so the bound views exist; every @Bind field is null
        // before this call.
        ButterKnife.bind(this);

        tvTitle.setText("我的钱包");
        tvRight.setVisibility(View.VISIBLE);

        user = StoreMember.getInstance().getMember(this);

        getAd();

        // Placeholder that stays until getMyPrice's callback succeeds; if the lookup fails it is
        // never replaced.
        tvMoney.setText("￥0.00");
        getMyPrice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("融行通商家版我的钱包界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通商家版我的钱包界面");
        MobclickAgent.onPause(this);
    }

    /**
     * These ids match the listeners set up in MoneyActivity$$ViewBinder, and each click reaches
     * this method through them.
     */
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.btn_Recharge, R.id.btn_Withdraw, R.id.btn_Cost_nopassword, R.id.tv_resate_pwd, R.id.tv_resate_phone})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                intent = new Intent(this, BillWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Recharge:
                ToastUtil.makeShortToast(context,"此服务即将上线，敬请期待!");
                break;
            case R.id.btn_Withdraw:
                ToastUtil.makeShortToast(context,"此服务即将上线，敬请期待!");
                break;
            case R.id.btn_Cost_nopassword:
                break;
            case R.id.tv_resate_phone:
                intent = new Intent(this, UpdatePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_resate_pwd:
                intent = new Intent(this, UpdateBagPwdActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getMyPrice() {

        PAAccountService service = new PAAccountService(context);

        // On success an empty balance string shows as 0.00: "" gives "￥0.00" and "12.50" gives
        // "￥12.50". On failure the error text is shown as a toast and the placeholder stays.
        service.checkAndSetPAAccount(new PAAccountService.OnGetDataLintener() {
            @Override
            public void onGetData(boolean isSuccess, User user, String error) {
                if (isSuccess) {
                    String balance = TextUtils.isEmpty(user.getPATotalBalance()) ? "0.00" : user.getPATotalBalance();
                    tvMoney.setText("￥" +balance );
                } else {
                    showShortToast(error);
                }
            }
        });
    }

    private Call<BaseEntity<List<AdvertiseBean>>> advertisementCall;

    //广告
    private void getAd() {
        // The loading dialog opened here is closed first thing in the callback, before the alive
        // check, so it closes even when the activity is going away.
        showLodingDialog();
        advertisementCall = Retrofit.getApi().GetAdvertisements("0", "7");
        advertisementCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<List<AdvertiseBean>>>() {
            @Override
            public void onResult(boolean success, BaseEntity<List<AdvertiseBean>> result, String message) {
                closeLodingDialog();
                // Stops all UI work once the activity is no longer alive, for example after
                // onDestroy has cancelled the call.
                if (!isAlive()) return;
                if (success) {
                    // A successful call with no body shows the no-data toast and leaves the banner
                    // unchanged.
                    if (result == null) {
                        showShortToast(context.getString(R.string.no_data));
                        return;
                    }
                    tips = result.getData();
                    // When the data list is null the banner keeps its old pages; initAD runs
                    // whenever a list arrives, even an empty one.
                    if (tips != null) {
                        imgbannerUrl.clear();
                        imgbannerUrl.addAll(tips);
                        initAD();
                    }
                }
            }
        }));
    }

    private void initAD() {

        // Sets the banner height to a quarter of the screen width, so a 1080 px wide screen gives
        // a 270 px tall banner.
        banner_home.getLayoutParams().height = ScreenTool.getScreenWidth(context) / 4;

        // Each page gets a new ImageHolderView. The indicator dots are centred and the pages turn
        // every 5000 ms. This runs again on every successful getAd.
        banner_home.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, imgbannerUrl)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5000);

        // 1000 ms is how long the slide between two pages lasts; the 5000 ms turning interval
        // above is separate.
        banner_home.setScrollDuration(1000);
    }

    /**
     * This holder is an inner class so it can use banner_home as the parent when inflating,
     * without attaching to it. Each holder owns one ImageView and loads the ad's URL into it with
     * Glide.
     */
    public class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, banner_home, false);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean bean) {
            // Depends on createView having run first for this holder, because that is where
            // imageView is set. The placeholder drawable shows until the image loads.
            Glide.with(context).load(bean.getURL()).placeholder(R.drawable.ab_banner).into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelNet();
    }

    private void cancelNet() {
        // isExecuted is true once enqueue has been called, so the cancel only happens after getAd
        // has run.
        if (advertisementCall != null && advertisementCall.isExecuted()) {
            advertisementCall.cancel();
        }
    }
}
