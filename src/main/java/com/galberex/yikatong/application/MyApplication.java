/*
 * Initializes process-wide services when the app process starts: it stores a static context,
 * registers share platform keys, touches the API client, configures the logger, starts Umeng
 * analytics, starts JPush and copies a salt returned by native code into Constant.APP_SALT. It
 * also keeps a list of activities, filled through addActivity, which backToMain uses to close
 * everything except RegionalInhabitantsActivity. Network listeners are held in single slots, and
 * setting one replaces the previous one.
 */
package com.galberex.yikatong.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.bean.UserInfo;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JniLehelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 描述：	      Application
 */
public class MyApplication extends Application {

    /**
     * Finished entries are pruned when an activity is added; backToMain finishes activities but does not remove them.
     */
    private List<Activity> activityList = new LinkedList<>();
    private UserInfo userInfo;
    private boolean netRequestFailedFlag = false;
    private Map<String, Object> map = new HashMap<>();
    private Boolean isDownload;
    /**
     * Assigned in onCreate, so static access before that sees null.
     */
    public static Context applicationContext;

    /**
     * Returns the map itself, not a copy, so callers share and change the same entries.
     */
    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Drops entries that are finishing, or destroyed on API 17 and up where isDestroyed exists,
     * through the iterator so the loop does not throw ConcurrentModificationException, then
     * appends; for example [A finishing, B] plus C gives [B, C]. Adding the same activity twice
     * keeps both entries.
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && old.isDestroyed())) {
                iterator.remove();
            }
        }
        activityList.add(activity);
    }

    private NetWorkStatusListener netWorkStatus;

    private NetWorkConnectedFailed netWorkConnectedFailed;

    public interface NetWorkStatusListener {

        void noNetWork();

        void netWorkRecovery(int netWorkType);
    }

    public interface NetWorkConnectedFailed {

        void netWorkConnectedFailed();
    }

    public void setNetWorkStatus(NetWorkStatusListener netWorkStatus) {
        this.netWorkStatus = netWorkStatus;
    }

    public void setNetWorkConnectedFailed(NetWorkConnectedFailed netWorkConnectedFailed) {
        this.netWorkConnectedFailed = netWorkConnectedFailed;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET"); //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Retrofit.getApi();//provides the app api service;
        Logger.init("leHelper").hideThreadInfo().methodCount(0);//初始化日志框架Logger
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", "Umeng", MobclickAgent.EScenarioType.E_UM_NORMAL));
        // Turns off Umeng's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        //JPush
        JPushInterface.init(this);
        //ndk 拿到盐值
        String salt = new JniLehelper().getString();
        // Set at the end of onCreate, so code that reads Constant.APP_SALT must run after
        // onCreate.
        Constant.APP_SALT = salt;
    }

    private void initBugly() {
        String packageName = getApplicationContext().getPackageName();
        String processName = getProcessName(android.os.Process.myPid());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installed here, before onCreate, so classes in secondary dex files can load during
        // initialization.
        MultiDex.install(this);
    }

    /**
     * //点击返回icon 回到主页
     */
    public void backToMain() {
        // finish only requests closing; every RegionalInhabitantsActivity instance stays, and when
        // none is tracked every activity is closed.
        for (Activity activity : activityList) {
            if (activity instanceof RegionalInhabitantsActivity) {
                continue;
            }
            activity.finish();
        }
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // readLine takes the first line of cmdline, whose arguments are separated by NUL
            // characters; trim removes leading and trailing NULs because String.trim strips every
            // character up to U+0020. An empty file makes readLine return null, which is returned
            // as is, and any failure also ends in null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
