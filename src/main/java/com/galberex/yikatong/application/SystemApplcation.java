/*
 * Holds app-wide state for the process: a static context, a list of tracked activities, the
 * current user, a request-failed flag, a shared map, a download flag and single-slot callbacks.
 * Screens register callbacks through setters, and each notify method forwards to the current one,
 * doing nothing when none is set. Activities join the list through addActivity; exit,
 * exitByPackageName and backToMain each finish a different subset of it.
 */
package com.galberex.yikatong.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.widget.TextView;

import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.bean.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SystemApplcation extends Application {

    public TextView mLocationResult, logMsg, trigger, exit;

    public Vibrator mVibrator;

    /**
     * Finished entries are pruned when an activity is added; exit and backToMain finish activities but do not remove them.
     */
    private List<Activity> activityList = new LinkedList<>();

    private UserInfo userInfo;

    private boolean netRequestFailedFlag = false;

    private Map<String, Object> map = new HashMap<>();

    private Boolean isDownload;

    /**
     * Set in onCreate; getmContext returns null before that.
     */
    private static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    public boolean isNetRequestFailedFlag() {
        return netRequestFailedFlag;
    }

    public void setNetRequestFailedFlag(boolean netRequestFailedFlag) {
        this.netRequestFailedFlag = netRequestFailedFlag;
    }

    /**
     * Only one callback is held; each setCallBack call replaces the previous one, and passing null
     * makes notifyMainActivity do nothing.
     */
    private NewMsgCountCallBack callBack;

    public void setCallBack(NewMsgCountCallBack callBack) {
        this.callBack = callBack;
    }

    private NetWorkConnectedFailed netWorkConnectedFailed;

    public void setNetWorkConnectedFailed(NetWorkConnectedFailed netWorkConnectedFailed) {
        this.netWorkConnectedFailed = netWorkConnectedFailed;
    }

    public void notifyMainActivity() {
        if (callBack != null) {
            //刷新主页面数据；
            callBack.callBack();
        }
    }

    public interface NewMsgCountCallBack {

        void callBack();
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Prunes finishing entries, and destroyed ones on API 17 and up, through the iterator before
     * appending, so [A finishing, B] plus C gives [B, C].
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

    /**
     * Finishes every tracked activity, MainActivity included, unlike backToMain.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 根据包名清除activity
     */
    public void exitByPackageName(String packageName) {
        // An empty packageName matches every activity, and the match is case-sensitive.
        for (Activity activity : activityList) {
            // The test is a substring match on the fully qualified class name, so "Home" also
            // matches com.galberex.yikatong.activitys.Home.MainActivity.
            if (activity.getClass().getName().contains(packageName)) {
                activity.finish();
            }
        }
    }

    /**
     * //点击返回icon 回到主页
     */
    public void backToMain() {
        // Every MainActivity instance is kept; all other tracked activities are asked to finish.
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect later pruning and
     * finishing.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * True when the running SDK level is at least VersionCode: on API 21, passing 17 gives true
     * and passing 23 gives false.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // isDownload() unboxes this Boolean, so it relies on this assignment having run; before it
        // the field is null and unboxing throws NullPointerException.
        isDownload = true;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    /**
     * Calls the one registered failure listener; with none set it does nothing.
     */
    public void notifyNetWorkConnectedFailed() {
        if (netWorkConnectedFailed != null) {
            netWorkConnectedFailed.netWorkConnectedFailed();
        }
    }

    /**
     * 接口访问失败界面显示的接口
     */
    public interface NetWorkConnectedFailed {

        void netWorkConnectedFailed();
    }

    public interface NetWorkStatusListener {

        void noNetWork();

        void netWorkRecovery(int netWorkType);
    }

    private NetWorkStatusListener netWorkStatus;

    public void setNetWorkStatus(NetWorkStatusListener netWorkStatus) {
        this.netWorkStatus = netWorkStatus;
    }

    public interface MainActivityFragmentCheck {

        void checkFragment(int position);
    }

    private MainActivityFragmentCheck mainActivityFragmentCheck;

    public void setMainActivityFragmentCheck(MainActivityFragmentCheck mainActivityFragmentCheck) {
        this.mainActivityFragmentCheck = mainActivityFragmentCheck;
    }

    /**
     * Passes position through unchanged; no range check is done here.
     */
    public void notifyCheckMainActivityFragment(int position) {
        if (mainActivityFragmentCheck != null) {
            mainActivityFragmentCheck.checkFragment(position);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installed here so secondary dex classes can load before onCreate runs.
        MultiDex.install(this);
    }

    public interface ShowMsgCountCallBack {

        void callBack();
    }

}
