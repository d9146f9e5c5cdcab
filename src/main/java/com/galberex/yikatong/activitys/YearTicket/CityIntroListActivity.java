/*
 * Lists the cities passed in by the starting screen and opens CityIntroActivity for the one
 * tapped. initView copies the serialized "cityList" extra into cityList, which backs the adapter,
 * and sets a fixed title. A tap hands the chosen CityEntity on under the "cityEntity" key, the key
 * CityIntroActivity reads. No network request is made here.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.TicketIntroduceAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.bean.CityEntity;

import java.util.ArrayList;
import java.util.List;

public class CityIntroListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_introduce)
    ListView lvIntroduce;
    private List<CityEntity> cityList = new ArrayList<>();
    private TicketIntroduceAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_duction);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Unchecked cast of the serialized extra; addAll below needs the extra to be present.
        List<CityEntity> citys = (List<CityEntity>) getIntent().getSerializableExtra("cityList");
        cityList.addAll(citys);

        adapter = new TicketIntroduceAdapter(context, cityList);
        lvIntroduce.setAdapter(adapter);
        lvIntroduce.setOnItemClickListener(this);
        tvTitle.setText("年票简介");
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps into cityList, the same list the adapter displays.
        CityEntity entity = cityList.get(i);
        Intent intent = new Intent(context, CityIntroActivity.class);
        intent.putExtra("cityEntity", entity);
        startActivity(intent);
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches onPageEnd in onPause so the two calls pair up.
        MobclickAgent.onPageStart("融行通所有年票界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("融行通所有年票界面");
        MobclickAgent.onPause(this);
    }
}
