/*
 * Shows a list of body parts and opens MySymptomActivity for the tapped entry. onCreate inflates
 * the layout, finds the views, attaches the click listeners and then loads the data. The datas
 * list is shared between the adapter and the item-click handler. The back image closes the screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter.BodyListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean.BodyListBean;

import java.util.ArrayList;
import java.util.List;

public class BodyListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listview;
    private BodyListAdapter adapter;
    /**
     * onItemClick looks up the tapped row here by position, so this list must match the rows the
     * adapter shows, in the same order.
     */
    private List<BodyListBean> datas = new ArrayList<>();
    private TextView title;
    private ImageView backimg;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bodylist);
        initViews();
        // This must run after initViews, because it registers listeners on views that are only
        // assigned there.
        setListner();
        initDatas();
    }

    private void initViews() {
        this.title = (TextView) findViewById(R.id.title);
        this.title.setText("身体部位");
        this.backimg = (ImageView) findViewById(R.id.backImg);
        this.listview = (ListView) findViewById(R.id.bodylistview);
    }

    public void initDatas() {
    }


    public void initAdapter() {
        // This passes the shared datas list to the adapter. listview must already be set by
        // initViews.
        adapter = new BodyListAdapter(this, datas);
        listview.setAdapter(adapter);
    }

    protected void setListner() {
        listview.setOnItemClickListener(this);
        backimg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled here, and clicks from any other view do nothing.
        if (view.getId() == R.id.backImg) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MySymptomActivity.class);
        // The tapped entry's id goes to MySymptomActivity under the key "id". For example, tapping
        // the first row sends datas.get(0).getId().
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }
}
