/*
 * Shows the settings screen. onCreate binds the views and fills in the title and the "V"-prefixed
 * version name from the package manager. It shows the logout button only while StoreMember returns
 * a member. onClick dispatches by view id to close the screen, open AboutusActivity or log out.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.util.StoreMember;

/**
 * 设置界面：版本号、关于我们、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.bt_logout)
    Button btLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        try {
            // A versionName of "1.2" is shown as "V1.2"; if the lookup of this app's own package
            // fails, only the stack trace is printed and the version text keeps its layout value.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space when no member is
        // stored.
        btLogout.setVisibility(StoreMember.getInstance().getMember(context) == null ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_back, R.id.tv_about, R.id.bt_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_about:
                startActivity(new Intent(context, AboutusActivity.class));
                break;
            case R.id.bt_logout:
                // Logging out stores a null member, which is the same null that onCreate tests to
                // hide this button on the next visit.
                StoreMember.getInstance().saveMember(context, null);
                showShortToast("已退出登录");
                finish();
                break;
        }
    }
}
