/*
 * Base fragment mirroring BaseActivity's helpers: toasts, keyboard hiding, a reusable loading
 * dialog, EasyPermissions handling and Lifeful liveness. onCreate caches the context and input
 * method manager and sets the host window to a hidden keyboard with pan adjustment. A
 * "tokenfailure" toast routes through lodingAgain to a fresh LoginNewActivity task. Unlike the
 * activity, this class does not register with EventBus.
 */
package com.galberex.yikatong.baseaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.smile.lifeful.Lifeful;
import com.galberex.yikatong.activitys.LoginNewActivity;
import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.view.LodingDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks,Lifeful{
    private InputMethodManager manager;
    protected Context context;
    private LodingDialog lodingDialog;

    /**
     * Equals this once onCreate has run and stays null before, which isAlive treats as dead.
     */
    private Fragment fragment;//Lifeful activtiy

    @Override   /*父类重写oncreate的方法*/
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext has a host to return here.
        context = getContext();
        fragment = this;
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Applies to the whole host window, giving a mode of 2|32=34. That differs from
        // STATE_HIDDEN (2) alone, so hideKeyboard's check still passes.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected void showShortToast(String msg) {
        // msg must be non-null. "tokenfailure" starts login and then still toasts the raw text,
        // and lodingAgain's own toast cannot loop back because its text differs.
        if (msg.equals("tokenfailure"))
        {
            lodingAgain();
        }
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();

    }

    /**
     * 重新登录
     */
    public void lodingAgain() {
        Intent intent = new Intent(context, LoginNewActivity.class);
        // Clearing the task leaves no earlier screen to return to after login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LoginFlag", "first");
        startActivity(intent);
        showShortToast("请重新登录");
    }

    //    显示隐藏键盘的方法
    protected void hideKeyboard() {

        if ((this.getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (this.getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
    }

    /**
     * Hides through the given view's token with flags 0, but only while some view in the activity
     * holds focus.
     */
    protected void forceHideKeyboard(View v){
        if((this.getActivity().getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(this.getActivity().getCurrentFocus() != null){
                /**强制隐藏键盘*/
                manager.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
        }

    }

    /**
     * 显示loding
     */
    protected void showLodingDialog() {
        // Keeps one dialog per fragment and calls show on every call, even if the dialog is
        // already open.
        if (lodingDialog==null)
            lodingDialog=new LodingDialog(getContext());
        lodingDialog.show();
    }

    /**
     * 关闭loding页面
     */
    protected void closeLodingDialog() {
        // The reference is kept after dismissal so showLodingDialog reuses the same dialog.
        if (lodingDialog != null&&lodingDialog.isShowing()) {
            lodingDialog.dismiss();
        }
    }

    /**
     * 代表请求码
     */
    @AfterPermissionGranted(0)
    public boolean getPermiss(String permiss) {
        boolean retval=true;
        // Checks and requests Constant.permission with code 0, returning true only when it is
        // already granted.
        if (EasyPermissions.hasPermissions(context, Constant.permission)) {
        } else {
            retval=false;
            EasyPermissions.requestPermissions(
                    this,
                    "没有权限,请设置授权!",
                    0, Constant.permission);
        }
        return retval;
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "为了您能使用融行通，请开启响应权限！")
                    .setTitle("提示").setPositiveButton("去设置")
                    .setNegativeButton("取消", null)
                    .setRequestCode(0)
                    .build()
                    .show();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps an open dialog from outliving the fragment's host window.
        if (lodingDialog != null) {
            lodingDialog.dismiss();
        }
    }

    @Override
    public boolean isAlive() {
        // A fragment that is detached, no longer added, or being removed counts as dead.
        return !((fragment == null)||fragment.isDetached()||!fragment.isAdded()||fragment.isRemoving());


    }
}
