/*
 * Shows health-knowledge news channels as swipeable tabs, with one NewsListFragment per selected
 * channel, and lets the user search within the current channel or open the channel-subscription
 * screen. On creation it registers with EventBus, reads the stored member, builds the views and
 * links the pager to an adapter over listNewsChannelCurrent, and only then asks the server for the
 * channels. Each server reply refills listNewsChannelAll, and getNewsTypesList splits it by
 * display flag into the selected and unselected lists. The adapter reads the selected list
 * directly, so every split must be followed by a notify. A NewTypeSetEvent sends the new
 * subscription to the server, then rebuilds the lists and returns to the tab the user was on.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBeanResult;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event.NewTypeSetEvent;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.fragment.NewsListFragment;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.IndicatorViewPager;
import com.galberex.yikatong.view.OnTransitionTextListener;
import com.galberex.yikatong.view.ScrollIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 健康知识--内容主页面
 */
public class HealthKnowledgeActivity extends FragmentActivitySupport {
    private SharedPreferences share;
    private TextView tvTitle;
    private String userId;
    private String idNo;

    private LinearLayout newstab_setting_lay;
    private TextView tvBack;
    private EditText searchEt;
    private TextView searchTv;
    /**用户信息对象*/
    private User user;
    /**当前页面位置*/
    public int currentIndex;
    /**搜索内容*/
    public String searchContent;

    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView newstab_indicator;
    private ViewPager newstab_viewPager;

    // 当前栏目的所有项
    private ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<NewsChanneleBean>();
    // 服务器新闻栏目设置的所有项（包含已选和未选）
    private ArrayList<NewsChanneleBean> listNewsChannelAll = new ArrayList<NewsChanneleBean>();
    // 服务器新闻栏目设置的所有项（未选栏目）
    private ArrayList<NewsChanneleBean> listNewsChannelNoCurrent = new ArrayList<NewsChanneleBean>();
    //当前选中的项
    private NewsChanneleBean currentNewsTypeResultBean;

    /**
     * 适配器对象
     */
    private MyAdapter myAdapter;
    private ImageView newstab_setting;
    private LinearLayout newstab_layout;
    private RelativeLayout title_relay;
    private TextView health_title_tv;
    private ImageButton health_back;

