/*
 * Shows health news as a strip of channel tabs over a pager of NewsListFragment pages, with a
 * search box and a button that opens a channel settings screen. On create it reads the user id
 * from the userInfo preferences, wires the views, sets up the pager and asks the server for the
 * channel list. The reply fills listNewsChannelAll, which getNewsTypesList splits by display flag
 * into shown and hidden lists. The adapter keeps a reference to the shown list, so that list is
 * refilled in place and never replaced. When a NewTypeSetEvent arrives from the settings screen,
 * the chosen channel ids go to the server, the lists are rebuilt from its reply, and the pager
 * returns to the tab the user left.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBeanResult;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.event.NewTypeSetEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.fragment.NewsListFragment;
import com.galberex.yikatong.activitys.RegionalResident.basic.FragmentActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.ToastUtil;
import com.galberex.yikatong.view.IndicatorViewPager;
import com.galberex.yikatong.view.OnTransitionTextListener;
import com.galberex.yikatong.view.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthKnowledgeActivity extends FragmentActivitySupport {
    private TextView health_back;
    /**
     * Pager position saved when settings or search is opened; doSetCurrentItem falls back to it
     * when the saved channel is gone from the rebuilt tab list.
     */
    public int currentIndex;
    private TextView health_title_tv;
    private ScrollIndicatorView newstab_indicator;//标题内容
    private ImageView newstab_setting;//分类内容右侧按钮
    private ViewPager newstab_viewPager;//视图切换
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter myAdapter;
    private LinearLayout newstab_layout;
    private RelativeLayout title_relay;

    /**
     * Channel that was on screen when settings was opened; doSetCurrentItem looks for it again
     * after the subscription reply.
     */
    private NewsChanneleBean currentNewsTypeResultBean;
    private LinearLayout newstab_setting_lay;
    /**
     * Channels with display 1, shown as tabs; MyAdapter holds this same list object, so it is only
     * cleared and refilled.
     */
    private ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<>();
    /**
     * Every channel from the last server reply, with its display flag; sent whole to the settings
     * screen.
     */
    private ArrayList<NewsChanneleBean> listNewsChannelAll = new ArrayList<>();
    /**
     * Channels with display 0, i.e. not shown as tabs.
     */
    private ArrayList<NewsChanneleBean> listNewsChannelNoCurrent = new ArrayList<>();
    private EditText searchEt;
    private TextView searchTv;//搜索图标
    public String searchContent;
    private String idNo;
    private String userId;
    private User user;
    private SharedPreferences share;

    @Override
    protected void onDestroy() {
        // The unregister pairs with the register in onCreate; without it EventBus keeps a
        // reference to the finished activity and still delivers events to it.
        super.onDestroy();
        // 解除注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_knowledge_lay);
        EventBus.getDefault().register(this);

        // Order matters: initView sets user, which doHttpGetNewsType reads, so it must run before
        // loadDate.
        initData();
        initView();
        initListener();
        loadDate();
    }

    private void initData() {
        // Mode 0 is MODE_PRIVATE; missing keys give empty strings, not null.
        share = getSharedPreferences("userInfo", 0);
        userId = share.getString("userId", "");
        idNo = share.getString("idNo", "");
    }

    private void initView() {
        // Both server requests call user.getUserId() and user.getCITYCODE(), so this member must
        // be loaded before any request is sent.
        user = StoreMember.getInstance().getMember(this);
        health_title_tv = (TextView) findViewById(R.id.tv_title);
        health_title_tv.setText("健康知识");
        health_back = (TextView) findViewById(R.id.tv_back);

        newstab_indicator = (ScrollIndicatorView) findViewById(R.id.newstab_indicator);
        newstab_viewPager = (ViewPager) findViewById(R.id.newstab_viewPager);
        newstab_setting = (ImageView) findViewById(R.id.newstab_setting);
        newstab_layout = (LinearLayout) findViewById(R.id.newstab_layout);
        searchEt = (EditText) findViewById(R.id.searchEt);
        searchTv = (TextView) findViewById(R.id.searchTv);
        newstab_setting_lay = (LinearLayout) findViewById(R.id.newstab_setting_lay);
    }

    private void initListener() {
        health_back.setOnClickListener(MyOnClickListener);
        searchTv.setOnClickListener(MyOnClickListener);
        newstab_setting_lay.setOnClickListener(MyOnClickListener);
    }

    private void loadDate() {
        newstab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this,
                R.color.color_white, R.color.color_white));

        newstab_viewPager.setOffscreenPageLimit(0);

        indicatorViewPager = new IndicatorViewPager(newstab_indicator, newstab_viewPager);
        // The adapter starts with the still empty shown list; tabs appear only once the reply
        // fills it and both notifyDataSetChanged calls run.
        myAdapter = new MyAdapter(getSupportFragmentManager(), listNewsChannelCurrent);
        indicatorViewPager.setAdapter(myAdapter);

        doHttpGetNewsType();
    }

    /*请求服务器*/
    private void doHttpGetNewsType() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "getNewsTypes");
        map.put("userId", userId);

        // The request carries the user's id and city code; the reply's data is parsed as JSON with
        // a "flag" field.
        Retrofit.getApi().getNewsTypes(user.getUserId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isOk, BaseEntity result, String msg) throws JSONException {
                if (isOk) {
                    // Empty data only logs, leaving the tabs as they were.
                    if (StringUtil.isEmpty(result.getData().toString())) {
                        Log.e("", "查询资讯频道订阅列表失败！");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            String flag = jsonObject.getString("flag");
                            // Only flag "0" counts as success; any other flag leaves all lists
                            // unchanged.
                            if ("0".equals(flag)) {
                                listNewsChannelAll.clear();
                                NewsChanneleBeanResult newsChanneleBeanResult = JsonUtils.fromJson(result.getData().toString(), NewsChanneleBeanResult.class);
                                listNewsChannelAll.addAll(newsChanneleBeanResult.data);
                                // Forces the channel named "推荐" to display 1, so it is always a
                                // tab even if the server sent display 0 for it.
                                for (int i = 0; i < listNewsChannelAll.size(); i++) {
                                    if (listNewsChannelAll.get(i).typeName.equals("推荐")) {
                                        listNewsChannelAll.get(i).display = 1;
                                    }
                                }
                                // Split first, then notify the adapter and the indicator, so pages
                                // and tab labels are both rebuilt from the new shown list.
                                getNewsTypesList();
                                myAdapter.notifyDataSetChanged();
                                indicatorViewPager.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Log.e("", "查询资讯频道订阅列表异常！");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }));

    }

    /**
     * Rebuilds both lists from listNewsChannelAll in server order. Example: display flags 1, 0, 1
     * give two tabs and one hidden channel; a flag other than 0 or 1 puts a channel in neither
     * list.
     */
    private void getNewsTypesList() {
        listNewsChannelNoCurrent.clear();
        listNewsChannelCurrent.clear();
        for (int i = 0; i < listNewsChannelAll.size(); i++) {
            if (listNewsChannelAll.get(i).display == 1) {
                listNewsChannelCurrent.add(listNewsChannelAll.get(i));
            } else if (listNewsChannelAll.get(i).display == 0) {
                listNewsChannelNoCurrent.add(listNewsChannelAll.get(i));
            }
        }
    }

    /**
     * Feeds tab views and pages from the same list, so position i is both tab i and page i.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private final List<NewsChanneleBean> list;

        public MyAdapter(FragmentManager fragmentManager, List<NewsChanneleBean> list) {
            super(fragmentManager);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(HealthKnowledgeActivity.this).inflate(R.layout.newstype_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The tab label is the channel's typeName.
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
            // Each page is a new NewsListFragment with the channel id as a string under
            // "tag_text"; id 12 gives "12".
            NewsChanneleBean newsChanneleBean = list.get(position);
            NewsListFragment instance = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag_text", newsChanneleBean.id + "");
            instance.setArguments(bundle);

            return instance;
        }
    }


    //设置当前的标题栏
    private void doSetCurrentItem() {
        // No tabs means nothing to select.
        if (listNewsChannelCurrent.size() <= 0) {
            return;
        }
        // With no saved channel, the first tab is shown.
        if ((currentNewsTypeResultBean == null) && (listNewsChannelCurrent.size() > 0)) {
            indicatorViewPager.setCurrentItem(0, true);
            return;
        }

        // indexOf compares with equals and gives -1 when the saved channel is not among the
        // rebuilt tabs, for instance after the user hid it.
        int indexCurrent = listNewsChannelCurrent.indexOf(currentNewsTypeResultBean);
        if (indexCurrent < 0) {
            // Fallback clamps the saved position to the last tab. Example: currentIndex 4 with 3
            // tabs gives 2; currentIndex 1 with 3 tabs stays 1.
            if (currentIndex >= listNewsChannelCurrent.size()) {
                indexCurrent = listNewsChannelCurrent.size() - 1;
            } else indexCurrent = currentIndex;
        }

        if (indexCurrent >= 0) {
            indicatorViewPager.setCurrentItem(indexCurrent, true);
        } else {
            indicatorViewPager.setCurrentItem(0, true);
        }
    }

    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // One listener serves the back button, search icon and settings button, told apart by
            // view id.
            switch (arg0.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.newstab_setting_lay:
                    // Position and channel are saved before leaving so doSetCurrentItem can
                    // restore the tab after the settings change.
                    currentIndex = newstab_viewPager.getCurrentItem();
                    // Guards the get below when there are no tabs yet, since getCurrentItem then
                    // returns 0 with an empty list.
                    if (currentIndex >= listNewsChannelCurrent.size()) {
                        return;
                    }

                    currentNewsTypeResultBean = listNewsChannelCurrent.get(currentIndex);
                    Intent newstypesetIntent = new Intent(HealthKnowledgeActivity.this, NewsTypesSetActivity.class);
                    // The settings screen gets the full list, display flags included, not just the
                    // shown tabs.
                    newstypesetIntent.putExtra("TAG_LIST", listNewsChannelAll);
                    startActivity(newstypesetIntent);
                    // Build.VERSION.SDK is a String, so it is parsed before the comparison.
                    if (Integer.valueOf(Build.VERSION.SDK) >= 5) {// 2.0以上版本才这样实现动画效果  
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                    break;
                case R.id.searchTv:
                    // Trimmed, so input of only spaces counts as empty and shows the toast.
                    searchContent = searchEt.getText().toString().trim();
                    currentIndex = newstab_viewPager.getCurrentItem();
                    if (!TextUtils.isEmpty(searchContent)) {
                        if (currentIndex >= listNewsChannelCurrent.size()) {
                            return;
                        }
                        Intent newsSearch = new Intent(HealthKnowledgeActivity.this, NewsSearchResultActivity.class);
                        newsSearch.putExtra("tag_text", searchContent);
                        // The size check above keeps get(currentIndex) within the tab list.
                        newsSearch.putExtra("TAG_CLASS", listNewsChannelCurrent.get(currentIndex));
                        startActivity(newsSearch);
                        // The box is cleared once the search screen is launched.
                        searchEt.setText("");
                    } else {
                        ToastUtil.makeShortToast(HealthKnowledgeActivity.this, "搜索内容不能为空");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 此方法用于接收消息内容，和发送消息的类型
     */
    @Subscribe
    public void onEventMainThread(final NewTypeSetEvent newTypeSetEvent) {
        String newsTypesIds = newTypeSetEvent.newsTypesIds;
        // The field now points at the list carried by the event; a later clear in
        // doHttpSubcriptionNewsType empties that same list object.
        listNewsChannelAll = newTypeSetEvent.listNewsChannelAllSet;
        doHttpSubcriptionNewsType(newsTypesIds);
    }

    /*
     * 订阅新闻资讯频道
     */
    private void doHttpSubcriptionNewsType(String newsTypeIds) {
        // Sends the chosen channel ids; on flag "0" it rebuilds every channel list from the
        // reply's data array, refreshes the pager and restores the earlier tab.
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "subcriptionNewsType");
        map.put("newsTypeIds", newsTypeIds);
        map.put("userId", userId);

        Retrofit.getApi().subcriptionNewsType(user.getUserId(), newsTypeIds, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isOk, BaseEntity result, String msg) throws JSONException {
                if (isOk) {
                    // Empty data leaves all lists and the pager unchanged.
                    if (StringUtil.isEmpty(result.getData().toString())) {
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            String flag = jsonObject.getString("flag");
                            if ("0".equals(flag)) {
                                // The list is cleared before parsing, so an exception part-way
                                // leaves it partly filled while the tab lists keep their previous
                                // content.
                                listNewsChannelAll.clear();
                                String data = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NewsChanneleBean newsList = JsonUtils.fromJson(jsonArray.getString(i), NewsChanneleBean.class);
                                    // Same rule as the first load: "推荐" is always shown.
                                    if (newsList.typeName.equals("推荐")) {
                                        newsList.display = 1;
                                    }
                                    listNewsChannelAll.add(newsList);
                                }
                                getNewsTypesList();
                                myAdapter.notifyDataSetChanged();
                                // Runs after the adapter update so the chosen index refers to the
                                // new tab list.
                                doSetCurrentItem();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }));

    }
}
