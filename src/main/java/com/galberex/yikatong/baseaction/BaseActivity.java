/*
 * Base screen that the app's activities can extend, sharing setup, dialogs, permissions and a
 * forced return to login. onCreate stores the activity as context, looks up the input method
 * service and registers with the default EventBus, and onDestroy unregisters it again, so every
 * String posted on that bus reaches lodingAgain on the main thread while the screen lives. A
 * "tokenfailure" string opens LoginNewActivity in a fresh task. Permission checks go through
 * EasyPermissions with request code 0, and a permanent denial leads to a settings dialog. isAlive
 * lets Lifeful-aware callers skip work once the screen is finishing or destroyed.
 */
package com.galberex.yikatong.baseaction;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.smile.lifeful.Lifeful;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.application.MyApplication;
import com.galberex.yikatong.util.L;
import com.galberex.yikatong.util.ServiceManager;
import com.galberex.yikatong.view.CustomProgressDialog;
import com.galberex.yikatong.view.LodingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks,
        Lifeful {

    /**
     * Set to this in onCreate and null before it runs, which showLodingDialog relies on as its
     * guard.
     */
    protected Context context;
    protected MyApplication myApplication;
    private InputMethodManager manager;
    protected CustomProgressDialog progressDialog = null;  //自定义的转圈进度对话框

    /**
     * Same object as this once onCreate has run, so isAlive reports false for a screen whose
     * onCreate never ran.
     */
    private FragmentActivity activity;//页面显示状态 Lifeful interface
    /**
     * Non-null from showLodingDialog until closeLodingDialog nulls it, which stops a second dialog
     * from stacking on the first.
     */
    private LodingDialog lodingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        Log.e("activityName", getComponentName().getClassName());
        // hideKeyboard uses this manager, so it must not be called before onCreate.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registration lets lodingAgain and baseEvent receive posts, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

    }


    /*short Toast*/
    public void showShortToast(String msg) {
        // Null or empty messages show nothing, and the application context keeps the toast from
        // holding this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void hideKeyboard() {
        // The whole softInputMode value is compared, so a mode that combines the hidden state with
        // adjust flags still goes on to hide.
        if ((this.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (this.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }




    /*显示loding页面**/
    protected void showLodingDialog() {
        // Shows a dialog only when none is held, so repeated calls while one is open do nothing.
        if (lodingDialog == null&&context!=null)
        {
            lodingDialog=new LodingDialog(BaseActivity.this);
            lodingDialog.show();
        }
    }

    /**
     * 关闭loding页面
     */
    protected void closeLodingDialog() {
        // Dismisses and clears the reference so the next showLodingDialog builds a new dialog.
        if (lodingDialog != null && lodingDialog.isShowing())
        {
            lodingDialog.dismiss();
            lodingDialog = null;
        }
    }

    public void stopProgressDialog() {
        // Nulling the field makes a second call a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * token失效执行的操作
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lodingAgain(String str)
    {

        L.e("接收到了" + str);
        // Reacts only to "tokenfailure", and not while ServiceManager reports LoginNewActivity as
        // already running, so several screens receiving the same post should not pile up login
        // screens.
        if (str.equals("tokenfailure")&&!ServiceManager.isActivityWork(BaseActivity.this, LoginNewActivity.class.getName()))
        {
            showShortToast("请重新登录");
            Intent intent = new Intent(context, LoginNewActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to
            // screens opened before the token failed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("LoginFlag", "first");
            startActivity(intent);
        }
    }



    /**
     * Accepts Integer posts with an empty body, delivered on the posting thread because no thread
     * mode is set.
     */
    @Subscribe
    public void baseEvent(Integer event) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps a still-open loading dialog from outliving its window.
        if (lodingDialog != null) {
            lodingDialog.dismiss();
        }
    }


    /**
     * 代表请求码
     */
    @AfterPermissionGranted(0)
    public boolean getPermiss(String permiss) {
        // Returns true when the permission is already held. Otherwise it starts a request with
        // code 0 and returns false, and the answer arrives later in the callbacks below.
        boolean retval=true;
        if (EasyPermissions.hasPermissions(this, permiss)) {
            // Have permission

        } else {
            retval=false;
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    "为了您能使用融行通，请开启响应权限!",
                    0, permiss);
        }
        return retval;
    }

    /**
     * 接受
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            new AppSettingsDialog.Builder(this, "为了您能使用融行通，请开启运行权限！")
                    .setTitle("提示").setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(0)
                    .build()
                    .show();
        }
    }


    /**
     * 实现生命周期方法
     * @return
     */
    @Override
    public boolean isAlive() {
        if (activity == null) return false;

        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (!(activity.isDestroyed() || activity.isFinishing()));
        } else {
            return (!activity.isFinishing());
        }
    }

}
