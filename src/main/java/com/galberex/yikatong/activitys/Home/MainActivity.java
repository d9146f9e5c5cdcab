/*
 * Hosts the app's four bottom tabs and runs startup work: it reads the installed version code and
 * asks the server for version limits, builds the tab host from three parallel arrays, opens a
 * notice page when launched with a notice bundle, and requests an OCR access token. An outdated
 * version gets an update dialog whose confirm button downloads the APK under a progress dialog,
 * compares its signature with the installed app and hands it to the package installer. Back needs
 * a second press within two seconds to exit, and an EventBus string event can switch to the travel
 * tab.
 */
package com.galberex.yikatong.activitys.Home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.NoticeWebActivity;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.CheckVersionBean;
import com.galberex.yikatong.bean.TabModel;
import com.galberex.yikatong.net.ProgressListener;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.FileTool;
import com.galberex.yikatong.view.TabFragmentHost;
import com.galberex.yikatong.view.UpVersionDialog;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    @Bind(android.R.id.tabhost)
    TabFragmentHost tabhost;

    /**
     * tabNames, iconSelects and fragmentClasses are parallel: initData reads index i of all three
     * for every name, so the other two must be at least as long as tabNames. Index 1 is the travel
     * tab that switchToTravelFragment selects.
     */
    private String[] tabNames = {"首页", "出行", "健康", "我的"};
    private int[] iconSelects = {R.drawable.home_home, R.drawable.home_travel_bg, R.drawable.home_medical, R.drawable.home_finance};
    private boolean isBackHome;
    /**
     * Filled by initVersion; it stays 0 if the package lookup fails.
     */
    private int versionCode;
    private ArrayList<Class<? extends Fragment>> fragmentClasses = new ArrayList<Class<? extends Fragment>>();

    private ArrayList<TabModel> tabModels;
    private ProgressDialog pdialog;

    {
        // The order here must match tabNames, since tab i gets fragmentClasses.get(i).
        fragmentClasses.add(HomeFragmentNew.class);
        fragmentClasses.add(TravelFragment.class);
        fragmentClasses.add(MedicalNewFragment.class);
        fragmentClasses.add(MineFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so the bound fields find their views, and
        // binding must come before initData, which uses tabhost.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initVersion();

        initData(0);//初始化显示 首页

        getBundle();

        initAccessToken();
    }

    private void getBundle() {
        Intent intent1 = getIntent();
        // Only a launch intent carrying the "lehelper" bundle opens the notice page, passing its
        // notice_url along; without it nothing happens.
        Bundle b = intent1.getBundleExtra("lehelper");
        if (b != null) {
            String str_url = b.getString("notice_url");
            Intent intent = new Intent(context, NoticeWebActivity.class);
            intent.putExtra("notice_url", str_url);
            startActivity(intent);
        }
    }

    /**
     * 获取OCR服务的AccessToken
     */
    private void initAccessToken() {
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext());
    }

    /**
     * versionCode is read before checkVersions runs, because the server limits are compared
     * against it.
     */
    protected void initVersion() {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        checkVersions();
    }

    /**
     * Builds one TabModel per name, attaches the host to the support fragment manager with
     * R.id.content as the container for the selected tab's fragment, adds a spec per model tagged
     * with its name and showing the view from buildIndicator, hides dividers and selects tab inex;
     * onCreate passes 0, the home tab.
     */
    protected void initData(int inex) {
        tabModels = new ArrayList<>();
        for (int i = 0; i < tabNames.length; i++) {
            TabModel tabModel = new TabModel(tabNames[i], fragmentClasses.get(i), iconSelects[i]);
            tabModels.add(tabModel);
        }
        tabhost.setup(context, getSupportFragmentManager(), R.id.content);//绑定tabhost
        for (TabModel tabModel : tabModels) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(tabModel.tabName);
            tabSpec.setIndicator(buildIndicator(tabModel));//绑定icon和文字
            tabhost.addTab(tabSpec, tabModel.clzz, null);
        }
        tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);//分割线

        updataView(inex);


    }


    /**
     * The listener is attached after setCurrentTab, so on the first call the initial selection
     * does not go through updateTab; on later calls the listener set earlier is still registered
     * and recolors the labels for the switch.
     */
    private void updataView(int currentTab) {
        tabhost.setCurrentTab(currentTab);//切换到指定tab
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTab(tabhost);//更新tab
            }
        });


    }

    /**
     * Each indicator comes from the tab_content layout in buildIndicator, which is why R.id.name
     * is found in every child. With four tabs and tab 1 current, label 1 gets the main color and
     * labels 0, 2 and 3 get text_instruction.
     */
    private void updateTab(TabHost tabhost) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i);
            TextView tab_tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.name);
            if (tabhost.getCurrentTab() == (i)) {//选中
//                ================================选中状态，字体颜色===========================
                tab_tv.setTextColor(this.getResources().getColorStateList(R.color.main));

            } else {//不选中
//                ==============================//正常的状态，字体颜色======================
                tab_tv.setTextColor(this.getResources().getColorStateList(R.color.text_instruction));
            }
        }
    }

    private View buildIndicator(TabModel tab_item) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_content, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        icon.setImageResource(tab_item.tabIconRes);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(tab_item.tabName);
        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press counts. Example: with mExitTime 0, a press at
        // 10,000 ms shows the hint and stores 10,000; a press at 11,500 ms (1,500 ms later) exits,
        // while one at 12,500 ms shows the hint again and restarts the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                int id = android.os.Process.myPid();
                if (id != 0) {
                    android.os.Process.killProcess(id);
                }

                this.finish();
            }
            // Returning true consumes the back press, so the default handling that would finish
            // the activity does not run on the first press.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Example with min 6 and latest 8: version code 5 gets a forced dialog, 6 or 7 an optional
     * one, 8 nothing. A code above latest matches no branch, so no dialog appears either.
     */
    private void checkVersions() {
        retrofit2.Call<CheckVersionBean> call = Retrofit.getApi().checkVersionNew("LEAndroidAPP");
        call.enqueue(new retrofit2.Callback<CheckVersionBean>() {
            @Override
            public void onResponse(retrofit2.Call<CheckVersionBean> call, Response<CheckVersionBean> response) {
                CheckVersionBean checkVersionBean = response.body();
                if (checkVersionBean == null || TextUtils.isEmpty(checkVersionBean.getLastestVersion())
                        || TextUtils.isEmpty(checkVersionBean.getMinVersion())) {
                    return;
                }
                // Both version fields are parsed as integers; a missing or blank one skips the check.
                int LastestVersion = Integer.parseInt(checkVersionBean.getLastestVersion());
                Log.e("checkVersionBean1111", checkVersionBean.toString());
                int MinVersion = Integer.parseInt(checkVersionBean.getMinVersion());
                if (versionCode == LastestVersion) {
                    return;
                } else if (versionCode < MinVersion)//强制更新
                {
                    showComitDialog(checkVersionBean.getContent(), checkVersionBean.getDownLoadUrl(), true);

                } else if (versionCode >= MinVersion && versionCode < LastestVersion)//手动更新
                {
                    showComitDialog(checkVersionBean.getContent(), checkVersionBean.getDownLoadUrl(), false);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<CheckVersionBean> call, Throwable t) {
                closeLodingDialog();

            }
        });
    }

    /**
     * isqiang is true only when versionCode is below the minimum; confirming starts the download
     * from url, and cancelling finishes this activity.
     */
    private void showComitDialog(String content, String url, boolean isqiang) {
        UpVersionDialog upVersionDialog = new UpVersionDialog(this);
        upVersionDialog.setContent(content, isqiang);
        upVersionDialog.setConfimListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAPK(url);
            }
        });
        upVersionDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        upVersionDialog.show();
    }

    /**
     * A maximum of 100 fits the percentage computed in loadAPK; back and outside touches can't
     * dismiss it, so it stays until a download callback does.
     */
    private void showProgressDialog() {
        pdialog = new ProgressDialog(this);
        pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pdialog.setCancelable(false);
        pdialog.setCanceledOnTouchOutside(false);
        pdialog.setTitle("正在更新数据...");
        pdialog.setMax(100);
        pdialog.show();
    }

    private void loadAPK(final String url) {
        showProgressDialog();
        // Registered on the shared Retrofit helper before the download starts; 512,000 of
        // 2,048,000 bytes gives 25. Updates after the dialog closes are ignored through the
        // isShowing check.
        Retrofit.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                if (pdialog != null && pdialog.isShowing()) {

                    pdialog.setProgress((int) (progress * 100 / total));
                }
            }
        });
        downloadAPK(this, pdialog, url);
    }

    /**
     * Downloads the APK into the dialog and offers it for install when it is signed like this app.
     */
    public static void downloadAPK(final Activity context, final ProgressDialog pdialog, String url) {
        retrofit2.Call<ResponseBody> call = Retrofit.getApi().downloadFile(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response without a body only closes the dialog; no file is written.
                if (response.body() == null) {
                    pdialog.dismiss();
                    return;
                }
                try {
                    InputStream is = response.body().byteStream();
                    // The current time in milliseconds makes each download a new file under the
                    // LeHelper root path.
                    File file = new File(FileTool.getRootFilePath("LeHelper") + "Lehelper" + System.currentTimeMillis() + ".apk");
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // Copies the body in 1,024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    pdialog.dismiss();

                    // A file that fails the signature check is deleted and no installer is
                    // started.
                    if (!isSignedLikeInstalledApp(context, file)) {
                        file.delete();
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.DEFAULT");
                    //文件作为数据源
                    //为安装类型
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = context.getApplicationContext().getPackageName();
                        Uri apkUri = FileProvider.getUriForFile(context, authority + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                    // Once the installer is launched, the app ends its own process.
                    android.os.Process.killProcess(android.os.Process.myPid());


                } catch (IOException e) {
                    pdialog.dismiss();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // A failed request also closes the dialog, so the non-cancelable bar does not stay
                // up.
                pdialog.dismiss();

            }
        });
    }


    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and its signature set equals the installed one. Sets ignore order: installed
     * {A} with archive {A} passes, while archive {A, B} or {B} fails.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent sees each time this screen
        // becomes visible or hidden.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * EventBus delivers String events here; only "travelfragment" switches to tab 1, the travel
     * tab, and any other string is ignored.
     */
    @Subscribe
    public void switchToTravelFragment(String tag) {
        if (tag.equals("travelfragment"))
            updataView(1);
    }

    /**
     * readLine strips line breaks and nothing adds them back, so the body prints as one joined
     * string. A null response prints nothing, and any exception while reading is only logged.
     */
    private void showResponseResult(HttpResponse response) {
        if (null == response) {
            return;
        }
        HttpEntity httpEntity = response.getEntity();
        try {
            InputStream inputStream = httpEntity.getContent();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String string = "";
            String line = "null";
            while ((line = in.readLine()) != null) {
                string += line;
            }
            System.out.println(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
