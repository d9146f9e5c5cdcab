/*
 * Shows the logged-in user's signing team: its description, area name, phone and a member list.
 * onCreate binds the views and then requests queryCommuSignTeamMenber with the user's team id and
 * city code. When the response flag is "0", the data is kept in bean and its member list in list,
 * and setView fills the text views and builds a new adapter. Tapping a row opens
 * DoctorDetailsActivity with the member at that position serialized into the Intent.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.TeamIntroduceAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TeamIntroduceBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TeamIntroduceDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TeamIntroducelistBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.chartutil.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamIntroduceActivity extends ActivitySupport {
    private ImageView backimg;
    private TextView title;
    private ListView listview;
    private TeamIntroduceAdapter adapter;
    private TextView teamintroduce_txt, jigou_txt, phone_txt;
    private List<TeamIntroducelistBean> list = new ArrayList<>();
    private TextView tvBack, tvTitle;
    /**
     * Holds the data of the last successful response; item clicks read members from it, and rows
     * appear only after setView, which runs once it is set.
     */
    private TeamIntroduceDataBean bean;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teamintroduce_layout);
        // user must be loaded before initData, which reads its team id and city code.
        user = StoreMember.getInstance().getMember(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("团队介绍");
        teamintroduce_txt = (TextView) findViewById(R.id.teamintroduce_txt);
        jigou_txt = (TextView) findViewById(R.id.jigou_txt);
        phone_txt = (TextView) findViewById(R.id.phone_txt);
        listview = (ListView) findViewById(R.id.listview);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamIntroduceActivity.this.finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamIntroduceActivity.this, DoctorDetailsActivity.class);
                // The position indexes bean's member list, the same list the adapter shows once
                // list has been assigned from it.
                BaseUtil.serializablePut(intent, (Serializable) bean.getCommuSignTeamMenberFormList().get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("verbId", "queryCommuSignTeamMenber");

        Retrofit.getApi().queryCommuSignTeamMenber(user.getTeamId(), user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity tServiceBean, String msg) {
                if (isSuccess) {
                    try {
                        TeamIntroduceBean bean = JsonUtils.fromJson(tServiceBean.getData().toString(),
                                TeamIntroduceBean.class);
                        if (bean != null && "0".equals(bean.getFlag())) {
                            // The local bean shadows the field, so the qualified name is needed to
                            // store the response data in the field.
                            TeamIntroduceActivity.this.bean = bean.getData();
                            // When the member list is null, list keeps its earlier value,
                            // initially an empty ArrayList, so setView can still call size and
                            // show an empty list.
                            if (TeamIntroduceActivity.this.bean.getCommuSignTeamMenberFormList() != null) {
                                list = TeamIntroduceActivity.this.bean.getCommuSignTeamMenberFormList();
                            }
                            setView();
                        } else {
                            // Any other flag shows the server's err text as a long toast.
                            Toast.makeText(TeamIntroduceActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing or from setView are logged and dropped, and the
                        // user sees no message.
                        Log.e("TAG", "被catch了");
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    private void setView() {
        Log.e("TAG", "测试");
        teamintroduce_txt.setText(bean.getTeamComments());
        jigou_txt.setText(bean.getAreaName());
        phone_txt.setText(bean.getTeamPhone());
        Log.e("TAG", "集合==" + list.size());

        // A fresh adapter is built on every successful load instead of notifying the existing one.
        adapter = new TeamIntroduceAdapter(TeamIntroduceActivity.this, list);
        listview.setAdapter(adapter);
    }
}
