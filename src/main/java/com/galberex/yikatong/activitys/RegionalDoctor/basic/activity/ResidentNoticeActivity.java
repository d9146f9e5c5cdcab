/*
 * Shows the notices sent by the current doctor as a paged XListView, 10 per page, with
 * pull-to-refresh and load-more. currentpage holds the page to request and enableLoadMore decides
 * whether the footer may load more. getNews sends the request, and a successful response merges
 * the rows into the shared list before setListViewData updates the footer, the indicators and the
 * adapter. onResume reloads from page 1. Tapping a row opens its detail and marks it read through
 * two separate calls, and the "新增" button opens resident selection for a new notice.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentNoticeAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListBeans;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentNoticeListDataBeans;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

//居民通知
public class ResidentNoticeActivity extends ActivitySupport implements XListView.IXListViewListener {

    private TextView tvTitle;
    private TextView tvBack;
    private TextView tvRight;


    private XListView listview;
    /**
     * Shared with ResidentNoticeAdapter; the item click handler reads it by ListView position
     * minus one.
     */
    private final List<ResidentNoticeListDataBeans> list = new ArrayList<>();
    private ResidentNoticeAdapter adapter;
    /**
     * The 1-based page sent to getDoctorNotify. onLoadMore raises it, and a failed request lowers
     * it again.
     */
    private int currentpage = 1;
    /**
     * Stays true only while the last successful page came back full, meaning there may be another
     * page.
     */
    private boolean enableLoadMore = true;//控制是否加载更多

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.residentnotice);
        user = StoreMember.getInstance().getMember(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentpage = 1;
        // Going back to page 1 with resType "1" makes getNews clear the list inside its callback,
        // just before adding the new rows, so the old rows stay visible until fresh data arrives.
        getNews("1");
    }

    private void initView() {
        listview = (XListView) findViewById(R.id.listview);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("居民通知");
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("新增");
        //将资源文件转换成图片
        Drawable image = getResources().getDrawable(R.mipmap.news_add);
        //设置图片的大小，setBounds(left, top, right, bottom)，四个参数设置的是距离
        image.setBounds(0, 0, 30, 30);
        tvRight.setCompoundDrawables(image, null, null, null);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResidentNoticeActivity.this, DoctorNoticeSelectResidentActivity.class);
                startActivity(intent);

            }
        });
        adapter = new ResidentNoticeAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ResidentNoticeActivity.this, ResidentNoticeDetailActivity.class);
                // Positions are offset by the XListView header row, so the first notice arrives as
                // position 1 and maps to list index 0.
                intent.putExtra("notifyid", list.get(position - 1).notifyId);
                intent.putExtra("receiverid", list.get(position - 1).residentId);
                Log.e("TAG", "notifyid=" + list.get(position - 1).notifyId + ";;receiverid==" + list.get(position - 1).residentId);
                startActivity(intent);

                //将其对应的消息设置为已读
                setRead(list.get(position - 1).notifyId);
                // Both read-marking requests are sent right after the detail screen starts;
                // neither waits for the other or for the detail screen.
                setcenterRead(list.get(position - 1).notifyId);


            }
        });

    }

    private void getNews(final String resType) {
        Retrofit.getApi().getDoctorNotify("",
                "10",
                "" + currentpage,
                user.getDoctorId(),
                user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                        if (success) {
                            try {
                                ResidentNoticeListBeans bean = JsonUtils.fromJson(baseEntity.getData().toString(), ResidentNoticeListBeans.class);
                                // A full page of 10 or more rows keeps load-more on, and a shorter
                                // page turns it off. For example, 7 rows gives false. A null or
                                // failed response sets true here, but the else branch below forces
                                // it to false.
                                if (bean == null || !"0".equals(bean.flag) || bean.data.size() >= 10) {
                                    enableLoadMore = true;
                                } else {
                                    enableLoadMore = false;
                                }
                                if (bean != null && "0".equals(bean.flag)) {
                                    // Only onResume passes "1"; onRefresh passes "" because it has
                                    // already cleared the list, and load-more appends to the
                                    // existing rows.
                                    if ("1".equals(resType)) {
                                        list.clear();
                                    }
                                    list.addAll(bean.data);
                                } else {
                                    enableLoadMore = false;

                                    if (bean != null && bean.err != null) {
                                        Toast.makeText(ResidentNoticeActivity.this, bean.err, Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(ResidentNoticeActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
                                    }
                                }
                                Log.e("TAG", "刷新状态==" + enableLoadMore);
                                setListViewData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Undoes the page advance made by onLoadMore, so the next load asks
                            // for the same page again; page 1 never drops below 1.
                            if (currentpage > 1) {
                                currentpage--;
                            }
                            listview.stopRefreshAndLoading();
                        }
                    }
                }));
    }

    /**
     * 设置消息中心为已读
     */
    private void setcenterRead(String id) {
        // Marks the user's message-center entry of type "TYPE_DOC_NOTIFY" for this notice as read,
        // and on success dismisses the progress dialog.
        Retrofit.getApi().updateUnreadMessage(user.getId(),
                "TYPE_DOC_NOTIFY",
                id,
                user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (success) {
                    stopProgressDialog();
                }
            }
        }));
    }


    /**
     * Marks the doctor's notice receipt as read; on success both branches dismiss the progress
     * dialog, whether or not a body came back.
     */
    private void setRead(String id) {
        Retrofit.getApi().updateDoctorNotifyReceive(id, user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String msg) {
                if (success) {
                    if (baseEntity == null) {
                        stopProgressDialog();
                    } else {
                        stopProgressDialog();
                    }
                }
            }
        }));
    }

    private void setListViewData() {
        // Applied after every successful response so the footer reflects whether more pages exist
        // and the refresh/load indicators stop. A failed request (success == false) never reaches
        // this; its indicators are stopped in getNews instead.
        listview.setCanLoading(enableLoadMore);
        // Stops both the refresh and the load-more indicators, since either gesture could have
        // started this request.
        listview.stopRefreshAndLoading();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // A manual refresh empties the list and redraws it at once, so the rows are blank until
        // the first page arrives.
        currentpage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getNews("");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. A failed load rolls it back, so the next load
        // asks for that page again.
        currentpage += 1;
        getNews("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Retrofit.getApi().getDoctorNotify("",
                "10",
                "" + currentpage,
                user.getDoctorId(),
                user.getCITYCODE()).cancel();
    }
}
