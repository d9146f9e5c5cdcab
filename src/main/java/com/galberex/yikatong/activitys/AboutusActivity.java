/*
 * Shows the about-us screen. It fetches website, WeChat, phone, email and profile text from the
 * server, fills the matching text views, and opens CompanyProfileActivity with the profile text
 * when its row is tapped. On creation it also reads the installed version, shows it, and asks the
 * server for the latest and minimum versions. Depending on the result it offers an update dialog,
 * and confirming that dialog downloads the APK with a progress dialog. Both Retrofit calls are
 * held in fields so onDestroy can cancel them if they were started.
 */
package com.galberex.yikatong.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.CheckVersionBean;
import com.galberex.yikatong.bean.InfoBean;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.ProgressListener;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.view.UpVersionDialog;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutusActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_back)
    TextView back;
    @Bind(R.id.version_code)
    TextView version_code;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.company_intro)
    TextView cominfor;
    @Bind(R.id.company_intro_ll)
    LinearLayout company_intro_ll;
    @Bind(R.id.company_wechat_ll)
    LinearLayout company_wechat_ll;
    @Bind(R.id.company_wechat)
    TextView comwec;
    @Bind(R.id.company_phone)
    TextView compho;
    @Bind(R.id.company_phone_ll)
    LinearLayout company_phone_ll;
    @Bind(R.id.company_mail)
    TextView commail;
    @Bind(R.id.company_mail_ll)
    LinearLayout company_mail_ll;
    @Bind(R.id.company_net)
    TextView comnet;
    @Bind(R.id.company_net_ll)
    LinearLayout company_net_ll;
    @Bind(R.id.bt_code)
    TextView codeTv;
    /**
     * These hold the raw server values saved by getdata and stay null until the first successful
     * response, so a tap on the profile row before then passes null to getAboutAsInfo.
     */
    String WebSite;
    String Weixin;
    String AboutUs;
    String PhoneNumber;
    String Email;
    private ProgressDialog pdialog;
    /**
     * Stays 0 if the package lookup fails, in which case any positive lastestVersion counts as
     * newer.
     */
    private int versionCode = 0;
    private Call<BaseEntity> baseEntityCall;
    private Call<CheckVersionBean> checkVersionBeanCall;
    /**
     * One instance is reused by every call to getAboutAsInfo; its title and detail are overwritten
     * before each launch.
     */
    InfoBean infoBean = new InfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        title.setText("关于我们");
        //网络获取信息
        getdata();
        back.setOnClickListener(this);
        company_intro_ll.setOnClickListener(this);
        company_wechat_ll.setOnClickListener(this);
        company_phone_ll.setOnClickListener(this);
        company_mail_ll.setOnClickListener(this);
        company_net_ll.setOnClickListener(this);
        codeTv.setOnClickListener(this);
        // initVersion runs after the listeners are set; it opens the loading dialog that
        // checkVersions closes in either callback.
        initVersion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_intro_ll:
                getAboutAsInfo(AboutUs, "公司简介");
                break;
            case R.id.tv_back:
                finish();
                break;
        }

    }

    private void getdata() {
        // The request is queued asynchronously; when isSuccess is false, the fields and text views
        // keep their previous values.
        baseEntityCall = Retrofit.getApi().GetAboutUSHelpCenter("0", "AboutUs", "");
        baseEntityCall.enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String msg) {
                if (isSuccess) {
                    // entity.getData() must be a Map for this cast. Its entries are read with
                    // optString, which returns an empty string for a missing key, so split never
                    // receives null.
                    JSONObject object = new JSONObject((Map)
                            entity.getData());
                    WebSite = object.optString("WebSite");
                    // Each value is expected as "<html><body>text</body></html>"; the text between
                    // the tags is shown. Without the opening tag, the whole value is shown.
                    // Example: "<html><body>abc</body></html>" shows "abc".
                    String[] infoArr = WebSite.split("<html><body>");
                    String[] info = infoArr[infoArr.length - 1].split("</body></html>");
                    comnet.setText(info[0]);
                    Weixin = object.optString("Weixin");
                    String[] infoArr1 = Weixin.split("<html><body>");
                    String[] info1 = infoArr1[infoArr1.length - 1].split("</body></html>");
                    comwec.setText(info1[0]);
                    // AboutUs is stored raw, tags included, and is only passed on to the profile
                    // screen rather than stripped like the other four values.
                    AboutUs = object.optString("AboutUs");
                    PhoneNumber = object.optString("PhoneNumber");
                    String[] infoArr2 = PhoneNumber.split("<html><body>");
                    String[] info2 = infoArr2[infoArr2.length - 1].split("</body></html>");
                    compho.setText(info2[0]);
                    Email = object.optString("Email");
                    String[] infoArr3 = Email.split("<html><body>");
                    String[] info3 = infoArr3[infoArr3.length - 1].split("</body></html>");
                    commail.setText(info3[0]);
                }
            }
        }));
    }

    private void getAboutAsInfo(String info, String uname) {
        // context is inherited from the base activity; the title "公司简介" and the profile text reach
        // CompanyProfileActivity in the "infoBean" extra.
        Intent intent = new Intent(context, CompanyProfileActivity.class);
        infoBean.setPUBTITLE(uname);
        infoBean.setDetailString(info);
        intent.putExtra("infoBean",infoBean);
        startActivity(intent);
    }

    protected void initVersion() {
        // The loading dialog is shown before the lookup and stays up until checkVersions gets a
        // response or a failure.
        showLodingDialog();
        //获取版本号
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            // Both labels show versionName with a leading "V", for example "V1.2.0", while the
            // numeric versionCode is kept for comparison.
            version_code.setText("V" + packageInfo.versionName);
            codeTv.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkVersions();
    }

    /**
     * 检测版本
     */
    private void checkVersions() {
        // Queried with "LEAndroidAPP"; a null response body, or a null lastestVersion, skips the
        // whole check.
        checkVersionBeanCall = Retrofit.getApi().checkVersionNew("LEAndroidAPP");
        checkVersionBeanCall.enqueue(new Callback<CheckVersionBean>() {
            @Override
            public void onResponse(Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                closeLodingDialog();
                CheckVersionBean checkVersionBean = response.body();
                if (null != checkVersionBean && null != checkVersionBean.getLastestVersion()) {
                    // Both versions must be integer strings to compare with versionCode; a null or
                    // non-numeric minVersion skips the check.
                    int lastestVersion = Integer.parseInt(checkVersionBean.getLastestVersion());
                    Log.e("checkVersionBean1111", checkVersionBean.toString());
                    int minVersion;
                    try {
                        minVersion = Integer.parseInt(checkVersionBean.getMinVersion());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Outcomes for versionCode 5: a lastestVersion of 5 shows the up-to-date text;
                    // a minVersion of 6 shows the dialog with true; a minVersion of 3 with a
                    // lastestVersion of 7 shows it with false; a lastestVersion of 4 matches no
                    // branch, and nothing happens.
                    if (versionCode == lastestVersion) {
                        codeTv.setText("当前已是最新版本");
                        return;
                    }
                    if (versionCode < minVersion) {
                        showComitDialog(checkVersionBean.getContent(), checkVersionBean.getDownLoadUrl(), true);
                    } else if (versionCode >= minVersion && versionCode < lastestVersion) {
                        showComitDialog(checkVersionBean.getContent(), checkVersionBean.getDownLoadUrl(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckVersionBean> call, Throwable t) {
                closeLodingDialog();
            }
        });
    }

    /**
     * The cancel button finishes this activity whatever isngoreall is, and confirming starts the
     * download through loadAPK.
     */
    private void showComitDialog(String content, final String urls, boolean isngoreall) {
        final UpVersionDialog dialog = new UpVersionDialog(this);
        dialog.setContent(content, isngoreall);
        dialog.setConfimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAPK(urls);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    private void loadAPK(String urls) {
        // pdialog must exist before downloadAPK receives it and before the listener reads it;
        // otherwise a null dialog would be passed along.
        showProgressDialog();
        Retrofit.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                if (null != pdialog && pdialog.isShowing()) {
                    // The product is computed as a long before the int cast, so large byte counts
                    // do not overflow; for example, 512 of 2048 bytes sets 25 on the 0 to 100
                    // scale fixed by setMax.
                    pdialog.setProgress((int) (progress * 100 / total));
                }
            }
        });
        MainActivity.downloadAPK(this, pdialog, urls);
    }

    private void showProgressDialog() {
        pdialog = new ProgressDialog(this);
        pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled by back or by an outside touch, so it stays until code
        // dismisses it.
        pdialog.setCancelable(false);
        pdialog.setCanceledOnTouchOutside(false);
        pdialog.setTitle("正在更新数据...");
        pdialog.setMax(100);
        pdialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once enqueue has run, so only started calls are cancelled, and cancel
        // stops a request that is still in flight.
        if (null != baseEntityCall && baseEntityCall.isExecuted()) {
            baseEntityCall.cancel();
        }
        if (null != checkVersionBeanCall && checkVersionBeanCall.isExecuted()) {
            checkVersionBeanCall.cancel();
        }
    }
}
