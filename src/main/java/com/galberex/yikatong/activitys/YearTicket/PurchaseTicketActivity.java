/*
 * Lists year tickets received through the intent, titled by the "type" extra. onCreate binds
 * views, then runs initData before initEvent, because initEvent registers a listener on
 * mDropPopMenu, which initData creates. In "my" mode, tapping a ticket whose status is "8" opens
 * TicketDetailActivity. Otherwise the right-hand icon opens a drop-down menu, and a choice there
 * requests the user's tickets through Retrofit.
 */
package com.galberex.yikatong.activitys.YearTicket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galberex.yikatong.R;
import com.galberex.yikatong.adapter.TicketAdapter;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.TicketBean;
import com.galberex.yikatong.bean.TicketRequestBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.popview.DropPopMenu;
import com.galberex.yikatong.view.popview.MenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PurchaseTicketActivity extends BaseActivity {

    /**
     * Holds only the incoming tickets whose status is "8". It is filled once in initData and sent
     * to the detail screen.
     */
    private List<TicketBean> activiteTicket = new ArrayList<>();
    @Bind(R.id.lv_purchase_ticket)
    ListView lvTicket;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;

    private TicketAdapter adapter;
    /**
     * This is the list given to the adapter, and ListView positions index into it directly.
     */
    private List<TicketBean> ticketBeanList;
    private User user;
    /**
     * Holds the "type" extra. "my" picks the own-ticket title, hides the menu icon and enables
     * detail navigation.
     */
    private String type;
    private DropPopMenu mDropPopMenu;
    //我的年票
    private List<TicketBean>myTicketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchas_ticket);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initEvent() {
        lvTicket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入详情
                if ("my".equals(type)) {
                    // Tickets with any other status ignore taps, and outside "my" mode no tap does
                    // anything.
                    if ("8".equals(ticketBeanList.get(position).getStatus())) {
                        Intent intent = new Intent(context, TicketDetailActivity.class);
                        intent.putExtra("mylist", (Serializable) activiteTicket);
                        intent.putExtra("ticketbean", (Serializable) ticketBeanList.get(position));
                        startActivity(intent);
                    }
                }
            }
        });

        mDropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId, MenuItem itemTitle) {
                // getMenuList builds the items in the same order given to setMenuList, so the
                // title is read by position. Position 0 gives status "1" and position 1 gives
                // status "0".
                String text = getMenuList().get(position).getItemTitle();
                String status = "0";
                if ("购买时间".equals(text)) {
                    status = "0";
                } else if ("审核状态".equals(text)) {
                    status = "1";
                }
                // With no stored member, user is null and getMyTicket would dereference it, so the
                // request is skipped.
                if (user!=null) {
                    getMyTicket(status);
                }
            }
        });
    }

    private void getMyTicket(final String status) {
        showLodingDialog();
        TicketRequestBean bean = new TicketRequestBean();
        bean.setToken(user.getTOKEN());
        bean.setCellPhoneNumber(user.getCELLPHONENUMBER());
        bean.setId("0");
        Retrofit.getApi().CustomerTravels(bean).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity<Map<String,List<TicketBean>>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<Map<String,List<TicketBean>>> data, String message) {
                closeLodingDialog();
                // The dialog is closed before this check, so it is dismissed even when the
                // activity is gone. Updates to the screen are skipped in that case.
                if (!isAlive()) {
                    return;
                }
                if (isSuccess) {
                    Map<String,List<TicketBean>> bean = data.getData();
                    // The response data is a map of lists, and only the entry under this key is
                    // kept. A missing key leaves myTicketList null.
                    myTicketList = bean.get("wodenianpiao");
                    adapter.notifyDataSetChanged();
                } else {
                    showShortToast(message);
                }
            }
        }));
    }

    private void initData() {
        user = StoreMember.getInstance().getMember(context);
        // The caller must supply "ticketlist", because a null list would make the loop below
        // throw.
        ticketBeanList = (List<TicketBean>) getIntent().getSerializableExtra("ticketlist");
        for (TicketBean bean : ticketBeanList) {
            if ("8".equals(bean.getStatus())) {
                activiteTicket.add(bean);
            }
        }
        type = getIntent().getStringExtra("type");
        if ("my".equals(type)) {
            tvTitle.setText("我的年卡");
            ivRight.setVisibility(View.GONE);
        } else {
            tvTitle.setText("已购买年卡");
            ivRight.setVisibility(View.VISIBLE);
        }
        adapter = new TicketAdapter(context, "1", ticketBeanList);
        lvTicket.setAdapter(adapter);

        // The menu is configured once here, and OnClick later shows it anchored under ivRight.
        mDropPopMenu = new DropPopMenu(this);
        //改变三角指示器的颜色
        mDropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        //改变Menu背景颜色
        mDropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        //改变Menu的Text字体颜色
        mDropPopMenu.setItemTextColor(Color.BLACK);
        //设置弹出Menu的数据
        mDropPopMenu.setMenuList(getMenuList());
    }

    @OnClick({R.id.tv_back, R.id.iv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_right:
                mDropPopMenu.show(ivRight);
                break;
        }
    }

    /**
     * Returns a new list on each call, with "审核状态" first and "购买时间" second. The menu item listener
     * depends on this order.
     */
    private List<MenuItem> getMenuList() {
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(new MenuItem("审核状态"));
        menuList.add(new MenuItem("购买时间"));
        return menuList;
    }
}
