/*
 * Shows two lists of expired year cards that the caller passes in, one under "myexpireticketlist"
 * and one under "mybuyexpireticketlist". Each list gets its own TicketAdapter built with the mode
 * string "2". After the adapters are attached, setListViewHeight measures every row and sets each
 * ListView's height so that all its rows fit.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.TicketAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.util.List;

public class ExpireTicketActivity extends BaseActivity {

    @Bind(R.id.lv_my_expire_ticket)
    ListView lvMyExpireTicket;
    @Bind(R.id.lv_my_buy_expire_ticket)
    ListView lvMyBuyExpireTicket;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expire_ticket);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        tvTitle.setText("已失效年卡");
        List listBeans;
        List mybuylistBeans;
        // Raw List types are used, so the element type is whatever the caller serialized; the
        // adapters receive the lists unchanged.
        listBeans = (List) getIntent().getSerializableExtra("myexpireticketlist");
        mybuylistBeans = (List) getIntent().getSerializableExtra("mybuyexpireticketlist");

        //己购买过期车票Adapter
        TicketAdapter mybuyTicketadapter = new TicketAdapter(context, "2", mybuylistBeans);
        //已经过期Adapter
        TicketAdapter ticketadapter1 = new TicketAdapter(context, "2", listBeans);

        lvMyExpireTicket.setAdapter(ticketadapter1);
        lvMyBuyExpireTicket.setAdapter(mybuyTicketadapter);
        // Must run after setAdapter, since setListViewHeight reads the adapter back from the view
        // and leaves the height alone when none is set.
        setListViewHeight(lvMyBuyExpireTicket);
        setListViewHeight(lvMyExpireTicket);

    }

    @OnClick(R.id.tv_back)
    public void OnClick(View view){
        // Only the back button is bound to this handler.
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
        }
    }



    /**
     * 设置listview应有的高度
     *
     * @param listView 进行测量的Listview
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        TicketAdapter listAdapter = (TicketAdapter) listView.getAdapter();
        // With no adapter the layout height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Sums the row heights and adds one divider between each pair of rows; for example, three
        // rows of 100 px with a 2 px divider give 300 + 2 * (3 - 1) = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


}
