/*
 * Shows the list of scenic spots passed in by the launching intent under the key "notice", under a
 * fixed title. Tapping an item opens a web page screen for that item. onCreate binds the views
 * before initData, because initData writes to them.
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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.WebActivity;
import com.galberex.yikatong.adapter.NoticeAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ScenicActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_ticket_notice)
    ListView lvNotice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding has to come before initData, or tvTitle and lvNotice are still null when they
        // are set.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.tv_back)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvTitle.setText("包含景区");
        // The extra is read as a raw List, and each element is later cast to Serializable. The
        // caller must therefore pass a serializable list whose items are also serializable.
        final List infoBeanList = (List) getIntent().getSerializableExtra("notice");
        NoticeAdapter adapter = new NoticeAdapter(context, infoBeanList);
        lvNotice.setAdapter(adapter);
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, WebActivity.class);
                // Position i indexes the same list the adapter was built from, so tapping the
                // first row sends element 0 to WebActivity as "infoBean".
                intent.putExtra("infoBean", (Serializable) infoBeanList.get(i));
                startActivity(intent);
            }
        });
    }
}
