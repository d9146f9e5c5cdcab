/*
 * Lets the user choose which news channels are selected, starting from the full channel list
 * passed in the intent under "TAG_LIST". The grid shows every channel; tapping one flips its
 * display flag between 0 and 1 and rebuilds the selected and unselected lists from the full list.
 * The confirm button posts a NewTypeSetEvent carrying the comma-joined ids of the selected
 * channels and the full, edited list, then closes; the other back controls close without posting.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.adapter.NewTypesAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.RegionalResident.healthKnowledge.activity.event.NewTypeSetEvent;
import com.galberex.yikatong.view.InScrollViewGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/删除 新闻类别
 * <p/>
 * 注：除了 "推荐"类别之外，其他类别都可以删除
 */
public class NewsTypesSetActivity extends ActivitySupport {

    private TextView tvBack;
    private TextView tvTitle;
    private LinearLayout MenuItem01;
    private Button MenuItem02;
    private InScrollViewGridView inScrollViewGridView;
    private NewTypesAdapter newTypesAdapter;
    /**
     * Overwritten in onCreate by the intent's list, whose beans are then edited in place.
     */
    private ArrayList<NewsChanneleBean> listNewsChannelAll = new ArrayList<NewsChanneleBean>();// 接收界面传递过来的数据（所有新闻频道分类数据）
    /**
     * Both lists are derived from listNewsChannelAll by getNewsTypesList and must be rebuilt after
     * any display change.
     */
    private ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<NewsChanneleBean>();// 新闻频道 已选
    private ArrayList<NewsChanneleBean> listNewsChannelNoCurrent = new ArrayList<NewsChanneleBean>();// 新闻频道   未选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_types_set_activity_lay);

        // The extra must be an ArrayList of NewsChanneleBean; the split into selected and
        // unselected runs before the views exist because it only reads this list.
        listNewsChannelAll = (ArrayList<NewsChanneleBean>) getIntent().getSerializableExtra("TAG_LIST");

        getNewsTypesList();

        initView();

        initAdapter();
    }

    /**
     * 生成  新闻频道 所有数据
     */
    private void initAdapter() {
        newTypesAdapter = new NewTypesAdapter(NewsTypesSetActivity.this, listNewsChannelAll, MyOnClickListener);
        inScrollViewGridView.setAdapter(newTypesAdapter);

    }

    /**
     * Adapter中item事件点击处理
     */
    private View.OnClickListener MyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The cast expects the adapter to tag each clickable view with its Integer position in
            // listNewsChannelAll.
            int position = (int) v.getTag();
            switch (id) {

                case R.id.new_type_name:

                    NewsChanneleBean newsChanneleBean = listNewsChannelAll.get(position);
                    TextView textView = (TextView) v;
                    newTypesAdapter.changeTextStytle(newsChanneleBean, textView);
                    setNewsTypeData(newsChanneleBean);
                    newTypesAdapter.notifyDataSetChanged();

                    break;
            }

        }
    };

    /**
     * 改变  新闻频道 字段值
     */
    private void setNewsTypeData(NewsChanneleBean newsChanneleBean) {
        // The loop matches by reference, so only this exact object changes; e.g. display 0 becomes
        // 1 and 1 becomes 0, while any other value is left as is.
        int newsChannelBeanDisplay = newsChanneleBean.display;
        if (newsChanneleBean.typeName.equals("推荐")) {
            return;
        }

        for (int i = 0; i < listNewsChannelAll.size(); i++) {
            if (newsChanneleBean == listNewsChannelAll.get(i)) {
                if (newsChannelBeanDisplay == 0) {

                    listNewsChannelAll.get(i).display = 1;
                } else if (newsChannelBeanDisplay == 1) {

                    listNewsChannelAll.get(i).display = 0;
                }
            }
        }

        // Rebuilding here keeps getNewsTypesIds in step with the tap just made.
        getNewsTypesList();
    }

    /**
     * 获取  新闻频道--（已选 未选）列表数据
     */
    private void getNewsTypesList() {

        listNewsChannelNoCurrent.clear();
        listNewsChannelCurrent.clear();
        for (int i = 0; i < listNewsChannelAll.size(); i++) {

            // A channel whose display is neither 0 nor 1 goes into neither list.
            if (listNewsChannelAll.get(i).display == 1) {

                listNewsChannelCurrent.add(listNewsChannelAll.get(i));
            } else if (listNewsChannelAll.get(i).display == 0) {

                listNewsChannelNoCurrent.add(listNewsChannelAll.get(i));

            }



        }

    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("健康知识");
        inScrollViewGridView = (InScrollViewGridView) findViewById(R.id.inScrollViewGridView);
        MenuItem01 = (LinearLayout) findViewById(R.id.MenuItem01);
        MenuItem02 = (Button) findViewById(R.id.MenuItem02);
        MenuItem01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MenuItem02.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                NewTypeSetEvent newTypeSetEvent = new NewTypeSetEvent();
                newTypeSetEvent.newsTypesIds = getNewsTypesIds();
                // The same list object is passed on, so subscribers see the edited display flags.
                newTypeSetEvent.listNewsChannelAllSet = listNewsChannelAll;
                EventBus.getDefault().post(newTypeSetEvent);
                finish();
            }
        });


        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 获取 新闻数据选中类型  的ID（逗号分隔）
     */
    private String getNewsTypesIds() {
        StringBuffer stringBuffer= new StringBuffer();

        for (int i = 0; i < listNewsChannelCurrent.size(); i++) {

            // Each id gets a trailing comma, which the final substring drops: ids 3 and 7 give
            // "3,7," and then "3,7"; with nothing selected the result is "".
            stringBuffer.append(listNewsChannelCurrent.get(i).id + ",");

        }
        if (stringBuffer.length() == 0) {
            return "";
        }

        return stringBuffer.substring(0,stringBuffer.length() - 1);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Build.VERSION.SDK is a string, so it is parsed before comparing with API level 5; the
        // fade/hold transition is applied after every finish, including those from the back
        // controls.
        if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.fade, R.anim.hold);
        }
    }
}
