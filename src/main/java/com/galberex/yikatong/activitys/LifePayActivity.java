/*
 * Life payment screen showing a grid of payment projects from ClassifyProject. Tapping any item
 * sends a user with no stored member record to login, and otherwise shows a coming-soon toast. The
 * user is read again in onResume, so returning from login changes what the next tap does.
 */
package com.galberex.yikatong.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.ClassifyAdapter;
import com.galberex.yikatong.application.ClassifyProject;
import com.galberex.yikatong.application.ProjectBean;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.NoScrollGridView;

import java.util.List;

public class LifePayActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.life_pay)
    NoScrollGridView lifePay;

    private List<ProjectBean> payProjectList;
    /**
     * Null until onResume reads the stored member; stays null when no member is saved.
     */
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_pay);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }
    private void initEvent() {
        lifePay.setOnItemClickListener(this);
    }

    private void initData() {
        tvTitle.setText("生活缴费");
        payProjectList = ClassifyProject.getLifePayProject();
        // The grid shows payProjectList in order, but item clicks ignore the position, so every
        // project behaves the same.
        lifePay.setAdapter(new ClassifyAdapter(context,payProjectList));
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the life_pay grid uses this listener; clicks from any other parent fall through and
        // do nothing.
        switch (parent.getId()) {
            case R.id.life_pay:
                if (user == null) {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.makeShortToast(context, "此服务即将上线，敬请期待!");
                }
                break;
        }
    }
    @OnClick(R.id.tv_back)
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading the member here rather than in onCreate picks up a login completed in
        // LoginNewActivity.
        user = StoreMember.getInstance().getMember(context);
    }
}
