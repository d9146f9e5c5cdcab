/*
 * Base activity that keeps a connectivity state and shows the no-network views that subclasses
 * supply. onCreate reads the initial status from NetWorkUtil. onStart shows noNetworkView when
 * that status is -1, and registers this activity with myApplication for status and
 * connection-failure callbacks. Each callback acts only while the activity is in the foreground:
 * it updates netWorkStatus and toggles networkSetting or noNetworkView. Subclasses assign
 * networkSetting and noNetworkView; while either is null, the callbacks leave it alone.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.util.NetWorkUtil;
import com.galberex.yikatong.util.Utils;

public class NetWorkStatusBaseActivity extends ActivitySupport implements MyApplication.NetWorkStatusListener,MyApplication.NetWorkConnectedFailed{

    /**
     * Starts at -1 until onCreate stores NetWorkUtil's result; the callbacks later set it to 0 or
     * 1.
     */
    protected int netWorkStatus = -1;
    protected RelativeLayout networkSetting;
    protected View noNetworkView;
    protected static final int REFRESH_VIEW = 2147483647;
    protected Button noNetRefreshBtn;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        netWorkStatus = NetWorkUtil.netWorkStatus(getApplicationContext());
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only -1 triggers the no-network view here, so after noNetWork has set 0 a restart does
        // not show it.
        if(netWorkStatus == -1){
            showNoNet();
        }
        // Registration is repeated on every start, not only once in onCreate.
        myApplication.setNetWorkStatus(this);
        myApplication.setNetWorkConnectedFailed(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 手机没有任何网络，触发改方法
     */
    @Override
    public void noNetWork() {
        // Background activities ignore the event, so they neither change state nor show a toast.
        if(Utils.isForeground(this)){
            netWorkStatus = 0;
            if(networkSetting != null){
                networkSetting.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getApplicationContext(), "手机没有任何的网络！", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 网络恢复，无网络-->有网络  触发触发此方法
     * @param status 0 为手机网络，1 为无线网络
     */
    @Override
    public void netWorkRecovery(int status) {
        if(Utils.isForeground(this)) {
            if (networkSetting != null){
                networkSetting.setVisibility(View.GONE);
            }
            if (0 == status) {
                netWorkStatus = 0;
                Toast.makeText(getApplicationContext(), "手机网络连接成功 ！", Toast.LENGTH_LONG).show();
            } else if (1 == status) {
                netWorkStatus = 1;
                Toast.makeText(getApplicationContext(), "无线网络连接成功  ！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 连接服务器失败，继承了该BaseActivity 的页面中显示无网页面
     */
    @Override
    public void netWorkConnectedFailed() {
        if(Utils.isForeground(this)){
            showNoNet();
        }
    }

    public void showNoNet(){
        if(noNetworkView != null){
            // Posting to the UI thread lets showNoNet be called from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
