/*
 * Lets the user choose which news channels are shown by toggling each channel's display flag,
 * where 1 means shown and 0 means hidden. The full channel list arrives through the intent and is
 * changed in place; getNewsTypesList splits it into shown and hidden lists at start and again
 * after every toggle. Tapping a channel name flips its flag, except for "推荐", and redraws the
 * grid. The confirm button posts a NewTypeSetEvent with the shown channels' ids and the full list,
 * then closes; the back controls close without posting.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.adapter.NewTypesAdapter;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.bean.NewsChanneleBean;
import com.galberex.yikatong.activitys.FamilyDoctor.activity.event.NewTypeSetEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.view.InScrollViewGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsTypesSetActivity extends ActivitySupport {

    private LinearLayout MenuItem01;
    private Button MenuItem02;
    private TextView tvTitle;
    private   TextView tvBack;

    private ArrayList<NewsChanneleBean> listNewsChannelAll = new ArrayList<>();
    private ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<>();
    private ArrayList<NewsChanneleBean> listNewsChannelNoCurrent = new ArrayList<>();
    private InScrollViewGridView inScrollViewGridView;
    private NewTypesAdapter newTypesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_types_set_activity_lay);
        // This same list object is given to the adapter, changed by toggles and sent in the event.
        listNewsChannelAll = (ArrayList<NewsChanneleBean>)getIntent().getSerializableExtra("TAG_LIST");
        getNewsTypesList();
        initView();
        initAdapter();
    }

    private void initAdapter(){
       newTypesAdapter = new NewTypesAdapter(NewsTypesSetActivity.this,listNewsChannelAll,MyOnClickListener);
       inScrollViewGridView.setAdapter(newTypesAdapter);
    }

    private View.OnClickListener  MyOnClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id   = v.getId();
            // The view's tag is read as an index into listNewsChannelAll.
            int tag = (Integer)v.getTag();
            NewsChanneleBean channleBean;
            if(id == R.id.new_type_name){
               channleBean = listNewsChannelAll.get(tag);
               TextView  textView =(TextView)v;
               newTypesAdapter.changeTextStytle(channleBean,textView);
               setNewsTypeData(channleBean);
               newTypesAdapter.notifyDataSetChanged();
            }
        }
    };

    private void setNewsTypeData(NewsChanneleBean channleBean){
        int flagType = channleBean.display;
        if(channleBean.typeName.equals("推荐")){ //推荐项无法点击不可改
            return;
        }else{
            for(int i = 0 ; i<listNewsChannelAll.size(); i++){
                // Compared by identity, since the bean came from this same list; only that entry
                // flips, and a flag other than 0 or 1 is left unchanged.
                if(channleBean == listNewsChannelAll.get(i)){
                    if(flagType == 0){
                        listNewsChannelAll.get(i).display = 1;
                    }else if(flagType == 1){
                        listNewsChannelAll.get(i).display = 0;
                    }
                }
            }
            // Rebuilding the split keeps listNewsChannelCurrent in step, so getNewsTypesIds reads
            // the new choice.
            getNewsTypesList();
        }
    }

    /**
     * Both lists are emptied and rebuilt from the full list; a bean whose flag is neither 0 nor 1
     * lands in neither.
     */
    private void getNewsTypesList(){
        listNewsChannelNoCurrent.clear();
        listNewsChannelCurrent.clear();
        for (int i = 0; i < listNewsChannelAll.size(); i++) {
            if(listNewsChannelAll.get(i).display == 1){
                NewsChanneleBean channeleBean = listNewsChannelAll.get(i);
                listNewsChannelCurrent.add(channeleBean);
            }else if(listNewsChannelAll.get(i).display == 0){
                NewsChanneleBean channeleBean = listNewsChannelAll.get(i);
                listNewsChannelNoCurrent.add(channeleBean);
            }
        }

    }


    private void initView(){
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("健康知识");
        inScrollViewGridView = (InScrollViewGridView)findViewById(R.id.inScrollViewGridView);
        MenuItem01 =  (LinearLayout) findViewById(R.id.MenuItem01);
        MenuItem02 =  (Button) findViewById(R.id.MenuItem02);

        MenuItem01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 finish();
            }
        });

        MenuItem02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewTypeSetEvent newTypeSetEvent = new NewTypeSetEvent();
                newTypeSetEvent.newsTypesIds = getNewsTypesIds();
                // The full list, with its flags, goes along with the ids so a receiver can see
                // hidden channels as well as shown ones.
                newTypeSetEvent.listNewsChannelAllSet  = listNewsChannelAll;
                EventBus.getDefault().post(newTypeSetEvent);
                finish();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Joins the shown channels' ids in list order. Example: ids 3 and 7 build "3,7,", and the
     * trailing comma is cut to give "3,7".
     */
    private String getNewsTypesIds(){
       StringBuffer ids = new StringBuffer();
        for(int i = 0 ; i<listNewsChannelCurrent.size(); i++){
              ids.append(listNewsChannelCurrent.get(i).id+",");
        }
        return ids.substring(0,ids.length()-1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // android2.0有这个方法 只能在finish（）与startActivity（intent）方法后被调用，否则调用无效
        if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.fade, R.anim.hold);
        }
    }
}
