/*
 * Static helpers that read the device's connectivity and location state from Android system
 * services. Each method takes a Context, looks up ConnectivityManager, LocationManager or
 * TelephonyManager, and reduces the result to a boolean or a small status code. They keep no
 * state, so they can be called in any order, and the public constructor is never needed.
 */
package com.galberex.yikatong.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 网络获取类的封装
 */
public class NetWorkUtil {

    public NetWorkUtil() {
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文对象
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no connectivity service available, the network is reported as unavailable rather
        // than failing.
        if (manager == null) return false;
        //获取网络连接管理的对象
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is still connecting counts as available. For example, a Wi-Fi
        // link midway through connecting returns true, while a null active network returns false.
        return !(null == info || !info.isConnectedOrConnecting());
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // true returns only enabled providers, so this is true only if GPS is among them.
        List<String> accessibleProviders = locationManager.getProviders(true);
        return accessibleProviders != null && accessibleProviders.contains(LocationManager.GPS_PROVIDER);
    }

    /*检测是否有已连接的网络或3G(UMTS)网络*/
    public static boolean isConnectedOr3G(Context context) {
        ConnectivityManager mgrConn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mgrTel = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // True for any connected active network; a UMTS network type counts even with no active
        // connection.
        return ((mgrConn.getActiveNetworkInfo() != null && mgrConn
                .getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) || mgrTel
                .getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS);
    }

    //判断是否是wifi连接
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        //获取当前处于连接状态的网络类型对象
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network is checked, so a connected Wi-Fi that is not the active network
        // returns false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //判断是否是移动网络连接
    public static boolean isMobileNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Like isWifi, this returns true only when the active network's type is mobile.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取网络状态
     *
     * @param context 上下文
     * @return 0:移动网络, 1:WIFI, -1:无网络
     */
    public static int netWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        //获取wifi连接状态
        NetworkInfo.State wifiInfo = cm.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();

        //获取手机网络连接状态
        NetworkInfo.State mobileInfo = null;
        // The mobile lookup is guarded so that a device without a mobile network leaves mobileInfo
        // null and falls through to the Wi-Fi check.
        try {
            mobileInfo = cm
                    .getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE)
                    .getState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Mobile is tested before Wi-Fi, so when both report CONNECTED the result is 0, not 1. The
        // result is 1 only when Wi-Fi is connected and mobile is not.
        if (mobileInfo != null
                && NetworkInfo.State.CONNECTED == mobileInfo) {
            //移动网络
            return 0;
        } else if (wifiInfo != null
                && NetworkInfo.State.CONNECTED == wifiInfo) {
            //wifi
            return 1;
        } else {
            //无网络连接
            return -1;
        }

    }

    private enum MODE {
        /**
         * wifi net
         */
        WIFI, GPS;
    }
}
