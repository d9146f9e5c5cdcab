/*
 * Help screen with two tabs, each a fragment in one shared container. onCreate binds the views and
 * calls initFragment, which adds the first fragment. Tab clicks then go through onClick to
 * setIndexSelected, which hides the fragment at mIndex and shows the chosen one. onClick also
 * recolours the underline views and the tab texts to mark the selection. onResume and onPause
 * report the page to the analytics agent in pairs.
 */
package com.galberex.yikatong.activitys;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.HelperAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.travel_pro)
    RadioButton travelradio;
    @Bind(R.id.jiaofei_pro)
    RadioButton jiaofeiradio;
    @Bind(R.id.travel_line)
    TextView textView1;
    @Bind(R.id.fei_line)
    TextView textView2;
   /**
    * Index into mFragments of the visible fragment; starting at 0 matches the fragment that
    * initFragment adds first.
    */
   int mIndex = 0;   // 当前显示的fragment
    TravelProFragment travelProFragment = new TravelProFragment();
    JiaofeiProFragment jiaofeiProFragment = new JiaofeiProFragment();
    /**
     * Order matters: position 0 is the travel tab and position 1 the payment tab, as onClick uses
     * them.
     */
    Fragment[] mFragments;
    private HelperAdapter adapter;
    private List<InfoBean> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must come before the setText below, because tvTitle stays null until binding.
        ButterKnife.bind(this);
        tvTitle.setText("帮助中心");
        initFragment();
    }

    @OnClick({R.id.tv_back, R.id.travel_pro, R.id.jiaofei_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.travel_pro:
                // When this tab is already shown, setIndexSelected returns at once and only the
                // colours are applied again.
                setIndexSelected(0);
                textView1.setBackgroundColor(getResources().getColor(R.color.main));
                textView2.setBackgroundColor(getResources().getColor(R.color.white));
                travelradio.setTextColor(getResources().getColor(R.color.main));
                jiaofeiradio.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.jiaofei_pro:
                textView2.setBackgroundColor(getResources().getColor(R.color.main));
                textView1.setBackgroundColor(getResources().getColor(R.color.white));
                travelradio.setTextColor(getResources().getColor(R.color.black));
                jiaofeiradio.setTextColor(getResources().getColor(R.color.main));
                setIndexSelected(1);
                break;
        }
    }

    private void initFragment() {
        mFragments = new Fragment[]{
                travelProFragment,
                jiaofeiProFragment,
        };
        // 添加显示第一个fragment
        getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, travelProFragment).commit();
        // With mIndex still 0 this returns immediately, so the first fragment appears only through
        // the add above.
        setIndexSelected(0);
    }
    /**
     * Example: going from mIndex 0 to index 1 the first time hides the travel fragment, then adds
     * and shows the payment fragment in one transaction. Switching back later only hides 1 and
     * shows 0. Each fragment is therefore added at most once and keeps its views while hidden.
     */
    private void setIndexSelected(int index) {
        // Avoids hiding and then re-showing the fragment that is already visible.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(mFragments[mIndex]);
        // 判断当前Fragment是否已添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.fragment_container, mFragments[index])
                    .show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();

        // Set only after the commit so that the next call hides the fragment just shown.
        mIndex = index;
    }
    public  void callPhone(){
        // Dials only when getPermiss returns true; otherwise this method does nothing.
        if(getPermiss(Manifest.permission.CALL_PHONE)) {
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_CALL);
            Uri data1 = Uri.parse("tel:400-000-0000");
            intent1.setData(data1);
            startActivity(intent1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name so the analytics agent can pair them for this
        // screen.
        MobclickAgent.onPageStart("融行通帮助中心界面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通帮助中心界面");
        MobclickAgent.onPause(this);
    }
}
