/*
 * Shows a doctor the residents' questions as a paged list that can be filtered by reply status,
 * refreshed by pulling down and extended by pulling up. Tapping a row opens its detail screen and
 * marks it read on the server, and a row's delete button asks for confirmation before deleting it
 * on the server. Every list load goes through getNews, which reads the shared fields status and
 * currentpage and either replaces or extends the list, then setListViewData redraws it and ends
 * the pull gestures. The stored user must be loaded before any request, because each request sends
 * its doctor id and city code.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.ResidentAskAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskListBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentAskListDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;
import com.galberex.yikatong.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ResidentAskActivity extends ActivitySupport implements OnClickListener, IXListViewListener {

    private TextView tvBack, tvTitle;
    private RadioGroup residentask_rg;

    private XListView listview;

    private List<ResidentAskListDataBean> list = new ArrayList<>();
    private ResidentAskAdapter adapter;

    /**
     * One-based page number sent with each list request, in pages of 10 rows.
     */
    private int currentpage = 1;
    /**
     * Reply-status filter sent to the server: empty for all questions, "1" for replied and "0" for
     * unreplied, as set by the radio group.
     */
    private String status = "";

    /**
     * Whether the list may still load another page; setListViewData passes it to the list view.
     */
    private boolean enableLoadMore = true;

    /**
     * Member loaded in onCreate; every request reads its doctor id and city code from it.
     */
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.residentask);
        // Loaded before the views are built and before onResume, whose first load already needs
        // the doctor id.
        user = StoreMember.getInstance().getMember(this);
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater.from(this);
        initViews();
        setListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initViews() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("居民咨询");
        tvBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        residentask_rg = (RadioGroup) findViewById(R.id.residentask_rg);
        listview = (XListView) findViewById(R.id.listview);
        // The adapter is given the same list instance, so changes to list show after
        // notifyDataSetChanged.
        adapter = new ResidentAskAdapter(this, list, listOnClickListener);
        listview.setAdapter(adapter);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                Intent intent = new Intent(
                        ResidentAskActivity.this,
                        ResidentAskDetailActivity.class);
                Log.e("TAG", "下标==" + position);
                // the list view has a header, so item positions are shifted by one
                intent.putExtra("askId", list.get(position - 1).askId);
                startActivity(intent);
                // Marks the opened question as read, using the same header-shifted index as the
                // extra: a tap on position 1 reads list index 0.
                setRead(list.get(position - 1).askId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so it makes the first load, and it reloads page 1 when
        // the user comes back from the detail screen.
        currentpage = 1;
        getNews("flag");
    }

    private void setRead(String id) {
        // The reply is only used to stop a progress dialog on success; a failure leaves the list
        // unchanged.
        Retrofit.getApi().updateUnreadMessage(user.getDoctorId(), "TYPE_DOC_ASK", id, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String message) {
                if (success) {
                    stopProgressDialog();
                }
            }
        }));
    }

    private void setListener() {
        residentask_rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each filter change starts again from page 1 with state "flag", so the new
                // filter's rows replace the old ones instead of being appended.
                switch (checkedId) {
                    case R.id.all_rb:
                        status = "";
                        currentpage = 1;
                        getNews("flag");
                        break;
                    case R.id.reply_rb:
                        status = "1";
                        currentpage = 1;
                        getNews("flag");
                        break;
                    case R.id.noreply_rb:
                        status = "0";
                        currentpage = 1;
                        getNews("flag");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads page 1 and replaces the whole list.
        currentpage = 1;
        getNews("flag");
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back if the request fails
        // or returns an error flag, so the next load-more asks for that page again.
        currentpage++;
        getNews("");
    }

    private void getNews(final String state) {
        // The page size is the literal "10", which the size check below depends on; state "flag"
        // means replace the list, any other value means append the page.
        Retrofit.getApi().getAskList(user.getDoctorId(), status, currentpage + "", "10", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String message) {
                if (success) {
                    try {
                        ResidentAskListBean temp = JsonUtils.fromJson(baseEntity.getData().toString(),
                                ResidentAskListBean.class);
                        // Load-more is turned off only when a successful page holds fewer than 10
                        // rows; for example 7 rows sets it false, while exactly 10 keeps it true,
                        // so the next pull may fetch an empty page.
                        enableLoadMore = temp == null || !"0".equals(temp.flag)
                                || temp.data.size() >= 10;
                        if (temp != null && "0".equals(temp.flag)) {
                            if ("flag".equals(state)) {
                                list.clear();
                            }
                            list.addAll(temp.data);
                        } else {
                            // A failed refresh clears the list so rows from an earlier filter are
                            // not left on screen.
                            if ("flag".equals(state)) {
                                list.clear();
                            } else if (currentpage > 1) {
                                // A failed load-more steps the page back, undoing the increment
                                // made in onLoadMore.
                                currentpage--;
                            }
                            // This server message means there are no more rows, so pulling up is
                            // stopped as well.
                            if ("查询列表为空！".equals(temp.err)) {
                                enableLoadMore = false;
                            }
                            Toast.makeText(ResidentAskActivity.this, temp.err, Toast.LENGTH_LONG).show();
                        }
                        // listview显示数据
                        setListViewData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the request fails, only a load-more rolls the page back; a failed
                    // refresh leaves the current rows as they were.
                    if (!"flag".equals(state) && currentpage > 1) {
                        currentpage--;
                    }
                    setListViewData();
                }
            }
        }));
    }

    /**
     * Deletes one question on the server; position is the list index captured when the popup
     * opened, and the row is removed locally only after the server reports flag "0".
     */
    private void deleteItem(String askid, final int position) {
        Retrofit.getApi().deleteAskByDoc(askid, user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String message) {
                if (success) {
                    try {
                        TestBean temp = JsonUtils.fromJson(baseEntity.getData().toString(), TestBean.class);
                        if (temp != null && "0".equals(temp.flag)) {
                            // Removes by the captured index, which assumes the list has not been
                            // reloaded or reordered while the popup was open.
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (temp != null && temp.err != null) {
                                Toast.makeText(ResidentAskActivity.this, temp.err,
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ResidentAskActivity.this, "删除失败！",
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    /**
     * Handed to the adapter for row buttons; a delete button carries its row's list index as an
     * Integer tag, with no header offset.
     */
    private final OnClickListener listOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View clickedView) {
            switch (clickedView.getId()) {
                case R.id.deleteBtn:
                    int position = (Integer) clickedView.getTag();
                    // Opens the confirmation popup instead of deleting at once; the actual request
                    // is sent only from the popup's confirm button.
                    alertDeleteConferpupop(list.get(position).askId, position);
                    break;
            }

        }
    };

    private void setListViewData() {
        // Applies the load-more flag first, then stops both pull animations, then redraws the rows
        // from list.
        listview.setCanLoading(enableLoadMore);
        listview.stopRefreshAndLoading();
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除问诊弹出信息
     */
    public void alertDeleteConferpupop(final String id, final int position) {
        // Builds a full-screen confirmation popup; confirm dismisses it and calls deleteItem with
        // the given id and index, and cancel only dismisses it.
        View popview = LayoutInflater.from(this).inflate(
                R.layout.confirm_popup, null);
        final PopupWindow popup = new PopupWindow(popview,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popview.findViewById(R.id.sure).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        deleteItem(id, position);
                    }
                });
        popview.findViewById(R.id.cancle).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
        TextView content_text = ((TextView) popview
                .findViewById(R.id.content_text));
        content_text.setText("确定删除问诊？");
        popup.setContentView(popview);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight(LayoutParams.MATCH_PARENT);
        popup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Dims the activity window behind the popup; the dismiss listener sets the alpha back to 1
        // so the screen is not left dimmed.
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ResidentAskActivity.this
                        .getWindow().getAttributes();
                params.alpha = 1f;
                ResidentAskActivity.this.getWindow().setAttributes(params);
                popup.dismiss();
            }
        });
        // A touch outside the popup's content dismisses it, which also runs the dismiss listener
        // that restores the window brightness.
        popup.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
