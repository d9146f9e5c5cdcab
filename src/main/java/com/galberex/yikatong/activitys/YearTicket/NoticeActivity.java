/*
 * Shows a list of notices handed in by the caller and opens the tapped one in WebActivity.
 * onCreate inflates the layout and binds views. initData then reads the "notice" extra, gives it
 * to NoticeAdapter and registers the item click handler. The back view finishes the activity.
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

public class NoticeActivity extends BaseActivity {

    @Bind(R.id.lv_ticket_notice)
    ListView lvNotice;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initData, which uses tvTitle and lvNotice.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("最新公告");
        // The list is final so the click listener reads the same list the adapter shows, and a
        // tapped position indexes both.
        final List infoBeanList = (List) getIntent().getSerializableExtra("notice");
        NoticeAdapter adapter = new NoticeAdapter(context, infoBeanList);
        lvNotice.setAdapter(adapter);

        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebActivity.class);
                // The element at the tapped position is passed on under "infoBean", so each
                // element must be Serializable for this cast to hold.
                intent.putExtra("infoBean", (Serializable) infoBeanList.get(position));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