    /**
     * One listener serves the back text, the search button and the settings layout, and dispatches
     * on the clicked view's id.
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.newstab_setting_lay:
                    currentIndex = newstab_viewPager.getCurrentItem();
                    // The pager position can be past the end of the selected list, for example
                    // position 0 while the list is still empty before the server replies, so the
                    // click is ignored instead of failing in get().
                    if (currentIndex >= listNewsChannelCurrent.size()) {
                        return;
                    }
                    //当前点击的项
                    currentNewsTypeResultBean = listNewsChannelCurrent.get(currentIndex);

                    Intent intent = new Intent(HealthKnowledgeActivity.this, NewsTypesSetActivity.class);
                    // The full list is sent, selected and unselected, so the settings screen can
                    // offer every channel.
                    intent.putExtra("TAG_LIST", listNewsChannelAll);
                    startActivity(intent);
                    // Parses the SDK level string and plays the fade/hold transition only on level
                    // 5 and above.
                    if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }

                    break;

                case R.id.tv_back:
                    finish();
                    break;

                case R.id.searchTv:
                    // Trimming makes input that is only whitespace count as empty, so it shows the
                    // toast instead of starting a search.
                    searchContent = searchEt.getText().toString().trim();

                    currentIndex = newstab_viewPager.getCurrentItem();
                    if (!TextUtils.isEmpty(searchContent)) {
                        if (currentIndex >= listNewsChannelCurrent.size()) {
                            return;
                        }
                        Intent searchIntent = new Intent(HealthKnowledgeActivity.this, NewsSearchResultActivity.class);
                        searchIntent.putExtra("tag_text", searchContent);
                        // The search is scoped to the channel on the visible tab, and the same
                        // bounds guard as the settings click protects this get().
                        searchIntent.putExtra("TAG_CLASS", (Serializable) listNewsChannelCurrent.get(currentIndex));
                        startActivity(searchIntent);
                        // The field is cleared after the search screen is launched, so coming back
                        // shows an empty box.
                        searchEt.setText("");
                    } else {
                        ToastUtil.makeShortToast(HealthKnowledgeActivity.this, "\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    }
                    break;

                default:
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus keeps delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.health_knowledge_lay);
        // The member must be non-null, because both server requests read its id and city code.
        user = StoreMember.getInstance().getMember(this);

        // initView must run before initListener and loadDate, since both use the views it looks
        // up.
        initData();
        initView();
        initListener();
        loadDate();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Missing keys read as empty strings.
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        userId = share.getString("userId", "");
        idNo = share.getString("idNo", "");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //设置title
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("\u5065\u5eb7\u77e5\u8bc6");

        tvBack = (TextView) findViewById(R.id.tv_back);
        newstab_indicator = (ScrollIndicatorView) findViewById(R.id.newstab_indicator);
        newstab_viewPager = (ViewPager) findViewById(R.id.newstab_viewPager);
        newstab_setting = (ImageView) findViewById(R.id.newstab_setting);
        newstab_layout = (LinearLayout) findViewById(R.id.newstab_layout);
        searchEt = (EditText) findViewById(R.id.searchEt);
        searchTv = (TextView) findViewById(R.id.searchTv);

        newstab_setting_lay = (LinearLayout) findViewById(R.id.newstab_setting_lay);
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        tvBack.setOnClickListener(MyOnClickListener);
        searchTv.setOnClickListener(MyOnClickListener);
        newstab_setting_lay.setOnClickListener(MyOnClickListener);
    }

    private void loadDate() {
        newstab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.color_white, R.color.color_white));

        newstab_viewPager.setOffscreenPageLimit(0);
        indicatorViewPager = new IndicatorViewPager(newstab_indicator, newstab_viewPager);

        //初始化时显示当前选中的数据
        myAdapter = new MyAdapter(getSupportFragmentManager(), listNewsChannelCurrent);
        // The adapter keeps this exact list object, so clearing and refilling
        // listNewsChannelCurrent is visible to it, while assigning a new list to the field would
        // not be.
        indicatorViewPager.setAdapter(myAdapter);

        //获取资讯频道订阅列表
        doHttpGetNewsType();
    }


    /**
     * 获取资讯频道订阅栏目
     */
    private void doHttpGetNewsType() {
        // The request is keyed by the member id and city code; only a successful call with flag
        // "0" replaces the channel data.
        Retrofit.getApi().getNewsTypes(user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean t, BaseEntity msg, String message) {
                try {
                    if (t) {
                        JSONObject json = new JSONObject(msg.getData().toString());
                        // A missing flag throws JSONException, which the catch below logs, leaving
                        // the lists unchanged.
                        String flag = json.getString("flag");
                        if ("0".equals(flag)) {

                            listNewsChannelAll.clear();
                            // The same data is parsed twice: once as a JSONObject to read the
                            // flag, and once into NewsChanneleBeanResult, whose data field holds
                            // the channels.
                            NewsChanneleBeanResult newsChanneleBeanResult = JsonUtils.fromJson(msg.getData().toString(), NewsChanneleBeanResult.class);
                            listNewsChannelAll.addAll(newsChanneleBeanResult.data);
                            // 设置"推荐"栏目为当前选中状态（即，显示在此时已选栏目）
                            for (int i = 0; i < listNewsChannelAll.size(); i++) {
                                // The channel whose typeName equals this literal is forced to
                                // display 1, so it always lands among the selected tabs whatever
                                // the server says.
                                if (listNewsChannelAll.get(i).typeName.equals("\u63a8\u8350")) {
                                    listNewsChannelAll.get(i).display = 1;
                                }
                            }

                            // Order matters: split the lists first, then notify the adapter, then
                            // the indicator, so the tabs and the pages match the new count.
                            getNewsTypesList();
                            myAdapter.notifyDataSetChanged();
                            indicatorViewPager.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    Log.e("", "\u67e5\u8be2\u8d44\u8baf\u9891\u9053\u8ba2\u9605\u5217\u8868\u5f02\u5e38\uff01");
                    e.printStackTrace();
                }
            }

        }));
    }

    /**
     * 将网络上得到的数据分开
     */
    private void getNewsTypesList() {
        // Both lists are cleared first, so calling this repeatedly never duplicates entries.
        listNewsChannelNoCurrent.clear();
        listNewsChannelCurrent.clear();

        for (int i = 0; i < listNewsChannelAll.size(); i++) {
            // Only display values 1 and 0 are sorted; for example flags [1, 0, 2] put the first
            // channel in the selected list, the second in the unselected list, and the third in
            // neither.
            if (listNewsChannelAll.get(i).display == 1) {
                listNewsChannelCurrent.add(listNewsChannelAll.get(i));
            } else if (listNewsChannelAll.get(i).display == 0) {
                listNewsChannelNoCurrent.add(listNewsChannelAll.get(i));
            }
        }

    }


    /**
     * 适配器类
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private final List<NewsChanneleBean> list;

        public MyAdapter(FragmentManager fragmentManager, List<NewsChanneleBean> list) {
            super(fragmentManager);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return list == null ? 0 : list.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(HealthKnowledgeActivity.this).inflate(R.layout.newstype_tab_top, container, false);
            }
            // The cast relies on newstype_tab_top having a TextView as its root.
            TextView textView = (TextView) convertView;
            textView.setText(list.get(position).typeName);
            if (textView.isSelected()) {
                textView.setSelected(false);
            } else {
                textView.setSelected(true);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            NewsChanneleBean mNewsTypeInfo = list.get(position);
            // Each page gets a new fragment that receives its channel id as a string under
            // "tag_text".
            Fragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag_text", "" + mNewsTypeInfo.id);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    @Subscribe
    public void onEventMainThread(final NewTypeSetEvent event) {
        String newsTypesIds = event.newsTypesIds;
        Log.e("newsTypesIds==", newsTypesIds);
        // The field now points to the event's list; the reply below clears and refills that same
        // object, so any other holder of it sees the new contents.
        listNewsChannelAll = event.listNewsChannelAllSet;//新闻订阅列表数据
        doHttpSubcriptionNewsType(newsTypesIds);
    }


    /**
     * 受事件回调--新闻类型选择成功后刷新
     */
    private void doHttpSubcriptionNewsType(String newsTypesIds) {
        // Sends the chosen ids and, on flag "0", rebuilds all channels from the reply's data
        // array.
        Retrofit.getApi().subcriptionNewsType(user.getUserId(), newsTypesIds, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean t, BaseEntity msg, String message) {
                if (t) {
                    try {
                        JSONObject json = new JSONObject(msg.getData().toString());
                        String flag = json.getString("flag");
                        if ("0".equals(flag)) {
                            listNewsChannelAll.clear();
                            // The data field is read as a JSON array string and each element is
                            // parsed into its own bean.
                            String dataValue = json.getString("data");
                            JSONArray jsonArr = new JSONArray(dataValue);
                            for (int i = 0; i < jsonArr.length(); i++) {
                                NewsChanneleBean mNewsTypeInfo = JsonUtils.fromJson(jsonArr.getString(i), NewsChanneleBean.class);

                                // 设置"推荐"栏目为当前选中状态（即，显示在此时已选栏目）
                                if (mNewsTypeInfo.typeName.equals("\u63a8\u8350")) {
                                    mNewsTypeInfo.display = 1;
                                }
                                listNewsChannelAll.add(mNewsTypeInfo);
                            }
                            getNewsTypesList();//将本地获取的id分开
                            myAdapter.notifyDataSetChanged();//通知adapter更新数据
                            // Runs after the adapter notify, so the positions it chooses are
                            // computed on the rebuilt list.
                            doSetCurrentItem();//使当前显示的页面不发生变化
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }));
    }


    /**
     * 定位到订阅栏目设置成功前的位置界面或该栏目下没有已选项，则定位到第一栏目
     */
    private void doSetCurrentItem() {
        // 没有已选栏目时不处理
        if (listNewsChannelCurrent.size() <= 0) {
            // With no selected channels there is no page to show, so the pager is left alone.
            return;
        }

        // 没有记录当前项时定位到第一栏目
        if (listNewsChannelCurrent.size() > 0 && currentNewsTypeResultBean == null) {
            // The remembered bean is null if the settings button was never pressed, so the pager
            // goes to the first tab.
            indicatorViewPager.setCurrentItem(0, true);
        } else {
            // Finds where the remembered channel now sits in the rebuilt selected list, or gets -1
            // if it is not there.
            int provideCurrentIndex = listNewsChannelCurrent.indexOf(currentNewsTypeResultBean);
            if (provideCurrentIndex < 0) {
                // Falls back to the old position, clamped to the last tab; for example,
                // currentIndex 4 with 3 tabs gives index 2, while currentIndex 1 stays 1.
                if (currentIndex >= listNewsChannelCurrent.size()) {
                    // 原位置已超出范围，跳到最后一项
                    provideCurrentIndex = listNewsChannelCurrent.size() - 1;
                } else {
                    // 直接跳置为原位置
                    provideCurrentIndex = currentIndex;
                }
            }

            if (provideCurrentIndex >= 0) {
                indicatorViewPager.setCurrentItem(provideCurrentIndex, true);
            } else {
                indicatorViewPager.setCurrentItem(0, true);
            }
        }
    }

}
